package unnamed

// Kotlin library members DispatchLambda calls under the names it gives them, and the error
// receiver of its case 2.

/**
 * kotlin.collections firstOrNull, joinToString and drop.
 */
object CollectionUtils {
    /** The collection's size, or default for an iterable of unknown size. */
    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default

    @JvmStatic
    fun firstOrNull(list: List<Any?>): Any? = list.firstOrNull()

    /**
     * Kotlin's joinToString with the separator, prefix and postfix given (null for the default).
     */
    @JvmStatic
    fun joinToString(items: Iterable<*>, separator: String, prefix: String?, postfix: String?, transform: Any?, mask: Int): String =
        items.joinToString(separator, prefix ?: "", postfix ?: "")

    @JvmStatic
    fun drop(items: Iterable<*>, count: Int): List<*> = items.drop(count)

    @JvmStatic
    fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")

    @JvmStatic
    fun addAll(list: MutableCollection<Any?>, items: Iterable<Any?>): Boolean = list.addAll(items)
}

/**
 * The error DispatchLambda's library cases 1 and default throw for a receiver they do not serve,
 * and the three-part string concatenation CastServer calls.
 */
object LayoutSetters {
    /**
     * A data class's hash step for a float field.
     */
    @JvmStatic
    fun combineFloatHash(value: Float, hash: Int, factor: Int): Int = (hash + value.hashCode()) * factor

    @JvmStatic
    fun createError(receiver: Any?): UnsupportedOperationException = UnsupportedOperationException("Not supported by $receiver")

    @JvmStatic
    fun concat(first: String, second: String, third: String): String = first + second + third

    /** The straight line through (t0, d0) with slope v, at t. */
    @JvmStatic
    fun interpolate(t: Float, t0: Float, v: Float, d0: Float): Float = (t - t0) * v + d0

    /** Appends first and second, and returns the text. */
    @JvmStatic
    fun buildString(builder: StringBuilder, first: String, second: String): String = builder.append(first).append(second).toString()

    /**
     * A column's and a row's measure policy and composition locals set on the node.
     */
    @JvmStatic
    fun applyColumnPolicy(
        node: Any, composer: androidx.compose.runtime.Composer,
        policy: ColumnPolicy, updater: androidx.compose.runtime.Composer, locals: androidx.compose.runtime.CompositionLocalMap,
    ) = NodeUpdater.applyPolicyOn(node, composer, policy, locals)

    /**
     * A box's measure policy and composition locals set on the node.
     */
    @JvmStatic
    fun setMeasurePolicy(
        node: Any, composer: androidx.compose.runtime.Composer,
        policy: androidx.compose.ui.layout.MeasurePolicy, updater: androidx.compose.runtime.Composer,
        locals: androidx.compose.runtime.CompositionLocalMap,
    ) = NodeUpdater.applyPolicyOn(node, composer, policy, locals)

    /**
     * Sets the node's composite key hash; gives the node's modifier setter for the update after it.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun setCompositeKeyHash(
        node: Any, composer: androidx.compose.runtime.Composer, keyHash: Int, updater: androidx.compose.runtime.Composer,
    ): Any.(androidx.compose.ui.Modifier) -> Unit = NodeUpdater.setKeyHashOn(node, composer, keyHash) as Any.(androidx.compose.ui.Modifier) -> Unit

    @JvmStatic
    fun applyRowPolicy(
        node: Any, composer: androidx.compose.runtime.Composer,
        policy: RowPolicy, updater: androidx.compose.runtime.Composer, locals: androidx.compose.runtime.CompositionLocalMap,
    ) = NodeUpdater.applyPolicyOn(node, composer, policy, locals)
}

/**
 * Receives a playback error (DispatchLambda case 2).
 */
fun interface ErrorSink {
    fun report(error: Throwable)
}
