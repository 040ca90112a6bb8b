package app.core;

/**
 * NullPointerException subtype that can be thrown with or without a message.
 */
public class NullValueException extends NullPointerException {
    public NullValueException() {
    }

    public NullValueException(String str) {
        super(str);
    }
}
