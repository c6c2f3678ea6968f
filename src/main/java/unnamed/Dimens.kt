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

    /** The player's small gap and corner radius, in dp. */
    @JvmField
    val spacingSmall: Float = 8f

    @JvmField
    val cornerRadius: Float = 8f

    /** The player's hint line: its text size (sp, packed as the Java code holds it) and margins (dp). */
    @JvmStatic
    fun textSize(): Long = UiUtils.toSp(16)

    @JvmStatic
    fun topMargin(): Float = 24f

    @JvmStatic
    fun horizontalPadding(): Float = 16f
}
