package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * The code's name for a Kotlin function of no argument.
 */
public interface NoArgAction extends Function0<Object> {
}
