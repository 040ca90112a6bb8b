/*
 * Shared easing curves for motion, built once in static initialization and exposed as constants on
 * a singleton. Each cubic Bézier takes two control points as x1, y1, x2, y2. The linear curve
 * reuses the library's linear easing rather than a Bézier.
 */
package app.core;

import androidx.compose.animation.core.CubicBezierEasing;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingKt;

public final class MotionTokens {
    public static final MotionTokens INSTANCE = new MotionTokens();
    public static final CubicBezierEasing EmphasizedDecelerate = new CubicBezierEasing(0.05f, 0.7f, 0.1f, 1.0f);
    public static final CubicBezierEasing EmphasizedAccelerate = new CubicBezierEasing(0.3f, 0.0f, 0.8f, 0.15f);
    public static final CubicBezierEasing StandardDecelerate;
    public static final CubicBezierEasing StandardAccelerate;
    public static final Easing linear;

    static {
        CubicBezierEasing cubicBezierEasing = new CubicBezierEasing(0.2f, 0.0f, 0.0f, 1.0f);
        CubicBezierEasing cubicBezierEasing2 = new CubicBezierEasing(0.2f, 0.0f, 0.0f, 1.0f);
        StandardDecelerate = new CubicBezierEasing(0.0f, 0.0f, 0.0f, 1.0f);
        StandardAccelerate = new CubicBezierEasing(0.3f, 0.0f, 1.0f, 1.0f);
        linear = EasingKt.getLinearEasing();
    }

    private MotionTokens() {
    }
}
