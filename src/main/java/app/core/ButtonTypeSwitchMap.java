/*
 * Maps each PttMode ordinal to a switch case label, PUSH to 1 and TOGGLE to 2, leaving 0 for any
 * other constant.
 */
package app.core;

public abstract class ButtonTypeSwitchMap {
    public static final int[] $SwitchMap$app$core$ButtonType;

    static {
        int[] is = new int[PttMode.values().length];
        // A constant missing at run time throws NoSuchFieldError, which is caught so that slot
        // stays 0.
        try {
            is[PttMode.PUSH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[PttMode.TOGGLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$core$ButtonType = is;
    }
}
