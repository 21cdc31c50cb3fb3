/*
 * Adds list helpers for Iterable that copy or sort elements into a new list. When the receiver is
 * a Collection they use its size to pick a path, and otherwise they copy element by element into
 * an ArrayList.
 */
package util.collections

fun <T, C : MutableCollection<in T>> Iterable<T>.addAllTo(destination: C): C = destination.also { for (item in this) it.add(item) }

fun <T> Iterable<T>.toListOrEmpty(): List<T> = when {
    this is Collection<T> -> when (size) {
        0 -> emptyList()
        1 -> listOf(if (this is List<T>) this[0] else iterator().next())
        else -> copyToArrayList()
    }
    else -> toArrayList().toList()
}

fun <T> Iterable<T>.sortedWith(comparator: Comparator<in T>): List<T> {
    if (this is Collection) {
        // Empty and single-element collections need no sorting, so a copy is returned directly.
        if (size <= 1) return this.toListOrEmpty()
        @Suppress("UNCHECKED_CAST")
        return (this.toTypedArray<Any?>() as Array<T>).apply { sortWith(comparator) }.asList()
    }
    return toArrayList().apply { sortWith(comparator) }
}

fun <T> Collection<T>.copyToArrayList(): ArrayList<T> = ArrayList(this)

fun <T> Iterable<T>.toArrayList(): ArrayList<T> {
    if (this is Collection<T>)
        return this.copyToArrayList()
    return this.addAllTo(ArrayList<T>())
}
