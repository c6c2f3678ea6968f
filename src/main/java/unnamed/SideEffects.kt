package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect

/**
 * Helpers the code calls under this name.
 */
object SideEffects {
    @JvmStatic
    fun <T> createState(initial: T): StateCell<T> = StateCell(initial)

    /**
     * LaunchedEffect(key): block (a suspend function of the scope, as a plain function of the
     * scope and a continuation) runs again when key changes.
     */
    @JvmStatic
    fun runEffectKeyed(block: BinaryFunction, composer: Composer, key: Any?) {
        composer.runComposable { LaunchedEffect(key) { block.callIn(this) } }
    }

    @JvmStatic
    fun runEffectKeyed2(key1: Any?, key2: Any?, block: BinaryFunction, composer: Composer) {
        composer.runComposable { LaunchedEffect(key1, key2) { block.callIn(this) } }
    }

    @JvmStatic
    fun runEffectKeyed3(key1: Any?, key2: Any?, key3: Any?, block: BinaryFunction, composer: Composer) {
        composer.runComposable { LaunchedEffect(key1, key2, key3) { block.callIn(this) } }
    }
}
