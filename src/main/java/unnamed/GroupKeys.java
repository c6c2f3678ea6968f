package unnamed;

/**
 * The trace and group-marker values the compiled composables read before a body and never use
 * (the compiler's tracing is off): zero under each name the code reads.
 */
public final class GroupKeys {
    public static final int key = 0;
    public static final int marker = 0;
    public static final int value = 0;

    private GroupKeys() {
    }
}
