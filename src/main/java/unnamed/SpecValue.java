package unnamed;

/**
 * Stands for compose-runtime's RememberManager as LayoutStrategy takes it; the code reads nothing
 * of it.
 */
public interface SpecValue {
}
