/*
 * A single-method source of an Object, obtained by calling get.
 */
package app.core;

public interface Supplier {
    Object get();
}
