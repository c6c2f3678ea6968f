package unnamed;

import kotlin.text.StringsKt;

public final class StringBlankCheck {
    private StringBlankCheck() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
