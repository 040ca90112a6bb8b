package app.core;

import kotlin.jvm.internal.Intrinsics;

public class MessageException2 extends SerializationError {
    /**
     * The null check runs only after the superclass constructor has taken the message.
     */
    public MessageException2(String str) {
        super(str);
        Intrinsics.checkNotNullParameter(str, "message");
    }
}
