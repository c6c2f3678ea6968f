package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Kotlin's FunctionReferenceImpl under R8's name: a bound function reference, whose receiver the
 * subclasses read as b. The seventh argument (always 0) came from R8's merging and is not used.
 */
public abstract class mh1 extends MemberReference {
    protected final Object b;

    public mh1(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused) {
        super(arity, receiver, owner, name, signature, flags);
        this.b = receiver;
    }
}
