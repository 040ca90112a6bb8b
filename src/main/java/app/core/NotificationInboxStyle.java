/*
 * Inbox-style notification style that keeps an ordered list of text lines. h restores the lines
 * from a bundle's android.textLines array, and c removes that key after the superclass call. b
 * builds a platform Notification.InboxStyle on the builder's b_3, setting the title, an optional
 * summary and one line per entry in list order.
 */
package app.core;

import android.app.Notification;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;

import app.core.af0;
import app.core.te0;
import app.core.ze0;

public class NotificationInboxStyle extends ze0 {
    public final ArrayList lines = new ArrayList<>();

    public NotificationInboxStyle() {
    }

    public NotificationInboxStyle(te0 builder) {
        i(builder);
    }

    @Override
    public final void c(Bundle bundle) {
        super.c(bundle);
        // Removed after super.c runs, so the bundle this method leaves never holds the key.
        bundle.remove("android.textLines");
    }

    @Override
    public final String d() {
        return "androidx.core.app.NotificationCompat$InboxStyle";
    }

    @Override
    public final void h(Bundle bundle) {
        super.h(bundle);
        ArrayList lines = this.lines;
        // Cleared first so restoring twice does not duplicate lines. A bundle without the key
        // leaves the list empty.
        lines.clear();
        if (bundle.containsKey("android.textLines")) {
            Collections.addAll(lines, bundle.getCharSequenceArray("android.textLines"));
        }
    }

    /**
     * Static wrappers that forward to the matching Notification.InboxStyle method and return its
     * result.
     */
    public static class PlatformStyle {
        private PlatformStyle() {
        }

        public static Notification.InboxStyle addLine(Notification.InboxStyle style, CharSequence line) {
            return style.addLine(line);
        }

        public static Notification.InboxStyle create(Notification.Builder builder) {
            return new Notification.InboxStyle(builder);
        }

        public static Notification.InboxStyle setBigTitle(Notification.InboxStyle style, CharSequence title) {
            return style.setBigContentTitle(title);
        }

        public static Notification.InboxStyle setSummary(Notification.InboxStyle style, CharSequence summary) {
            return style.setSummaryText(summary);
        }
    }

    @Override
    public final void b(af0 notificationBuilder) {
        Notification.InboxStyle style = PlatformStyle.setBigTitle(PlatformStyle.create(notificationBuilder.b_3), b_3);
        // The summary is set only when d_2 is true; otherwise c_3 is not applied.
        if (d_2) {
            PlatformStyle.setSummary(style, c_3);
        }
        ArrayList lines = this.lines;
        int size = lines.size();
        int index = 0;
        while (index < size) {
            Object line = lines.get(index);
            index++;
            PlatformStyle.addLine(style, (CharSequence) line);
        }
    }
}
