package unnamed;

/**
 * Builds its factory's object on the first get() and hands out that one afterwards.
 */
public final class CachedProvider<T> implements Provider<T> {
    private final Provider<T> factory;
    private volatile T instance;

    public CachedProvider(Provider<T> factory) {
        this.factory = factory;
    }

    @Override
    public T get() {
        T value = instance;
        if (value == null) {
            synchronized (this) {
                value = instance;
                if (value == null) {
                    value = factory.get();
                    instance = value;
                }
            }
        }
        return value;
    }
}
