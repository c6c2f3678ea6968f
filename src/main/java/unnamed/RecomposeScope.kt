package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope

/**
 * The scope that endRestartGroup gives, as the Java code uses it: it sets block, the function
 * that composes the group again (of the composer and the changed flags), as a field. The real scope is given a function that runs
 * whatever block holds at that time.
 */
class RecomposeScope(scope: ScopeUpdateScope) : ScopeUpdateScope {
    @JvmField
    var block: Function2<*, *, *>? = null

    init {
        @Suppress("UNCHECKED_CAST")
        scope.updateScope { composer, changed -> (block as ((Composer, Int) -> Any?)?)?.invoke(composer, changed) }
    }

    override fun updateScope(block: (Composer, Int) -> Unit) {
        this.block = block
    }

    /**
     * The same, for a restart lambda held as a plain function of two arguments.
     */
    fun updateScope(block: BinaryFunction) {
        this.block = block
    }
}
