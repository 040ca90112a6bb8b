/*
 * Base for notification styles that saves its summary text and big title into an extras Bundle and
 * reads them back. addCompatExtras writes only the values that are set, restoreCompatExtras
 * reloads them, and removeCompatExtras clears the same three keys. Subclasses supply a template
 * name through getCompatTemplate and override apply and the lifecycle callbacks, which do nothing
 * here.
 */
package app.core;

import android.os.Bundle;

public abstract class NotificationCompatStyle {
    public NotificationBuilder builder;
    public CharSequence summaryText;
    public boolean hasSummary = false;
    public CharSequence title;

    public final void setBuilder(NotificationBuilder builder) {
        // Setting the same builder again does nothing, and this check is what stops the back-link
        // recursion.
        if (this.builder != builder) {
            this.builder = builder;
            // Link the builder back to this style; the nested call returns at once.
            if (builder != null && builder.style != this) {
                builder.style = this;
                setBuilder(builder);
            }
        }
    }

    public void addCompatExtras(Bundle extras) {
        // hasSummary, not a null check, decides this write, so a summary explicitly set to null is
        // still stored.
        if (this.hasSummary) {
            extras.putCharSequence("android.summaryText", this.summaryText);
        }
        CharSequence charSequence = this.title;
        if (charSequence != null) {
            extras.putCharSequence("android.title.big", charSequence);
        }
        String compatTemplate = getCompatTemplate();
        if (compatTemplate != null) {
            extras.putString("androidx.core.app.extra.COMPAT_TEMPLATE", compatTemplate);
        }
    }

    public void apply(NotificationBuilderAccessor accessor) {
    }

    public void removeCompatExtras(Bundle extras) {
        extras.remove("android.summaryText");
        extras.remove("android.title.big");
        extras.remove("androidx.core.app.extra.COMPAT_TEMPLATE");
    }

    /**
     * A missing summary key leaves the current summary and flag unchanged. The title, by contrast,
     * is always overwritten and becomes null when its key is absent.
     */
    public void restoreCompatExtras(Bundle extras) {
        if (extras.containsKey("android.summaryText")) {
            this.summaryText = extras.getCharSequence("android.summaryText");
            this.hasSummary = true;
        }
        this.title = extras.getCharSequence("android.title.big");
    }

    public String getCompatTemplate() {
        return null;
    }

    public void onBuilderSet() {
    }

    public void onBuilderCleared() {
    }

    public void onPrepared() {
    }
}
