package unnamed

import androidx.compose.ui.layout.MeasurePolicy

/**
 * A box's measure policy, as BoxMeasurePolicies.boxPolicy gives it.
 */
class BoxPolicy(@JvmField val policy: MeasurePolicy) : MeasurePolicy by policy
