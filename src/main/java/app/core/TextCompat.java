/*
 * Static wrappers over platform constructors for PrecomputedText parameters and media-session
 * remote user info.
 */
package app.core;

import android.media.session.MediaSessionManager;
import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class TextCompat {
    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }

    public static void createRemoteUserInfo(int i, int i2, String str) {
        // The platform constructor takes its arguments in a different order: str is the package
        // name, i the process id and i2 the user id.
        new MediaSessionManager.RemoteUserInfo(str, i, i2);
    }
}
