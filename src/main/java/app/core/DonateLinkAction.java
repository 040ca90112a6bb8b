/*
 * Click action that opens a fixed donation web address in whichever app handles ACTION_VIEW for
 * that URI.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import kotlin.jvm.internal.Lambda;

public final class DonateLinkAction extends Lambda implements NoArgAction {
    /** The PayPal donation page. */
    public static final String DONATE_URL = "https://www.paypal.com/donate/?business=YOUR_PAYPAL_BUSINESS_ID&no_recurring=0&item_name=Support+RenmeDor+project+for+new+functions+and+bugs+fixes%21+73+de+N0CALL&currency_code=EUR";

    public final Context context;

    public DonateLinkAction(Context context) {
        super(0);
        this.context = context;
    }

    @Override // app.core.NoArgAction
    public final Object invoke() {
        // A new Intent is built on every call, and the URI is parsed from the constant each time.
        this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(DONATE_URL)));
        return UnitObject.INSTANCE;
    }
}
