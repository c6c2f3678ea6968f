package unnamed;

/**
 * The default-flags value a compiled item lambda reads and never uses.
 */
public final class ComposeDefaults {
    public static final int FLAGS = 0;

    private ComposeDefaults() {
    }
}
