package unnamed;

/**
 * Kotlin's FunctionReferenceImpl in the seven-argument shape of mh1, under the name DispatchLambda
 * extends; the subclass reads the bound receiver as receiver.
 */
public abstract class BoundFunctionReference extends mh1 {
    public BoundFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused) {
        super(arity, receiver, owner, name, signature, flags, unused);
    }
}
