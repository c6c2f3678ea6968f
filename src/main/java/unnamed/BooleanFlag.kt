package unnamed

/**
 * Kotlin's Ref.BooleanRef under the code's name: a Boolean that a lambda captures and changes (value is
 * Ref's element).
 */
class BooleanFlag(@JvmField var value: Boolean = false)
