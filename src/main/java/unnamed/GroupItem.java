package unnamed;

import androidx.compose.foundation.lazy.grid.LazyGridMeasuredItem;

/**
 * compose-foundation's LazyGridMeasuredItem (a final class) as ItemGroup lays it out: its span,
 * and place, which is its position(offset, crossOffset, layoutWidth, layoutHeight, row, column).
 */
public final class GroupItem {
    public final LazyGridMeasuredItem item;
    public final int span;

    public GroupItem(LazyGridMeasuredItem item) {
        this.item = item;
        this.span = item.getSpan();
    }

    public void place(int offset, int crossOffset, int layoutWidth, int layoutHeight, int row, int column) {
        item.position(offset, crossOffset, layoutWidth, layoutHeight, row, column);
    }
}
