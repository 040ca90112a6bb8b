/*
 * Unchecked exception whose four constructors pass their message and cause straight to
 * RuntimeException.
 */
package app.core;

public final class AppException2 extends RuntimeException {
    public AppException2() {
        // Default constructor - no message
    }

    public AppException2(String message) {
        super(message);
    }

    public AppException2(String message, Throwable cause) {
        super(message, cause);
    }

    public AppException2(Throwable cause) {
        super(cause);
    }
}
