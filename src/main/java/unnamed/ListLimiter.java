package unnamed;

import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class ListLimiter {
    private ListLimiter() {
    }

    public static <T> Set<T> toSet(Iterable<T> items) {
        return CollectionsKt.toSet(items);
    }
}
