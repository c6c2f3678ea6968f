package unnamed;

/**
 * Stands for the unknown base class that PlaceholderNode extends; the code reads nothing of it.
 */
public abstract class BaseNode {
}
