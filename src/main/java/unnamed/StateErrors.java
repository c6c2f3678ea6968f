package unnamed;

/**
 * Failures the code raises by name.
 */
public final class StateErrors {
    private StateErrors() {
    }

    /**
     * A state that no call should reach.
     */
    public static void unexpected() {
        throw new IllegalStateException();
    }
}
