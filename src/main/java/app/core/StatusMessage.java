/*
 * Immutable value describing one status entry: title, optional subtitle, icon, raw long color,
 * error, warning and actionable flags, and an optional action hint. equals, hashCode and toString
 * all cover the eight fields in the same order, so two messages are equal only when every field
 * matches. Callers use either public constructor. Both reach the private constructor, which
 * rejects a null title or icon. The masked constructor first substitutes defaults for omitted
 * optional arguments.
 */
package app.core;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StatusMessage {
    public final String actionHint;
    public final boolean actionable;
    /**
     * Raw long color value. equals compares its exact bits, and toString prints it in hexadecimal.
     */
    public final long color;
    public final String subtitle;
    public final boolean isError;
    public final boolean isWarning;
    public final ImageVector icon;
    public final String title;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StatusMessage)) {
            return false;
        }
        StatusMessage statusMessage = (StatusMessage) obj;
        // Intrinsics.areEqual treats two nulls as equal, so messages that both lack a subtitle or
        // an action hint match on those fields.
        if (!Intrinsics.areEqual(this.title, statusMessage.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, statusMessage.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, statusMessage.icon)) {
            return false;
        }
        if (this.color != statusMessage.color) {
            return false;
        }
        if (this.isError != statusMessage.isError) {
            return false;
        }
        if (this.isWarning != statusMessage.isWarning) {
            return false;
        }
        if (this.actionable != statusMessage.actionable) {
            return false;
        }
        return Intrinsics.areEqual(this.actionHint, statusMessage.actionHint);
    }

    public int hashCode() {
        // title and icon are non-null by construction, so they are hashed directly. The nullable
        // subtitle and actionHint contribute 0 when null.
        int hashCode = this.title.hashCode() * 31;
        String str = this.subtitle;
        int withSubtitle = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        int withIcon = (this.icon.hashCode() + withSubtitle) * 31;
        // Each boolean adds 1231 for true and 1237 for false, the same constants Boolean.hashCode
        // uses. The color is folded in with HashHelpers.addLongHash using multiplier 31. Each step
        // multiplies by 31 before the next field, so the order of fields changes the result.
        int withFlags = (((HashHelpers.addLongHash(this.color, withIcon, 31) + (this.isError ? 1231 : 1237)) * 31 + (this.isWarning ? 1231 : 1237)) * 31 + (this.actionable ? 1231 : 1237)) * 31;
        String hint = this.actionHint;
        return withFlags + (hint != null ? hint.hashCode() : 0);
    }

    public String toString() {
        // toHexString treats the long as unsigned. For example, a color of -1 prints as
        // ffffffffffffffff and 0 prints as 0.
        String colorText = Long.toHexString(this.color);
        StringBuilder sb = new StringBuilder();
        sb.append("StatusMessage(title=");
        sb.append(this.title);
        sb.append(", subtitle=");
        sb.append(this.subtitle);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(", color=");
        sb.append(colorText);
        sb.append(", isError=");
        sb.append(this.isError);
        sb.append(", isWarning=");
        sb.append(this.isWarning);
        sb.append(", actionable=");
        sb.append(this.actionable);
        sb.append(", actionHint=");
        sb.append(this.actionHint);
        sb.append(")");
        return sb.toString();
    }

    public StatusMessage(String title, String subtitle, ImageVector icon, long color, boolean isError, boolean isWarning, boolean actionable, String actionHint, int mask, DefaultConstructorMarker marker) {
        // Mask bits select defaults: 2 for subtitle, 16 for isError, 32 for isWarning, 64 for
        // actionable and 128 for actionHint. Title, icon and color are always taken as given. For
        // example, mask 240 keeps the subtitle, forces all three flags to false and sets
        // actionHint to null.
        this(title, (mask & 2) != 0 ? null : subtitle, icon, color, (mask & 16) != 0 ? false : isError, (mask & 32) != 0 ? false : isWarning, (mask & 64) != 0 ? false : actionable, (mask & 128) != 0 ? null : actionHint, (DefaultConstructorMarker) null);
    }

    public StatusMessage(String title, String subtitle, ImageVector icon, long color, boolean isError, boolean isWarning, boolean actionable, String actionHint, DefaultConstructorMarker marker) {
        // Marker overload that forwards unchanged to the private constructor.
        this(title, subtitle, icon, color, isError, isWarning, actionable, actionHint);
    }

    private StatusMessage(String title, String subtitle, ImageVector icon, long color, boolean isError, boolean isWarning, boolean actionable, String actionHint) {
        // The null checks run before any field is assigned, so a null title or icon throws and no
        // instance is created.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(icon, "icon");
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.color = color;
        this.isError = isError;
        this.isWarning = isWarning;
        this.actionable = actionable;
        this.actionHint = actionHint;
    }
}
