package unnamed

import androidx.compose.ui.graphics.Outline

/**
 * compose-ui's Outline.Rounded, built from the code's RoundedRect.
 */
class RoundedOutline(roundRect: RoundedRect) {
    val outline = Outline.Rounded(roundRect.rect)
}
