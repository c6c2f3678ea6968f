package unnamed

/**
 * A failed result (the code's stand-in for kotlin.Result's internal Failure): the caught exception.
 */
class Failure(@JvmField val exception: Throwable)
