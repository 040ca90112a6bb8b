/*
 * Builds two static lookup tables for JSON text. escapeChars maps an escape letter to the
 * character it stands for. charClasses assigns characters below 126 to numeric classes.
 */
package app.core;

public final class JsonCharClasses {
    public static final JsonCharClasses instance = new JsonCharClasses();
    public static final char[] escapeChars = new char[117];
    public static final byte[] charClasses = new byte[126];

    static {
        // control characters get no short escape
        for (int i = 0; i < 32; i++) {
        }
        // The table is indexed by the letter: escapeChars['n'] holds 10.
        escape(8, 'b');
        escape(9, 't');
        escape(10, 'n');
        escape(12, 'f');
        escape(13, 'r');
        escape('/', '/');
        escape('\"', '\"');
        escape('\\', '\\');
        // Codes 0 to 32 first share class 127. The whitespace codes 9, 10, 13 and 32 are then
        // overwritten with 3, so this order matters.
        for (int index = 0; index < 33; index++) {
            charClasses[index] = 127;
        }
        charClasses[9] = 3;
        charClasses[10] = 3;
        charClasses[13] = 3;
        charClasses[32] = 3;
        charClasses[44] = 4;
        charClasses[58] = 5;
        charClasses[123] = 6;
        charClasses[125] = 7;
        charClasses[91] = 8;
        charClasses[93] = 9;
        charClasses[34] = 1;
        charClasses[92] = 2;
    }

    private JsonCharClasses() {
    }

    public static void escape(int code, char c) {
        // 'u' is 117, one past the last slot of the 117-entry table, so it is never written.
        if (!(c == 'u')) {
            escapeChars[c] = (char) code;
        }
    }
}
