/*
 * Appends a string as a quoted JSON literal. A static 93-entry table gives the escape text for the
 * quote, the backslash and each character below 32: tab, backspace, newline, carriage return and
 * form feed get short forms, the rest backslash-u and four hex digits. Characters at 93 or above,
 * and lower ones with no entry, are copied unchanged.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public abstract class JsonEscapes {
    public static final byte[] escapeFlags = new byte[93];
    public static final String[] escapeTable = new String[93];

    static {
        for (int i = 0; i < 32; i++) {
            // For i 31 the digits are 0, 0, 1 and f, giving backslash-u001f; the short escapes set
            // below replace five of these entries.
            escapeTable[i] = "\\u" + hexDigit(i >> 12) + hexDigit(i >> 8) + hexDigit(i >> 4) + hexDigit(i);
        }
        for (int j = 0; j < 32; j++) {
            escapeFlags[j] = 1;
        }
        byte[] flags = escapeFlags;
        flags[34] = 34;
        String[] table = escapeTable;
        table[34] = "\\\"";
        flags[92] = 92;
        table[92] = "\\\\";
        flags[9] = 116;
        table[9] = "\\t";
        flags[8] = 98;
        table[8] = "\\b";
        flags[10] = 110;
        table[10] = "\\n";
        flags[13] = 114;
        table[13] = "\\r";
        flags[12] = 102;
        table[12] = "\\f";
    }

    public static final void appendJsonString(StringBuilder sb, String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        sb.append('\"');
        int length = str.length();
        int start = 0;
        for (int index = 0; index < length; index++) {
            char ch = str.charAt(index);
            String[] table = escapeTable;
            if (ch < table.length) {
                String escape = table[ch];
                if (escape != null) {
                    sb.append(str, start, index);
                    sb.append(escape);
                    start = index + 1;
                }
            }
        }
        // start stays 0 only when nothing was escaped, so the string goes in one append; for a,
        // tab, b the output is a, backslash-t, b inside quotes.
        if (start != 0) {
            sb.append(str, start, str.length());
        } else {
            sb.append(str);
        }
        sb.append('\"');
    }

    public static final char hexDigit(int value) {
        int digit = value & 15;
        return (char) (digit < 10 ? digit + 48 : digit + 87);
    }
}
