/*
 * Static helpers that give a SemanticsModifier its default behaviour by passing it to the Compose
 * Modifier.Element defaults or to Modifier.then. Order has no per-modifier value here: getOrder
 * always yields the -1 from getUnspecifiedOrder, whichever modifier is passed.
 */
package app.core;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.SemanticsModifier;
import kotlin.jvm.functions.Function2;

/**
 * Default member implementations for {@link SemanticsModifier}.
 */
public abstract class SemanticsModifierDefaults {
    /**
     * The argument is ignored, so every modifier gets -1.
     */
    public static int getUnspecifiedOrder(SemanticsModifier semanticsModifier) {
        return -1;
    }

    /**
     * Each method forwards to the matching ModifierElementDefaults helper or Modifier.then,
     * passing the SemanticsModifier as the receiver. foldSemantics uses foldIn and
     * foldRightSemantics uses foldOut.
     */
    public static boolean anyMatching(SemanticsModifier semanticsModifier, ValueCallback valueCallback) {
        return Modifier.Element.DefaultImpls.any(semanticsModifier, valueCallback);
    }

    public static boolean allMatching(SemanticsModifier semanticsModifier, ValueCallback valueCallback) {
        return Modifier.Element.DefaultImpls.all(semanticsModifier, valueCallback);
    }

    public static Object foldSemantics(SemanticsModifier semanticsModifier, Object obj, Function2 function2) {
        return Modifier.Element.DefaultImpls.foldIn(semanticsModifier, obj, function2);
    }

    public static Object foldRightSemantics(SemanticsModifier semanticsModifier, Object obj, Function2 function2) {
        return Modifier.Element.DefaultImpls.foldOut(semanticsModifier, obj, function2);
    }

    public static int getOrder(SemanticsModifier semanticsModifier) {
        return getUnspecifiedOrder(semanticsModifier);
    }

    /**
     * then keeps the receiver first and other after it, so mergeWith(a, b) gives a chain of a
     * followed by b.
     */
    public static Modifier mergeWith(SemanticsModifier semanticsModifier, Modifier other) {
        return semanticsModifier.then(other);
    }
}
