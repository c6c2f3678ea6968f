package unnamed

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination

// The pieces of navigation's NavController.executeRestoreState that CaseDispatchLambda's case 7
// names.

/**
 * A back-stack entry being restored, with its destination.
 */
class NavEntry(@JvmField val entry: NavBackStackEntry) {
    @JvmField
    val destination: NavDestination = entry.destination
}

/**
 * Puts a restored entry back on the controller's back stack. NavController's own member for this
 * (addEntryToBackStack) is private, so this navigates to the entry's destination with its
 * arguments, the nearest public thing; the entries restored with it come back with that
 * destination's graph.
 */
class NavigationListener(private val controller: NavController) {
    fun onNavigate(destination: NavDestination, args: Bundle?, entry: NavEntry, restoredEntries: List<*>) {
        controller.navigate(destination.id, args)
    }
}
