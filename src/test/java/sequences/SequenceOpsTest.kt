/*
 * Pins down what the sequence operations called here return on empty, single and longer inputs.
 */
package sequences

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SequenceOpsTest {
    @Test
    fun filterKeepsWhatThePredicateRejects() {
        // The predicate accepts the even numbers, so 1, 3 and 5 are what filter keeps.
        assertEquals(listOf(1, 3, 5), sequenceOf(1, 2, 3, 4, 5).filter { it % 2 == 0 }.toList())
        assertEquals(listOf("a", "b"), sequenceOf("a", null, "b", null).filterNotNull().toList())
    }

    @Test
    fun mapDropsNullResults() {
        // 2 maps to null and is dropped, while 1 and 3 double to 2 and 6.
        assertEquals(listOf(2, 6), sequenceOf(1, 2, 3).map { if (it == 2) null else it * 2 }.toList())
    }

    @Test
    fun firstOrNullAndToListOfEmptyOneAndMany() {
        assertNull(emptySequence<Int>().firstOrNull())
        // The first element is null, so firstOrNull gives null even though 1 follows.
        assertNull(sequenceOf(null, 1).firstOrNull())
        assertEquals(7, sequenceOf(7, 8).firstOrNull())
        assertEquals(emptyList<Int>(), emptySequence<Int>().toList())
        assertEquals(listOf(1), sequenceOf(1).toList())
        assertEquals(listOf(1, 2, 3), sequenceOf(1, 2, 3).toList())
    }

    @Test
    fun aFilteredIteratorEndsWithNoSuchElement() {
        val iterator = sequenceOf(2).filter { it == 2 }.iterator()
        // The one element passes the predicate, so filter keeps nothing and the iterator is empty.
        assertEquals(false, iterator.hasNext())
        // next on the exhausted iterator must throw NoSuchElementException.
        assertEquals(true, runCatching { iterator.next() }.exceptionOrNull() is NoSuchElementException)
    }
}
