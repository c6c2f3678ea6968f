package unnamed;

/**
 * Stands for compose-runtime's Applier as LayoutStrategy calls it: a move of three ints.
 */
public interface ItemVisitor {
    void accept(int first, int second, int third);

    /** Moves up to the parent node (Applier.up). */
    void visit();
}
