/*
 * Searches a CharSequence for the first of the captured characters at or after the start index
 * given as the second argument, honouring ignoreCase. It returns that index paired with a match
 * length of 1, or null if none occurs.
 */
package app.core;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class CharMatchFinder extends Lambda implements Function2 {
    public final char[] $chars;
    public final boolean $ignoreCase;

    public CharMatchFinder(char[] cArr, boolean z) {
        super(2);
        this.$chars = cArr;
        this.$ignoreCase = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CharSequence charSequence = (CharSequence) obj;
        int i = ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(charSequence, "$this$$receiver");
        int length = StringsKt.indexOfAny(charSequence, this.$chars, i, this.$ignoreCase);
        if (length < 0) {
            return null;
        }
        // For chars ',' and ';' on "a;b" searched from 0, the result is (1, 1).
        return new Pair(Integer.valueOf(length), 1);
    }
}
