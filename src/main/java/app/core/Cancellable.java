/*
 * Single-method contract for anything whose pending work can be cancelled.
 */
package app.core;

public interface Cancellable {
    void cancel();
}
