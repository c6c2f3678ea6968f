package unnamed;

/**
 * Stands for compose-runtime's OperationArgContainer as LayoutStrategy reads it: the int at an
 * index.
 */
public interface ItemMeasure {
    int sizeAt(int index);
}
