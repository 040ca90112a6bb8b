/*
 * Subclass of ErrorStateBase that adds no fields or methods of its own.
 */
package app.core;

public final class NoOpWrapper extends ErrorStateBase {
}
