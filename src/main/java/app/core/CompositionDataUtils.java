/*
 * Group lookup for composition data: a null identity throws Kotlin's null-parameter exception, and
 * every non-null identity gets null as its result.
 */
package app.core;

import androidx.compose.runtime.tooling.CompositionData;
import androidx.compose.runtime.tooling.CompositionGroup;
import kotlin.jvm.internal.Intrinsics;

public abstract class CompositionDataUtils {
    public static CompositionGroup findCompositionGroup(CompositionData compositionData, Object obj) {
        Intrinsics.checkNotNullParameter(obj, "identityToFind");
        return null;
    }
}
