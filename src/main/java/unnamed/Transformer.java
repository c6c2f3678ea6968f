/*
 * Maps a value either on its own or with a supplied TransformScope.
 */
package unnamed;

public interface Transformer {
    Object applyWithScope(TransformScope scope, Object value);

    Object transform(Object value);
}
