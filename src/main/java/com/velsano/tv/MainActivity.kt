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

/**
 * The app's one activity: the startup check (splash, maintenance and update dialog), then the
 * app's screens.
 */
class MainActivity : ComponentActivity() {
    lateinit var startup: StartupViewModel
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
        setContent { StartupContent() }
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
