package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * The code's name for Kotlin's FunctionReferenceImpl: a function reference with its arity, owner
 * class, name, signature and flags.
 */
public abstract class FunctionReferenceBase extends FunctionReferenceImpl {
    public FunctionReferenceBase(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
