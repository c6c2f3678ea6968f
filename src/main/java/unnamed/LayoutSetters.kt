package unnamed

/**
 * Helpers the code calls under this name.
 */
object LayoutSetters {
    /** The straight line through (t0, d0) with slope v, at t. */
    @JvmStatic
    fun interpolate(t: Float, t0: Float, v: Float, d0: Float): Float = (t - t0) * v + d0

    /** Appends first and second, and returns the text. */
    @JvmStatic
    fun buildString(builder: StringBuilder, first: String, second: String): String = builder.append(first).append(second).toString()
}
