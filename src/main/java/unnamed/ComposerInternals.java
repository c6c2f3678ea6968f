package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The two members of compose-runtime's ComposerImpl that ComposerContext reads. That class is
 * internal to compose (javac cannot read its class file), so they are called by name: the stack
 * trace frames of the groups above the current one (parentStackTrace), and whether it is
 * composing now (isComposing).
 */
public final class ComposerInternals {
    private ComposerInternals() {
    }

    public static List slotList(ComposerImpl composer) {
        return (List) call(composer.getComposer(), "parentStackTrace", Collections.emptyList());
    }

    public static boolean isActive(ComposerImpl composer) {
        return (Boolean) call(composer.getComposer(), "isComposing$runtime", Boolean.FALSE);
    }

    private static Object call(Object target, String name, Object fallback) {
        try {
            return target.getClass().getMethod(name).invoke(target);
        } catch (ReflectiveOperationException e) {
            return fallback;
        }
    }
}
