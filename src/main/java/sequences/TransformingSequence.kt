/*
 * Maps a sequence lazily: hasNext never calls transformer, and each next calls it once, again on
 * every new iteration of the sequence.
 */
package sequences

/** The results of [transformer] on each element of [sequence], computed as they are read. */
class TransformingSequence<T, R>(
    private val sequence: Sequence<T>,
    private val transformer: (T) -> R,
) : Sequence<R> {

    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val iterator = sequence.iterator()

        override fun next(): R = transformer(iterator.next())

        override fun hasNext(): Boolean = iterator.hasNext()
    }
}
