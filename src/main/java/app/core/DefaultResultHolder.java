/*
 * Final subclass of AbstractHolder that adds no members of its own.
 */
package app.core;

public final class DefaultResultHolder extends AbstractHolder {
}
