package unnamed;

/**
 * Stands for the unknown buffer type that SliceRange keeps; the code reads nothing of it.
 */
public interface BufferSource {
}
