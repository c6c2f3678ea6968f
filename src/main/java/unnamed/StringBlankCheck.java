package unnamed;

import kotlin.text.StringsKt;

public final class StringBlankCheck {
    private StringBlankCheck() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean endsWith(String text, char suffix) {
        return StringsKt.endsWith(text, suffix, false);
    }

    /**
     * The first count characters of text (all of it when shorter).
     */
    public static String take(int count, String text) {
        return StringsKt.take(text, count);
    }

    public static CharSequence trim(String text) {
        return StringsKt.trim(text);
    }

    public static String substringBefore(String text, char delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }
}
