package unnamed

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State

// The pieces of activity-compose's rememberLauncherForActivityResult that CaseDispatchLambda's
// case 0 (its DisposableEffect) names.

/**
 * Holds the launcher that the effect registered, so that the launcher handed out can reach it.
 */
class LauncherHolder {
    @JvmField
    var launcher: ActivityResultLauncher<Any?>? = null
}

/**
 * ActivityResultContract under the code's name.
 */
abstract class ActivityContract<I, O> : ActivityResultContract<I, O>()

/**
 * The registered callback: hands the result to the latest onResult (a Function1 in resultState).
 */
class ResultCallbackLambda(private val kind: Int, private val resultState: State<*>) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        (resultState.value as (Any?) -> Any?).invoke(result)
    }
}

/**
 * The effect's onDispose: unregisters the launcher that holder keeps.
 */
class LauncherDisposable(private val kind: Int, private val holder: LauncherHolder) : DisposableEffectResult {
    override fun dispose() {
        holder.launcher?.unregister()
    }
}
