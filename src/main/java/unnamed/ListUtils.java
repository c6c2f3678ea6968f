/*
 * Forwards to Kotlin's list helpers so Java code can call them by these names.
 */
package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.builders.ListBuilder;

/**
 * Kotlin's list helpers under the names the code calls.
 */
public final class ListUtils {
    private ListUtils() {
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        // The list is a fixed-size view over the array, so writes to the array show through it.
        return ArraysKt.asList(items);
    }

    public static <E> ListBuilder<E> createListBuilder() {
        // The builder starts with room for 10 elements and grows as needed.
        return new ListBuilder<>(10);
    }

    public static <E> List<E> build(ListBuilder<E> builder) {
        return builder.build();
    }

    public static int getLastIndex(List<?> list) {
        return CollectionsKt.getLastIndex(list);
    }

    public static <T> boolean addAll(java.util.Collection<? super T> target, Iterable<? extends T> items) {
        return kotlin.collections.CollectionsKt.addAll(target, items);
    }
}
