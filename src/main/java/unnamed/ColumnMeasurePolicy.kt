package unnamed

import androidx.compose.ui.layout.MeasurePolicy

/**
 * The measure policy that ColumnLayout.column makes (a row's: the code's names for the row and
 * column helpers are swapped).
 */
class ColumnMeasurePolicy(@JvmField val policy: MeasurePolicy) : MeasurePolicy by policy
