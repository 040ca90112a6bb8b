/*
 * DoubleFunction that applies one of two Rgb helper functions to its input. The choice is fixed at
 * construction by an integer id.
 */
package app.core;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

public final class RgbTransferFunction implements DoubleFunction {
    public final int functionId;
    public final Rgb $eotf;

    public RgbTransferFunction(Rgb rgb, int i) {
        this.functionId = i;
        this.$eotf = rgb;
    }

    @Override
    public final double invoke(double x) {
        // functionId selects which of the two Rgb helpers is applied
        switch (this.functionId) {
            case 0:
                // functionId 0 selects Rgb.b. Any other value, not only 1, falls through to Rgb.a.
                return Rgb.b(this.$eotf, x);
            default:
                return Rgb.a(this.$eotf, x);
        }
    }
}
