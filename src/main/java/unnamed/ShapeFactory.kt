package unnamed

/**
 * Shapes the code makes under this name.
 */
object ShapeFactory {
    @JvmStatic
    fun toAndroidThemeShape(radius: Float): RoundedPolygonShape = RoundedPolygonShape(radius)

    /**
     * A circle (a timeline row's marker dot).
     */
    @JvmField
    val defaultShape: androidx.compose.ui.graphics.Shape = RoundShape
}
