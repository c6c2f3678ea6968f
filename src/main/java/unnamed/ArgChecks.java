package unnamed;

import androidx.media3.common.util.Assertions;

/**
 * Helpers the code calls under this name.
 */
public final class ArgChecks {
    private ArgChecks() {
    }

    /** media3's Assertions.checkArgument. */
    public static void check(boolean expression) {
        Assertions.checkArgument(expression);
    }
}
