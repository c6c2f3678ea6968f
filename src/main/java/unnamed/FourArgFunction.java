package unnamed;

/**
 * Another name the code gives a Kotlin function of four arguments.
 */
public interface FourArgFunction extends QuadFunction {
}
