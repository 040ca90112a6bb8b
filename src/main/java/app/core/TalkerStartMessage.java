/*
 * Value object for a talker-start message, holding a talker group number and a callsign with a
 * fixed type code of 104. Equality and hashing use only the group and the callsign, and toString
 * shows the group as an unsigned number.
 */
package app.core;

import kotlin.UInt;
import kotlin.jvm.internal.Intrinsics;

public final class TalkerStartMessage implements ByteSource {

    public static final Companion Companion = new Companion(null);
    public final int messageType;
    public final int talkerGroup;

    public final String callsign;

    public TalkerStartMessage(int talkerGroup, String callsign, NonInstantiable marker) {
        this(talkerGroup, callsign);
    }

    @Override // app.core.ByteSource
    public int type() {
        return this.messageType;
    }

    @Override // app.core.ByteSource
    public byte[] toByteArray() {
        return new byte[0];
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TalkerStartMessage)) {
            return false;
        }
        TalkerStartMessage talkerStartMessage = (TalkerStartMessage) obj;
        // messageType is not compared, because every instance sets it to the same 104.
        if (this.talkerGroup != talkerStartMessage.talkerGroup) {
            return false;
        }
        return Intrinsics.areEqual(this.callsign, talkerStartMessage.callsign);
    }

    public int hashCode() {
        UInt.Companion companion = UInt.Companion;
        // For group 2 and callsign "AB" this gives "AB".hashCode() + 62, and int overflow simply
        // wraps.
        return this.callsign.hashCode() + (this.talkerGroup * 31);
    }

    public String toString() {
        // Integer.toUnsignedString shows a group of -1 as 4294967295, as in
        // MsgTalkerStart(tg=4294967295, callsign=X).
        return VectorPathsKt.concatStrings("MsgTalkerStart(tg=", Integer.toUnsignedString(this.talkerGroup), ", callsign=", this.callsign, ")");
    }

    /**
     * The callsign must be non-null, while the group may be any int, including values above 2^31-1
     * when read as unsigned.
     */
    private TalkerStartMessage(int talkerGroup, String callsign) {
        Intrinsics.checkNotNullParameter(callsign, "callsign");
        this.talkerGroup = talkerGroup;
        this.callsign = callsign;
        this.messageType = 104;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(NonInstantiable marker) {
            this();
        }
    }
}
