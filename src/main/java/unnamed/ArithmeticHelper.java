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

    /**
     * The phone-input key's icon, built once.
     */
    public static androidx.compose.ui.graphics.vector.ImageVector qrScannerIcon;

    /**
     * The app's view-model factory, as hiltViewModel() takes it.
     */
    public static HiltHelper viewModelFactory(androidx.lifecycle.ViewModelStoreOwner owner, Composer composer) {
        return ViewModelHelpers.factory(composer);
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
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

    /**
     * The Back key handler, as the player calls it.
     */
    public static void backHandler(boolean enabled, NoArgAction onBack, Composer composer, int changed, int defaults) {
        runOnce(enabled, onBack, composer, changed, defaults);
    }

    /**
     * A box filling modifier with content over the player (the status line).
     */
    public static void statusBox(androidx.compose.ui.Modifier modifier, Object alignment,
            androidx.compose.runtime.internal.ComposableLambda content, Composer composer, int changed) {
        PlayerBoxes.statusBox(modifier, content, composer);
    }

    /**
     * The finished list of a list being built.
     */
    public static <T> List<T> buildList(List<T> parts) {
        return parts;
    }

    /**
     * The sources the player may load for an item: the item itself, at its resolved address.
     */
    public static List<VideoItem> sourcesOf(VideoItem item) {
        return CollectionsKt.listOf(item);
    }
}
