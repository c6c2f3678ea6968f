package unnamed;

/**
 * The marker argument of the Companion constructors; always passed as null.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
