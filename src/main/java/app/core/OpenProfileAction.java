/*
 * Opens a fixed web profile page in whatever app handles VIEW intents, using the held context.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import kotlin.jvm.internal.Lambda;

public final class OpenProfileAction extends Lambda implements NoArgAction {
    public final Context $context;

    public OpenProfileAction(Context context) {
        super(0);
        this.$context = context;
    }

    @Override
    public final Object invoke() {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://www.qrz.com/db/N0CALL"));
            // startActivity can throw, for example when no activity matches. Any exception is
            // swallowed, and the action still returns Unit.
            this.$context.startActivity(intent);
        } catch (Exception unused) {
        }
        return UnitObject.INSTANCE;
    }
}
