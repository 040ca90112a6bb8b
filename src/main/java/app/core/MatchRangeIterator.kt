/*
 * Lazily yields the index ranges of text that lie between successive delimiter matches, much like
 * a split, starting from input.start clamped to the text; the final range always runs to the end
 * of the text. hasNext and next share a three-state cache, so each range is computed once and only
 * when asked for.
 */
package app.core

class MatchRangeIterator(private val input: RangeSearchInput) : Iterator<IntRange> {
    private var currentRange: IntRange? = null
    private var matchCount = 0
    // -1: next range not computed yet, 0: no more ranges, 1: range ready
    private var state = -1
    private var rangeStart = input.start.coerceIn(0, input.text.length)
    private var searchFrom = rangeStart

    private fun computeNextMatch() {
        val from = searchFrom
        if (from < 0) {
            state = 0
            currentRange = null
            return
        }
        // With a positive limit, the limit-th range takes the rest of the text unsplit, e.g. limit
        // 2 on "a,b,c" yields 0..0 and then 2..4.
        if (input.limit > 0 && ++matchCount >= input.limit || from > input.text.length) {
            currentRange = IntRange(rangeStart, input.text.lastIndex)
            searchFrom = -1
        } else {
            val match = input.nextMatch(input.text, from)
            if (match == null) {
                currentRange = IntRange(rangeStart, input.text.lastIndex)
                searchFrom = -1
            } else {
                val start = match.first
                val length = match.second
                currentRange = rangeStart until start
                rangeStart = start + length
                // A zero-length match moves the search on by one so the same empty match is not
                // found again forever.
                searchFrom = rangeStart + (if (length == 0) 1 else 0)
            }
        }
        state = 1
    }

    override fun hasNext(): Boolean {
        if (state == -1) {
            computeNextMatch()
        }
        return state == 1
    }

    override fun next(): IntRange {
        if (state == -1) {
            computeNextMatch()
        }
        if (state == 0) {
            throw NoSuchElementException()
        }
        val range = currentRange as IntRange
        currentRange = null
        state = -1
        return range
    }
}

/** The text, start index, limit and match finder of one delimited-ranges search. */
class RangeSearchInput(val text: CharSequence, val start: Int, val limit: Int, val nextMatch: (CharSequence, Int) -> kotlin.Pair<Int, Int>?)
