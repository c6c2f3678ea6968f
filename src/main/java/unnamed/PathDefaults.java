/*
 * Reads compose-ui's default stroke cap, stroke join and fill type once, when the class
 * initialises, into int constants; fillType and defaultFillType hold the same value.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.VectorKt;

/**
 * compose-ui's vector defaults, as the ints the code reads.
 */
public final class PathDefaults {
    public static final int defaultCap = VectorKt.getDefaultStrokeLineCap();
    public static final int defaultJoin = VectorKt.getDefaultStrokeLineJoin();
    public static final int fillType = VectorKt.getDefaultFillType();
    public static final int defaultFillType = VectorKt.getDefaultFillType();

    private PathDefaults() {
    }
}
