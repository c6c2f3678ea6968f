package unnamed

/**
 * kotlin.Result's companion, under the name the code reads it by.
 */
object Outcome {
    @JvmField
    val Companion: kotlin.Result.Companion = kotlin.Result
}
