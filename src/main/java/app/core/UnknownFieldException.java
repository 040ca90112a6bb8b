/*
 * Serialization error for an unrecognised field. The index constructor produces messages such as
 * "An unknown field for index 5".
 */
package app.core;

import kotlinx.serialization.SerializationException;

public final class UnknownFieldException extends SerializationException {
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
