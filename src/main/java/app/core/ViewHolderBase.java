/*
 * Abstract contract for finding a child view by id and reporting whether a view is present.
 */
package app.core;

import android.view.View;

public abstract class ViewHolderBase {
    public abstract View findView(int id);

    public abstract boolean hasView();
}
