/*
 * Final concrete subclass of CompatibilityBase that adds no members of its own.
 */
package app.core;

public final class CompatibilityImpl extends CompatibilityBase {
}
