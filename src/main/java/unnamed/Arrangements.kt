package unnamed

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/**
 * Layout arrangements under the names the code reads.
 */
object Arrangements {
    @JvmField
    val horizontalStart: Arrangement.Horizontal = Arrangement.Start

    @JvmField
    val horizontalEnd: Arrangement.Horizontal = Arrangement.End

    @JvmField
    val horizontalSpaceBetween: Arrangement.Horizontal = Arrangement.SpaceBetween

    @JvmField
    val verticalTop: Arrangement.Vertical = Arrangement.Top

    @JvmField
    val verticalSpaceBetween: Arrangement.Vertical = Arrangement.SpaceBetween

    /**
     * Items packed at the start (top of a column, start of a row), for either direction.
     */
    @JvmField
    val Default: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(0.dp)

    @JvmField
    val top: Arrangement.Vertical = Arrangement.Top

    /**
     * A row's items packed at its start (the code reads it for a row under this name).
     */
    @JvmField
    val Top: Arrangement.Horizontal = Arrangement.Start

    /**
     * A column's default arrangement (the phone-input panel reads it and keeps its own).
     */
    @JvmField
    val DEFAULT: Arrangement.Vertical = Arrangement.Top

    /**
     * A gap of space dp between items, for either direction.
     */
    @JvmStatic
    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}
