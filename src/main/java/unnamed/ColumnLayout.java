package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;

/**
 * Despite its name, the code calls this for rows: it takes a horizontal arrangement and a
 * vertical alignment, and gives a row's measure policy.
 */
public final class ColumnLayout {
    private ColumnLayout() {
    }

    public static ColumnMeasurePolicy column(Arrangement.Horizontal arrangement, Alignment.Vertical alignment,
            Composer composer, int changed) {
        return new ColumnMeasurePolicy(RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed));
    }
}
