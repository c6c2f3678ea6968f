package unnamed;

/**
 * Another name the code uses for a Kotlin function of no argument; the same thing as NoArgAction.
 */
public interface ZeroArgFunction extends NoArgAction {
}
