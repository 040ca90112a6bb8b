/*
 * Final subclass of DefaultsBase that adds no members, so it behaves exactly as its parent.
 */
package app.core;

public final class ThemeDefaults extends DefaultsBase {
}
