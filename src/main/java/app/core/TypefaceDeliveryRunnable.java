package app.core;

import android.graphics.Typeface;

/**
 * Delivers one typeface to its callback. The thread that runs this decides where the callback
 * runs.
 */
public class TypefaceDeliveryRunnable implements Runnable {
    public final TypefaceResultCallback callback;
    public final Typeface typeface;

    public TypefaceDeliveryRunnable(TypefaceDispatcher requestFinisher, TypefaceResultCallback callback, Typeface typeface) {
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public final void run() {
        this.callback.onTypefaceRetrieved(this.typeface);
    }
}
