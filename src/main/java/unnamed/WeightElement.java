/*
 * Lets Java code build RowScope.weight's layout element directly by holding a LayoutWeightElement
 * and forwarding foldIn, foldOut, any and all to it. Folds and predicates therefore see the weight
 * element itself, not this wrapper.
 */
package unnamed;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The code's name for foundation's layout weight (RowScope.weight's element, whose constructor
 * Kotlin callers cannot reach).
 */
public final class WeightElement implements Modifier {
    private final Modifier element;

    public WeightElement(float weight, boolean fill) {
        this.element = new LayoutWeightElement(weight, fill);
    }

    @Override
    public <R> R foldIn(R initial, Function2<? super R, ? super Modifier.Element, ? extends R> operation) {
        return element.foldIn(initial, operation);
    }

    @Override
    public <R> R foldOut(R initial, Function2<? super Modifier.Element, ? super R, ? extends R> operation) {
        return element.foldOut(initial, operation);
    }

    @Override
    public boolean any(Function1<? super Modifier.Element, Boolean> predicate) {
        return element.any(predicate);
    }

    @Override
    public boolean all(Function1<? super Modifier.Element, Boolean> predicate) {
        return element.all(predicate);
    }

    @Override
    public boolean equals(Object other) {
        // Two wrappers are equal when their wrapped elements are, so two wrappers made with weight
        // 1f and fill true compare as LayoutWeightElement's own equals decides.
        return other instanceof WeightElement && ((WeightElement) other).element.equals(element);
    }

    @Override
    public int hashCode() {
        // Delegates to the wrapped element so the hash agrees with equals.
        return element.hashCode();
    }
}
