package unnamed;

/**
 * A failure that Guava raises unchecked, with its cause.
 */
public final class Errors {
    private Errors() {
    }

    public static void fail(Throwable cause) {
        throw new RuntimeException("Could not initialize intrinsics", cause);
    }
}
