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

    /**
     * A row's measure policy, under the name SearchComposables calls (with a row's arrangement
     * and alignment).
     */
    public static RowPolicy rowPolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment,
            Composer composer, int changed) {
        return new RowPolicy(androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed));
    }

    public static RowMeasurePolicy row(Arrangement.Vertical arrangement, Alignment.Horizontal alignment,
            Composer composer, int changed) {
        return new RowMeasurePolicy(ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed));
    }
}
