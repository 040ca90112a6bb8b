package app.core;

import androidx.activity.OnBackPressedDispatcherOwner;

import android.view.View;

import yo3tco.renmedor.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the {@link OnBackPressedOwner} stored in a view's
 * {@code view_tree_on_back_pressed_dispatcher_owner} tag, or null if the tag
 * holds no such owner.
 */
public final class BackPressedOwnerFinder extends Lambda implements ValueCallback {
    public static final BackPressedOwnerFinder INSTANCE = new BackPressedOwnerFinder();

    public BackPressedOwnerFinder() {
        // Arity 1: invoked with a single View argument.
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        View view = (View) value;
        Intrinsics.checkNotNullParameter(view, "it");
        Object owner = view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner);
        // An unset tag or a tag of another type yields null instead of a ClassCastException.
        if (owner instanceof OnBackPressedDispatcherOwner) {
            return (OnBackPressedDispatcherOwner) owner;
        }
        return null;
    }
}
