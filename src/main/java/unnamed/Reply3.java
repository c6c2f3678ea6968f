package unnamed;

import com.google.common.collect.ImmutableList;
import java.util.Collection;

/**
 * Guava's ImmutableList (whose constructor is not open) of a reply's lines, as ReplyParser returns
 * it: copyOf takes an immutable copy.
 */
public final class Reply3 {
    public final ImmutableList lines;

    private Reply3(ImmutableList lines) {
        this.lines = lines;
    }

    public static Reply3 copyOf(Collection lines) {
        return new Reply3(ImmutableList.copyOf(lines));
    }
}
