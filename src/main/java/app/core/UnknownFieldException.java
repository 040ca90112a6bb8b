package app.core;

public final class UnknownFieldException extends SerializationError {
    /**
     * Builds the message from the field index through StringFormatter.
     */
    public UnknownFieldException(int index) {
        this(StringFormatter.format(index, "An unknown field for index "));
    }

    public UnknownFieldException(String message) {
        super(message);
    }
}
