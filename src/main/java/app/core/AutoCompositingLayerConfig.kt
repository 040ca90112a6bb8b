package app.core;

import androidx.compose.ui.graphics.CompositingStrategy;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared, stateless graphicsLayer block. It sets only the compositing strategy to Auto and leaves
 * every other layer property untouched.
 */
class AutoCompositingLayerConfig : Lambda<Any?>(1), ValueCallback {
    companion object {
        @JvmField val INSTANCE = AutoCompositingLayerConfig();
    }

    @Override
    override fun invoke(obj: Any?): Any? {
        val graphicsLayerScope = obj as GraphicsLayerScope;
        Intrinsics.checkNotNullParameter(graphicsLayerScope, "\$this\$graphicsLayer");
        graphicsLayerScope.compositingStrategy = CompositingStrategy.Auto;
        return UnitObject.INSTANCE;
    }
}
