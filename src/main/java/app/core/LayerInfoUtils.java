/*
 * Two static fallbacks that ignore the GraphicLayerInfo passed in and return 0 as the layer id.
 */
package app.core;

import androidx.compose.ui.layout.GraphicLayerInfo;

public abstract class LayerInfoUtils {
    public static long zeroLayerId(GraphicLayerInfo info) {
        return 0L;
    }

    public static long defaultLayerId(GraphicLayerInfo info) {
        return 0L;
    }
}
