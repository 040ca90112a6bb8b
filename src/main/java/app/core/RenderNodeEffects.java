/*
 * Static helper that applies a RenderEffect to a RenderNode through the platform setter.
 */
package app.core;

import android.graphics.RenderEffect;
import android.graphics.RenderNode;

public abstract class RenderNodeEffects {

    public static void setEffect(RenderNode renderNode, RenderEffect effect) {
        renderNode.setRenderEffect(effect);
    }
}
