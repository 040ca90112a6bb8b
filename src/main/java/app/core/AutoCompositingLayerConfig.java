package app.core;

import androidx.compose.ui.graphics.CompositingStrategy;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared, stateless graphicsLayer block. It sets only the compositing strategy to Auto and leaves
 * every other layer property untouched.
 */
public final class AutoCompositingLayerConfig extends Lambda implements ValueCallback {
    public static final AutoCompositingLayerConfig INSTANCE = new AutoCompositingLayerConfig();

    public AutoCompositingLayerConfig() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        GraphicsLayerScope graphicsLayerScope = (GraphicsLayerScope) obj;
        Intrinsics.checkNotNullParameter(graphicsLayerScope, "$this$graphicsLayer");
        graphicsLayerScope.setCompositingStrategy_aDBOjCE(CompositingStrategy.Companion.getAuto__NrFUSI());
        return UnitObject.INSTANCE;
    }
}
