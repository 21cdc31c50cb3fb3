/*
 * Checks the collection helpers: sortedWith must return a new list ordered by the given
 * comparator, and toListOrEmpty and toArrayList must keep items in source order, whether the
 * source is a list, a set or a plain Iterable.
 */
package util.collections

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test

class CollectionsTest {
    @Test
    fun sortedWithGivesASeparateSortedList() {
        for (items in listOf(arrayListOf<Int>(), arrayListOf(7), arrayListOf(3, 1, 2))) {
            val sorted = items.sortedWith(naturalOrder())
            assertEquals(items.sorted(), sorted)
            assertNotSame(items, sorted)
        }
        assertEquals(listOf(3, 2, 1), sequenceOf(1, 3, 2).asIterable().sortedWith(reverseOrder()))
    }

    @Test
    fun copiesKeepTheItemsInOrder() {
        val items = arrayListOf("b", "a", "c")
        assertEquals(items, items.toListOrEmpty())
        assertEquals(emptyList<String>(), arrayListOf<String>().toListOrEmpty())
        assertEquals(listOf("x"), setOf("x").toListOrEmpty())
        assertEquals(listOf(1, 2), sequenceOf(1, 2).asIterable().toListOrEmpty())
        val copy = items.toArrayList()
        copy.add("d")
        // The copy grew to four items, so the source must still hold three.
        assertEquals(listOf("b", "a", "c"), items)
        assertEquals(arrayListOf(4, 5), sequenceOf(4, 5).asIterable().toArrayList())
    }
}
