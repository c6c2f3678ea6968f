package unnamed;

/**
 * A bound method reference of the routes (the type they cast their remembered references to);
 * each implementation picks its method by id.
 */
public interface MethodReference {
}
