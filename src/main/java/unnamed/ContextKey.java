package unnamed;

/**
 * Stands for Kotlin's CoroutineContext.Key: the key an element of a ContextBase is found by; keys
 * are compared by identity.
 */
public final class ContextKey {
}
