package unnamed

import androidx.compose.ui.unit.Dp

/**
 * Dp's companion, under the name the code reads it by.
 */
object DpValues {
    @JvmField
    val Companion: Dp.Companion = Dp
}
