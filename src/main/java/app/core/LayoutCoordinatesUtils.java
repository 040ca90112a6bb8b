/*
 * Static helpers for LayoutCoordinates. transformFrom throws UnsupportedOperationException after
 * its null checks, and transformTo delegates to it. localBoundingBoxOf uses Kotlin's calling form
 * for default arguments, in which bit 2 of mask means clipBounds was left out.
 */
package app.core;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.internal.Intrinsics;

public abstract class LayoutCoordinatesUtils {
    public static void transformFrom(LayoutCoordinates coordinates, LayoutCoordinates sourceCoordinates, float[] matrix) {
        Intrinsics.checkNotNullParameter(sourceCoordinates, "sourceCoordinates");
        Intrinsics.checkNotNullParameter(matrix, "matrix");
        throw new UnsupportedOperationException("transformFrom is not implemented on this LayoutCoordinates");
    }

    public static void transformTo(LayoutCoordinates coordinates, LayoutCoordinates sourceCoordinates, float[] matrix) {
        transformFrom(coordinates, sourceCoordinates, matrix);
    }

    public static Rect localBoundingBoxOf(LayoutCoordinates coordinates, LayoutCoordinates sourceCoordinates, boolean clipBounds, int mask, Object marker) {
        // A non-null marker is rejected. With mask 2 and clipBounds false the box is still
        // clipped, while mask 0 uses the flag as given.
        if (marker == null) {
            if ((mask & 2) != 0) {
                clipBounds = true;
            }
            return coordinates.localBoundingBoxOf(sourceCoordinates, clipBounds);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: localBoundingBoxOf");
    }
}
