/*
 * Byte-level helpers over okio buffers, which hold their data in a linked chain of segments, each
 * with its own data array and pos/limit window. rangeEquals and selectPrefix both walk that chain
 * through next, reloading data, pos and limit whenever the current window is used up. selectPrefix
 * also treats arriving back at the head segment as the end of the buffered bytes. readUtf8Line
 * consumes one line given the index of its line feed, and HEX_DIGITS maps a value from 0 to 15 to
 * its lowercase ASCII hex digit.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import okio.Buffer;
import okio.Options;
import okio.Segment;
import java.io.EOFException;

public abstract class BufferUtils {
    /**
     * Index n holds the ASCII code of the nth lowercase hex digit, so HEX_DIGITS[10] is the byte
     * for 'a'.
     */
    public static final byte[] HEX_DIGITS;

    static {
        byte[] bytes = "0123456789abcdef".getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        HEX_DIGITS = bytes;
    }

    /**
     * Compares bytes[1] up to bytes[bytesLimit - 1] with the segment data starting at segmentPos,
     * so the caller must already have matched bytes[0] and must point segmentPos at the byte after
     * it. When segmentPos reaches limit the walk moves to the next segment, and the chain must
     * hold at least bytesLimit - 1 more bytes. For bytes "abc" and bytesLimit 3, only 'b' and 'c'
     * are checked; bytesLimit 1 returns true without reading anything.
     */
    public static final boolean rangeEquals(Segment $this$rangeEquals, int segmentPos, byte[] bytes, int bytesLimit) {
        int limit = $this$rangeEquals.limit;
        byte[] data = $this$rangeEquals.data;
        for (int i = 1; i < bytesLimit; i++) {
            if (segmentPos == limit) {
                $this$rangeEquals = $this$rangeEquals.next;
                Intrinsics.checkNotNull($this$rangeEquals);
                data = $this$rangeEquals.data;
                segmentPos = $this$rangeEquals.pos;
                limit = $this$rangeEquals.limit;
            }
            if (data[segmentPos] != bytes[i]) {
                return false;
            }
            segmentPos++;
        }
        return true;
    }

    /**
     * newline is the index of the line feed byte. If the byte just before it is 13 (carriage
     * return), that byte is left out of the string and skipped along with the line feed. For a
     * buffer holding "hi\r\n", newline is 3 and index 2 is the carriage return, so "hi" is
     * returned and two bytes are skipped. When newline is 0 the check is not made, and an empty
     * string is read before the line feed is skipped.
     */
    public static final String readUtf8Line(Buffer $this$readUtf8Line, long newline) throws EOFException {
        Intrinsics.checkNotNullParameter($this$readUtf8Line, "<this>");
        if (newline > 0L) {
            long lastIndex = newline - 1L;
            if ($this$readUtf8Line.getByte(lastIndex) == 13) {
                String line = $this$readUtf8Line.readString(lastIndex, Charsets.UTF_8);
                $this$readUtf8Line.skip(2L);
                return line;
            }
        }
        String line = $this$readUtf8Line.readString(newline, Charsets.UTF_8);
        $this$readUtf8Line.skip(1L);
        return line;
    }

    // Walks the options trie over the buffered bytes and returns the matched option index,
    // -1 when nothing matches, or -2 when the data runs out mid-match and selectTruncated is set.
    public static final int selectPrefix(Buffer $this$selectPrefix, Options options, boolean selectTruncated) {
        Intrinsics.checkNotNullParameter($this$selectPrefix, "<this>");
        Intrinsics.checkNotNullParameter(options, "options");
        Segment head = $this$selectPrefix.head;
        if (head != null) {
            byte[] data = head.data;
            int pos = head.pos;
            int limit = head.limit;
            // Each trie node starts with two ints: a scan-or-select count, then the option index
            // that ends at this node or -1. A negative count -n means n literal bytes follow that
            // must all match, then one next step. A positive count n means n candidate bytes
            // follow, then n next steps in the same order.
            int[] trie = options.getTrie$okio();
            Segment segment = head;
            int triePos = 0;
            // Remembers the last option that is a full prefix of the bytes read so far; it is
            // returned when the input diverges from the trie.
            int prefixIndex = -1;
            navigate: while (true) {
                int prefixPos = triePos + 1;
                int scanOrSelect = trie[triePos];
                triePos += 2;
                int possiblePrefixIndex = trie[prefixPos];
                if (possiblePrefixIndex != -1) {
                    prefixIndex = possiblePrefixIndex;
                }
                // A null segment means the previous step consumed the last buffered byte, so the
                // match cannot go further.
                if (segment == null) {
                    break;
                }
                int nextPos;
                int nextStep;
                if (scanOrSelect < 0) {
                    // scanEnd is the trie position just past the literal bytes; for example, a
                    // count of -3 with triePos already advanced to 10 gives scanEnd 13.
                    int scanEnd = scanOrSelect * -1 + triePos;
                    while (true) {
                        nextPos = pos + 1;
                        int byteValue = data[pos] & 0xff;
                        int nextTriePos = triePos + 1;
                        // Any mismatch inside a literal run ends the search with the longest
                        // option matched so far.
                        if (byteValue != trie[triePos]) {
                            return prefixIndex;
                        }
                        int scanComplete;
                        if (nextTriePos == scanEnd) {
                            scanComplete = 1;
                        } else {
                            scanComplete = 0;
                        }
                        if (nextPos == limit) {
                            Intrinsics.checkNotNull(segment);
                            segment = segment.next;
                            Intrinsics.checkNotNull(segment);
                            nextPos = segment.pos;
                            data = segment.data;
                            limit = segment.limit;
                            // Coming back to head means every buffered byte has been read. If the
                            // literal run is unfinished, the data ran out mid-match; if the run
                            // just finished, segment is cleared so the next node sees the end of
                            // data.
                            if (segment == head) {
                                if (scanComplete == 0) {
                                    break navigate;
                                }
                                segment = null;
                            }
                        }
                        if (scanComplete != 0) {
                            nextStep = trie[nextTriePos];
                            break;
                        }
                        pos = nextPos;
                        triePos = nextTriePos;
                    }
                } else {
                    nextPos = pos + 1;
                    int byteValue = data[pos] & 0xff;
                    // With count 2 and triePos 20, the candidate bytes sit at 20 and 21 and their
                    // next steps at 22 and 23, so a match at 21 reads trie[23].
                    int selectEnd = triePos + scanOrSelect;
                    while (true) {
                        // No candidate equals the current byte, so the input leaves the trie here.
                        if (triePos == selectEnd) {
                            return prefixIndex;
                        }
                        if (byteValue == trie[triePos]) {
                            nextStep = trie[triePos + scanOrSelect];
                            if (nextPos == limit) {
                                segment = segment.next;
                                Intrinsics.checkNotNull(segment);
                                nextPos = segment.pos;
                                data = segment.data;
                                limit = segment.limit;
                                if (segment == head) {
                                    segment = null;
                                }
                            }
                            break;
                        }
                        triePos++;
                    }
                }
                // A non-negative step is the index of a fully matched option; a negative step is
                // the negated trie position of the next node.
                if (nextStep >= 0) {
                    return nextStep;
                }
                triePos = -nextStep;
                pos = nextPos;
            }
            // Reached when the data ran out before a final option. -2 tells the caller that more
            // bytes could still change the result; otherwise the best prefix match, or -1, is
            // returned.
            if (selectTruncated) {
                return -2;
            }
            return prefixIndex;
        }
        // An empty buffer has no head, so nothing can match: truncation is reported when asked
        // for, otherwise no match.
        if (!selectTruncated) {
            return -1;
        }
        return -2;
    }
}
