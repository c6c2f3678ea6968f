package unnamed;

import kotlin.jvm.internal.Lambda;

/**
 * The code's name for Kotlin's Lambda base class, built with its arity.
 */
public abstract class ArityFunction extends Lambda<Object> {
    public ArityFunction(int arity) {
        super(arity);
    }
}
