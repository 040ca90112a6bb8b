/*
 * Lookup table from WriteMode ordinals to the small case numbers 1 to 4 used by switch statements.
 * Any mode not listed, or one missing at run time, keeps the value 0.
 */
package app.core;
import kotlinx.serialization.json.internal.WriteMode;

public abstract class ItemKindMapping {
    public static final int[] $SwitchMap$app$core$EncodingMode;

    static {
        // The array is sized from WriteMode.values(), so each ordinal has a slot.
        int[] iArr = new int[WriteMode.values().length];
        // Each entry is guarded alone, so if one constant is missing at run time, only that entry
        // is skipped.
        try {
            iArr[WriteMode.LIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[WriteMode.MAP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[WriteMode.POLY_OBJ.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[WriteMode.OBJ.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$core$EncodingMode = iArr;
    }
}
