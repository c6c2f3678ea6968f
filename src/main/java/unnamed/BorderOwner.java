package unnamed;

/**
 * Stands for the unknown owner that RoundedBorderDrawer is built with; the code reads nothing of
 * it.
 */
public interface BorderOwner {
}
