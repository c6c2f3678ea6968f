package unnamed;

/**
 * Stands for compose-runtime's StaticProvidableCompositionLocal as LocalDefaults builds it: it
 * keeps the factory it is built from.
 */
public final class StaticLocal {
    public final LocalFactory factory;

    public StaticLocal(LocalFactory factory) {
        this.factory = factory;
    }
}
