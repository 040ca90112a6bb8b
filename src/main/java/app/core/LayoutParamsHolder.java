/*
 * Shared layout params of -2 by -2, which is WRAP_CONTENT for both width and height.
 */
package app.core;

import android.view.ViewGroup;

public abstract class LayoutParamsHolder {
    public static final ViewGroup.LayoutParams WRAP_CONTENT_PARAMS = new ViewGroup.LayoutParams(-2, -2);
}
