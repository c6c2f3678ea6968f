package unnamed;

/**
 * Hands out an object on each get().
 */
public interface Provider<T> {
    T get();
}
