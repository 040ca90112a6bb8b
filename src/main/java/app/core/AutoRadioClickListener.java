/*
 * Click callback that forwards each click to the auto radio screen's static item-click handler.
 */
package app.core;

import com.renmedor.android.auto.screen.AutoRadioScreen;

public final class AutoRadioClickListener implements OnClickCallback {
    @Override
    public final void onClick() {
        AutoRadioScreen.onItemClick();
    }
}
