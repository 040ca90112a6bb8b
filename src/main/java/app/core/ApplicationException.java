/*
 * Checked exception carrying a message and, optionally, the cause it wraps.
 */
package app.core;

public class ApplicationException extends Exception {
    public ApplicationException(String s, Throwable t) {
        super(s, t);
    }

    public ApplicationException(String s) {
        super(s);
    }
}
