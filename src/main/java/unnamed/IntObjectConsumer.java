/*
 * Callback that takes an int id and an object value together.
 */
package unnamed;

public interface IntObjectConsumer {

    void accept(int id, Object value);
}
