package unnamed;

/**
 * Stands for compose-runtime's changelist Operation as LayoutStrategy extends it (the real
 * constructor is not open to it): it keeps the three ints it is built with, and layoutItems is
 * its execute.
 */
public abstract class BaseLayoutStrategy {
    public final int firstSlot;
    public final int firstSection;
    public final int pagePool;

    public BaseLayoutStrategy(int firstSlot, int firstSection, int pagePool) {
        this.firstSlot = firstSlot;
        this.firstSection = firstSection;
        this.pagePool = pagePool;
    }

    public abstract void layoutItems(ItemMeasure measureData, ItemVisitor placer, ItemCursor cursor, SpecValue spec, ContextElement parentSize);
}
