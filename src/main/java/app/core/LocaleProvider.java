/*
 * Supplies a current Locale, along with an untyped current value.
 */
package app.core;

import java.util.Locale;

public interface LocaleProvider {
    Object currentValue();

    Locale get();
}
