package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;

/**
 * Despite its name, the code calls this for columns: it takes a vertical arrangement and a
 * horizontal alignment, and gives a column's measure policy.
 */
public final class RowLayout {
    private RowLayout() {
    }

    public static RowMeasurePolicy row(Arrangement.Vertical arrangement, Alignment.Horizontal alignment,
            Composer composer, int changed) {
        return new RowMeasurePolicy(ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed));
    }
}
