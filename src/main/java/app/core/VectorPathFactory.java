/*
 * More static helpers that append short command sequences to a Compose vector PathBuilder. Create
 * methods start a fresh builder with moveTo, trace methods extend a builder the caller holds from
 * its current point, and List-returning ones close the subpath and return every node added so far.
 * Relative commands offset from the current point while absolute ones set the coordinate; close
 * joins back to the subpath start, and a moveTo after it begins a new subpath.
 */
package app.core;

import androidx.compose.ui.graphics.vector.PathBuilder;

public abstract class VectorPathFactory {
    /**
     * Example: from (3,3), (4,6,1,2) draws to (3,7), closes, moves to (6,1) and draws to (6,3); v4
     * is relative to the new point.
     */
    public static void traceVerticalClosedMove(PathBuilder builder, float v, float v2, float v3, float v4) {
        builder.verticalLineToRelative(v);
        builder.close();
        builder.moveTo(v2, v3);
        builder.verticalLineToRelative(v4);
    }

    public static void traceRelativeLineClose(PathBuilder builder, float v, float v2, float v3) {
        builder.lineToRelative(v, v2);
        builder.horizontalLineTo(v3);
        builder.close();
    }

    /**
     * Mixed absolute and relative: from (0,0), (5,2,1,1) visits (5,0), (5,2) and (6,3).
     */
    public static void traceHorizontalVerticalLine(PathBuilder builder, float v, float v2, float v3, float v4) {
        builder.horizontalLineTo(v);
        builder.verticalLineToRelative(v2);
        builder.lineToRelative(v3, v4);
    }

    public static void traceCloseMoveVertical(PathBuilder builder, float v, float v2, float v3, float v4) {
        builder.close();
        builder.moveTo(v, v2);
        builder.verticalLineTo(v3);
        builder.horizontalLineTo(v4);
    }

    /**
     * Example: (1,1,6,4,2) moves to (1,1), then goes to (1,6), (5,6) and (5,2).
     */
    public static PathBuilder createPathMoveVertical(float v, float v2, float v3, float v4, float v5) {
        PathBuilder pb = new PathBuilder();
        pb.moveTo(v, v2);
        pb.verticalLineTo(v3);
        pb.horizontalLineToRelative(v4);
        pb.verticalLineTo(v5);
        return pb;
    }

    /**
     * list is only an alias, so the commands land on dropList, and the returned nodes include
     * everything added to it before this call.
     */
    public static java.util.List traceVerticalRelativeClose(PathBuilder dropList, float v, float v2) {
        PathBuilder list = dropList;
        list.verticalLineToRelative(v);
        list.horizontalLineToRelative(v2);
        list.close();
        return list.getNodes();
    }

    public static java.util.List traceVerticalLineClose(PathBuilder dropList, float v, float v2, float v3) {
        PathBuilder list = dropList;
        list.verticalLineToRelative(v);
        list.lineTo(v2, v3);
        list.close();
        return list.getNodes();
    }

    /**
     * Two absolute points then close: from (0,0), (4,0,2,3) gives the closed triangle (0,0),
     * (4,0), (2,3).
     */
    public static java.util.List traceTwoLinesClose(PathBuilder dropList, float v, float v2, float v3, float v4) {
        PathBuilder list = dropList;
        list.lineTo(v, v2);
        list.lineTo(v3, v4);
        list.close();
        return list.getNodes();
    }

    public static void traceLineHorizontalClose(PathBuilder builder, float v, float v2, float v3) {
        builder.lineTo(v, v2);
        builder.horizontalLineToRelative(v3);
        builder.close();
    }

    public static void traceVerticalHorizontalClose(PathBuilder builder, float v, float v2, float v3, float v4) {
        builder.verticalLineToRelative(v);
        builder.horizontalLineToRelative(v2);
        builder.close();
        builder.moveTo(v3, v4);
    }

    /**
     * Example: (0,0,3,8,8) moves to the origin, goes 3 right to (3,0), then to (8,8).
     */
    public static PathBuilder createPathHorizontalLine(float v, float v2, float v3, float v4, float v5) {
        PathBuilder pb = new PathBuilder();
        pb.moveTo(v, v2);
        pb.horizontalLineToRelative(v3);
        pb.lineTo(v4, v5);
        return pb;
    }

    public static java.util.List traceLineVerticalHorizontalClose(PathBuilder dropList, float v, float v2, float v3, float v4) {
        PathBuilder list = dropList;
        list.lineTo(v, v2);
        list.verticalLineToRelative(v3);
        list.horizontalLineToRelative(v4);
        list.close();
        return list.getNodes();
    }

    public static void traceCloseMoveVerticalRelative(PathBuilder builder, float v, float v2, float v3) {
        builder.close();
        builder.moveTo(v, v2);
        builder.verticalLineToRelative(v3);
    }

    /**
     * With (5,4,-5,-4) this traces a 4 wide, 5 tall rectangle that ends at its start before close.
     */
    public static void traceFourSegmentsClose(PathBuilder builder, float v, float v2, float v3, float v4) {
        builder.verticalLineToRelative(v);
        builder.horizontalLineToRelative(v2);
        builder.verticalLineToRelative(v3);
        builder.horizontalLineToRelative(v4);
        builder.close();
    }

    /**
     * Example: (0,0,4,4,6) moves to the origin, goes to (4,4), then to (4,10).
     */
    public static PathBuilder createPathLineVertical(float v, float v2, float v3, float v4, float v5) {
        PathBuilder pb = new PathBuilder();
        pb.moveTo(v, v2);
        pb.lineTo(v3, v4);
        pb.verticalLineToRelative(v5);
        return pb;
    }

    public static void traceHorizontalCloseMove(PathBuilder builder, float v, float v2, float v3) {
        builder.horizontalLineTo(v);
        builder.close();
        builder.moveTo(v2, v3);
    }

    public static void traceHorizontalVerticalAlternating(PathBuilder builder, float v, float v2, float v3, float v4) {
        builder.horizontalLineToRelative(v);
        builder.verticalLineTo(v2);
        builder.horizontalLineToRelative(v3);
        builder.verticalLineTo(v4);
    }

    public static PathBuilder createPathHorizontalVerticalHorizontal(float v, float v2, float v3, float v4, float v5) {
        PathBuilder pb = new PathBuilder();
        pb.moveTo(v, v2);
        pb.horizontalLineToRelative(v3);
        pb.verticalLineTo(v4);
        pb.horizontalLineTo(v5);
        return pb;
    }

    public static void traceVerticalCloseMove(PathBuilder builder, float v, float v2, float v3) {
        builder.verticalLineToRelative(v);
        builder.close();
        builder.moveTo(v2, v3);
    }

    public static void traceCloseMoveLineRelative(PathBuilder builder, float v, float v2, float v3, float v4) {
        builder.close();
        builder.moveTo(v, v2);
        builder.lineToRelative(v3, v4);
    }

    public static PathBuilder createPathVerticalLine(float v, float v2, float v3, float v4, float v5) {
        PathBuilder pb = new PathBuilder();
        pb.moveTo(v, v2);
        pb.verticalLineToRelative(v3);
        pb.lineTo(v4, v5);
        return pb;
    }

    public static void traceHorizontalVerticalRelative(PathBuilder builder, float v, float v2, float v3) {
        builder.horizontalLineTo(v);
        builder.verticalLineToRelative(v2);
        builder.horizontalLineToRelative(v3);
    }

    public static void traceHorizontalCloseMoveHorizontal(PathBuilder builder, float v, float v2, float v3, float v4) {
        builder.horizontalLineTo(v);
        builder.close();
        builder.moveTo(v2, v3);
        builder.horizontalLineTo(v4);
    }

    /**
     * Example: (2,2,5,6,-3) moves to (2,2), goes to (5,6), then to (2,6).
     */
    public static PathBuilder createPathLineHorizontal(float v, float v2, float v3, float v4, float v5) {
        PathBuilder pb = new PathBuilder();
        pb.moveTo(v, v2);
        pb.lineTo(v3, v4);
        pb.horizontalLineToRelative(v5);
        return pb;
    }

    public static void traceVerticalHorizontalVerticalClose(PathBuilder builder, float v, float v2, float v3) {
        builder.verticalLineToRelative(v);
        builder.horizontalLineToRelative(v2);
        builder.verticalLineToRelative(v3);
        builder.close();
    }

    /**
     * Relative vertical steps alternate with absolute horizontal ones: from (1,1), (2,6,3,0)
     * visits (1,3), (6,3), (6,6) and (0,6).
     */
    public static void traceVerticalHorizontalAlternate(PathBuilder builder, float v, float v2, float v3, float v4) {
        builder.verticalLineToRelative(v);
        builder.horizontalLineTo(v2);
        builder.verticalLineToRelative(v3);
        builder.horizontalLineTo(v4);
    }

    public static PathBuilder createPathVerticalRelativeLine(float v, float v2, float v3, float v4, float v5) {
        PathBuilder pb = new PathBuilder();
        pb.moveTo(v, v2);
        pb.verticalLineToRelative(v3);
        pb.lineToRelative(v4, v5);
        return pb;
    }

    public static void traceVerticalLineToClose(PathBuilder builder, float v, float v2, float v3) {
        builder.verticalLineToRelative(v);
        builder.lineTo(v2, v3);
        builder.close();
    }

    public static void traceMoveVerticalHorizontal(PathBuilder builder, float v, float v2, float v3, float v4) {
        builder.moveTo(v, v2);
        builder.verticalLineToRelative(v3);
        builder.horizontalLineToRelative(v4);
    }

    /**
     * From (2,2), (3,4,0) visits (5,2), (5,6) and (0,6); the last x is absolute, so the path may
     * double back.
     */
    public static void traceHorizontalVerticalHorizontalRelative(PathBuilder builder, float v, float v2, float v3) {
        builder.horizontalLineToRelative(v);
        builder.verticalLineToRelative(v2);
        builder.horizontalLineTo(v3);
    }
}
