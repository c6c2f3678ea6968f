package unnamed

import androidx.compose.ui.text.font.FontWeight

/**
 * A font weight as the code names it (FontWeight itself is final).
 */
class TextWeight(@JvmField val weight: FontWeight) {
    companion object {
        val normal = TextWeight(FontWeight.Normal)
        val medium = TextWeight(FontWeight.Medium)
        val semiBold = TextWeight(FontWeight.SemiBold)
        val bold = TextWeight(FontWeight.Bold)
    }
}
