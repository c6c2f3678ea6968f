package unnamed;

import kotlin.text.StringsKt;

public final class StringBlankCheck {
    private StringBlankCheck() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** indexOf(text) from startIndex; defaults is the mask of the arguments left at their default. */
    public static int indexOf(String text, String other, int startIndex, boolean ignoreCase, int defaults) {
        return StringsKt.indexOf(text, other, startIndex, ignoreCase);
    }

    public static int indexOf(String text, char c, int startIndex, int defaults) {
        return text.indexOf(c, startIndex);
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
