package unnamed;

import java.util.List;

/**
 * Context element exposing a composer. Every instance returns the same KEY.
 */
public final class ComposerContext implements ContextElement, CoroutineContext {
    public static final HorizontalArrangement KEY = new HorizontalArrangement(19);
    public final ComposerImpl composer;

    public ComposerContext(ComposerImpl composer) {
        this.composer = composer;
    }

    @Override
    public final Object fold(Object initial, BinaryFunction operation) {
        // As a single element, fold applies the operation exactly once, with this element.
        return operation.invoke(initial, this);
    }

    @Override
    public final ContextBase get(ContextKey key) {
        return ContextUtils.get(this, key);
    }

    @Override
    public final ContextBase plus(ContextBase context) {
        return ContextUtils.plus(this, context);
    }

    @Override
    public final CoroutineContext minusKey(ContextKey key) {
        return ContextUtils.minusKey(this, key);
    }

    @Override
    public final ContextKey getKey() {
        return KEY;
    }

    @Override
    public final List getSlots(Integer integer) {
        return this.composer.slotList();
    }

    @Override
    public final boolean isActive() {
        // Reads the composer's active flag at call time.
        return this.composer.active;
    }
}
