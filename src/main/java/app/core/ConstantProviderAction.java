/*
 * Stateless singleton supplier that returns the static field kx.b_3 on every call.
 */
package app.core;

import app.core.kx;
import kotlin.jvm.internal.Lambda;

public final class ConstantProviderAction extends Lambda implements NoArgAction {
    public static final ConstantProviderAction INSTANCE = new ConstantProviderAction();

    public ConstantProviderAction() {
        super(0);
    }

    @Override // app.core.NoArgAction
    public final Object invoke() {
        kx.a.getClass();
        return kx.b_3;
    }
}
