/*
 * Copies a collection's elements into an Object array, in a no-argument form and a form that
 * reuses a caller's array, as Collection.toArray does. Both forms size the result from size() and
 * then fill it from the iterator. If the iterator yields fewer elements the result is trimmed, and
 * if it yields more the array grows by about half each time it fills. The second form returns the
 * caller's array whenever the elements fit in it.
 */
package util.internal

@Suppress("NAME_SHADOWING")
internal object CollectionToArray {

    private val EMPTY_ARRAY = arrayOfNulls<Any>(0)
    private const val MAX_SAFE_INT_ARRAY_SIZE = Int.MAX_VALUE - 2

    fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0) return EMPTY_ARRAY

        val iterator = collection.iterator()
        if (!iterator.hasNext()) return EMPTY_ARRAY

        var result = arrayOfNulls<Any>(size)
        var i = 0
        while (true) {
            result[i++] = iterator.next()
            if (i >= result.size) {
                if (!iterator.hasNext()) return result

                // For example, i = 10 gives (31 ushr 1) = 15. ushr treats an overflowed product as
                // unsigned, and once it passes 32 bits newSize falls to at most i, so the size is
                // capped at MAX_SAFE_INT_ARRAY_SIZE, or an OutOfMemoryError is thrown if that cap
                // is already reached.
                val newSize = (i * 3 + 1).ushr(1)
                result = result.copyOf(
                    if (newSize <= i) {
                        if (i >= MAX_SAFE_INT_ARRAY_SIZE) throw OutOfMemoryError()
                        MAX_SAFE_INT_ARRAY_SIZE
                    } else newSize
                )
            } else {
                // The iterator ended before size was reached: size 5 with 3 elements gives an
                // array of length 3.
                if (!iterator.hasNext()) return result.copyOf(i)
            }
        }
    }

    fun toArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
        if (array == null) throw NullPointerException()
        val size = collection.size
        if (size == 0) {
            // A null at index 0 marks that nothing was copied, as the Collection.toArray(T[])
            // contract asks.
            if (array.isNotEmpty()) array[0] = null
            return array
        }

        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            if (array.isNotEmpty()) array[0] = null
            return array
        }

        var i = 0
        // Reflective allocation keeps the component type of the caller's array.
        var result = if (size <= array.size) array
        else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>

        while (true) {
            result[i++] = iterator.next()
            if (i >= result.size) {
                if (!iterator.hasNext()) return result

                val newSize = (i * 3 + 1).ushr(1)
                result = result.copyOf(
                    if (newSize <= i) {
                        if (i >= MAX_SAFE_INT_ARRAY_SIZE) throw OutOfMemoryError()
                        MAX_SAFE_INT_ARRAY_SIZE
                    } else newSize
                )
            } else {
                if (!iterator.hasNext()) {
                    // When the elements fit in the caller's array, the slot after the last element
                    // is set to null to mark the end.
                    if (result === array) {
                        array[i] = null
                        return array
                    }
                    return result.copyOf(i)
                }
            }
        }
    }
}
