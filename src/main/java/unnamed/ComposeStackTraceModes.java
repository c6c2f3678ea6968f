/*
 * Republishes the compose-runtime ComposeStackTraceMode companion together with two integer mode
 * codes, set to 1 and 2 in the static initializer.
 */
package unnamed;

import androidx.compose.runtime.tooling.ComposeStackTraceMode;

public abstract class ComposeStackTraceModes {
    public static final ComposeStackTraceMode.Companion Companion = ComposeStackTraceMode.Companion;
    public static final int ModeAuto;
    public static final int ModeSource;

    static {
        ModeAuto = 1;
        ModeSource = 2;
    }
}
