/*
 * Default-argument bridge for Selectable.updateSelection: bits of the mask i pick which trailing
 * arguments take their defaults before the call is forwarded. Bit 8 replaces z with true and bit
 * 64 replaces selection with null; every other argument passes through unchanged, so i = 72
 * applies both defaults.
 */
package app.core;

import androidx.compose.foundation.text.selection.Selectable;
import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionAdjustment;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.Pair;

public abstract class SelectableDefaults {
    public static Pair updateSelectionWithDefaults(Selectable selectable, long j, long j2, Offset offset, boolean z, LayoutCoordinates layoutCoordinates, SelectionAdjustment selectionAdjustment, Selection selection, int i, Object obj) {
        // A non-null last argument marks a super call, which this bridge rejects.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateSelection-qCDeeow");
        }
        return selectable.updateSelection_qCDeeow(j, j2, offset, (i & 8) != 0 ? true : z, layoutCoordinates, selectionAdjustment, (i & 64) != 0 ? null : selection);
    }
}
