package unnamed;

import kotlin.LazyThreadSafetyMode;

/**
 * Stands for Kotlin's LazyThreadSafetyMode (an enum, which cannot be extended): the mode the code
 * reads, with the real one it is.
 */
public enum LazyMode {
    NONE(LazyThreadSafetyMode.NONE);

    public final LazyThreadSafetyMode mode;

    LazyMode(LazyThreadSafetyMode mode) {
        this.mode = mode;
    }
}
