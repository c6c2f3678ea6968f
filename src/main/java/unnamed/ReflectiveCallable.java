package unnamed;

import kotlin.reflect.KCallable;

/**
 * The code's name for Kotlin's KCallable (raw, as CallableReference implements it).
 */
public interface ReflectiveCallable extends KCallable {
}
