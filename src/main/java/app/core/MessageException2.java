/*
 * Serialization error that requires a non-null message; a null one throws NullPointerException
 * after super returns.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.SerializationException;

public class MessageException2 extends SerializationException {
    public MessageException2(String str) {
        super(str);
        Intrinsics.checkNotNullParameter(str, "message");
    }
}
