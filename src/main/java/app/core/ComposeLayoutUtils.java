/*
 * Static helpers that append fixed sequences of commands to a Compose vector PathBuilder, plus a
 * few helpers that drive a Composer through node setup and group closing. The create methods
 * allocate a new builder and start it with moveTo. The trace methods extend a builder the caller
 * already holds from its current point, and those returning a List hand back getNodes() to finish
 * the path. Relative commands offset from the current point, absolute ones set the coordinate, and
 * close ends the subpath so that a following moveTo begins a new one.
 */
package app.core;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.platform.ValueElementSequence;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnit;

import kotlin.jvm.functions.Function2;

public abstract class ComposeLayoutUtils {
    /**
     * Example: from (4,4), v=12 draws to (12,4) and closes; moveTo(v2,v3) then starts a new
     * subpath, so v4 is measured from that new point.
     */
    public static void traceHorizontalCloseMoveRelative(PathBuilder builder, float v, float v2, float v3, float v4) {
        builder.horizontalLineTo(v);
        builder.close();
        builder.moveTo(v2, v3);
        builder.horizontalLineToRelative(v4);
    }

    public static void traceRelativeCloseMove(PathBuilder builder, float v, float v2, float v3, float v4) {
        builder.horizontalLineToRelative(v);
        builder.verticalLineToRelative(v2);
        builder.close();
        builder.moveTo(v3, v4);
    }

    /**
     * All four sides are relative, so (10,5,-10,-5) from (2,2) traces a 10 by 5 box ending back at
     * (2,2); close still joins to the subpath start if the offsets do not sum to zero.
     */
    public static void traceRelativeRectangle(PathBuilder builder, float v, float v2, float v3, float v4) {
        builder.horizontalLineToRelative(v);
        builder.verticalLineToRelative(v2);
        builder.horizontalLineToRelative(v3);
        builder.verticalLineToRelative(v4);
        builder.close();
    }

    /**
     * Absolute then relative pairs: from (0,0), (8,6,2,-3) visits (0,8), (6,8), (6,10) and (3,10).
     */
    public static void traceVerticalHorizontalRelative2(PathBuilder builder, float v, float v2, float v3, float v4) {
        builder.verticalLineTo(v);
        builder.horizontalLineTo(v2);
        builder.verticalLineToRelative(v3);
        builder.horizontalLineToRelative(v4);
    }

    /**
     * Combines the hash from hashCode_impl with offset and multiplier: a hash of 7, offset 3 and
     * i2 of 31 give 310. Int arithmetic wraps on overflow.
     */
    public static int hashTextUnitWithOffset(long l, int offset, int i2) {
        return (ComposeJavaNames.hashCode_impl(l) + offset) * i2;
    }

    /**
     * Order matters: the view configuration is written through composer with the companion's
     * setter, reusing is then enabled on composer2, and only after that is composer3 wrapped and
     * boxed into the returned SkippableUpdater.
     */
    public static SkippableUpdater updateViewConfiguration(ComposeUiNode.Companion companion, Composer composer, ViewConfiguration configuration, Composer composer2, Composer composer3) {
        ComposeJavaNames.set_impl_2(composer, configuration, companion.getSetViewConfiguration());
        composer2.enableReusing();
        return (SkippableUpdater) ComposeJavaNames.box_impl(ComposeJavaNames.constructor_impl(composer3));
    }

    public static PathBuilder createPathVertical(float v, float v2, float v3) {
        PathBuilder pb = new PathBuilder();
        pb.moveTo(v, v2);
        pb.verticalLineTo(v3);
        return pb;
    }

    /**
     * Example: (2,3,10,8,-4) moves to (2,3), draws to (10,3), then (10,8), then 4 left to (6,8);
     * the path is left open.
     */
    public static PathBuilder createPathHorizontalVertical(float v, float v2, float v3, float v4, float v5) {
        PathBuilder pb = new PathBuilder();
        pb.moveTo(v, v2);
        pb.horizontalLineTo(v3);
        pb.verticalLineTo(v4);
        pb.horizontalLineToRelative(v5);
        return pb;
    }

    /**
     * Builds the column policy with the start alignment from align, then opens a replaceable group
     * keyed by reloadParameters; the caller owns that open group and must end it to keep the
     * composer's nesting balanced.
     */
    public static MeasurePolicy createColumnMeasurePolicy(Alignment.Companion align, Arrangement.Vertical arrangement, Composer composer, int parameterId, int reloadParameters) {
        MeasurePolicy mp = ColumnKt.columnMeasurePolicy(arrangement, align.getStart(), composer, parameterId);
        composer.startReplaceableGroup(reloadParameters);
        return mp;
    }

    /**
     * Stores the boxed value under name in fp, but returns the properties of
     * basicUncheckedLongField, which need not be fp.
     */
    public static ValueElementSequence addDpProperty(float value, ValueElementSequence fp, String name, InspectorInfo basicUncheckedLongField) {
        fp.set(name, ComposeJavaNames.box_impl(value));
        return basicUncheckedLongField.getProperties();
    }

    /**
     * Returns the whole builder text, not just what was added: a builder holding "w=" with 1.5f
     * and ';' yields "w=1.5;".
     */
    public static String appendFloatAndChar(StringBuilder stringBuilder, float value, char delimiter) {
        stringBuilder.append(value);
        stringBuilder.append(delimiter);
        return stringBuilder.toString();
    }

    /**
     * Returns every node accumulated in the builder, so it fits as the last step of a path.
     */
    public static java.util.List traceHorizontalCloseNodes(PathBuilder dropList, float v) {
        dropList.horizontalLineTo(v);
        dropList.close();
        return dropList.getNodes();
    }

    public static java.util.List traceLineRelativeClose(PathBuilder dropList, float v, float v2) {
        dropList.lineToRelative(v, v2);
        dropList.close();
        return dropList.getNodes();
    }

    /**
     * Writes the measure policy through composer and the density through content, then returns the
     * layout-direction setter for the caller to apply next.
     */
    public static Function2 updateMeasurePolicyAndDensity(ComposeUiNode.Companion companion, Composer composer, MeasurePolicy mp, Composer content, Density density) {
        ComposeJavaNames.set_impl_2(composer, mp, companion.getSetMeasurePolicy());
        ComposeJavaNames.set_impl_2(content, density, companion.getSetDensity());
        return companion.getSetLayoutDirection();
    }

    /**
     * The int is autoboxed when stored as the remembered value, before apply is called with cr and
     * function2.
     */
    public static void applyRememberedValue(int value, Composer composer, int cr, Function2 function2) {
        composer.updateRememberedValue(value);
        composer.apply(cr, function2);
    }

    public static void traceVerticalLineRelativeClose(PathBuilder builder, float v, float v2, float v3) {
        builder.verticalLineToRelative(v);
        builder.lineToRelative(v2, v3);
        builder.close();
    }

    public static void traceVerticalLineRelative(PathBuilder builder, float v, float v2, float v3, float v4) {
        builder.verticalLineTo(v);
        builder.lineToRelative(v2, v3);
        builder.verticalLineToRelative(v4);
    }

    /**
     * factory runs first; then one replaceable group, the current node and two more replaceable
     * groups are closed, so the caller must have exactly these open in this nesting. The trace
     * flag is returned so the caller can decide whether to end a trace event.
     */
    public static boolean endGroupsAndCheckTrace(Composer composer, int parameterId, Function2 factory) {
        factory.invoke(composer, parameterId);
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        return ComposerKt.isTraceInProgress();
    }

    /**
     * Same as createPathHorizontalVertical except the vertical step is relative: (2,3,10,5,-4)
     * ends at (6,8).
     */
    public static PathBuilder createPathHorizontalVerticalRelative(float v, float v2, float v3, float v4, float v5) {
        PathBuilder pb = new PathBuilder();
        pb.moveTo(v, v2);
        pb.horizontalLineTo(v3);
        pb.verticalLineToRelative(v4);
        pb.horizontalLineToRelative(v5);
        return pb;
    }

    /**
     * Two relative steps then an absolute y: from (1,1), (4,3,0) goes to (1,5), (4,5) and (4,0)
     * before closing.
     */
    public static void traceVerticalClose(PathBuilder builder, float v, float v2, float v3) {
        builder.verticalLineToRelative(v);
        builder.horizontalLineToRelative(v2);
        builder.verticalLineTo(v3);
        builder.close();
    }

    public static void traceVerticalLineVertical(PathBuilder builder, float v, float v2, float v3, float v4) {
        builder.verticalLineToRelative(v);
        builder.lineToRelative(v2, v3);
        builder.verticalLineTo(v4);
    }

    public static void traceAlternatingVerticalHorizontal(PathBuilder builder, float v, float v2, float v3, float v4) {
        builder.verticalLineTo(v);
        builder.horizontalLineToRelative(v2);
        builder.verticalLineTo(v3);
        builder.horizontalLineToRelative(v4);
    }

    /**
     * Example: (0,0,5,7,2) moves to the origin, then goes to (0,5), (7,5) and (7,2).
     */
    public static PathBuilder createPathVerticalHorizontal(float v, float v2, float v3, float v4, float v5) {
        PathBuilder pb = new PathBuilder();
        pb.moveTo(v, v2);
        pb.verticalLineToRelative(v3);
        pb.horizontalLineTo(v4);
        pb.verticalLineTo(v5);
        return pb;
    }

    public static void traceVerticalHorizontalClose(PathBuilder builder, float v, float v2, float v3) {
        builder.verticalLineTo(v);
        builder.horizontalLineTo(v2);
        builder.verticalLineTo(v3);
        builder.close();
    }

    public static void traceLineRelativeClosed(PathBuilder builder, float v, float v2, float v3, float v4) {
        builder.lineTo(v, v2);
        builder.lineToRelative(v3, v4);
        builder.close();
    }

    public static void traceLineHorizontalRelativeClose(PathBuilder builder, float v, float v2, float v3) {
        builder.lineToRelative(v, v2);
        builder.horizontalLineToRelative(v3);
        builder.close();
    }

    /**
     * The moveTo starts a new subpath inside the caller's builder without closing the previous
     * one.
     */
    public static void traceMoveHorizontalVertical(PathBuilder builder, float v, float v2, float v3, float v4) {
        builder.moveTo(v, v2);
        builder.horizontalLineTo(v3);
        builder.verticalLineToRelative(v4);
    }

    public static void traceLineVerticalClose(PathBuilder builder, float v, float v2, float v3) {
        builder.lineToRelative(v, v2);
        builder.verticalLineToRelative(v3);
        builder.close();
    }

    public static void traceVerticalCloseMoveHorizontal(PathBuilder builder, float v, float v2, float v3, float v4) {
        builder.verticalLineTo(v);
        builder.close();
        builder.moveTo(v2, v3);
        builder.horizontalLineToRelative(v4);
    }

    public static void traceMoveHorizontalVerticalRelative(PathBuilder builder, float v, float v2, float v3, float v4) {
        builder.moveTo(v, v2);
        builder.horizontalLineToRelative(v3);
        builder.verticalLineTo(v4);
    }
}
