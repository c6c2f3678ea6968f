package unnamed;

/**
 * Stands for Kotlin's CoroutineContext.Element as ComposerContext implements it (its fold takes
 * the code's BinaryFunction, and its key and contexts are the code's types): an element found by
 * its key. The code's contexts hold one element each (see ContextUtils).
 */
public interface ContextBase {
    Object fold(Object initial, BinaryFunction operation);

    ContextBase get(ContextKey key);

    ContextBase plus(ContextBase context);

    ContextBase minusKey(ContextKey key);

    ContextKey getKey();
}
