/*
 * Java-callable wrappers over Kotlin's StringsKt for blankness, trimming, prefix taking and a
 * case-sensitive one-character suffix test.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class StringExt {
    private StringExt() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /**
     * Count comes before text; a count past the length returns all of text.
     */
    public static String truncate(int count, String text) {
        return StringsKt.take(text, count);
    }

    public static boolean endsWith(CharSequence text, char suffix) {
        return StringsKt.endsWith(text, suffix, false);
    }
}
