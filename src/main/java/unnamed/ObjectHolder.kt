package unnamed

/**
 * Kotlin's Ref.ObjectRef under the code's name: an object that a lambda captures and changes (value
 * is Ref's element).
 */
class ObjectHolder(@JvmField var value: Any? = null)
