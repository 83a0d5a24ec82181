/*
 * Checks the toArray extensions on collections whose size may disagree with their iterator. Both
 * forms size the result by the elements actually iterated. Into an array with room, they fill it
 * from the start, write one null after the last element and leave the rest unchanged. Into a
 * shorter array, they return a new array of its component type.
 */
package app.util

import app.util.ArrayCollections.toArray
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class ArrayCollectionsTest {
    /** A collection whose size says [size] while its iterator yields [elements]. */
    private class Misreported(override val size: Int, private val elements: List<String>) : AbstractCollection<String>() {
        override fun iterator() = elements.iterator()
    }

    @Test
    fun toArrayFollowsTheIteratorNotTheSize() {
        assertArrayEquals(arrayOf<Any?>("a", "b"), listOf("a", "b").toArray())
        // Size 3 with one element gives a one-slot array, and size 2 with four elements gives all
        // four.
        assertArrayEquals(arrayOf<Any?>("a"), Misreported(3, listOf("a")).toArray())
        assertArrayEquals(arrayOf<Any?>("a", "b", "c", "d"), Misreported(2, listOf("a", "b", "c", "d")).toArray())
        assertEquals(0, Misreported(2, emptyList()).toArray().size)
    }

    @Test
    fun toArrayIntoALargerArrayEndsWithNull() {
        val destination = arrayOf("x", "x", "x", "x")
        assertSame(destination, listOf("a", "b").toArray(destination))
        assertArrayEquals(arrayOf("a", "b", null, "x"), destination)
        assertArrayEquals(arrayOf(null, "x"), emptyList<String>().toArray(arrayOf("x", "x")))
    }

    @Test
    fun toArrayIntoASmallerArrayMakesOneOfItsType() {
        val made = listOf("a", "b", "c").toArray(arrayOf<String>())
        assertEquals(String::class.java, made.javaClass.componentType)
        assertArrayEquals(arrayOf("a", "b", "c"), made)
        assertArrayEquals(arrayOf("a"), Misreported(3, listOf("a")).toArray(arrayOf<String>()))
        assertArrayEquals(arrayOf("a", "b", "c"), Misreported(2, listOf("a", "b", "c")).toArray(arrayOf<String>()))
        val destination = arrayOf("x")
        // With no elements, the ending null is still written into slot 0 of a one-slot array.
        assertNull(Misreported(1, emptyList()).toArray(destination)[0])
    }
}
