package unnamed;

/**
 * Stands for compose-runtime's DynamicProvidableCompositionLocal as LocalDefaults builds it: it
 * keeps the factory it is built from (a LocalFactory or a LocalPolicy).
 */
public final class DynamicLocal {
    public final Object factory;

    public DynamicLocal(Object factory) {
        this.factory = factory;
    }
}
