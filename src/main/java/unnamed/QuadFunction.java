package unnamed;

import kotlin.jvm.functions.Function4;

/**
 * The code's name for a Kotlin function of four arguments (a composable content with a receiver
 * and one value: scope, value, composer, changed flags).
 */
public interface QuadFunction extends Function4<Object, Object, Object, Object, Object> {
}
