package unnamed

import androidx.compose.ui.layout.MeasurePolicy

/**
 * The measure policy ItemRenderer gives each range's node, as compose-foundation's inline text
 * content has it: every child is measured with the node's constraints and placed at its top
 * left, and the node takes the largest size the constraints allow.
 */
object MeasurePolicies {
    @JvmField
    val defaultPolicy = MeasurePolicy { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints) }
        layout(constraints.maxWidth, constraints.maxHeight) {
            placeables.forEach { it.placeRelative(0, 0) }
        }
    }
}
