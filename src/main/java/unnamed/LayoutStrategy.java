/*
 * Layout strategy whose shared DEFAULT instance passes 3, 0 and 2 to its base class. Its
 * layoutItems hands the first three measured sizes to the placer in order and ignores the cursor,
 * the spec and the parent size.
 */
package unnamed;

public final class LayoutStrategy extends BaseLayoutStrategy {
    public static final LayoutStrategy DEFAULT = new LayoutStrategy(3, 0, 2);

    public LayoutStrategy(int firstSlot, int firstSection, int pagePool) {
        super(firstSlot, firstSection, pagePool);
    }

    @Override
    public final void layoutItems(ItemMeasure measureData, ItemVisitor placer, ItemCursor cursor, SpecValue spec, ContextElement parentSize) {
        placer.accept(measureData.sizeAt(0), measureData.sizeAt(1), measureData.sizeAt(2));
    }
}
