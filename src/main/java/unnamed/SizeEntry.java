package unnamed;

/**
 * compose-foundation's GridItemSpan (a value class, whose members have compiled names Java cannot
 * call) as ItemGroup reads it: the span it packs.
 */
public final class SizeEntry {
    public final long value;

    public SizeEntry(long value) {
        this.value = value;
    }
}
