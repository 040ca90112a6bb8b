/*
 * No-argument action that opens an email composer through ACTION_SENDTO with a fixed mailto
 * address.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import kotlin.jvm.internal.Lambda;

public final class MailIntentLauncher extends Lambda implements NoArgAction {
    public final Context context;

    public MailIntentLauncher(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Any failure to start the activity, such as no app handling the intent, is swallowed, and
        // Unit is returned either way.
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:support@mail.example"));
            this.context.startActivity(intent);
            return UnitObject.INSTANCE;
        } catch (Exception e) {
            return UnitObject.INSTANCE;
        }
    }
}
