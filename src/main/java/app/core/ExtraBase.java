/*
 * Subclass of DefaultBase that adds no fields or methods of its own.
 */
package app.core;

public class ExtraBase extends DefaultBase {
}
