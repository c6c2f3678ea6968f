package unnamed

/**
 * The group markers the Java composables read (and never use).
 */
object GroupKeys {
    const val value = 0

    const val current = 0

    const val key = 0

    const val marker = 0

    const val DEFAULT = 0

    /**
     * LaunchedEffect(key) with block (a suspend block held as a plain function).
     */
    @JvmStatic
    fun launchedEffect(block: BinaryFunction, composer: androidx.compose.runtime.Composer, key: Any?) = SideEffects.runEffectKeyed(block, composer, key)
}
