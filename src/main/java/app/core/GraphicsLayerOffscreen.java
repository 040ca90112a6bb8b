package app.core;

import androidx.compose.ui.graphics.CompositingStrategy;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * graphicsLayer block that forces offscreen compositing for the layer. It captures nothing, so one
 * shared INSTANCE serves every caller.
 */
public final class GraphicsLayerOffscreen extends Lambda implements ValueCallback {
    public static final GraphicsLayerOffscreen INSTANCE = new GraphicsLayerOffscreen();

    public GraphicsLayerOffscreen() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        GraphicsLayerScope graphicsLayerScope = (GraphicsLayerScope) obj;
        Intrinsics.checkNotNullParameter(graphicsLayerScope, "$this$graphicsLayer");
        graphicsLayerScope.setCompositingStrategy_aDBOjCE(CompositingStrategy.Companion.getOffscreen__NrFUSI());
        return UnitObject.INSTANCE;
    }
}
