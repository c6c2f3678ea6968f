package com.velsano.tv

import android.app.Application
import androidx.work.Configuration
import com.velsano.tv.core.auth.TvAuthRepository
import com.velsano.tv.sync.TvHistoryRealtimeSync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.PathBuilder
import unnamed.ServiceComponent
import unnamed.SingletonHolder
import unnamed.StartupInitializer

/**
 * The application: holds the object graph (built once, on first use), starts the watch-history
 * sync and runs the startup tasks (crash guard, prewarm work). WorkManager initialises itself on
 * first use from the configuration given here.
 */
class MyApp : Application(), Configuration.Provider {
    private val componentManager = SingletonHolder(PathBuilder(this))

    private val startupScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val component: ServiceComponent
        get() = componentManager.get() as ServiceComponent

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        (component.tvHistoryRealtimeSync.get() as TvHistoryRealtimeSync).start()
        // Checks the stored login with the backend, so the account state is known.
        startupScope.launch { (component.tvAuthRepository.get() as TvAuthRepository).refresh() }
        // StartupInitializer is a suspend lambda: 0 installs the crash guard, 1 enqueues the
        // prewarm work.
        for (task in 0..1) {
            @Suppress("UNCHECKED_CAST")
            startupScope.launch(block = StartupInitializer(this, null, task) as suspend CoroutineScope.() -> Unit)
        }
    }

    companion object {
        @JvmField
        var initState = 0
    }
}
