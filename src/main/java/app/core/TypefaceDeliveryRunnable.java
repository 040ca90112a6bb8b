/*
 * Runnable that hands a retrieved typeface to a font request callback when run, so the delivery
 * can be posted to whichever thread should run it; the first constructor argument is not kept.
 */
package app.core;

import androidx.core.provider.FontsContractCompat;

import android.graphics.Typeface;

public class TypefaceDeliveryRunnable implements Runnable {
    public final FontsContractCompat.FontRequestCallback callback;
    public final Typeface typeface;

    public TypefaceDeliveryRunnable(Object requestFinisher, FontsContractCompat.FontRequestCallback callback, Typeface typeface) {
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public final void run() {
        this.callback.onTypefaceRetrieved(this.typeface);
    }
}
