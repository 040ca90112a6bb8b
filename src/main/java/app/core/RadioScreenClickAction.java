/*
 * Click callback that runs one of three AutoRadioScreen actions, chosen by an integer code fixed
 * at construction: 0 connects, 1 calls toggleRxMuteFromScreen, and any other value opens settings.
 */
package app.core;

import com.renmedor.android.auto.screen.AutoRadioScreen;

public final class RadioScreenClickAction implements OnClickCallback {
    public final int action;
    public final AutoRadioScreen screen;

    public RadioScreenClickAction(AutoRadioScreen autoRadioScreen, int i) {
        this.action = i;
        this.screen = autoRadioScreen;
    }

    @Override
    public final void onClick() {
        switch (this.action) {
            case 0:
                AutoRadioScreen.connect(this.screen);
                break;
            case 1:
                AutoRadioScreen.toggleRxMuteFromScreen(this.screen);
                break;
            // Every code other than 0 and 1, negatives included, falls through to openSettings.
            default:
                AutoRadioScreen.openSettings(this.screen);
                break;
        }
    }
}
