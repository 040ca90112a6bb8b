/*
 * An empty, instantiable base class with no members or behaviour of its own.
 */
package app.core;

public class EmptyBase2 {
}
