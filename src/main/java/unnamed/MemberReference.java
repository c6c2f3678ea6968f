package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound reference to a method (Kotlin's FunctionReferenceImpl) under the name the screens cast
 * their remembered references to.
 */
public abstract class MemberReference extends FunctionReferenceImpl {
    public MemberReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
