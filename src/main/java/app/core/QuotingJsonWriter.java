package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class QuotingJsonWriter extends JsonComposer {
    public final boolean quoted;

    public QuotingJsonWriter(JsonOutput writer, boolean z) {
        super(writer);
        Intrinsics.checkNotNullParameter(writer, "writer");
        this.quoted = z;
    }

    /**
     * When quoted is false, the value goes out through writeRawString and bypasses the superclass
     * string path.
     */
    @Override
    public final void writeString(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        if (this.quoted) {
            super.writeString(str);
        } else {
            writeRawString(str);
        }
    }
}
