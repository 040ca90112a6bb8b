/*
 * Static pass-throughs to android.graphics.RenderNode: one creates a node named "Compose", and
 * each of the others forwards a single transform, elevation or shadow setting to the given node.
 */
package app.core;

import android.graphics.RenderNode;

public abstract class RenderNodeCompat {
    public static RenderNode createRenderNode() {
        // The name only labels the node for debugging tools; it does not affect drawing.
        return new RenderNode("Compose");
    }

    public static void offsetVertically(RenderNode renderNode, int i) {
        // Shifts both top and bottom by i pixels, which moves the node without resizing it.
        renderNode.offsetTopAndBottom(i);
    }

    public static void setElevation(RenderNode renderNode, float f) {
        renderNode.setElevation(f);
    }

    public static void setPivotX(RenderNode renderNode, float f) {
        renderNode.setPivotX(f);
    }

    public static void setPivotY(RenderNode renderNode, float f) {
        renderNode.setPivotY(f);
    }

    public static void setRotationX(RenderNode renderNode, float f) {
        renderNode.setRotationX(f);
    }

    public static void setRotationY(RenderNode renderNode, float f) {
        renderNode.setRotationY(f);
    }

    public static void setScaleX(RenderNode renderNode, float f) {
        renderNode.setScaleX(f);
    }

    public static void setSpotShadowColor(RenderNode renderNode, int i) {
        renderNode.setSpotShadowColor(i);
    }

    public static void setTranslationY(RenderNode renderNode, float f) {
        renderNode.setTranslationY(f);
    }
}
