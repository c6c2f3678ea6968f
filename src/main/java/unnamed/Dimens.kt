package unnamed

/**
 * The app's spacing, in dp.
 */
object Dimens {
    @JvmField
    val spaceXs: Float = 4f

    @JvmField
    val spaceS: Float = 8f

    @JvmField
    val spaceM: Float = 12f

    @JvmField
    val spaceL: Float = 16f
}
