package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp

/**
 * Helpers the code calls under this name.
 */
object UiUtils {
    @JvmStatic
    fun <T> mutableStateOf(value: T): MutableState<T> = androidx.compose.runtime.mutableStateOf(value)

    /**
     * A size in sp, as the Java code holds text sizes.
     */
    @JvmStatic
    fun toSp(value: Int): Long = value.sp.toBits()
}
