package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The code's name for a Kotlin function of one argument. Function1 is raw here, as in Kotlin's
 * FunctionReference, so that DispatchLambda (a function reference) can also be a ValueAction.
 */
public interface ValueAction extends Function1 {
}
