package unnamed

import androidx.compose.ui.geometry.Size

/**
 * The code's name for compose-ui's Size companion, with the getter whose compiled name Java cannot
 * call.
 */
class SizeCompanion private constructor() {
    companion object {
        /** Size.Unspecified as its packed value. */
        fun getUnspecified_NH_jbRc(): Long = Size.Unspecified.packedValue
    }
}
