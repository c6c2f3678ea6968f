package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * The code's name for a Kotlin function of two arguments.
 */
public interface BinaryFunction extends Function2<Object, Object, Object> {
}
