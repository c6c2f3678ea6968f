package unnamed

import androidx.compose.foundation.layout.Arrangement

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
}
