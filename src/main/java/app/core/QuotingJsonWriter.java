/*
 * JSON output composer whose printQuoted defers to the base quoting when the quoted flag is true.
 * When the flag is false it prints the string as-is, so the value abc is written without the base
 * class's surrounding quotes.
 */
package app.core;
import kotlinx.serialization.json.internal.Composer;
import kotlinx.serialization.json.internal.InternalJsonWriter;

import kotlin.jvm.internal.Intrinsics;

public final class QuotingJsonWriter extends Composer {
    public final boolean quoted;

    public QuotingJsonWriter(InternalJsonWriter writer, boolean z) {
        super(writer);
        Intrinsics.checkNotNullParameter(writer, "writer");
        this.quoted = z;
    }

    @Override
    public final void printQuoted(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        if (this.quoted) {
            super.printQuoted(str);
        } else {
            print(str);
        }
    }
}
