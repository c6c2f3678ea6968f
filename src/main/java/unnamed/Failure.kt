package unnamed

/**
 * A failed result (the code's stand-in for kotlin.Result's internal Failure): the caught exception.
 */
open class Failure(@JvmField val exception: Throwable)
