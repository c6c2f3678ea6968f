package unnamed;

/**
 * The code's name for the throwing branch of Kotlin's require: an IllegalArgumentException with
 * the message.
 */
public final class Require {
    private Require() {
    }

    public static void check(String message) {
        throw new IllegalArgumentException(message);
    }
}
