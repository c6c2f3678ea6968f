package com.velsano.tv

import android.app.Application
import com.velsano.tv.sync.TvHistoryRealtimeSync
import unnamed.PathBuilder
import unnamed.ServiceComponent
import unnamed.SingletonHolder

/**
 * The application: holds the object graph (built once, on first use) and starts the watch-history
 * sync.
 */
class MyApp : Application() {
    private val componentManager = SingletonHolder(PathBuilder(this))

    val component: ServiceComponent
        get() = componentManager.get() as ServiceComponent

    override fun onCreate() {
        super.onCreate()
        (component.tvHistoryRealtimeSync.get() as TvHistoryRealtimeSync).start()
    }

    companion object {
        @JvmField
        var initState = 0
    }
}
