/*
 * Value holder for three screen size flags and the screen width and height in dp, with equals,
 * hashCode and toString over all five fields in declaration order.
 */
package app.core;

public final class ScreenSizeInfo {
    public final boolean isPoCScreen;
    public final boolean isVerySmallScreen;
    public final boolean isSmallScreen;
    public final int screenWidthDp;
    public final int screenHeightDp;

    public ScreenSizeInfo(boolean isPoCScreen, boolean isVerySmallScreen, boolean isSmallScreen, int screenWidthDp, int screenHeightDp) {
        this.isPoCScreen = isPoCScreen;
        this.isVerySmallScreen = isVerySmallScreen;
        this.isSmallScreen = isSmallScreen;
        this.screenWidthDp = screenWidthDp;
        this.screenHeightDp = screenHeightDp;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScreenSizeInfo)) {
            return false;
        }
        ScreenSizeInfo info = (ScreenSizeInfo) other;
        if (isPoCScreen != info.isPoCScreen) {
            return false;
        }
        if (isVerySmallScreen != info.isVerySmallScreen) {
            return false;
        }
        if (isSmallScreen != info.isSmallScreen) {
            return false;
        }
        if (screenWidthDp != info.screenWidthDp) {
            return false;
        }
        return screenHeightDp == info.screenHeightDp;
    }

    @Override
    public final int hashCode() {
        // Booleans contribute 1231 or 1237, as Boolean.hashCode does, and each step multiplies by
        // 31. For example, (true, false, false, 360, 640) gives 1174906375.
        return ((((isPoCScreen ? 1231 : 1237) * 31 + (isVerySmallScreen ? 1231 : 1237)) * 31
                + (isSmallScreen ? 1231 : 1237)) * 31 + screenWidthDp) * 31 + screenHeightDp;
    }

    @Override
    public final String toString() {
        // The output looks like ScreenSizeInfo(isPoCScreen=false, isVerySmallScreen=true, ...),
        // with each field in declaration order.
        return "ScreenSizeInfo(isPoCScreen=" + isPoCScreen + ", isVerySmallScreen=" + isVerySmallScreen
                + ", isSmallScreen=" + isSmallScreen + ", screenWidthDp=" + screenWidthDp + ", screenHeightDp="
                + screenHeightDp + ")";
    }
}
