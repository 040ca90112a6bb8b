/*
 * Helpers for Compose vector icons, each appending a fixed run of path commands to a PathBuilder
 * in argument order; the builder keeps its current point between calls. create helpers start a new
 * builder with moveTo, void helpers continue a path already begun, and List-returning helpers
 * close the last subpath and return the builder's nodes. Relative commands move by an offset from
 * the current point, while "To" commands go to an absolute coordinate. Two string joins and a
 * layout-node lookup sit alongside.
 */
package app.core;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.node.LayoutNode;

import java.util.List;

public abstract class VectorPaths {
    /**
     * close comes before moveTo, so drawing resumes as a separate subpath. For example, (2, 4),
     * 10, 3 ends at (5, 10).
     */
    public static void closeMoveVerticalHorizontalRel(PathBuilder builder, float x, float y, float verticalToY, float dx) {
        builder.close();
        builder.moveTo(x, y);
        builder.verticalLineTo(verticalToY);
        builder.horizontalLineToRelative(dx);
    }

    /**
     * From (1, 1) with 5, 2, 3, 0, the point runs (1, 5), (3, 5), (3, 8), then (0, 8).
     */
    public static void verticalHorizontalRelVerticalRelHorizontal(PathBuilder builder, float verticalToY, float dx, float dy, float horizontalToX) {
        builder.verticalLineTo(verticalToY);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(horizontalToX);
    }

    /**
     * The diagonal moves by (dx, dy), and the two lines that follow start from its end.
     */
    public static void lineRelVerticalHorizontalRel(PathBuilder builder, float dx, float dy, float verticalToY, float horizontalToDx) {
        builder.lineToRelative(dx, dy);
        builder.verticalLineTo(verticalToY);
        builder.horizontalLineToRelative(horizontalToDx);
    }

    /**
     * Finishes with close, drawing back to the start of the current subpath.
     */
    public static void horizontalRelLineHorizontalRelClose(PathBuilder builder, float dx, float x, float y, float horizontalToDx) {
        builder.horizontalLineToRelative(dx);
        builder.lineTo(x, y);
        builder.horizontalLineToRelative(horizontalToDx);
        builder.close();
    }

    /**
     * Reads the aggregate child kind set stored at the head of the node's modifier chain.
     */
    public static int aggregateChildKindSet(LayoutNode node) {
        return node.getNodes$ui_release().getHead$ui_release().getAggregateChildKindSet$ui_release();
    }

    /**
     * Returns a builder left at (x + dx, verticalToY), ready for further commands.
     */
    public static PathBuilder createMoveVerticalHorizontalRel(float x, float y, float verticalToY, float dx) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.verticalLineTo(verticalToY);
        pathBuilder.horizontalLineToRelative(dx);
        return pathBuilder;
    }

    /**
     * For example, 0, 0, 4, 6, -2 passes through (4, 0) and (4, 6), ending at (2, 6).
     */
    public static PathBuilder createMoveHorizontalRelVerticalHorizontalRel(float x, float y, float dx, float verticalToY, float horizontalToDx) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(verticalToY);
        pathBuilder.horizontalLineToRelative(horizontalToDx);
        return pathBuilder;
    }

    /**
     * Matches concat for non-null input, but a null prefix throws NullPointerException here,
     * whereas concat writes "null".
     */
    public static String concatBuilder(String prefix, String d) {
        return new StringBuilder(prefix).append(d).toString();
    }

    /**
     * The returned list holds every node recorded on the builder so far, not only these four.
     */
    public static List verticalRelHorizontalVerticalCloseNodes(PathBuilder builder, float dy, float horizontalToX, float verticalToY) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(horizontalToX);
        builder.verticalLineTo(verticalToY);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Like the other Nodes helpers, this ends the path; any later commands would follow the close.
     */
    public static List horizontalRelVerticalRelHorizontalVerticalCloseNodes(PathBuilder builder, float dx, float dy, float horizontalToX, float verticalToY) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(horizontalToX);
        builder.verticalLineTo(verticalToY);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Closes the current subpath, then starts a new one at (x, y) that runs to x = horizontalToX.
     */
    public static void closeMoveHorizontal(PathBuilder builder, float x, float y, float horizontalToX) {
        builder.close();
        builder.moveTo(x, y);
        builder.horizontalLineTo(horizontalToX);
    }

    /**
     * For example, with 8, 1, 1, 3: the line goes to x = 8, the subpath closes, and a new one runs
     * from (1, 1) down to (1, 4).
     */
    public static void horizontalCloseMoveVerticalRel(PathBuilder builder, float horizontalToX, float x, float y, float verticalToDy) {
        builder.horizontalLineTo(horizontalToX);
        builder.close();
        builder.moveTo(x, y);
        builder.verticalLineToRelative(verticalToDy);
    }

    /**
     * Returns a builder whose current point is (x + dx, verticalToY).
     */
    public static PathBuilder createMoveLineRelVertical(float x, float y, float dx, float dy, float verticalToY) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.lineToRelative(dx, dy);
        pathBuilder.verticalLineTo(verticalToY);
        return pathBuilder;
    }

    /**
     * A null argument is written as "null".
     */
    public static String concat(String prefix, String d) {
        return prefix + d;
    }

    /**
     * The relative step is taken from the current point before the absolute line to (x, y).
     */
    public static List horizontalRelLineCloseNodes(PathBuilder builder, float dx, float x, float y) {
        builder.horizontalLineToRelative(dx);
        builder.lineTo(x, y);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Same four lines as verticalHorizontalRelVerticalRelHorizontal, followed by close and the
     * node list.
     */
    public static List verticalHorizontalRelVerticalRelHorizontalCloseNodes(PathBuilder builder, float verticalToY, float dx, float dy, float horizontalToX) {
        builder.verticalLineTo(verticalToY);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(horizontalToX);
        builder.close();
        return builder.getNodes();
    }

    /**
     * The first and third lines are absolute x targets, while the middle line moves y by dy.
     */
    public static void horizontalVerticalRelHorizontalClose(PathBuilder builder, float horizontalToX, float dy, float horizontalToX1) {
        builder.horizontalLineTo(horizontalToX);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(horizontalToX1);
        builder.close();
    }

    /**
     * Ends at (x, y) as the start of a new subpath, ready for the next helper.
     */
    public static void verticalRelHorizontalCloseMove(PathBuilder builder, float dy, float horizontalToX, float x, float y) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(horizontalToX);
        builder.close();
        builder.moveTo(x, y);
    }

    /**
     * dx moves horizontally, then (dx1, dy) moves diagonally, then verticalToDy moves vertically.
     */
    public static void horizontalRelLineRelVerticalRel(PathBuilder builder, float dx, float dx1, float dy, float verticalToDy) {
        builder.horizontalLineToRelative(dx);
        builder.lineToRelative(dx1, dy);
        builder.verticalLineToRelative(verticalToDy);
    }

    /**
     * For example, from (0, 0) with 3, 2, 1, 5: the point runs (3, 0), (3, 2), (1, 5), then back
     * to the subpath start.
     */
    public static void horizontalRelVerticalRelLineClose(PathBuilder builder, float dx, float dy, float x, float y) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.lineTo(x, y);
        builder.close();
    }

    /**
     * dy is used by the vertical step and dy1 by the diagonal step.
     */
    public static List verticalRelLineRelCloseNodes(PathBuilder builder, float dy, float dx, float dy1) {
        builder.verticalLineToRelative(dy);
        builder.lineToRelative(dx, dy1);
        builder.close();
        return builder.getNodes();
    }

    /**
     * All three targets are absolute, so the current point before the call only sets where the
     * first line starts.
     */
    public static void horizontalVerticalHorizontal(PathBuilder builder, float horizontalToX, float verticalToY, float horizontalToX1) {
        builder.horizontalLineTo(horizontalToX);
        builder.verticalLineTo(verticalToY);
        builder.horizontalLineTo(horizontalToX1);
    }

    /**
     * The closing edge runs from (horizontalToX + dx, verticalToY) back to the subpath start.
     */
    public static void horizontalVerticalRelHorizontalRelVerticalClose(PathBuilder builder, float horizontalToX, float dy, float dx, float verticalToY) {
        builder.horizontalLineTo(horizontalToX);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(verticalToY);
        builder.close();
    }

    /**
     * The diagonal to (x, y) starts from the current x at height verticalToY.
     */
    public static List verticalLineCloseNodes(PathBuilder builder, float verticalToY, float x, float y) {
        builder.verticalLineTo(verticalToY);
        builder.lineTo(x, y);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Closes right after the vertical line, so the subpath ends at x + dx of the diagonal.
     */
    public static void lineRelVerticalClose(PathBuilder builder, float dx, float dy, float verticalToY) {
        builder.lineToRelative(dx, dy);
        builder.verticalLineTo(verticalToY);
        builder.close();
    }

    /**
     * For example, from (0, 0) with 2, 5, 7, -1: the point runs (2, 0), (2, 5), (7, 5), then (7,
     * 4).
     */
    public static void horizontalRelVerticalHorizontalVerticalRel(PathBuilder builder, float dx, float verticalToY, float horizontalToX, float verticalToDy) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(verticalToY);
        builder.horizontalLineTo(horizontalToX);
        builder.verticalLineToRelative(verticalToDy);
    }

    /**
     * Both vertical targets are absolute, while the horizontal step between them is relative.
     */
    public static List verticalHorizontalRelVerticalCloseNodes(PathBuilder builder, float verticalToY, float dx, float verticalToY1) {
        builder.verticalLineTo(verticalToY);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(verticalToY1);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Closes the current subpath at y = verticalToY, then moves to (x, y).
     */
    public static void verticalCloseMove(PathBuilder builder, float verticalToY, float x, float y) {
        builder.verticalLineTo(verticalToY);
        builder.close();
        builder.moveTo(x, y);
    }

    /**
     * For example, from (0, 0) with 2, 3, -2, 1: the point runs (0, 2), (3, 2), (3, 0), (1, 0),
     * then closes.
     */
    public static void verticalRelHorizontalRelVerticalHorizontalClose(PathBuilder builder, float dy, float dx, float dy2, float horizontalToX) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy2);
        builder.horizontalLineTo(horizontalToX);
        builder.close();
    }

    /**
     * The middle diagonal is relative and starts at x = horizontalToX, while the last line returns
     * to an absolute x.
     */
    public static void horizontalLineRelHorizontal(PathBuilder builder, float horizontalToX, float dx, float dy, float horizontalToX2) {
        builder.horizontalLineTo(horizontalToX);
        builder.lineToRelative(dx, dy);
        builder.horizontalLineTo(horizontalToX2);
    }
}
