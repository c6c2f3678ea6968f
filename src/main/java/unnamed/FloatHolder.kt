package unnamed

/**
 * Kotlin's Ref.FloatRef under the code's name: a Float that a lambda captures and changes (value is
 * Ref's element).
 */
class FloatHolder(@JvmField var value: Float = 0f)
