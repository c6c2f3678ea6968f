package unnamed

import androidx.compose.ui.layout.MeasurePolicy

/**
 * The measure policy that RowLayout.row makes (a column's: the code's names for the row and
 * column helpers are swapped).
 */
class RowMeasurePolicy(@JvmField val policy: MeasurePolicy) : MeasurePolicy by policy
