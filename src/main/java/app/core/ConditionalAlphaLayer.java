/*
 * graphicsLayer block that applies a fixed alpha only when enabled and otherwise leaves the
 * layer's alpha untouched.
 */
package app.core;

import androidx.compose.ui.graphics.GraphicsLayerScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConditionalAlphaLayer extends Lambda implements ValueCallback {
    public final boolean enabled;
    public final float alpha;

    public ConditionalAlphaLayer(boolean z, float f) {
        super(1);
        this.enabled = z;
        this.alpha = f;
    }

    @Override // app.core.ValueCallback
    public final Object invoke(Object obj) {
        GraphicsLayerScope graphicsLayerScope = (GraphicsLayerScope) obj;
        Intrinsics.checkNotNullParameter(graphicsLayerScope, "$this$graphicsLayer");
        // With enabled false, alpha is never written, so a stored 0.5 has no effect and the layer
        // keeps whatever alpha it already had.
        if (this.enabled) {
            graphicsLayerScope.setAlpha(this.alpha);
        }
        return UnitObject.INSTANCE;
    }
}
