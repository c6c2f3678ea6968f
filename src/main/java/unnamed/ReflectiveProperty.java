package unnamed;

import kotlin.reflect.KProperty;

/**
 * The code's name for Kotlin's KProperty (raw, as CallableReference implements KCallable).
 */
public interface ReflectiveProperty extends KProperty, ReflectiveCallable {
}
