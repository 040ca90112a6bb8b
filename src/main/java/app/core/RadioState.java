/*
 * Immutable snapshot of the radio session: connection status, transmit and receive flags, talker
 * names, audio levels, identity strings, talkgroup selection with timestamps, and an optional last
 * error. The no-argument constructor and the mask constructor both hand off to the full
 * constructor, which rejects null for every reference field except lastError. equals, hashCode and
 * toString cover all twenty-two fields, so two snapshots built from the same values compare equal
 * and hash alike.
 */
package app.core;

import com.renmedor.android.data.model.MonitoredTalkgroup;

import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RadioState {
    public final ConnectionState connectionState;
    public final boolean isTransmitting;
    public final boolean isReceiving;
    public final String currentTalker;
    public final String lastTalker;
    public final String lastTX;
    public final String lastRXPersistent;
    public final int qsoDuration;
    public final boolean isTOTWarning;
    /**
     * The four level fields default to -60.0F, not 0, when built through the mask constructor, so
     * a fresh state never holds 0 for them unless 0 is passed explicitly.
     */
    public final float rxLevel;
    public final float rxPeakLevel;
    public final float micLevel;
    public final float micPeakLevel;
    public final String localCallsign;
    public final String profileName;
    public final String talkgroup;
    public final String currentSelectedTG;
    /**
     * Stored as the list passed in. equals and hashCode use the list's own equals and hashCode, so
     * element order and element equality both matter.
     */
    public final List<MonitoredTalkgroup> monitoredTalkgroups;
    /**
     * tgSelectedAt and lastLocalActivityAt default to 0L through the mask constructor.
     */
    public final long tgSelectedAt;
    public final long lastLocalActivityAt;
    public final boolean tgAutoSwitchInhibited;
    /**
     * The only field that may be null; hashCode maps null to 0 and toString prints "null".
     */
    public final LastRxInfo lastError;

    public RadioState() {
        // Mask 4194303 is 0x3FFFFF, the low 22 bits set, one for each field, so every argument is
        // replaced by its default and the nulls passed here never reach the null checks.
        this(null, false, false, null, null, null, null, 0, false, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, null, null,
                0L, 0L, false, null, 4194303, null);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RadioState)) {
            return false;
        }
        RadioState state = (RadioState) other;
        // connectionState is compared with !=, by reference, not with equals.
        if (connectionState != state.connectionState) {
            return false;
        }
        if (isTransmitting != state.isTransmitting) {
            return false;
        }
        if (isReceiving != state.isReceiving) {
            return false;
        }
        if (!Intrinsics.areEqual(currentTalker, state.currentTalker)) {
            return false;
        }
        if (!Intrinsics.areEqual(lastTalker, state.lastTalker)) {
            return false;
        }
        if (!Intrinsics.areEqual(lastTX, state.lastTX)) {
            return false;
        }
        if (!Intrinsics.areEqual(lastRXPersistent, state.lastRXPersistent)) {
            return false;
        }
        if (qsoDuration != state.qsoDuration) {
            return false;
        }
        if (isTOTWarning != state.isTOTWarning) {
            return false;
        }
        // Floats go through Float.compare, so NaN equals NaN and 0.0F differs from -0.0F, unlike
        // the == operator.
        if (Float.compare(rxLevel, state.rxLevel) != 0) {
            return false;
        }
        if (Float.compare(rxPeakLevel, state.rxPeakLevel) != 0) {
            return false;
        }
        if (Float.compare(micLevel, state.micLevel) != 0) {
            return false;
        }
        if (Float.compare(micPeakLevel, state.micPeakLevel) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(localCallsign, state.localCallsign)) {
            return false;
        }
        if (!Intrinsics.areEqual(profileName, state.profileName)) {
            return false;
        }
        if (!Intrinsics.areEqual(talkgroup, state.talkgroup)) {
            return false;
        }
        if (!Intrinsics.areEqual(currentSelectedTG, state.currentSelectedTG)) {
            return false;
        }
        if (!Intrinsics.areEqual(monitoredTalkgroups, state.monitoredTalkgroups)) {
            return false;
        }
        if (tgSelectedAt != state.tgSelectedAt) {
            return false;
        }
        if (lastLocalActivityAt != state.lastLocalActivityAt) {
            return false;
        }
        if (tgAutoSwitchInhibited != state.tgAutoSwitchInhibited) {
            return false;
        }
        return Intrinsics.areEqual(lastError, state.lastError);
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order through helper calls that each receive the
        // multiplier 31. Booleans contribute 1231 or 1237, as Boolean.hashCode does, and
        // qsoDuration is added directly before the next multiply.
        int result = StringHash.addHash(StringHash.addHash(StringHash.addHash(StringHash.addHash(FloatHash.addHash(
                FloatHash.addHash(FloatHash.addHash(FloatHash.addHash(((StringHash.addHash(StringHash.addHash(
                        StringHash.addHash(StringHash.addHash(((connectionState.hashCode() * 31
                                + (isTransmitting ? 1231 : 1237)) * 31 + (isReceiving ? 1231 : 1237)) * 31, 31,
                                currentTalker), 31, lastTalker), 31, lastTX), 31, lastRXPersistent) + qsoDuration) * 31
                        + (isTOTWarning ? 1231 : 1237)) * 31, 31, rxLevel), 31, rxPeakLevel), 31, micLevel), 31,
                micPeakLevel), 31, localCallsign), 31, profileName), 31, talkgroup), 31, currentSelectedTG);
        // monitoredTalkgroups is added after currentSelectedTG's step, then the running value is
        // multiplied by 31 for the next field.
        int hash = (monitoredTalkgroups.hashCode() + result) * 31;
        long tgSelectedAt = this.tgSelectedAt;
        long lastLocalActivityAt = this.lastLocalActivityAt;
        // Each long is folded to an int by XORing its high and low halves, as Long.hashCode does,
        // so 0L contributes 0.
        int combined = (((hash + (int) (tgSelectedAt ^ tgSelectedAt >>> 32)) * 31
                + (int) (lastLocalActivityAt ^ lastLocalActivityAt >>> 32)) * 31 + (tgAutoSwitchInhibited ? 1231 : 1237))
                * 31;
        LastRxInfo lastError = this.lastError;
        // A null lastError adds 0, matching equals, which treats two null errors as equal.
        return combined + (lastError == null ? 0 : lastError.hashCode());
    }

    @Override
    public final String toString() {
        // The output has the form RadioState(connectionState=..., isTransmitting=..., ...), with
        // fields in declaration order.
        StringBuilder builder = new StringBuilder("RadioState(connectionState=");
        builder.append(connectionState);
        builder.append(", isTransmitting=");
        builder.append(isTransmitting);
        builder.append(", isReceiving=");
        builder.append(isReceiving);
        builder.append(", currentTalker=");
        builder.append(currentTalker);
        builder.append(", lastTalker=");
        // The helper call supplies lastTalker, the lastTX label and value, and the
        // lastRXPersistent label, so the next append supplies only that value.
        StringBuilderHelpers.appendFields(builder, lastTalker, ", lastTX=", lastTX, ", lastRXPersistent=");
        builder.append(lastRXPersistent);
        builder.append(", qsoDuration=");
        builder.append(qsoDuration);
        builder.append(", isTOTWarning=");
        builder.append(isTOTWarning);
        builder.append(", rxLevel=");
        builder.append(rxLevel);
        builder.append(", rxPeakLevel=");
        builder.append(rxPeakLevel);
        builder.append(", micLevel=");
        builder.append(micLevel);
        builder.append(", micPeakLevel=");
        builder.append(micPeakLevel);
        builder.append(", localCallsign=");
        builder.append(localCallsign);
        builder.append(", profileName=");
        StringBuilderHelpers.appendFields(builder, profileName, ", talkgroup=", talkgroup, ", currentSelectedTG=");
        return builder.append(currentSelectedTG).append(", monitoredTalkgroups=").append(monitoredTalkgroups)
                .append(", tgSelectedAt=").append(tgSelectedAt)
                .append(", lastLocalActivityAt=").append(lastLocalActivityAt).append(", tgAutoSwitchInhibited=")
                .append(tgAutoSwitchInhibited).append(", lastError=").append(lastError).append(")").toString();
    }

    public RadioState(ConnectionState connectionState, boolean isTransmitting, boolean isReceiving,
            String currentTalker, String lastTalker, String lastTX, String lastRXPersistent, int qsoDuration,
            boolean isTOTWarning, float rxLevel, float rxPeakLevel, float micLevel, float micPeakLevel,
            String localCallsign, String profileName, String talkgroup, String currentSelectedTG,
            List<MonitoredTalkgroup> monitoredTalkgroups, long tgSelectedAt, long lastLocalActivityAt,
            boolean tgAutoSwitchInhibited, LastRxInfo lastError) {
        // The checks run before any assignment, so a null argument throws before any field is set;
        // lastError has no check because it may be null.
        Intrinsics.checkNotNullParameter(connectionState, "connectionState");
        Intrinsics.checkNotNullParameter(currentTalker, "currentTalker");
        Intrinsics.checkNotNullParameter(lastTalker, "lastTalker");
        Intrinsics.checkNotNullParameter(lastTX, "lastTX");
        Intrinsics.checkNotNullParameter(lastRXPersistent, "lastRXPersistent");
        Intrinsics.checkNotNullParameter(localCallsign, "localCallsign");
        Intrinsics.checkNotNullParameter(profileName, "profileName");
        Intrinsics.checkNotNullParameter(talkgroup, "talkgroup");
        Intrinsics.checkNotNullParameter(currentSelectedTG, "currentSelectedTG");
        Intrinsics.checkNotNullParameter(monitoredTalkgroups, "monitoredTalkgroups");
        this.connectionState = connectionState;
        this.isTransmitting = isTransmitting;
        this.isReceiving = isReceiving;
        this.currentTalker = currentTalker;
        this.lastTalker = lastTalker;
        this.lastTX = lastTX;
        this.lastRXPersistent = lastRXPersistent;
        this.qsoDuration = qsoDuration;
        this.isTOTWarning = isTOTWarning;
        this.rxLevel = rxLevel;
        this.rxPeakLevel = rxPeakLevel;
        this.micLevel = micLevel;
        this.micPeakLevel = micPeakLevel;
        this.localCallsign = localCallsign;
        this.profileName = profileName;
        this.talkgroup = talkgroup;
        this.currentSelectedTG = currentSelectedTG;
        this.monitoredTalkgroups = monitoredTalkgroups;
        this.tgSelectedAt = tgSelectedAt;
        this.lastLocalActivityAt = lastLocalActivityAt;
        this.tgAutoSwitchInhibited = tgAutoSwitchInhibited;
        this.lastError = lastError;
    }

    // Each set bit of mask replaces the matching argument with its default value
    public RadioState(ConnectionState connectionState, boolean isTransmitting, boolean isReceiving,
            String currentTalker, String lastTalker, String lastTX, String lastRXPersistent, int qsoDuration,
            boolean isTOTWarning, float rxLevel, float rxPeakLevel, float micLevel, float micPeakLevel,
            String localCallsign, String profileName, String talkgroup, String currentSelectedTG,
            List monitoredTalkgroups, long tgSelectedAt, long lastLocalActivityAt, boolean tgAutoSwitchInhibited,
            LastRxInfo lastError, int mask, DefaultConstructorMarker marker) {
        // Bit k of mask stands for the kth field in declaration order, from 1 for connectionState
        // up to 0x200000 for lastError. For example, mask 0x18 sets currentTalker and lastTalker
        // to "" and keeps every other argument. The defaults are DISCONNECTED, false, "", 0,
        // -60.0F for the levels, an empty list, 0L and null. Branches written with == 0 just swap
        // the two outcomes and give the same result.
        this((mask & 1) != 0 ? ConnectionState.DISCONNECTED : connectionState, (mask & 2) != 0 ? false : isTransmitting,
                (mask & 4) != 0 ? false : isReceiving,
                (mask & 8) != 0 ? "" : currentTalker, (mask & 0x10) != 0 ? "" : lastTalker,
                (mask & 0x20) != 0 ? "" : lastTX,
                (mask & 0x40) != 0 ? "" : lastRXPersistent, (mask & 0x80) != 0 ? 0 : qsoDuration,
                (mask & 0x100) != 0 ? false : isTOTWarning,
                (mask & 0x200) != 0 ? -60.0F : rxLevel, (mask & 0x400) != 0 ? -60.0F : rxPeakLevel,
                (mask & 0x800) != 0 ? -60.0F : micLevel,
                (mask & 0x1000) == 0 ? micPeakLevel : -60.0F, (mask & 0x2000) != 0 ? "" : localCallsign,
                (mask & 0x4000) != 0 ? "" : profileName,
                (mask & 0x8000) != 0 ? "" : talkgroup, (mask & 0x10000) == 0 ? currentSelectedTG : "",
                (mask & 0x20000) != 0 ? EmptyList.INSTANCE : monitoredTalkgroups,
                (mask & 0x40000) != 0 ? 0L : tgSelectedAt, (mask & 0x80000) == 0 ? lastLocalActivityAt : 0L,
                (mask & 0x100000) != 0 ? false : tgAutoSwitchInhibited,
                (mask & 0x200000) != 0 ? null : lastError);
    }
}
