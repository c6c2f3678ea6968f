package unnamed;

/**
 * Hands out the one instance it manages.
 */
public interface InstanceProvider {
    Object get();
}
