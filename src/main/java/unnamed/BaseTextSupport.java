package unnamed;

/**
 * Stands for the unknown base class of PrecomputedTextSupport: it keeps the int it is built with
 * and asks whether a text is precomputed.
 */
public abstract class BaseTextSupport {
    public final int inputs;

    public BaseTextSupport(int inputs) {
        this.inputs = inputs;
    }

    public abstract boolean isPrecomputedText(CharSequence text);
}
