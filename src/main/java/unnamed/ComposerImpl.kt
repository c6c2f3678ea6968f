package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi

/**
 * The composer as the Java composables use it: every call goes to the real composer, and the
 * names the code calls (changedObject, nextSlot, end(true) ...) hand on to the real members.
 * The code reads inserting and compoundKey as fields (in ComposerFields), so they are taken
 * again from the real composer after each call that opens or closes a group or a node.
 */
@Suppress("SEALED_INHERITOR_IN_DIFFERENT_MODULE", "SEALED_INHERITOR_IN_DIFFERENT_PACKAGE")
@OptIn(InternalComposeApi::class)
class ComposerImpl private constructor(val composer: Composer) : ComposerFields(), Composer by composer {
    private fun refresh() = refresh(composer)

    fun changedObject(value: Any?): Boolean = composer.changed(value)

    fun changedValue(value: Any?): Boolean = composer.changed(value)

    fun changedBoolean(value: Boolean): Boolean = composer.changed(value)

    fun changedLong(value: Long): Boolean = composer.changed(value)

    fun changedInt(value: Int): Boolean = composer.changed(value)

    /**
     * The real shouldExecute with its two arguments in the code's order.
     */
    fun shouldExecute(lowBit: Int, changed: Boolean): Boolean = composer.shouldExecute(changed, lowBit)

    fun nextSlot(): Any? = composer.rememberedValue()

    fun updateValue(value: Any?) = composer.updateRememberedValue(value)

    fun currentCompositionLocalScope() = composer.currentCompositionLocalMap

    fun currentCompositionLocalMap() = composer.currentCompositionLocalMap

    fun currentLocalMap() = composer.currentCompositionLocalMap

    /**
     * Closes a node (true) or a replace group (false).
     */
    fun end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

    /**
     * Starts a layout node the way Layout does (a reusable node).
     */
    override fun startNode() {
        composer.startReusableNode()
        refresh()
    }

    override fun startReusableNode() {
        composer.startReusableNode()
        refresh()
    }

    override fun <T> createNode(factory: () -> T) {
        composer.createNode(factory)
        refresh()
    }

    override fun useNode() {
        composer.useNode()
        refresh()
    }

    override fun endNode() {
        composer.endNode()
        refresh()
    }

    override fun startReplaceGroup(key: Int) {
        composer.startReplaceGroup(key)
        refresh()
    }

    override fun endReplaceGroup() {
        composer.endReplaceGroup()
        refresh()
    }

    @Deprecated("Use startReplaceGroup")
    override fun startReplaceableGroup(key: Int) {
        @Suppress("DEPRECATION")
        composer.startReplaceableGroup(key)
        refresh()
    }

    @Deprecated("Use endReplaceGroup")
    override fun endReplaceableGroup() {
        @Suppress("DEPRECATION")
        composer.endReplaceableGroup()
        refresh()
    }

    override fun startRestartGroup(key: Int): Composer {
        composer.startRestartGroup(key)
        refresh()
        return this
    }

    override fun endRestartGroup(): RecomposeScope? {
        val scope = composer.endRestartGroup()
        refresh()
        return scope?.let { RecomposeScope(it) }
    }

    override fun startMovableGroup(key: Int, dataKey: Any?) {
        composer.startMovableGroup(key, dataKey)
        refresh()
    }

    override fun endMovableGroup() {
        composer.endMovableGroup()
        refresh()
    }

    override fun startReusableGroup(key: Int, dataKey: Any?) {
        composer.startReusableGroup(key, dataKey)
        refresh()
    }

    override fun endReusableGroup() {
        composer.endReusableGroup()
        refresh()
    }

    override fun startDefaults() {
        composer.startDefaults()
        refresh()
    }

    override fun endDefaults() {
        composer.endDefaults()
        refresh()
    }

    override fun startProviders(values: Array<out androidx.compose.runtime.ProvidedValue<*>>) {
        composer.startProviders(values)
        refresh()
    }

    override fun endProviders() {
        composer.endProviders()
        refresh()
    }

    override fun startProvider(value: androidx.compose.runtime.ProvidedValue<*>) {
        composer.startProvider(value)
        refresh()
    }

    override fun endProvider() {
        composer.endProvider()
        refresh()
    }

    override fun endToMarker(marker: Int) {
        composer.endToMarker(marker)
        refresh()
    }

    override fun skipToGroupEnd() {
        composer.skipToGroupEnd()
        refresh()
    }

    override fun skipCurrentGroup() {
        composer.skipCurrentGroup()
        refresh()
    }

    // R8's short names of rememberedValue (T) and updateRememberedValue (r0), as the Java
    // composables call them.
    fun T(): Any? = composer.rememberedValue()

    fun r0(value: Any?) = composer.updateRememberedValue(value)

    fun endGroup(isNode: Boolean) = end(isNode)

    fun startGroup(key: Int) = startReplaceGroup(key)

    companion object {
        /**
         * The wrapper of composer (composer itself when it is one already).
         */
        @JvmStatic
        fun of(composer: Composer): ComposerImpl =
            (composer as? ComposerImpl ?: ComposerImpl(composer)).also { it.refresh() }
    }
}
