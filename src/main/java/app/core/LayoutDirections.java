/*
 * Holds the left-to-right direction value 0 and a helper that returns the layout direction
 * TextUtils derives from a Locale.
 */
package app.core;

import android.text.TextUtils;

import java.util.Locale;

public final class LayoutDirections {
    public static final int LTR = 0;

    private LayoutDirections() {
    }

    public static class LayoutDirectionApi17 {
        private LayoutDirectionApi17() {
        }

        public static int layoutDirectionFromLocale(Locale locale) {
            return TextUtils.getLayoutDirectionFromLocale(locale);
        }
    }

    static {
        Locale EMPTY_LOCALE = new Locale("", "");
    }
}
