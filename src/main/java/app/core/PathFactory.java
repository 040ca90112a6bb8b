/*
 * Static helpers that shorten repeated Compose call sequences: appending vector path commands to a
 * PathBuilder, null-checking an owner, combining strings and hashes, and opening or closing
 * Composer groups. The four buildPath helpers create a builder and start with moveTo; the rest
 * append to a builder passed in, and buildClosedPathNodes and buildClosedPathNodesLine close the
 * path and return its nodes. Relative commands offset from the current point, the others use
 * absolute coordinates.
 */
package app.core;

import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.layout.MeasurePolicy;

import java.util.List;

import javax.inject.Provider;
import kotlin.KotlinNothingValueException;
import kotlin.jvm.internal.Intrinsics;
import dagger.internal.DoubleCheck;

public abstract class PathFactory {

    /**
     * Creates a PathBuilder with moveTo(x, y) and lineTo(x2, y2), verticalLineTo(y3).
     */
    public static PathBuilder buildPathHLineV(
            float x, float y, float x2, float y2, float y3) {
        // For example (2, 3, 5, 7, 10) moves to (2, 3), draws to (5, 7), then straight vertically
        // to (5, 10).
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.lineTo(x2, y2);
        pathBuilder.verticalLineTo(y3);
        return pathBuilder;
    }

    /**
     * Creates a PathBuilder with moveTo(x, y) and horizontalLineTo(x2), lineTo(x3, y2).
     */
    public static PathBuilder buildPathHLine(
            float x, float y, float x2, float x3, float y2) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.horizontalLineTo(x2);
        pathBuilder.lineTo(x3, y2);
        return pathBuilder;
    }

    /**
     * Creates a PathBuilder with moveTo(x, y) and horizontalLineToRelative(x2), verticalLineToRelative(y2), horizontalLineTo(x3).
     */
    public static PathBuilder buildPathMoveHVH(
            float x, float y, float x2, float y2, float x3) {
        // Example: (1, 1, 4, 2, 0) moves to (1, 1), steps right 4 to (5, 1), down 2 to (5, 3),
        // then goes to absolute x 0 at (0, 3).
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.horizontalLineToRelative(x2);
        pathBuilder.verticalLineToRelative(y2);
        pathBuilder.horizontalLineTo(x3);
        return pathBuilder;
    }

    /**
     * Creates a PathBuilder with moveTo(x, y) and horizontalLineTo(x2), verticalLineToRelative(y2), horizontalLineTo(x3).
     */
    public static PathBuilder buildPathHVHVRel(
            float x, float y, float x2, float y2, float x3) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.horizontalLineTo(x2);
        pathBuilder.verticalLineToRelative(y2);
        pathBuilder.horizontalLineTo(x3);
        return pathBuilder;
    }

    public static List buildClosedPathNodes(
            PathBuilder pathBuilder, float x, float y, float x2) {
        // From a current point of (0, 0), arguments (4, 3, 0) add (4, 0), (4, 3) and (0, 3), and
        // close joins back to the subpath start.
        pathBuilder.horizontalLineToRelative(x);
        pathBuilder.verticalLineToRelative(y);
        pathBuilder.horizontalLineTo(x2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static List buildClosedPathNodesLine(
            PathBuilder pathBuilder, float x, float y, float x2, float y2) {
        pathBuilder.horizontalLineToRelative(x);
        pathBuilder.verticalLineToRelative(y);
        // The last segment is an absolute line to (x2, y2) before close returns to the subpath
        // start.
        pathBuilder.lineTo(x2, y2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void closeWithHorizontalAndLine(
            PathBuilder pathBuilder, float x, float x2, float y2) {
        pathBuilder.horizontalLineTo(x);
        pathBuilder.lineTo(x2, y2);
        pathBuilder.close();
    }

    public static void closeMoveVertical(
            PathBuilder pathBuilder, float x, float x2, float y2) {
        // Closes the current subpath first, then starts a new one at (x, x2), using x2 as the y
        // coordinate, and draws vertically to y2.
        pathBuilder.close();
        pathBuilder.moveTo(x, x2);
        pathBuilder.verticalLineTo(y2);
    }

    public static void moveVerticalHorizontal(
            PathBuilder pathBuilder, float x, float x2, float y2, float x3) {
        // Starts a new subpath at (x, x2), with x2 as y, then draws to absolute y y2 and absolute
        // x x3.
        pathBuilder.moveTo(x, x2);
        pathBuilder.verticalLineTo(y2);
        pathBuilder.horizontalLineTo(x3);
    }

    public static void verticalRelHorizontalRelVertical(
            PathBuilder pathBuilder, float x, float x2, float y2, float x3) {
        pathBuilder.verticalLineToRelative(x);
        pathBuilder.horizontalLineToRelative(x2);
        pathBuilder.verticalLineToRelative(y2);
        pathBuilder.horizontalLineTo(x3);
    }

    public static void horizontalLineRelLine(
            PathBuilder pathBuilder, float x, float x2, float y2, float x3) {
        // x is an absolute x; (x2, y2) and x3 are offsets from the point reached.
        pathBuilder.horizontalLineTo(x);
        pathBuilder.lineToRelative(x2, y2);
        pathBuilder.horizontalLineToRelative(x3);
    }

    public static void verticalRelLineHorizontalRel(
            PathBuilder pathBuilder, float x, float x2, float y2, float x3) {
        pathBuilder.verticalLineToRelative(x);
        // x is a vertical offset, (x2, y2) an absolute point and x3 a horizontal offset.
        pathBuilder.lineTo(x2, y2);
        pathBuilder.horizontalLineToRelative(x3);
    }

    public static void verticalHorizontalRelLineRel(
            PathBuilder pathBuilder, float x, float x2, float y2, float x3) {
        // x is an absolute y, x2 a horizontal offset, and y2 and x3 the dx and dy of the final
        // relative line.
        pathBuilder.verticalLineTo(x);
        pathBuilder.horizontalLineToRelative(x2);
        pathBuilder.lineToRelative(y2, x3);
    }

    /**
     * Throws if owner is null, naming "owner" in the message; requireOwner, verifyOwner,
     * validateOwner and assertOwner perform the same check.
     */
    public static void checkOwner(Object owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    public static void requireOwner(Object owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    public static void verifyOwner(Object owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    public static void validateOwner(Object owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    public static void assertOwner(Object owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    public static void horizontalVerticalRelatives(
            PathBuilder pathBuilder, float x, float x2, float y2, float x3) {
        // x and x2 are absolute x and y targets; y2 and x3 are horizontal and vertical offsets.
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineTo(x2);
        pathBuilder.horizontalLineToRelative(y2);
        pathBuilder.verticalLineToRelative(x3);
    }

    public static void horizontalRelVerticalHorizontal(
            PathBuilder pathBuilder, float x, float x2, float y2) {
        // x is a horizontal offset; x2 is an absolute y and y2 an absolute x.
        pathBuilder.horizontalLineToRelative(x);
        pathBuilder.verticalLineTo(x2);
        pathBuilder.horizontalLineTo(y2);
    }

    public static void verticalRelHorizontalVerticalClose(
            PathBuilder pathBuilder, float x, float x2, float y2) {
        // Offsets vertically by x, goes to absolute x x2 and absolute y y2, then closes the
        // subpath.
        pathBuilder.verticalLineToRelative(x);
        pathBuilder.horizontalLineTo(x2);
        pathBuilder.verticalLineTo(y2);
        pathBuilder.close();
    }

    public static void lineRelHorizontalVertical(
            PathBuilder pathBuilder, float x, float x2, float y2, float x3) {
        // (x, x2) is a relative dx and dy; y2 is an absolute x and x3 an absolute y.
        pathBuilder.lineToRelative(x, x2);
        pathBuilder.horizontalLineTo(y2);
        pathBuilder.verticalLineTo(x3);
    }

    public static void horizontalRelVerticalLine(
            PathBuilder pathBuilder, float x, float x2, float y2, float x3) {
        // x is a horizontal offset, x2 an absolute y, and (y2, x3) the dx and dy of the final
        // line.
        pathBuilder.horizontalLineToRelative(x);
        pathBuilder.verticalLineTo(x2);
        pathBuilder.lineToRelative(y2, x3);
    }

    public static void verticalRelHorizontalRelLine(
            PathBuilder pathBuilder, float x, float x2, float y2, float x3) {
        // All three segments are relative: x vertical, x2 horizontal, then (y2, x3) as dx and dy.
        pathBuilder.verticalLineToRelative(x);
        pathBuilder.horizontalLineToRelative(x2);
        pathBuilder.lineToRelative(y2, x3);
    }

    public static String concatStrings(StringBuilder stringBuilder, String string, String string2) {
        // Appends to whatever the builder already holds, so the returned string includes earlier
        // content and the builder keeps both strings afterwards.
        stringBuilder.append(string);
        stringBuilder.append(string2);
        return stringBuilder.toString();
    }

    public static int combineHash(int accumulated, int prime, String name) {
        // Adds the name's hash before multiplying, with int overflow wrapping; for example
        // accumulated 1, prime 31 and name "a" (hash 97) give 31 * 98 = 3038.
        return prime * (accumulated + name.hashCode());
    }

    public static FocusRequester rememberFocusRequester(Composer $composer) {
        // Always creates a new FocusRequester and stores it as the current remembered value; it
        // does not read back an existing one.
        FocusRequester focusRequester = new FocusRequester();
        $composer.updateRememberedValue(focusRequester);
        return focusRequester;
    }

    public static Provider createProvider(ParentComponent parentComponent, int i) {
        // DoubleCheck wraps the switching provider for index i so its first result is cached and
        // returned on every later get.
        return DoubleCheck.provider(new ParentComponent.SwitchingProvider(parentComponent, i));
    }

    public static MeasurePolicy rememberBoxMeasurePolicy(Alignment.Companion companion, boolean compositionLocal, Composer composer, int alignment, int measureBlocks) {
        // Alignment is always the companion's top start; the boolean and int are passed on
        // unchanged to Box's measure-policy helper, and the group opened next must later be ended
        // by the caller.
        MeasurePolicy result = BoxKt.rememberBoxMeasurePolicy(companion.getTopStart(), compositionLocal, composer, alignment);
        composer.startReplaceableGroup(measureBlocks);
        return result;
    }

    public static void endNodeGroups(Composer $composer) {
        // Must mirror groups and a node the caller opened, innermost first: one group, the node,
        // then two outer groups; a different order breaks the Composer's nesting.
        $composer.endReplaceableGroup();
        $composer.endNode();
        $composer.endReplaceableGroup();
        $composer.endReplaceableGroup();
    }

    public static boolean endGroupsAndCheckTrace(Composer $composer) {
        // Closes two inner groups, the node, then two outer groups, and reports whether
        // composition tracing is active.
        $composer.endReplaceableGroup();
        $composer.endReplaceableGroup();
        $composer.endNode();
        $composer.endReplaceableGroup();
        $composer.endReplaceableGroup();
        return ComposerKt.isTraceInProgress();
    }

    public static boolean startSegmentGroup(Transition.Segment segment, String name, Composer $composer, int key) {
        // name is used as the parameter name in the null-check message; then a replaceable group
        // keyed by key is opened, and the result reports whether tracing is active.
        Intrinsics.checkNotNullParameter(segment, name);
        $composer.startReplaceableGroup(key);
        return ComposerKt.isTraceInProgress();
    }

    public static boolean startInteractionSourceGroup(InteractionSource source, String name, Composer $composer, int key) {
        Intrinsics.checkNotNullParameter(source, name);
        $composer.startReplaceableGroup(key);
        return ComposerKt.isTraceInProgress();
    }

    public static KotlinNothingValueException throwComposeError(String message) {
        // composeRuntimeError throws, so the return is not reached; the declared exception lets
        // callers write throw throwComposeError(message) to end a branch.
        ComposerKt.composeRuntimeError(message);
        return new KotlinNothingValueException();
    }
}
