package app.core

class GeneratorIterator<T: Any>(private val initial: () -> T?, private val next: (T) -> T?) : Iterator<T> {
    /**
     * The current state of the iterator: -2 before the first element was computed,
     * -1 when the next element still has to be computed, 0 when the sequence is done
     * and 1 when [nextValue] holds the next element.
     */
    private var state: Int = -2

    /**
     * The next element produced by the iterator, only valid if [state] is 1.
     */
    private var nextValue: T? = null

    private fun computeNext() {
        // Only the first computation uses initial(). Each later element is derived from the
        // previous one.
        nextValue = if (state == -2)
            initial()
        else
            next(nextValue!!)
        // A null element ends the sequence for good, because state 0 is never left.
        state = if (nextValue == null) 0 else 1
    }

    override fun next(): T {
        if (state < 0)
            computeNext()
        if (state == 0)
            throw kotlin.NoSuchElementException()

        val result = nextValue as T
        // This marks the value as consumed, so the next call computes a fresh element.
        state = -1
        return result
    }

    override fun hasNext(): Boolean {
        if (state < 0) computeNext()
        return state == 1
    }
}
