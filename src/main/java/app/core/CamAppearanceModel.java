/*
 * Computes one set of color-appearance viewing conditions when the class loads and exposes it as
 * DEFAULT; nothing outside the class can construct the type. The static block starts from
 * CamColorMath's mid-grey luminance and converts the white point into the model's RGB space. It
 * then chains degree of adaptation, per-channel discount, luminance adaptation, background ratio,
 * induction and adapted white responses into the constructor's ten fields.
 */
package app.core;

public final class CamAppearanceModel {
    public static final CamAppearanceModel DEFAULT;
    public final float backgroundRatio;
    public final float achromaticResponse;
    public final float brightnessInduction;
    public final float chromaticInduction;
    public final float surroundImpact;
    public final float chromaticityFactor;
    public final float[] discountFactors;
    public final float luminanceAdaptation;
    public final float luminanceAdaptationRoot;
    public final float baseExponent;

    // Default viewing conditions: mid-grey background under the standard white point
    static {
        float adaptingLuminance = (float) (CamColorMath.midGrayLuminance() * 63.66197723675813 / 100.0);
        float[] whitePoint = CamColorMath.WHITE_POINT;
        float whiteX = whitePoint[0];
        float whiteY = whitePoint[1];
        float whiteZ = whitePoint[2];
        float[][] matrix = CamColorMath.XYZ_TO_CAM_RGB;
        float[] row0 = matrix[0];
        // Each of rW, gW and bW is one row of XYZ_TO_CAM_RGB dotted with the white point, giving
        // the white's response in that channel.
        float rW = row0[2] * whiteZ + (row0[1] * whiteY + row0[0] * whiteX);
        float[] row1 = matrix[1];
        float gW = row1[2] * whiteZ + (row1[1] * whiteY + row1[0] * whiteX);
        float[] row2 = matrix[2];
        float bW = whiteZ * row2[2] + (whiteY * row2[1] + whiteX * row2[0]);
        // The comparison is between two constants and is always true, so surroundImpact is fixed
        // at 0.69.
        float surround = 1.0F >= 0.9 ? 0.69F : 0.655F;
        float degree = (1.0F - (float) Math.exp((-adaptingLuminance - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
        double degreeValue = degree;
        // clamp the degree of adaptation to [0, 1]
        if (degreeValue > 1.0) {
            degree = 1.0F;
        } else if (degreeValue < 0.0) {
            degree = 0.0F;
        }
        // Each factor blends full discounting (100 divided by the white channel) with no
        // discounting (1), weighted by the degree. At degree 0 every factor is 1; at degree 1, a
        // channel whose white response is 95 gets about 1.053.
        float[] rgbD = {
                100.0F / rW * degree + 1.0F - degree,
                100.0F / gW * degree + 1.0F - degree,
                100.0F / bW * degree + 1.0F - degree};
        // k shrinks as luminance grows. An adapting luminance of 10 gives k = 1/51, so k4 is tiny
        // and luminanceLevel is dominated by the cube-root term.
        float k = 1.0F / (5.0F * adaptingLuminance + 1.0F);
        float k4 = k * k * k * k;
        float k4Complement = 1.0F - k4;
        float luminanceLevel = 0.1F * k4Complement * k4Complement * (float) Math.cbrt(adaptingLuminance * 5.0)
                + k4 * adaptingLuminance;
        // Both induction fields receive the same value derived from this ratio, and exponent rises
        // with it: a ratio of 0.25 gives 0.5 plus 1.48, so 1.98.
        float ratioToWhite = CamColorMath.midGrayLuminance() / whitePoint[1];
        double ratio = ratioToWhite;
        float exponent = (float) Math.sqrt(ratio) + 1.48F;
        float induction = 0.725F / (float) Math.pow(ratio, 0.2);
        float[] rgbAFactors = {
                (float) Math.pow(rgbD[0] * luminanceLevel * rW / 100.0, 0.42),
                (float) Math.pow(rgbD[1] * luminanceLevel * gW / 100.0, 0.42),
                (float) Math.pow(rgbD[2] * luminanceLevel * bW / 100.0, 0.42)};
        float rF = rgbAFactors[0];
        float gF = rgbAFactors[1];
        float bF = rgbAFactors[2];
        // Each compressed channel response f becomes 400f/(f+27.13), which stays below 400 and
        // approaches it as f grows.
        float[] rgbA = {rF * 400.0F / (rF + 27.13F), gF * 400.0F / (gF + 27.13F), 400.0F * bF / (bF + 27.13F)};
        float partialResponse = rgbA[0] * 2.0F + rgbA[1];
        float response = ComposeHelpers2.scaleAndOffset(rgbA[2], 0.05F, partialResponse, induction);
        DEFAULT = new CamAppearanceModel(ratioToWhite, response, induction, induction, surround, 1.0F, rgbD,
                luminanceLevel, (float) Math.pow(luminanceLevel, 0.25), exponent);
    }

    private CamAppearanceModel(float backgroundRatio, float achromaticResponse, float brightnessInduction,
            float chromaticInduction, float surroundImpact, float chromaticityFactor, float[] discountFactors,
            float luminanceAdaptation, float luminanceAdaptationRoot, float baseExponent) {
        this.backgroundRatio = backgroundRatio;
        this.achromaticResponse = achromaticResponse;
        this.brightnessInduction = brightnessInduction;
        this.chromaticInduction = chromaticInduction;
        this.surroundImpact = surroundImpact;
        this.chromaticityFactor = chromaticityFactor;
        this.discountFactors = discountFactors;
        this.luminanceAdaptation = luminanceAdaptation;
        this.luminanceAdaptationRoot = luminanceAdaptationRoot;
        this.baseExponent = baseExponent;
    }
}
