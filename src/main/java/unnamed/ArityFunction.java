package unnamed;

import kotlin.jvm.internal.Lambda;

/**
 * The code's name for Kotlin's Lambda base class (raw, as ValueAction's Function1 is), built with
 * its arity.
 */
public abstract class ArityFunction extends Lambda {
    public ArityFunction(int arity) {
        super(arity);
    }
}
