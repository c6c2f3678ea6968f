/*
 * Text support that counts text as precomputed exactly when it is an android.text.PrecomputedText;
 * null gives false.
 */
package unnamed;

import android.text.PrecomputedText;

public final class PrecomputedTextSupport extends BaseTextSupport {
    public PrecomputedTextSupport(int inputs) {
        super(inputs);
    }

    @Override
    public final boolean isPrecomputedText(CharSequence text) {
        return text instanceof PrecomputedText;
    }
}
