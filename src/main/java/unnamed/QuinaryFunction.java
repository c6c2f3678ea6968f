package unnamed;

/**
 * The code's name for a Kotlin function of five arguments; the player calls it as its
 * FailoverHandler.
 */
public interface QuinaryFunction extends FailoverHandler {
}
