/*
 * Measure scope that can also build a list from a key and a two-argument content function.
 */
package unnamed;

import java.util.List;

public interface SlotListScope extends MeasureScopeBase {

    List buildList(Object key, BinaryFunction content);
}
