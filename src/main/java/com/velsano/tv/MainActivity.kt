package com.velsano.tv

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.velsano.tv.viewmodel.StartupViewModel
import kotlinx.coroutines.launch
import unnamed.InstallEvent
import unnamed.InstallFailureEvent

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
        setContent { }
    }

    private fun open(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // The install state already tells the user what to do.
        }
    }
}
