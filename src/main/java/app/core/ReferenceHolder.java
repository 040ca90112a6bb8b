/*
 * Mutable box for a single ReferenceTarget; the field starts as null until something assigns it.
 */
package app.core;

public final class ReferenceHolder {
    public ReferenceTarget target;
}
