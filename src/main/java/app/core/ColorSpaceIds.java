package app.core;

import android.graphics.ColorSpace;

/**
 * Each value is an enum ordinal, i.e. the position in ColorSpace.Named's declaration order, not a
 * fixed constant. Stored or compared numbers only hold while that order is unchanged. ColorSpace
 * exists only from API level 26, so every method here needs that level.
 */
public abstract class ColorSpaceIds {

    /**
     * Returns the ordinal of [ColorSpace.Named.PRO_PHOTO_RGB].
     */
    public static int proPhotoRgbId() {
        return ColorSpace.Named.PRO_PHOTO_RGB.ordinal();
    }

    /**
     * Returns the ordinal of [ColorSpace.Named.SMPTE_C].
     */
    public static int smpteCId() {
        return ColorSpace.Named.SMPTE_C.ordinal();
    }

    /**
     * Returns the ordinal of [ColorSpace.Named.CIE_XYZ].
     */
    public static int cieXyzId() {
        return ColorSpace.Named.CIE_XYZ.ordinal();
    }

    /**
     * Returns the ordinal of [ColorSpace.Named.DCI_P3].
     */
    public static int dciP3Id() {
        return ColorSpace.Named.DCI_P3.ordinal();
    }

    /**
     * Returns the ordinal of [ColorSpace.Named.ACES].
     */
    public static int acesId() {
        return ColorSpace.Named.ACES.ordinal();
    }

    /**
     * Returns the ordinal of [ColorSpace.Named.DISPLAY_P3].
     */
    public static int displayP3Id() {
        return ColorSpace.Named.DISPLAY_P3.ordinal();
    }

    /**
     * Returns the ordinal of [ColorSpace.Named.EXTENDED_SRGB].
     */
    public static int extendedSrgbId() {
        return ColorSpace.Named.EXTENDED_SRGB.ordinal();
    }

    /**
     * Returns the ordinal of [ColorSpace.Named.LINEAR_EXTENDED_SRGB].
     */
    public static int linearExtendedSrgbId() {
        return ColorSpace.Named.LINEAR_EXTENDED_SRGB.ordinal();
    }

    /**
     * Returns the ordinal of [ColorSpace.Named.LINEAR_SRGB].
     */
    public static int linearSrgbId() {
        return ColorSpace.Named.LINEAR_SRGB.ordinal();
    }

    /**
     * Returns the ordinal of [ColorSpace.Named.NTSC_1953].
     */
    public static int ntsc1953Id() {
        return ColorSpace.Named.NTSC_1953.ordinal();
    }

    /**
     * Returns the ordinal of [ColorSpace.Named.SRGB].
     */
    public static int srgbId() {
        return ColorSpace.Named.SRGB.ordinal();
    }

}
