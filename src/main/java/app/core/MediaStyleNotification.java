/*
 * Applies a media notification style carrying the stored media session token to the platform
 * Notification.Builder when the builder accessor calls apply; the builder-set and builder-cleared
 * hooks do nothing.
 */
package app.core;

import android.app.Notification;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat;

public class MediaStyleNotification extends NotificationCompatStyle {
    public MediaStyleNotification(NotificationCompatArgs args) {
        attach(args);
    }

    public MediaStyleNotification() {
    }
    public MediaSessionCompat.Token mediaSession;

    @Override
    public final void apply(NotificationBuilderAccessor notificationBuilder) {
        Notification.Builder builder = notificationBuilder.builder;
        // From API 34 on, the new style first goes through MediaStyleApi34.applyRemotePlayback
        // with null, 0, null and false before the session token is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            MediaStyleFactory.applyStyleToBuilder(builder, MediaStyleFactory.applyMediaStyle(MediaStyleApi34.applyRemotePlayback(MediaStyleFactory.newMediaStyle(), null, 0, null, Boolean.FALSE), null, mediaSession));
        } else {
            MediaStyleFactory.applyStyleToBuilder(builder, MediaStyleFactory.applyMediaStyle(MediaStyleFactory.newMediaStyle(), null, mediaSession));
        }
    }

    @Override
    public final void onBuilderSet() {
    }

    @Override
    public final void onBuilderCleared() {
    }

}
