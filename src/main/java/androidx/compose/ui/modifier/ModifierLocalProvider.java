/*
 * Marks a modifier element that supplies a value under a key: getKey returns the
 * ProvidableModifierLocal and getValue the value stored under it. DefaultImpls holds static forms
 * of the element's fold, predicate and chaining operations. Each one checks that its callback or
 * other modifier is non-null, then passes the provider to ElementDefaults or ModifierDefaults.
 */
package androidx.compose.ui.modifier;

import androidx.compose.runtime.Stable;
import androidx.compose.ui.Modifier;

import app.core.BiCallback;
import app.core.ElementDefaults;
import app.core.ModifierDefaults;
import kotlin.jvm.internal.Intrinsics;
import app.core.ValueCallback;

@Stable
public interface ModifierLocalProvider<T> extends Modifier.Element {

    public final class DefaultImpls {
        @Deprecated
        public static <T> boolean all(ModifierLocalProvider<T> modifierLocalProvider, ValueCallback predicate) {
            Intrinsics.checkNotNullParameter(predicate, "predicate");
            return ElementDefaults.all(modifierLocalProvider, predicate);
        }

        @Deprecated
        public static <T> boolean any(ModifierLocalProvider<T> modifierLocalProvider, ValueCallback predicate) {
            Intrinsics.checkNotNullParameter(predicate, "predicate");
            return ElementDefaults.any(modifierLocalProvider, predicate);
        }

        @Deprecated
        public static <T, R> R foldIn(ModifierLocalProvider<T> modifierLocalProvider, R r, BiCallback operation) {
            Intrinsics.checkNotNullParameter(operation, "operation");
            return (R) ElementDefaults.foldIn(modifierLocalProvider, r, operation);
        }

        @Deprecated
        public static <T, R> R foldOut(ModifierLocalProvider<T> modifierLocalProvider, R r, BiCallback operation) {
            Intrinsics.checkNotNullParameter(operation, "operation");
            return (R) ElementDefaults.foldOut(modifierLocalProvider, r, operation);
        }

        @Deprecated
        public static <T> Modifier then(ModifierLocalProvider<T> modifierLocalProvider, Modifier other) {
            Intrinsics.checkNotNullParameter(other, "other");
            return ModifierDefaults.then(modifierLocalProvider, other);
        }
    }

    ProvidableModifierLocal<T> getKey();

    T getValue();
}
