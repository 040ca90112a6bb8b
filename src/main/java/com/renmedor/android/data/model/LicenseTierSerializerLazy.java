package com.renmedor.android.data.model;

import app.core.AudioOptions;
import kotlin.jvm.internal.FunctionBase;
import app.core.NoArgAction;

/**
 * Initializer for LicenseTier's cached serializer, built from the qualified name and all
 * constants.
 */
public final class LicenseTierSerializerLazy extends FunctionBase implements NoArgAction {
    public static final LicenseTierSerializerLazy INSTANCE = new LicenseTierSerializerLazy();

    public LicenseTierSerializerLazy() {
        // Arity 0 matches the no-argument invoke().
        super(0);
    }

    @Override
    public final Object invoke() {
        return AudioOptions.createSerializer("com.renmedor.android.data.model.LicenseTier", LicenseTier.values());
    }
}
