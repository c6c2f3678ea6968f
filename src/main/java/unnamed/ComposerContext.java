/*
 * Wraps a ComposerImpl as a keyed element of a context chain, so that code holding the context can
 * find the composer by KEY and read its slots and active state. Lookup, merging and key removal
 * are delegated to ContextUtils, and slot and activity queries go to ComposerInternals with the
 * wrapped composer.
 */
package unnamed;

import java.util.List;

public final class ComposerContext implements ContextElement, ContextBase {
    /**
     * Every ComposerContext reports this same key instance.
     */
    public static final ContextKey KEY = new ContextKey();
    public final ComposerImpl composer;

    public ComposerContext(ComposerImpl composer) {
        this.composer = composer;
    }

    @Override
    public final Object fold(Object initial, BinaryFunction operation) {
        // A single element folds by applying operation once, to the initial value and itself.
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
    public final ContextBase minusKey(ContextKey key) {
        return ContextUtils.minusKey(this, key);
    }

    @Override
    public final ContextKey getKey() {
        return KEY;
    }

    @Override
    public final List getSlots(Integer integer) {
        // The Integer argument is ignored; the slot list always comes from the wrapped composer.
        return ComposerInternals.slotList(this.composer);
    }

    @Override
    public final boolean isActive() {
        return ComposerInternals.isActive(this.composer);
    }
}
