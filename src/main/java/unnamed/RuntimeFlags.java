package unnamed;

/**
 * The trace level the compiled composables read and never use (tracing is off).
 */
public final class RuntimeFlags {
    public static final int level = 0;

    private RuntimeFlags() {
    }
}
