/*
 * Writes surrounding-text information into an EditorInfo for input methods. setSurroundingText
 * stores the text and selection in the extras bundle under fixed keys. SubTextSupport passes
 * sub-text straight to the platform method.
 */
package app.core;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.EditorInfo;

public final class EditorInfoHelper {

    public static class SubTextSupport {
        public static void setSurroundingSubText(EditorInfo editorInfo, String subText) {
            // Offset 0 marks the sub-text as starting at the beginning of the editor's text.
            editorInfo.setInitialSurroundingSubText(subText, 0);
        }

        private SubTextSupport() {
        }
    }

    @Deprecated
    public EditorInfoHelper() {
    }

    public static void setSurroundingText(EditorInfo editorInfo, CharSequence text, int initialSelStart, int initialSelEnd) {
        // A fresh EditorInfo may have no extras, so a bundle is created before anything is
        // written.
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        // The text is copied into a SpannableStringBuilder, so later edits to the caller's text
        // don't change what is stored; a null text is stored as null.
        SpannableStringBuilder spannableStringBuilder = text != null ? new SpannableStringBuilder(text) : null;
        editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", spannableStringBuilder);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", initialSelStart);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", initialSelEnd);
    }
}
