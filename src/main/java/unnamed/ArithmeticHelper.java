package unnamed;

import java.util.List;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.runtime.Composer;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ArithmeticHelper {
    private ArithmeticHelper() {
    }

    public static <T> List<T> listOf(T item) {
        return CollectionsKt.listOf(item);
    }

    public static <T> List<T> asList(T[] array) {
        return ArraysKt.asList(array);
    }

    /**
     * The Back key handler (activity-compose's BackHandler), with its composer arguments.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void runOnce(boolean enabled, NoArgAction onBack, Composer composer, int changed, int defaults) {
        BackHandlerKt.BackHandler(enabled, (Function0) onBack, composer, changed, defaults);
    }
}
