/*
 * Public subclass of BaseAnnotations that adds no members of its own.
 */
package app.core;

public class DefaultBase2 extends BaseAnnotations {
}
