/*
 * Holds one group of grid items with their spans, slot positions and size entries. Construction
 * works out the largest span plus the gap, and layout places each item at a shared main-axis
 * offset in its own slot.
 */
package unnamed;

import androidx.compose.foundation.lazy.grid.LazyGridSlots;

import java.util.List;

public final class ItemGroup {
    public final LazyGridSlots arrangement;
    public final int gap;
    public final GroupItem items[];
    public final int maxSize;
    public final List sizes;
    public final int totalSize;
    public final int type;

    public ItemGroup(int type, GroupItem[] groupItems, LazyGridSlots arrangementSpec, List sizeList, int gap) {
        this.type = type;
        this.items = groupItems;
        this.arrangement = arrangementSpec;
        this.sizes = sizeList;
        this.gap = gap;
        int fallback = 0;
        // maxSize is the largest span, or 0 for an empty array, and totalSize adds the gap,
        // falling back to 0 when the sum is negative. For example, spans 3, 5 and 2 with gap 4
        // give 5 and 9, while gap −8 gives 0.
        int largestSpan = 0;
        for (GroupItem groupItem : groupItems) {
            largestSpan = Math.max(largestSpan, groupItem.span);
        }
        this.maxSize = largestSpan;
        int total = largestSpan + this.gap;
        this.totalSize = total >= 0 ? total : fallback;
    }

    public final GroupItem[] layout(int offset, int crossStart, int crossEnd) {
        GroupItem[] groupItems = this.items;
        int sizesIndex = 0;
        int arrIndex = 0;
        for (GroupItem groupItem : groupItems) {
            // sizes needs at least one entry per item, and positions must hold enough slots. Each
            // size, truncated to an int, sets how many slots that item covers, so sizes 1, 2 and 1
            // place the items at positions 0, 1 and 3.
            int spanValue = (int) ((SizeEntry) this.sizes.get(sizesIndex)).value;
            groupItem.place(offset, this.arrangement.getPositions()[arrIndex], crossStart, crossEnd, this.type, arrIndex);
            arrIndex += spanValue;
            sizesIndex++;
        }
        return groupItems;
    }
}
