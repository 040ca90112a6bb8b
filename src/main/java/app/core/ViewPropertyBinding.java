/*
 * View property whose value is read through ViewAccessibility.PlatformAccess.read on the given
 * view; the id, class and accessor ints go to the base Property.
 */
package app.core;

import android.view.View;

public class ViewPropertyBinding extends ViewAccessibility.Property {

    public ViewPropertyBinding(int viewId, Class viewClass, int setter, int getter) {
        super(viewId, viewClass, setter, getter);
    }

    @Override
    public final Object readValue(View instance) {
        return ViewAccessibility.PlatformAccess.read(instance);
    }
}
