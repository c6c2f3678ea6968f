package unnamed;

/**
 * Stands for compose-ui's throwIllegalStateException under R8's name.
 */
public final class ky1 {
    private ky1() {
    }

    public static void b(String message) {
        throw new IllegalStateException(message);
    }
}
