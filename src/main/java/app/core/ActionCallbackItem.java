/*
 * Action item whose performAction hands the item itself to the stored click callback; the base
 * class keeps the enabled flag.
 */
package app.core;

public final class ActionCallbackItem extends ActionItemBase {
    public final ValueCallback onClick;

    public ActionCallbackItem(boolean enabled, ValueCallback onClick) {
        super(enabled);
        this.onClick = onClick;
    }

    @Override
    public final void performAction() {
        this.onClick.invoke(this);
    }
}
