package app.text5

/**
 * The list with an element from [onInsert] between each two neighbours; [onInsert] gets the
 * divider's position among the dividers (0 for the first).
 */
fun <T> List<T>.insertDividers(onInsert: (index: Int) -> T): List<T> {
    val result = ArrayList<T>(if (isEmpty()) 0 else size * 2 - 1)
    forEachIndexed { index, item ->
        if (index > 0) result.add(onInsert(index - 1))
        result.add(item)
    }
    return result
}
