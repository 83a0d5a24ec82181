/*
 * Each iterator walks its own iterator of the source and looks ahead by at most one element. The
 * predicate therefore runs once per source element, and only as far as reading has gone.
 */
package sequences

/** The elements of [source], in order, for which [predicate] returns [sendWhen]. */
class FilteringSequence<T>(
    private val source: Sequence<T>,
    private val sendWhen: Boolean = true,
    private val predicate: (T) -> Boolean,
) : Sequence<T> {

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = source.iterator()

        // -1 for not looked ahead yet, 0 for no more elements, 1 for nextItem waiting.
        var nextState = -1
        // This field may hold a null element when T is nullable, so nextState, not this field,
        // says whether an element is waiting.
        var nextItem: T? = null

        private fun calcNext() {
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate(item) == sendWhen) {
                    nextItem = item
                    nextState = 1
                    return
                }
            }
            nextState = 0
        }

        override fun next(): T {
            if (nextState == -1) calcNext()
            if (nextState == 0) throw NoSuchElementException()
            @Suppress("UNCHECKED_CAST")
            val result = nextItem as T
            nextItem = null
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            // Repeated calls after one lookahead don't advance the source.
            if (nextState == -1) calcNext()
            return nextState == 1
        }
    }
}
