/*
 * Small stateless helpers for Compose layout, vector paths, view-model creation, protobuf size
 * sums, string building and error logging. Each method makes one or a few calls on its arguments
 * and keeps no state. Two of them open a replaceable group that the caller must close.
 */
package app.core;

import android.util.Log;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.datastore.preferences.protobuf.CodedOutputStream;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.internal.Intrinsics;

public abstract class ComposeHelpers2 {
    /**
     * The view model comes from the factory's one-argument create, so the extras are only checked
     * for null and are not passed on.
     */
    public static ViewModel createViewModel(ViewModelProvider.Factory viewModelScope, Class cls, CreationExtras creationExtras) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        Intrinsics.checkNotNullParameter(creationExtras, "extras");
        return viewModelScope.create(cls);
    }

    public static float scaleAndOffset(float f, float f2, float f3, float f4) {
        // Multiplies first, then adds the offset, then scales: for 2, 3, 1, 0.5 the result is (6 +
        // 1) * 0.5 = 3.5.
        return (f * f2 + f3) * f4;
    }

    public static int sizeOfFields(int field1, int field2, int field3, int field4) {
        // Only field1 is sized as a varint; the other three are added as byte counts already
        // computed. For 300, 1, 2, 3 the varint takes 2 bytes, so the total is 8.
        return CodedOutputStream.computeUInt32SizeNoTag(field1) + field2 + field3 + field4;
    }

    public static MeasurePolicy rowPolicy(Arrangement arrangement, Alignment.Vertical vertical, Composer composer, int i, int i2) {
        MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), vertical, composer, i);
        // The replaceable group is started after the policy is built, and the caller must end that
        // group later.
        composer.startReplaceableGroup(i2);
        return rowMeasurePolicy;
    }

    public static String concatWithIndex(String str, int i, char c) {
        // For "item", 3 and ';' this returns "item3;".
        return new StringBuilder(str).append(i).append(c).toString();
    }

    public static String appendAll(StringBuilder builder, String suffix, char c) {
        return builder.append(suffix).append(c).toString();
    }

    /**
     * From the current point, draws across to f, vertically to f2 and back across to f3, then
     * closes to the start of the subpath.
     */
    public static void addRectPath(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.horizontalLineTo(f);
        pathBuilder.verticalLineTo(f2);
        pathBuilder.horizontalLineTo(f3);
        pathBuilder.close();
    }

    /**
     * Only the first horizontal line is relative; every later line uses absolute coordinates.
     */
    public static void addRelativeRectPath(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.verticalLineTo(f2);
        pathBuilder.horizontalLineTo(f3);
        pathBuilder.verticalLineTo(f4);
        pathBuilder.close();
    }

    public static void logError(String str, String str2, String str3, Exception exc) {
        // str3 is the log tag, and str and str2 are joined to form the message.
        Log.e(str3, new StringBuilder(str).append(str2).toString(), exc);
    }

    public static boolean isTraceActive(WindowInsets.Companion companion, String str, Composer composer, int i) {
        // Checks the receiver using str as the parameter name, then opens a replaceable group
        // keyed by i that the caller must end, and reports whether tracing is on.
        Intrinsics.checkNotNullParameter(companion, str);
        composer.startReplaceableGroup(i);
        return ComposerKt.isTraceInProgress();
    }

    public static boolean hasApplier(Applier applier) {
        return applier != null;
    }

    public static void addCornerPath(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.verticalLineToRelative(f);
        pathBuilder.lineTo(f2, f3);
        pathBuilder.horizontalLineTo(f4);
    }

    public static void addSplitPath(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineTo(f);
        // moveTo starts a new subpath, so the two horizontal lines are not joined.
        pathBuilder.moveTo(f2, f3);
        pathBuilder.horizontalLineTo(f4);
    }

    public static void addStepPath(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.lineToRelative(f2, f3);
        pathBuilder.verticalLineTo(f4);
    }
}
