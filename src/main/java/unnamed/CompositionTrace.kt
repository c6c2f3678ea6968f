package unnamed

/**
 * The trace marker the Java composables read (and never use).
 */
object CompositionTrace {
    const val marker = 0
}
