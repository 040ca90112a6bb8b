/*
 * Exception subclass that requires a non-null message; the null check runs only after the
 * superclass constructor has received the message.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class MessageException extends MessageException2 {
    public MessageException(String str) {
        super(str);
        Intrinsics.checkNotNullParameter(str, "message");
    }
}
