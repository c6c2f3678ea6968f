package unnamed;

/**
 * Kotlin's EmptyList under R8's name (EmptyIterable under another name): the empty list a.
 */
public final class dz0 extends EmptyIterable {
    public static final dz0 a = new dz0();

    private dz0() {
    }
}
