package unnamed;

/**
 * Stands for the library entry (an interaction) that DispatchLambda's case 0 hands to SessionTask;
 * the library itself is not in the project.
 */
public interface SessionEntry {
}
