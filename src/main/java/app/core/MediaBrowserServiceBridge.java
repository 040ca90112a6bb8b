/*
 * Contract between a media browser service and its implementation: connecting and disconnecting a
 * client, binding, the session token, extras and change notices for children.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.session.MediaSessionCompat;

public interface MediaBrowserServiceBridge {
    void disconnect();

    void connect(ClientCallback callback, String str, Bundle bundle);

    Bundle getExtras();

    ClientCallback getCallbacks();

    IBinder onBind(Intent intent);

    void notifyChildren(String str, Bundle bundle);

    void setSessionToken(MediaSessionCompat.Token token);
}
