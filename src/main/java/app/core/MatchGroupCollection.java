/*
 * Wraps a java.util.regex.Matcher and presents its capture groups as a Kotlin collection of
 * MatchGroup values. GroupCollection reads the outer matcher on every call instead of copying its
 * results, so it reflects whatever match the matcher holds at that moment. Group 0 is the whole
 * match, followed by groups 1 to groupCount. The input is null-checked but not kept.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.regex.Matcher;

import kotlin.collections.AbstractCollection;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.sequences.Sequence;
import kotlin.text.MatchGroup;

public final class MatchGroupCollection {

    public final Matcher matcher;
    public final GroupCollection groups;

    public MatchGroupCollection(Matcher matcher, CharSequence input) {
        Intrinsics.checkNotNullParameter(matcher, "matcher");
        Intrinsics.checkNotNullParameter(input, "input");
        this.matcher = matcher;
        this.groups = new GroupCollection();
    }

    public final class GroupCollection extends AbstractCollection implements Collection {
        public GroupCollection() {
        }

        @Override // kotlin.collections.AbstractCollection
        public boolean isEmpty() {
            // Group 0 is always counted, so the size is at least 1 and the collection is never
            // empty.
            return false;
        }

        @Override
        public final boolean contains(Object obj) {
            // null passes the type test and is looked up too; because get yields null for a group
            // with no match, contains(null) can be true. Any other non-MatchGroup gives false.
            if (obj != null ? obj instanceof MatchGroup : true) {
                return super.contains((MatchGroup) obj);
            }
            return false;
        }

        @Override // kotlin.collections.AbstractCollection
        public int getSize() {
            // For a pattern with two capture groups, groupCount() is 2, so the size is 3.
            return MatchGroupCollection.this.matcher.groupCount() + 1;
        }

        @Override // java.lang.Iterable
        public Iterator<MatchGroup> iterator() {
            // Indices 0 to size-1 are mapped through get lazily, so each element is built only
            // when the iterator reaches it and may be null.
            Sequence indices = CollectionsKt.asSequence(new IntRange(0, size() - 1));
            Sequence groupSequence = new kotlin.sequences.TransformingSequence(indices, index -> get(((Number) index).intValue()));
            return groupSequence.iterator();
        }

        // Returns null when the group did not take part in the match.
        public MatchGroup get(int i2) {
            MatchGroupCollection matchGroupCollection = MatchGroupCollection.this;
            Matcher matcher = matchGroupCollection.matcher;
            // The end is exclusive: start 2 and end 5 give 2..4. A group that took part in no
            // match reports -1 for both, so start is negative.
            IntRange intRangeUntilProgression = RangesKt.until(matcher.start(i2), matcher.end(i2));
            if (matcher.start(i2) < 0) {
                return null;
            }
            String strGroup = matchGroupCollection.matcher.group(i2);
            Intrinsics.checkNotNullExpressionValue(strGroup, "group(...)");
            return new MatchGroup(strGroup, intRangeUntilProgression);
        }
    }
}
