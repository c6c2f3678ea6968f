package unnamed;

/**
 * Stands for the unknown type of RunnableAdapter's target; the code reads nothing of it.
 */
public interface RunTarget {
}
