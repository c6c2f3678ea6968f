package unnamed;

import kotlin.jvm.functions.Function4;

/**
 * The code's name for a Kotlin function of four arguments, as the player holds its stable and
 * progress callbacks; report is the call under the name the player uses.
 */
public interface ComposeRouteFunction extends Function4<Object, Object, Object, Object, Object> {
    default Object report(Object first, Object second, Object third, Object fourth) {
        return invoke(first, second, third, fourth);
    }
}
