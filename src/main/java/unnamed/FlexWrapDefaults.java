/*
 * Republishes compose-foundation's FlexWrap companion as a static field.
 */
package unnamed;

import androidx.compose.foundation.layout.FlexWrap;

public abstract class FlexWrapDefaults {
    public static final FlexWrap.Companion Companion = FlexWrap.Companion;
}
