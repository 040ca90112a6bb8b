/*
 * A graphicsLayer block that scales both axes by the same factor: 1.1, a 10% enlargement, when the
 * captured pulse flag is true, and 1.0, no scaling, when it is false.
 */
package app.core;

import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScaleLayerBlock extends Lambda implements Function1 {
    public final boolean $pulse;

    public ScaleLayerBlock(boolean z) {
        super(1);
        this.$pulse = z;
    }


    @Override
    public final Object invoke(Object obj) {
        GraphicsLayerScope graphicsLayer = (GraphicsLayerScope) obj;
        Intrinsics.checkNotNullParameter(graphicsLayer, "$this$graphicsLayer");
        float f = this.$pulse ? 1.1f : 1.0f;
        graphicsLayer.setScaleX(f);
        graphicsLayer.setScaleY(f);
        return Unit.INSTANCE;
    }


}
