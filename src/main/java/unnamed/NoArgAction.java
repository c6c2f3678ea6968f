package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * The code's name for a Kotlin function of no argument. Function0 is raw here, as in Kotlin's
 * FunctionReference, so that ActionDispatcher (a function reference) can also be a NoArgAction.
 */
public interface NoArgAction extends Function0 {
}
