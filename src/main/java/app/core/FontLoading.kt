/*
 * Returns the integer value of FontLoadingStrategy.Blocking, whichever font is passed in.
 */
package app.core;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontLoadingStrategy;

object FontLoading {
    @JvmStatic fun blockingStrategy(font: Font): Int {
        return FontLoadingStrategy.Blocking.value;
    }
}
