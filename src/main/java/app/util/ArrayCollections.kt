package app.util

object ArrayCollections {
    /**
     * Creates an array of the elements in [this] collection.
     *
     * @see java.util.Collection.toArray
     */
    @JvmStatic
    fun Collection<*>.toArray(): Array<Any?> {
        // An empty collection returns the shared EMPTY array without iterating.
        if (size == 0) return EMPTY
        this.iterator().run {
            // size may not match what the iterator yields, so the iterator decides what is
            // returned.
            if (!hasNext()) {
                return EMPTY
            } else {
                var r: Array<Any?> = arrayOfNulls<Any>(size)
                var i = 0
                while (true) {
                    r[i++] = next()
                    if (i >= r.size) {
                        // Array is full; if more elements follow, it grows by about 1.5x, e.g. i =
                        // 10 gives (31 ushr 1) = 15.
                        if (!hasNext()) return r // done here

                        // The collection expands
                        var newSize = (i * 3 + 1) ushr 1
                        // For very large i, i * 3 + 1 overflows and newSize is no longer larger
                        // than i, so it is capped instead.
                        if (newSize <= i) { // integer overflow
                            newSize = Int.MAX_VALUE - 2
                            if (i >= newSize) throw OutOfMemoryError() // can't grow any more
                        }
                        // grow array
                        r = r.copyOf(newSize)
                    } else {
                        // Fewer elements than size reported: trim to the count actually read.
                        if (!hasNext()) return r.copyOf(i) // done here
                    }
                }
            }
        }
    }

    /**
     * Copies all elements of [this] collection into [destination] array.
     * If the array is large enough, the elements are copied there, and the element right after
     * the last copied one, if any, is set to `null`. Otherwise an array of the same runtime type is allocated
     * and all elements of the collection are copied into the new array.
     *
     * @see java.util.Collection.toArray
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> Collection<T>.toArray(destination: Array<T>): Array<T> {
        // The null in slot 0 marks where the (empty) contents end.
        if (size == 0) {
            if (destination.isNotEmpty()) {
                (destination as Array<Any?>)[0] = null
            }
            return destination
        }
        val it = iterator()
        if (!it.hasNext()) {
            // The collection reported elements but yielded none
            if (destination.isNotEmpty()) {
                (destination as Array<Any?>)[0] = null
            }
            return destination
        }

        // collection is not empty, we have at least one element
        var arrayPasted: Array<T> =
            run {
                if (size <= destination.size) {
                    destination
                } else {
                    // The new array keeps destination's component type, so a String array stays a
                    // String array at runtime.
                    java.lang.reflect.Array.newInstance(destination::class.java.componentType, size) as Array<T>
                }
            }

        var i = 0
        while (true) {
            arrayPasted[i++] = it.next()
            if (i >= arrayPasted.size) {
                if (!it.hasNext()) {
                    return arrayPasted
                }
                var newSize: Int = (i * 3 + 1).ushr(1)
                if (newSize <= i) { // integer overflow
                    newSize = Int.MAX_VALUE - 2
                    if (i >= newSize)
                        throw OutOfMemoryError() // can't grow any more
                }
                // grow array
                arrayPasted = java.util.Arrays.copyOf(arrayPasted, newSize)
            } else {
                if (!it.hasNext()) { // fewer elements than slots
                    // The caller's array gets a null after the last element to mark the end; an
                    // array made here is trimmed to length i instead.
                    return if (arrayPasted === destination) {
                        (destination as Array<Any?>)[i] = null
                        destination
                    } else {
                        java.util.Arrays.copyOf(arrayPasted, i)
                    }
                }
            }
        }
    }

    private val EMPTY = arrayOfNulls<Any>(0)
}
