package app.core;

public abstract class ButtonTypeSwitchMap {
    public static final int[] $SwitchMap$app$core$ButtonType;

    static {
        // Maps each ButtonType ordinal to a case number for switch statements; ordinals not listed
        // stay 0.
        int[] is = new int[ButtonType.values().length];
        try {
            is[ButtonType.PUSH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[ButtonType.TOGGLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$core$ButtonType = is;
    }
}
