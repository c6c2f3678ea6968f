/*
 * Base for a property described by receiver, owner class, name and signature that can hand out a
 * reflective view of itself. getReflected computes that view on first use and caches it in the
 * inherited reflected field. equals and hashCode work from the names, signature and owner, or
 * defer to the reflected view for other ReflectiveProperty types. toString prefers the view's
 * text.
 */
package unnamed;

public abstract class ReflectivePropertyBase extends PropertyBase implements ReflectiveProperty {

    public final boolean reflectionDisabled;

    public ReflectivePropertyBase(Object receiver, Class ownerClass, String name, String signature, int flags) {
        // Only bit 0 of flags is passed on, as a boolean: flags 3 gives true and flags 2 gives
        // false.
        super(receiver, ownerClass, name, signature, (flags & 1) == 1);
        this.reflectionDisabled = false;
    }

    public final ReflectiveCallable getReflected() {
        if(this.reflectionDisabled) {
            return this;
        }
        ReflectiveCallable callable = this.reflected;
        // computeReflected runs only while the cached field is null, so later calls return the
        // stored view.
        if(callable == null) {
            callable = this.computeReflected();
            this.reflected = callable;
        }
        return callable;
    }

    @Override
    public final boolean equals(Object other) {
        if(other == this) {
            return true;
        }
        if(other instanceof ReflectivePropertyBase) {
            PropertyBase property = (ReflectivePropertyBase)other;
            return this.getName().equals(property.getName()) && this.name.equals(property.name) && this.signature.equals(property.signature) && CoroutineBuilders.areEqual(this.owner, property.owner);
        }
        if(other instanceof ReflectiveProperty) {
            // An instance of some other ReflectiveProperty type decides equality itself, compared
            // against this property's reflected view.
            return other.equals(this.getReflected());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash mixes getName, name and signature but not owner, so properties that equals
        // accepts always share a hash.
        int hash = this.getName().hashCode() * 0x1F;
        int combined = HashUtils.mixHash(this.name, hash, 0x1F);
        return this.signature.hashCode() + combined;
    }

    @Override
    public final String toString() {
        ReflectiveCallable callable = this.getReflected();
        if(callable != this) {
            return callable.toString();
        }
        // This fallback is used when getReflected hands back this object itself.
        return LayoutSetters.buildString(new StringBuilder("property "), this.name, " (Kotlin reflection is not available)");
    }
}
