package app.core;

import androidx.compose.ui.graphics.CompositingStrategy;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * graphicsLayer block that forces offscreen compositing for the layer. It captures nothing, so one
 * shared INSTANCE serves every caller.
 */
class GraphicsLayerOffscreen : Lambda<Any?>(1), ValueCallback {
    companion object {
        @JvmField val INSTANCE = GraphicsLayerOffscreen();
    }

    @Override
    override fun invoke(obj: Any?): Any? {
        val graphicsLayerScope = obj as GraphicsLayerScope;
        Intrinsics.checkNotNullParameter(graphicsLayerScope, "\$this\$graphicsLayer");
        graphicsLayerScope.compositingStrategy = CompositingStrategy.Offscreen;
        return UnitObject.INSTANCE;
    }
}
