/*
 * Shared view callback that reads the lifecycle-owner tag of a view. It returns the tag when it is
 * a LifecycleHolder, and null when the tag is missing or of any other type.
 */
package app.core;

import android.view.View;

import yo3tco.renmedor.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewTreeOwnerFinder extends Lambda implements ValueCallback {
    public static final ViewTreeOwnerFinder INSTANCE = new ViewTreeOwnerFinder();

    public ViewTreeOwnerFinder() {
        super(1);
    }

    @Override
    public final Object invoke(Object viewParent) {
        View view = (View) viewParent;
        Intrinsics.checkNotNullParameter(view, "viewParent");
        Object value = view.getTag(R.id.view_tree_lifecycle_owner);
        if (value instanceof LifecycleHolder) {
            return (LifecycleHolder) value;
        }
        return null;
    }
}
