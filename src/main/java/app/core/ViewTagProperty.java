/*
 * TagProperty whose value is read through ViewTagCompat.impl.getTag for the given view, with the
 * constructor arguments going straight to the superclass.
 */
package app.core;

import android.view.View;

public class ViewTagProperty extends ViewTagCompat.TagProperty {
    public ViewTagProperty(int i, Class cls, int i2) {
        super(i, cls, i2);
    }

    @Override
    public final Object getValue(View view) {
        return ViewTagCompat.impl.getTag(view);
    }
}
