package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ArithmeticHelper {
    private ArithmeticHelper() {
    }

    public static <T> List<T> listOf(T item) {
        return CollectionsKt.listOf(item);
    }
}
