package unnamed;

import androidx.compose.foundation.layout.FlexWrap$Companion;

/**
 * Holds the shared FlexWrap companion instance.
 */
public abstract class FlexWrapDefaults {
    public static final FlexWrap$Companion Companion = new FlexWrap$Companion(null);
}
