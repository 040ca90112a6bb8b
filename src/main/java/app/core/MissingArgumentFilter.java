/*
 * Predicate over argument names that returns true when the held Bundle has no entry for the name,
 * so filtering required names with it leaves only the missing ones.
 */
package app.core;

import android.os.Bundle;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MissingArgumentFilter extends Lambda implements Function1 {
    public final Bundle $bundle;

    public MissingArgumentFilter(Bundle bundle) {
        super(1);
        this.$bundle = bundle;
    }

    @Override
    public final Object invoke(Object obj) {
        String argName = (String) obj;
        Intrinsics.checkNotNullParameter(argName, "argName");
        // Only key presence is checked; a key stored with a null value counts as present.
        return Boolean.valueOf(!this.$bundle.containsKey(argName));
    }
}
