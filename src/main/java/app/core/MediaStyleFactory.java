/*
 * Static helpers that create a platform Notification.MediaStyle, set its compact-view action
 * indices and media session, and attach it to a Notification.Builder; applyMediaStyle combines the
 * two setters and returns the same style it was given.
 */
package app.core;

import android.app.Notification;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;

public class MediaStyleFactory {
    private MediaStyleFactory() {
    }

    public static Notification.MediaStyle newMediaStyle() {
        return new Notification.MediaStyle();
    }

    public static Notification.MediaStyle applyMediaStyle(Notification.MediaStyle mediaStyle, int[] cActionsToShowInCompact, MediaSessionCompat.Token token) {
        // A null array or token skips that setting, leaving whatever the style held before.
        if (cActionsToShowInCompact != null) {
            MediaStyleFactory.setCompactActionIndices(mediaStyle, cActionsToShowInCompact);
        }
        if (token != null) {
            // Unwraps the compat token into the framework MediaSession.Token that the platform
            // style takes.
            MediaStyleFactory.setMediaSession(mediaStyle, (MediaSession.Token)token.getToken());
        }
        return mediaStyle;
    }

    public static void setMediaSession(Notification.MediaStyle mediaStyle, MediaSession.Token sessionToken) {
        mediaStyle.setMediaSession(sessionToken);
    }

    public static void applyStyleToBuilder(Notification.Builder builder, Notification.MediaStyle mediaStyle) {
        builder.setStyle(mediaStyle);
    }

    public static void setCompactActionIndices(Notification.MediaStyle mediaStyle, int... actions) {
        mediaStyle.setShowActionsInCompactView(actions);
    }
}
