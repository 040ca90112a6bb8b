package app.core;

public abstract class ItemKindMapping {
    /**
     * Maps EncodingMode ordinals to switch cases 1 to 4. A slot of 0 matches no case.
     */
    public static final int[] $SwitchMap$app$core$EncodingMode;

    static {
        int[] iArr = new int[EncodingMode.values().length];
        // Each entry is guarded, so a missing constant leaves its slot at 0 instead of failing
        // class initialisation.
        try {
            iArr[EncodingMode.LIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[EncodingMode.MAP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[EncodingMode.POLY_OBJ.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[EncodingMode.OBJ.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$core$EncodingMode = iArr;
    }
}
