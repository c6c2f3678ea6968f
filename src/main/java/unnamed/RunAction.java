package unnamed;

/**
 * The code's name for a Runnable.
 */
public interface RunAction extends Runnable {
}
