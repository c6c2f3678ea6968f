package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSimple
import androidx.compose.ui.geometry.toRect

/**
 * Helpers the code calls under this name.
 */
object MiscUtils {
    /** compose-ui's Size.toRect, for a size held as its packed value. */
    @JvmStatic
    fun toRect(size: Long): BoundsRect = BoundsRect(Size(size).toRect())

    /** compose-ui's RoundRect.isSimple. */
    @JvmStatic
    fun isSimple(roundRect: RoundedRect): Boolean = roundRect.rect.isSimple

    /**
     * The episode with this key played to its end: the next episode of the same source plays
     * from the start through chooser (source, episode, start position).
     */
    @JvmStatic
    fun markFinished(item: VideoItem, resumeKey: String, chooser: TernaryFunction?) {
        val source = item.sources.firstOrNull { it.id == item.seasonName } ?: return
        val index = source.episodes.indexOfFirst { it.id == resumeKey }
        val next = source.episodes.getOrNull(index + 1) ?: return
        if (index >= 0) chooser?.invoke(source, next, 0L)
    }
}
