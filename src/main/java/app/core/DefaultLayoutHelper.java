/*
 * Subclass of LayoutHelperBase that adds no members and overrides nothing.
 */
package app.core;

public class DefaultLayoutHelper extends LayoutHelperBase {
}
