package unnamed

/**
 * Shapes the code makes under this name.
 */
object ShapeFactory {
    @JvmStatic
    fun toAndroidThemeShape(radius: Float): RoundedPolygonShape = RoundedPolygonShape(radius)
}
