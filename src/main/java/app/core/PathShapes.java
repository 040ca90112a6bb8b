/*
 * Static helpers that append fixed runs of commands to a Compose vector PathBuilder, so icon paths
 * can be written as a few shared calls. Relative commands step from the current point, absolute
 * ones go to the given coordinate, and close ends the subpath. The create methods start a new
 * builder with moveTo so later relative steps have an origin; the methods returning a List close
 * the path and return the builder's node list; the void ones only append, for further calls on the
 * same builder.
 */
package app.core;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public abstract class PathShapes {
    /**
     * Closes the current subpath, then starts another at (x, y), draws across to x2 and then up or
     * down to y2.
     */
    public static void closeMoveHorizontalVertical(androidx.compose.ui.graphics.vector.PathBuilder pathBuilder, float x, float y, float x2, float y2) {
        pathBuilder.close();
        pathBuilder.moveTo(x, y);
        pathBuilder.horizontalLineTo(x2);
        pathBuilder.verticalLineTo(y2);
    }

    /**
     * The line to (x, y) finishes the current subpath before the close; the next one starts at
     * (x2, y2).
     */
    public static void lineCloseMove(androidx.compose.ui.graphics.vector.PathBuilder pathBuilder, float x, float y, float x2, float y2) {
        pathBuilder.lineTo(x, y);
        pathBuilder.close();
        pathBuilder.moveTo(x2, y2);
    }

    /**
     * Argument order is dy, dx, then the absolute end point; from (0, 0) with 2, 3, 1, 1 it visits
     * (0, 2), (3, 2), (1, 1), then closes.
     */
    public static void verticalRelHorizontalRelLineClose(androidx.compose.ui.graphics.vector.PathBuilder pathBuilder, float dy, float dx, float x, float y) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.lineTo(x, y);
        pathBuilder.close();
    }

    /**
     * From (1, 1) with 2, 3, 0, 0 the points are (3, 1), (3, 4), (0, 4), (0, 0).
     */
    public static void horizontalRelVerticalRelHorizontalVertical(androidx.compose.ui.graphics.vector.PathBuilder pathBuilder, float dx, float dy, float x, float y) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineTo(y);
    }

    /**
     * With 2, 3, 4, 5 the path goes (2, 3), (6, 3), (6, 8) and is left open.
     */
    public static androidx.compose.ui.graphics.vector.PathBuilder createMoveRelHorizontalVertical(float x, float y, float dx, float dy) {
        androidx.compose.ui.graphics.vector.PathBuilder pathBuilder = new androidx.compose.ui.graphics.vector.PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        return pathBuilder;
    }

    /**
     * Parameter order is x, y, y2, x2, y3: the vertical line keeps x, then a straight line goes to
     * (x2, y3).
     */
    public static androidx.compose.ui.graphics.vector.PathBuilder createMoveVerticalLine(float x, float y, float y2, float x2, float y3) {
        androidx.compose.ui.graphics.vector.PathBuilder pathBuilder = new androidx.compose.ui.graphics.vector.PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.verticalLineTo(y2);
        pathBuilder.lineTo(x2, y3);
        return pathBuilder;
    }

    /**
     * Appends one relative vertical step, closes, and returns all nodes built so far, including
     * those from earlier calls.
     */
    public static List verticalRelCloseNodes(androidx.compose.ui.graphics.vector.PathBuilder pathBuilder, float dy) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Both coordinates are absolute, so the end corner does not depend on the current point.
     */
    public static List horizontalVerticalCloseNodes(androidx.compose.ui.graphics.vector.PathBuilder pathBuilder, float x, float y) {
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineTo(y);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * From (0, 0) with 2, 3, -2 the corners are (0, 2), (3, 2), (3, 0) before closing back.
     */
    public static List relVerticalHorizontalVerticalCloseNodes(androidx.compose.ui.graphics.vector.PathBuilder pathBuilder, float dy, float dx, float dy2) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Same segments as verticalRelHorizontalRelLineClose, but also returns the node list.
     */
    public static List verticalRelHorizontalRelLineCloseNodes(androidx.compose.ui.graphics.vector.PathBuilder pathBuilder, float dy, float dx, float x, float y) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.lineTo(x, y);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * The relative step and close finish one subpath; moveTo begins the next at (x, y).
     */
    public static void horizontalRelCloseMove(androidx.compose.ui.graphics.vector.PathBuilder pathBuilder, float dx, float x, float y) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.close();
        pathBuilder.moveTo(x, y);
    }

    /**
     * Only x is absolute: from (0, 0) with 1, 2, 5, 3 it reaches (1, 0), (1, 2), (5, 2), (5, 5).
     */
    public static void horizontalVerticalHorizontalVerticalRel(androidx.compose.ui.graphics.vector.PathBuilder pathBuilder, float dx, float dy, float x, float dy2) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineToRelative(dy2);
    }

    /**
     * Moves to (x, y), draws absolute lines to y2 and then x2, and ends with a relative vertical
     * step of dy.
     */
    public static androidx.compose.ui.graphics.vector.PathBuilder createMoveVerticalHorizontalRelVertical(float x, float y, float y2, float x2, float dy) {
        androidx.compose.ui.graphics.vector.PathBuilder pathBuilder = new androidx.compose.ui.graphics.vector.PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.verticalLineTo(y2);
        pathBuilder.horizontalLineTo(x2);
        pathBuilder.verticalLineToRelative(dy);
        return pathBuilder;
    }

    public static List horizontalRelVerticalCloseNodes(androidx.compose.ui.graphics.vector.PathBuilder pathBuilder, float dx, float y) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(y);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * From (0, 0) with 2, 3, 0 the corners are (0, 2), (3, 2), (3, 0), then close.
     */
    public static List verticalRelHorizontalRelVerticalCloseNodes(androidx.compose.ui.graphics.vector.PathBuilder pathBuilder, float dy, float dx, float y) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(y);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * All four steps are relative, so the shape keeps its size wherever it starts; 2, 2, -2, -2
     * draws a square back to the start.
     */
    public static List horizontalVerticalHorizontalVerticalCloseNodes(androidx.compose.ui.graphics.vector.PathBuilder pathBuilder, float dx, float dy, float dx2, float dy2) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx2);
        pathBuilder.verticalLineToRelative(dy2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void horizontalRelVerticalRelHorizontalRelClose(androidx.compose.ui.graphics.vector.PathBuilder pathBuilder, float dx, float dy, float dx2) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx2);
        pathBuilder.close();
    }

    /**
     * The middle line goes to the absolute (x, y); both horizontal steps are relative to where the
     * path then stands.
     */
    public static void horizontalRelLineHorizontalRel(androidx.compose.ui.graphics.vector.PathBuilder pathBuilder, float dx, float x, float y, float dx2) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.lineTo(x, y);
        pathBuilder.horizontalLineToRelative(dx2);
    }

    public static void closeMoveVerticalRelHorizontal(androidx.compose.ui.graphics.vector.PathBuilder pathBuilder, float x, float y, float dy, float x2) {
        pathBuilder.close();
        pathBuilder.moveTo(x, y);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineTo(x2);
    }

    /**
     * Parameter order is dy, x, dy2, dx: only the second value is absolute.
     */
    public static void verticalRelHorizontalVerticalRelHorizontalRel(androidx.compose.ui.graphics.vector.PathBuilder pathBuilder, float dy, float x, float dy2, float dx) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineToRelative(dy2);
        pathBuilder.horizontalLineToRelative(dx);
    }

    /**
     * Only y is absolute; the other three are offsets.
     */
    public static void verticalRelHorizontalRelVerticalHorizontalRel(androidx.compose.ui.graphics.vector.PathBuilder pathBuilder, float dy, float dx, float y, float dx2) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineToRelative(dx2);
    }

    /**
     * Only the first value, y, is absolute.
     */
    public static void verticalHorizontalRelVerticalRelHorizontalRel(androidx.compose.ui.graphics.vector.PathBuilder pathBuilder, float y, float dx, float dy, float dx2) {
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx2);
    }

    /**
     * With 1, 1, 2, 3, -2 the path visits (1, 1), (1, 3), (4, 3), (4, 1) and stays open.
     */
    public static androidx.compose.ui.graphics.vector.PathBuilder createMoveVerticalRelHorizontalRelVerticalRel(float x, float y, float dy, float dx, float dy2) {
        androidx.compose.ui.graphics.vector.PathBuilder pathBuilder = new androidx.compose.ui.graphics.vector.PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy2);
        return pathBuilder;
    }

    public static List verticalHorizontalCloseNodes(androidx.compose.ui.graphics.vector.PathBuilder pathBuilder, float y, float x) {
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Every step is relative except the last horizontal line, which ends at x.
     */
    public static List verticalRelHorizontalRelVerticalRelHorizontalCloseNodes(androidx.compose.ui.graphics.vector.PathBuilder pathBuilder, float dy, float dx, float dy2, float x) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy2);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void horizontalVerticalHorizontalRel(androidx.compose.ui.graphics.vector.PathBuilder pathBuilder, float dx, float dy, float dx2) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx2);
    }

    /**
     * Two relative steps, then a straight, possibly diagonal, line to the absolute (x, y).
     */
    public static void horizontalVerticalLineRel(androidx.compose.ui.graphics.vector.PathBuilder pathBuilder, float dx, float dy, float x, float y) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.lineTo(x, y);
    }

    /**
     * Like horizontalVerticalLineRel but with the vertical step first, hence the argument order
     * dy, dx.
     */
    public static void verticalHorizontalLineRel(androidx.compose.ui.graphics.vector.PathBuilder pathBuilder, float dy, float dx, float x, float y) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.lineTo(x, y);
    }

    /**
     * The first step moves by (dx, dy) at once; from (0, 0) with 1, 1, 2, 3 it reaches (1, 1), (1,
     * 3), (4, 3).
     */
    public static void lineRelVerticalHorizontalRel(androidx.compose.ui.graphics.vector.PathBuilder pathBuilder, float dx, float dy, float dy2, float dx2) {
        pathBuilder.lineToRelative(dx, dy);
        pathBuilder.verticalLineToRelative(dy2);
        pathBuilder.horizontalLineToRelative(dx2);
    }

    /**
     * Ends the current subpath with a vertical line to y, then starts another at (x, y2) and draws
     * across to x2.
     */
    public static void verticalCloseMoveHorizontal(androidx.compose.ui.graphics.vector.PathBuilder pathBuilder, float y, float x, float y2, float x2) {
        pathBuilder.verticalLineTo(y);
        pathBuilder.close();
        pathBuilder.moveTo(x, y2);
        pathBuilder.horizontalLineTo(x2);
    }
}
