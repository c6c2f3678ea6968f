package unnamed;

import kotlin.jvm.internal.CallableReference;

/**
 * The code's name for kotlin-stdlib's CallableReference. The code reads owner, name, signature
 * and the cached reflected callable as fields, which are private there, so this class keeps its
 * own copies of them.
 */
public abstract class PropertyBase extends CallableReference {
    public final Class owner;
    public final String name;
    public final String signature;
    public ReflectiveCallable reflected;

    public PropertyBase(Object receiver, Class owner, String name, String signature, boolean isTopLevel) {
        super(receiver, owner, name, signature, isTopLevel);
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }

    @Override
    protected abstract ReflectiveCallable computeReflected();
}
