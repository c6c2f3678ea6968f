package unnamed;

/**
 * Kotlin's FunctionReferenceImpl, bound to a receiver, in the seven-argument shape that
 * DispatchLambda, ActionDispatcher and NoArgMethodReference extend. The seventh argument (always 0)
 * came from R8's merging and is not used.
 */
public abstract class BoundFunctionReference extends MemberReference {
    public BoundFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
