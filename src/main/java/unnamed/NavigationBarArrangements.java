/*
 * Exposes the Material 3 short navigation bar arrangement companion and an int constant Equal
 * fixed at 1.
 */
package unnamed;

import androidx.compose.material3.ShortNavigationBarArrangement;

public abstract class NavigationBarArrangements {
    public static final ShortNavigationBarArrangement.Companion Companion = ShortNavigationBarArrangement.Companion;
    public static final int Equal;

    static {
        Equal = 1;
    }
}
