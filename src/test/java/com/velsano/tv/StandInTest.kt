package com.velsano.tv

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.velsano.tv.core.network.ApiSettings
import androidx.core.content.FileProvider
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import standin.BackendStandIn
import unnamed.ServiceComponent

/**
 * Starts the stand-in backend once for the class and points the app's base URL at it; each test
 * gets the component of its own MyApp.
 */
abstract class StandInTest {
    protected val app: MyApp get() = ApplicationProvider.getApplicationContext()
    protected val component: ServiceComponent get() = app.component

    @After
    fun resetBackend() {
        backend.setFailing(false)
    }

    /**
     * FileProvider keeps the roots of the first test's data directory in a static cache; each
     * test has its own directory.
     */
    @Before
    fun clearFileProviderRoots() {
        val cache = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>
        synchronized(cache) { cache.clear() }
    }

    /**
     * Lets this app install packages and gives the device an installer for APKs.
     */
    protected fun allowInstalls() {
        val pm = shadowOf(app.packageManager)
        pm.setCanRequestPackageInstalls(true)
        val installer = ComponentName("com.android.packageinstaller", "Installer")
        pm.addActivityIfNotPresent(installer)
        pm.addIntentFilterForActivity(installer, IntentFilter(Intent.ACTION_VIEW).apply {
            addDataType("application/vnd.android.package-archive"); addDataScheme("content"); addCategory(Intent.CATEGORY_DEFAULT)
        })
    }

    /**
     * Runs the main looper until the condition holds, for at most 60 s (a loaded machine is slow),
     * moving the app's clock on by clockStep ms a pass (the splash ends on its own time).
     */
    protected fun awaitMain(clockStep: Long = 0, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(clockStep))
            Thread.sleep(10)
        }
    }

    companion object {
        lateinit var backend: BackendStandIn

        /** 2030-01-01 (UTC), the membership end that the tests give a VIP. */
        const val VIP_UNTIL_2030 = 1893456000000L

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = BackendStandIn.start(0)
            System.setProperty(ApiSettings.BASE_URL_PROPERTY, backend.baseUrl())
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            backend.stop()
            System.clearProperty(ApiSettings.BASE_URL_PROPERTY)
        }
    }
}
