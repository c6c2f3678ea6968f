package unnamed;

import androidx.compose.foundation.gestures.AnchoredDraggableState;

/**
 * AnchoredDraggableState's companion as CaseDispatchLambda's case 1 (the state's Saver restore)
 * calls it: restore builds the state for a restored value. Foundation 1.9 dropped the constructor
 * that also took the thresholds and animation specs (they moved to anchoredDraggable's fling
 * behaviour), so the state keeps only the value and confirmValueChange.
 */
public final class AnchoredDraggableState$Companion {
    private AnchoredDraggableState$Companion() {
    }

    public static AnchoredDraggableState restore(ValueAction positionalThreshold, NoArgAction velocityThreshold, SnapSpec snapAnimationSpec,
            DecaySpec decayAnimationSpec, ValueAction confirmValueChange, Object value) {
        return new AnchoredDraggableState(value, confirmValueChange);
    }
}
