package unnamed

// What CaseDispatchLambda's case 10 (a content item clicked) reads and writes.

/**
 * The selected position of a list of items, null while none is selected.
 */
class SelectionState(@JvmField var selectedIndex: Int? = null)

/**
 * Item ids remembered by position.
 */
class IndexedCache {
    private val ids = HashMap<Int, Int>()

    fun put(index: Int, id: Int) {
        ids[index] = id
    }
}

/**
 * The kind of content a list shows.
 */
enum class ContentKind { Movie }
