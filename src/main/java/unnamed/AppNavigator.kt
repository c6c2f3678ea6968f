package unnamed

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * The app's navigator over the NavHost: the routes of NavRouteContent's variants, and the entry
 * that owns the view models the routes share (the shell's, so that the shell, the detail, the
 * player and my list see one SearchViewModel).
 */
class AppNavigator(@JvmField val controller: NavHostController) {
    /**
     * The shell's entry while it is on the back stack, otherwise the current one.
     */
    fun getCurrentEntry(): NavBackStackEntry? =
        runCatching { controller.getBackStackEntry(SHELL) }.getOrNull() ?: controller.currentBackStackEntry

    fun open(route: String) = controller.navigate(route)

    fun openDetail(movieId: Int) = open("detail/$movieId")

    fun openPlayer(movieId: Int) = open("player/$movieId")

    fun openCategory(categoryId: Int) = open("category/$categoryId")

    /**
     * The shell with tab first; an open shell is brought back to the top and shows tab.
     */
    fun openShell(tab: String) = open("shell?initialRoute=$tab") {
        popUpTo(SHELL) { inclusive = true }
    }

    /**
     * Where a login prompt leads: the login route when the app has one, else the account tab.
     */
    fun openLogin() {
        if (controller.graph.findNode(LOGIN) != null) open(LOGIN) else openShell("account")
    }

    fun back(): Boolean = controller.popBackStack()

    private fun open(route: String, options: androidx.navigation.NavOptionsBuilder.() -> Unit) = controller.navigate(route, options)

    companion object {
        const val SHELL = "shell?initialRoute={initialRoute}"
        const val MY_LIST = "my_list"
        const val HISTORY = "history"
        const val CATEGORY = "category/{categoryId}"
        const val DETAIL = "detail/{movieId}"
        const val PLAYER = "player/{movieId}"
        const val PLAYLISTS = "playlists"
        const val LOGIN = "login"
    }
}
