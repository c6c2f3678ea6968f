/*
 * Exposes the Compose PathOperation companion along with four int constants for difference,
 * intersect, union and xor, numbered 1 to 4.
 */
package unnamed;

import androidx.compose.ui.graphics.PathOperation;

public abstract class PathOperations {
    public static final PathOperation.Companion Companion = PathOperation.Companion;
    public static final int Difference;
    public static final int Intersect;
    public static final int Union;
    public static final int Xor;

    static {
        Difference = 1;
        Intersect = 2;
        Union = 3;
        Xor = 4;
    }
}
