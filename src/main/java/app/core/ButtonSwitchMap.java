/*
 * Maps ScreenElement ordinals to fixed case numbers 1 to 8, so switch code can branch on these
 * numbers whatever the enum's declaration order. Any element not listed maps to 0.
 */
package app.core;

public abstract class ButtonSwitchMap {
    public static final int[] $SwitchMap$app$core$ScreenElement;

    static {
        int[] map = new int[ScreenElement.values().length];
        // Each entry catches its own NoSuchFieldError, so a constant missing from ScreenElement at
        // run time only leaves its slot at 0.
        try {
            map[ScreenElement.LOGO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ScreenElement.RX_MUTE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ScreenElement.PROFILE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ScreenElement.TG.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ScreenElement.AUDIO_ROUTING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ScreenElement.LAST_RX.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ScreenElement.PTT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ScreenElement.CONNECT_BAR.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$core$ScreenElement = map;
    }
}
