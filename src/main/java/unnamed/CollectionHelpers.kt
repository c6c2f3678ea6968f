package unnamed

/**
 * Helpers the code calls under this name.
 */
object CollectionHelpers {
    @JvmStatic
    fun <T> listOf(array: Array<T>): List<T> = kotlin.collections.listOf(*array)
}
