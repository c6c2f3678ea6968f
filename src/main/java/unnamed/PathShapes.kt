package unnamed

/**
 * Helpers the code calls under this name.
 */
object PathShapes {
    /** compose-ui's Path.addRoundRect. */
    @JvmStatic
    fun addRoundRect(path: PathHolder, roundRect: RoundedRect) {
        path.composePath.addRoundRect(roundRect.rect)
    }
}
