package com.velsano.tv

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.compose.runtime.CompositionLocalProvider
import com.velsano.tv.core.auth.TvAuthRepository
import com.velsano.tv.viewmodel.TvLoginViewModel
import unnamed.AppNavigator
import unnamed.LocalAppNavigator
import unnamed.LoginScreens
import unnamed.NavRouteContent
import com.velsano.tv.viewmodel.StartupViewModel
import kotlinx.coroutines.launch
import unnamed.ActionDispatcher
import unnamed.InstallEvent
import unnamed.InstallFailureEvent
import unnamed.NoArgAction
import unnamed.PermissionChannel
import unnamed.StartupMessageType
import unnamed.UpdateComposables
import unnamed.ValueAction
import androidx.compose.runtime.saveable.rememberSaveable
import unnamed.SearchComposables
import unnamed.BackgroundTask
import unnamed.StartupMediaLoader
import com.velsano.tv.core.network.ApiSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.io.File

/**
 * The app's one activity: the startup check (splash, maintenance and update dialog), then the
 * app's screens.
 */
class MainActivity : ComponentActivity() {
    lateinit var startup: StartupViewModel
        private set

    /**
     * The routes' navigator, once the startup check has let the app through.
     */
    var navigator: AppNavigator? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = AppViewModelFactory((application as MyApp).component)
        startup = ViewModelProvider(this, factory)[StartupViewModel::class.java]
        lifecycleScope.launch {
            startup.failureEvents.flow.collect { event ->
                when (event) {
                    is InstallEvent -> open(event.intent)
                    is InstallFailureEvent -> open(event.intent)
                }
            }
        }
        // The splash shows the media the last start downloaded (the bundled image when there is none)
        // while BackgroundTask 8 downloads the current one for the next start.
        val media = StartupMediaLoader(ApiSettings.splashUrl(), File(cacheDir, "startup-media"))
        val splash = media.source()
        lifecycleScope.launch(Dispatchers.IO) { (BackgroundTask(media, null, 8) as suspend CoroutineScope.() -> Any?).invoke(this) }
        setContent {
            // The splash first, then the startup check and the app.
            var splashDone by rememberSaveable { mutableStateOf(false) }
            if (splashDone) AppContent() else SearchComposables.CoverPreview(splash, null, NoArgAction { splashDone = true }, currentComposer, 0)
        }
    }

    /**
     * The startup check, then (once it says proceed) the app's routes: the shell with its tabs,
     * my list, the watch history, a category, a title's detail, the player, the curated playlists
     * and the login. One SearchViewModel (the shell entry's) serves the shell, the detail, the
     * player and my list.
     */
    @Composable
    private fun AppContent() {
        val state by startup.state.collectAsState()
        if (!state.proceed) {
            StartupContent()
            return
        }
        val controller = rememberNavController()
        val navigator = remember(controller) { AppNavigator(controller).also { this@MainActivity.navigator = it } }
        val component = (application as MyApp).component
        val auth = remember { component.tvAuthRepository.get() as TvAuthRepository }
        CompositionLocalProvider(LocalAppNavigator provides navigator) {
            NavHost(controller, startDestination = AppNavigator.SHELL) {
                route(AppNavigator.SHELL, auth, navigator, 2, navArgument("initialRoute") { type = NavType.StringType; nullable = true; defaultValue = null })
                route(AppNavigator.MY_LIST, auth, navigator, 0)
                route(AppNavigator.HISTORY, auth, navigator, 1)
                route(AppNavigator.CATEGORY, auth, navigator, 3, navArgument("categoryId") { type = NavType.StringType })
                route(AppNavigator.DETAIL, auth, navigator, 4, navArgument("movieId") { type = NavType.StringType })
                route(AppNavigator.PLAYER, auth, navigator, 5, navArgument("movieId") { type = NavType.StringType })
                route(AppNavigator.PLAYLISTS, auth, navigator, 6)
                composable(AppNavigator.LOGIN) {
                    val login: TvLoginViewModel = viewModel(factory = remember { AppViewModelFactory(component) })
                    LoginScreens.Route(login, { controller.popBackStack() })
                }
            }
        }
    }

    /**
     * A destination whose content is NavRouteContent's variant.
     */
    private fun NavGraphBuilder.route(path: String, auth: TvAuthRepository, navigator: AppNavigator, variant: Int, vararg arguments: NamedNavArgument) {
        composable(path, arguments.toList()) { entry ->
            val content = remember { NavRouteContent(auth, navigator, variant) }
            content.invoke(this, entry, currentComposer, 0)
        }
    }

    /**
     * Starts the activity of an update event (the installer, or a settings page).
     */
    fun openEvent(event: Any) {
        when (event) {
            is InstallEvent -> open(event.intent)
            is InstallFailureEvent -> open(event.intent)
        }
    }

    /**
     * The update or maintenance dialog while the startup check has something to show, and the QR
     * code of the APK when the user asks to download it with a phone.
     */
    @Composable
    private fun StartupContent() {
        val state by startup.state.collectAsState()
        var showQr by remember { mutableStateOf(false) }
        if (state.proceed || state.isChecking) return
        val c = currentComposer
        val announcement = state.messageType == StartupMessageType.Announcement
        UpdateComposables.UpdateDialog(
            state,
            if (announcement) startupAction("dismissAnnouncement", 22) else NoArgAction { startup.dismiss() },
            if (announcement) startupAction("acknowledge", 23) else startupAction("retry", 28),
            startupAction("retry", 28),
            startupAction("skip", 25),
            NoArgAction { startup.openSettings(PermissionChannel.AppDetails) },
            ValueAction { startup.openSettings(it as PermissionChannel) },
            NoArgAction { startup.download() },
            startupAction("install", 27),
            ActionDispatcher(0, this, MainActivity::class.java, "finish", "finish()V", 0, 0, 3),
            NoArgAction { showQr = true },
            Modifier, c, 0,
        )
        val apkUrl = state.updateMeta?.apkUrl.orEmpty()
        if (showQr && apkUrl.isNotBlank()) UpdateComposables.QrCodeDialog(apkUrl, true, NoArgAction { showQr = false }, Modifier, c, 0)
    }

    /**
     * The startup view model's action number id (see ActionDispatcher), bound as name.
     */
    private fun startupAction(name: String, id: Int) = ActionDispatcher(0, startup, StartupViewModel::class.java, name, "$name()V", 0, 0, id)

    private fun open(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // The install state already tells the user what to do.
        }
    }
}
