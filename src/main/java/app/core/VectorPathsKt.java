/*
 * Helpers that append fixed sequences of commands to a Compose vector PathBuilder. In the helper
 * names, H and V mean horizontal and vertical line commands, and some helpers end with close.
 * Helpers taking a builder either return nothing or return the builder's whole node list, while
 * the new* helpers create a builder, start it with moveTo and return it. A few one-line helpers
 * cover hash mixing, string joining, inspector properties and focus state.
 */
package app.core;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.platform.ValueElementSequence;

import java.util.List;

public abstract class VectorPathsKt {
    /**
     * f and f2 are relative vertical and horizontal steps, while f3 and f4 are absolute y and x.
     * close then joins back to the subpath start.
     */
    public static final void traceVhVhClosed(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.verticalLineToRelative(f);
        pathBuilder.horizontalLineToRelative(f2);
        pathBuilder.verticalLineTo(f3);
        pathBuilder.horizontalLineTo(f4);
        pathBuilder.close();
    }

    /**
     * f is a relative horizontal step, (f2, f3) is a relative line, and f4 is an absolute x,
     * followed by close.
     */
    public static final void addHLineHClosed(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.lineToRelative(f2, f3);
        pathBuilder.horizontalLineTo(f4);
        pathBuilder.close();
    }

    /**
     * Mixes absolute and relative commands: x = f, down by f2, x = f3, y = f4. The path is left
     * open.
     */
    public static final void addHvhvPath(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineTo(f);
        pathBuilder.verticalLineToRelative(f2);
        pathBuilder.horizontalLineTo(f3);
        pathBuilder.verticalLineTo(f4);
    }

    /**
     * Starts a new subpath at (f, f2), goes to absolute y f3, then steps f4 horizontally.
     */
    public static final void moveToVH(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.moveTo(f, f2);
        pathBuilder.verticalLineTo(f3);
        pathBuilder.horizontalLineToRelative(f4);
    }

    /**
     * Mixes a packed long into a running hash as (hashCode(j) + i) * i2, with int overflow
     * wrapping. For example, j = 0, i = 5 and i2 = 31 give 155.
     */
    public static final int hashColor(long j, int i, int i2) {
        return (Long.hashCode(j) + i) * i2;
    }

    /**
     * Returned still open, so the caller can keep adding commands.
     */
    public static final PathBuilder newLinePath(float f, float f2, float f3, float f4, float f5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(f, f2);
        pathBuilder.lineToRelative(f3, f4);
        pathBuilder.horizontalLineToRelative(f5);
        return pathBuilder;
    }

    /**
     * Writes the flag under name str into the given sequence, then returns inspectorInfo's
     * properties, which need not be the same sequence that was written to.
     */
    public static final ValueElementSequence addBooleanProperty(boolean z, ValueElementSequence valueElementSequence, String str, InspectorInfo inspectorInfo) {
        valueElementSequence.set(str, Boolean.valueOf(z));
        return inspectorInfo.getProperties();
    }

    public static final String concatStrings(String str, String str2, String str3, String str4, String str5) {
        // A null first argument throws in the StringBuilder constructor, while a null in any later
        // argument is appended as the text null.
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5).toString();
    }

    /**
     * Builds a closed shape on a fresh builder and returns its nodes instead of the builder.
     */
    public static final List buildHvClosedPath(float f, float f2, float f3, float f4, float f5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(f, f2);
        pathBuilder.horizontalLineToRelative(f3);
        pathBuilder.verticalLineToRelative(f4);
        pathBuilder.horizontalLineTo(f5);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * The returned list holds every node in the builder, including commands added before this
     * call. The vertical step f3 is relative.
     */
    public static final List addLineVClosed(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.lineTo(f, f2);
        pathBuilder.verticalLineToRelative(f3);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * f is a relative vertical step, (f2, f3) is a relative line, and f4 is an absolute y,
     * followed by close and the full node list.
     */
    public static final List addVLineClosed(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.verticalLineToRelative(f);
        pathBuilder.lineToRelative(f2, f3);
        pathBuilder.verticalLineTo(f4);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Writes the current focus flag into the state on every call, whether or not it changed.
     */
    public static final void updateFocusState(FocusState focusState, MutableState mutableState) {
        mutableState.setValue(Boolean.valueOf(focusState.isFocused()));
    }

    /**
     * A relative horizontal step, then a relative line by (f2, f3), then close back to the start.
     */
    public static final void addHLineClosed(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.lineToRelative(f2, f3);
        pathBuilder.close();
    }

    /**
     * A relative horizontal step f, an absolute line to (f2, f3), then absolute y f4. The path is
     * left open.
     */
    public static final void addHLineLineV(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.lineTo(f2, f3);
        pathBuilder.verticalLineTo(f4);
    }

    /**
     * The first vertical move is relative and the last, f5, is absolute y.
     */
    public static final PathBuilder newVerticalPath(float f, float f2, float f3, float f4, float f5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(f, f2);
        pathBuilder.verticalLineToRelative(f3);
        pathBuilder.horizontalLineToRelative(f4);
        pathBuilder.verticalLineTo(f5);
        return pathBuilder;
    }

    /**
     * All three moves are relative, so the shape keeps its form wherever the current point is.
     */
    public static final List addHvhClosed(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.verticalLineToRelative(f2);
        pathBuilder.horizontalLineToRelative(f3);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Absolute line to (f, f2), then absolute x f3 and absolute y f4, closed, returning all nodes.
     */
    public static final List addLineHvClosed(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.lineTo(f, f2);
        pathBuilder.horizontalLineTo(f3);
        pathBuilder.verticalLineTo(f4);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Unlike addLineVClosed, the vertical move here is absolute and nothing is returned.
     */
    public static final void addLineVClosedVoid(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.lineTo(f, f2);
        pathBuilder.verticalLineTo(f3);
        pathBuilder.close();
    }

    /**
     * Only the first vertical move is relative. The last three coordinates are absolute.
     */
    public static final void addVhvhPath(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.verticalLineToRelative(f);
        pathBuilder.horizontalLineTo(f2);
        pathBuilder.verticalLineTo(f3);
        pathBuilder.horizontalLineTo(f4);
    }

    /**
     * A relative line by (f, f2), absolute x f3, then a relative vertical step f4.
     */
    public static final void addLineHV(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.lineToRelative(f, f2);
        pathBuilder.horizontalLineTo(f3);
        pathBuilder.verticalLineToRelative(f4);
    }

    /**
     * All three commands are relative, and the path is left open.
     */
    public static final void addVlineH(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.verticalLineToRelative(f);
        pathBuilder.lineToRelative(f2, f3);
        pathBuilder.horizontalLineToRelative(f4);
    }

    /**
     * Same command sequence as buildHvClosedPath, except the last horizontal move is relative and
     * the builder itself is returned.
     */
    public static final PathBuilder newHvhClosedPath(float f, float f2, float f3, float f4, float f5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(f, f2);
        pathBuilder.horizontalLineToRelative(f3);
        pathBuilder.verticalLineToRelative(f4);
        pathBuilder.horizontalLineToRelative(f5);
        pathBuilder.close();
        return pathBuilder;
    }

    /**
     * Vertical steps f and f3 are relative, while f2 is an absolute x.
     */
    public static final void addVHV(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.verticalLineToRelative(f);
        pathBuilder.horizontalLineTo(f2);
        pathBuilder.verticalLineToRelative(f3);
    }

    /**
     * The two straight steps and the final line are all relative.
     */
    public static final void addHVLine(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.verticalLineToRelative(f2);
        pathBuilder.lineToRelative(f3, f4);
    }

    /**
     * Goes to absolute y f3 from the start point, then draws a relative line by (f4, f5).
     */
    public static final PathBuilder newVLinePath(float f, float f2, float f3, float f4, float f5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(f, f2);
        pathBuilder.verticalLineTo(f3);
        pathBuilder.lineToRelative(f4, f5);
        return pathBuilder;
    }

    /**
     * Relative horizontal step f, absolute y f2, absolute x f3, then close.
     */
    public static final void addHVHClosed(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.verticalLineTo(f2);
        pathBuilder.horizontalLineTo(f3);
        pathBuilder.close();
    }

    /**
     * Relative horizontal step f, absolute y f2, absolute line to (f3, f4), then close.
     */
    public static final void addHVLineClosed(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.verticalLineTo(f2);
        pathBuilder.lineTo(f3, f4);
        pathBuilder.close();
    }

    /**
     * Absolute x f and absolute y f2, then a relative horizontal step f3.
     */
    public static final void addHVH(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.horizontalLineTo(f);
        pathBuilder.verticalLineTo(f2);
        pathBuilder.horizontalLineToRelative(f3);
    }

    /**
     * A relative vertical step, a relative line by (f2, f3), then another relative vertical step.
     */
    public static final void addVLV(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.verticalLineToRelative(f);
        pathBuilder.lineToRelative(f2, f3);
        pathBuilder.verticalLineToRelative(f4);
    }

    /**
     * A relative horizontal step f, an absolute line to (f2, f3), then absolute x f4, left open.
     */
    public static final void addHLH(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.lineTo(f2, f3);
        pathBuilder.horizontalLineTo(f4);
    }
}
