package unnamed;

/**
 * Stands for the unknown scope type that Transformer.applyWithScope takes; the code reads nothing
 * of it.
 */
public interface TransformScope {
}
