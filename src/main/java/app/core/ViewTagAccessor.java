/*
 * Subclass of xe1.b that passes its tag key, type and API level to the superclass and reads a view
 * through xe1.h.c.
 */
package app.core;

import android.view.View;

import app.core.xe1;

public class ViewTagAccessor extends xe1.b {
    public ViewTagAccessor(int tagKey, Class type, int apiLevel) {
        super(tagKey, type, apiLevel);
    }

    @Override
    public final Object a(View view) {
        return xe1.h.c(view);
    }
}
