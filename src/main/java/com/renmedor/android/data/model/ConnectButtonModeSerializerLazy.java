package com.renmedor.android.data.model;

import app.core.AudioOptions;
import kotlin.jvm.internal.FunctionBase;
import app.core.NoArgAction;

/**
 * Initializer for ConnectButtonMode's cached serializer, built from the qualified name and all
 * constants.
 */
public final class ConnectButtonModeSerializerLazy extends FunctionBase implements NoArgAction {
    public static final ConnectButtonModeSerializerLazy INSTANCE = new ConnectButtonModeSerializerLazy();

    public ConnectButtonModeSerializerLazy() {
        // Arity 0 matches the no-argument invoke().
        super(0);
    }

    @Override
    public final Object invoke() {
        return AudioOptions.createSerializer("com.renmedor.android.data.model.ConnectButtonMode", ConnectButtonMode.values());
    }
}
