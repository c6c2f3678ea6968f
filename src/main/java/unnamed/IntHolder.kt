package unnamed

/**
 * Kotlin's Ref.IntRef under the code's name: an Int that a lambda captures and changes (value is
 * Ref's element).
 */
class IntHolder(@JvmField var value: Int = 0)
