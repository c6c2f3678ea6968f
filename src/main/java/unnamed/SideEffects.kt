package unnamed

/**
 * Helpers the code calls under this name.
 */
object SideEffects {
    @JvmStatic
    fun <T> createState(initial: T): StateCell<T> = StateCell(initial)
}
