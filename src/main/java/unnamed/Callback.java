package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The code's name for a Kotlin function of one argument, as CallbackNode calls it.
 */
public interface Callback extends Function1<Object, Object> {
}
