/*
 * Parses decimal strings to Integer or Long, returning null instead of throwing on bad or
 * out-of-range input, and adds a helper that always throws NumberFormatException. Both parsers
 * accept one optional leading sign followed only by digits. They check each step against a bound
 * before multiplying or subtracting, so no intermediate value overflows.
 */
package app.core;
import kotlin.text.CharsKt;

import kotlin.jvm.internal.Intrinsics;

public class NumberParser {
    public static final void throwInvalidNumber(String input) {
        Intrinsics.checkNotNullParameter(input, "input");
        // The message quotes the input, so abc gives Invalid number format: 'abc'.
        throw new NumberFormatException("Invalid number format: '" + input + '\'');
    }

    public static Integer parseIntOrNull(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        CharsKt.checkRadix(10);
        int length = str.length();
        // An empty string, a lone sign, or any character that is not a digit yields null rather
        // than an exception.
        if (length == 0) {
            return null;
        }
        int result = 0;
        char charAt = str.charAt(0);
        int compare = Intrinsics.compare(charAt, 48);
        // A positive result may reach at most Integer.MAX_VALUE, so the negative limit is its
        // negation, and a leading minus widens it to Integer.MIN_VALUE.
        int limit = -2147483647;
        int start;
        boolean isNegative;
        if (compare < 0) {
            start = 1;
            if (length == 1) {
                return null;
            }
            if (charAt == '-') {
                limit = Integer.MIN_VALUE;
                isNegative = true;
            } else {
                if (charAt != '+') {
                    return null;
                }
                isNegative = false;
            }
        } else {
            isNegative = false;
            start = 0;
        }
        // Digits are accumulated as a negative value so that Integer.MIN_VALUE fits.
        int limitBeforeMultiply = -59652323;
        for (int index = start; index < length; index++) {
            // Character.digit accepts any Unicode decimal digit, not just ASCII 0-9.
            int digit = Character.digit((int) str.charAt(index), 10);
            if (digit < 0) {
                return null;
            }
            // The starting threshold is coarse. The first time result falls below it, the
            // threshold is replaced once by limit/10, and falling below that bound means the next
            // multiply would pass the limit.
            if (result < limitBeforeMultiply) {
                if (limitBeforeMultiply != -59652323) {
                    return null;
                }
                limitBeforeMultiply = limit / 10;
                if (result < limitBeforeMultiply) {
                    return null;
                }
            }
            int scaled = result * 10;
            // Checks scaled - digit >= limit without subtracting first. For 2147483647 the last
            // step has scaled -2147483640 and limit+7 = -2147483640, so it passes and gives
            // -2147483647. For 2147483648, limit+8 = -2147483639, so it returns null.
            if (scaled < limit + digit) {
                return null;
            }
            result = scaled - digit;
        }
        // For -2147483648 the result is already Integer.MIN_VALUE and is returned without
        // negation.
        return Integer.valueOf(isNegative ? result : -result);
    }

    public static Long parseLongOrNull(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        CharsKt.checkRadix(10);
        int length = str.length();
        if (length == 0) {
            return null;
        }
        int index = 0;
        char charAt = str.charAt(0);
        int compare = Intrinsics.compare(charAt, 48);
        long limit = -9223372036854775807L;
        boolean isNegative;
        if (compare < 0) {
            isNegative = true;
            if (length == 1) {
                return null;
            }
            if (charAt == '-') {
                limit = Long.MIN_VALUE;
                index = 1;
            } else {
                if (charAt != '+') {
                    return null;
                }
                index = 1;
                isNegative = false;
            }
        } else {
            isNegative = false;
        }
        // Digits are accumulated as a negative value so that Long.MIN_VALUE fits.
        long result = 0;
        long limitBeforeMultiply = -256204778801521550L;
        while (index < length) {
            int digit = Character.digit((int) str.charAt(index), 10);
            if (digit < 0) {
                return null;
            }
            if (result < limitBeforeMultiply) {
                if (limitBeforeMultiply != -256204778801521550L) {
                    return null;
                }
                limitBeforeMultiply = limit / 10;
                if (result < limitBeforeMultiply) {
                    return null;
                }
            }
            long scaled = result * 10;
            long digitValue = digit;
            // This is the same bound test as the int parser: 9223372036854775808 returns null,
            // while a leading minus lets the last digit reach Long.MIN_VALUE.
            if (scaled < limit + digitValue) {
                return null;
            }
            result = scaled - digitValue;
            index++;
        }
        return Long.valueOf(isNegative ? result : -result);
    }
}
