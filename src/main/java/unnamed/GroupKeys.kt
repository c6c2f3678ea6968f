package unnamed

/**
 * The group markers the Java composables read (and never use).
 */
object GroupKeys {
    const val value = 0

    const val current = 0

    const val key = 0

    const val marker = 0
}
