package unnamed;

import kotlin.jvm.functions.Function3;

/**
 * The code's name for a Kotlin function of three arguments.
 */
public interface TernaryFunction extends Function3 {
}
