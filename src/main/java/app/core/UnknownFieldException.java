package app.core;

public final class UnknownFieldException extends SerializationError {
    /**
     * Builds the message from the field index.
     */
    public UnknownFieldException(int index) {
        this("An unknown field for index " + index);
    }

    public UnknownFieldException(String message) {
        super(message);
    }
}
