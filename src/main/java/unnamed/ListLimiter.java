package unnamed;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class ListLimiter {
    private ListLimiter() {
    }

    public static <T> Set<T> toSet(Iterable<T> items) {
        return CollectionsKt.toSet(items);
    }

    /**
     * joinToString with the separator ", " and the given prefix and postfix (the rest default).
     */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Object transform, int defaults) {
        return CollectionsKt.joinToString(items, separator != null ? separator : ", ", prefix, postfix, -1, "...", null);
    }

    public static <T> T elementOrNull(List<T> items) {
        return CollectionsKt.firstOrNull(items);
    }

    /**
     * The first count rows (the movies tab's rows).
     */
    public static <T> List<T> subsetOf(List<T> items, int count) {
        return CollectionsKt.take(items, count);
    }

    /**
     * The first count rows (the TV-shows tab's rows).
     */
    public static <T> List<T> sliceOf(List<T> items, int count) {
        return CollectionsKt.take(items, count);
    }
}
