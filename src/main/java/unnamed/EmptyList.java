package unnamed;

/**
 * Kotlin's EmptyList under the code's name (EmptyIterable under another name); EmptyList.INSTANCE
 * is EmptyIterable's shared instance.
 */
public final class EmptyList extends EmptyIterable {
    private EmptyList() {
    }
}
