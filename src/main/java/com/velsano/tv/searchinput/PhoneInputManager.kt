package com.velsano.tv.searchinput

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppModule
import unnamed.CastServer
import unnamed.InputStartResult
import unnamed.KeywordCallback
import unnamed.LocalServerStarter
import unnamed.PortRange
import unnamed.SelectionHandler

/**
 * Phone input: a one-shot CastServer on the TV's LAN address that a phone opens from the QR code,
 * at `http://<ip>:<port>/t/<token>/`. Only one server runs at a time; it stops after one keyword
 * or when its EXPIRY_MS have passed.
 */
class PhoneInputManager(@JvmField val app: AppModule) {
    @JvmField
    val lock = Any()

    @JvmField
    var server: CastServer? = null

    /**
     * Starts a server (LocalServerStarter's case 2: the LAN address, a port of PORT_RANGE, the
     * token) off the main thread; onKeyword hears the keyword a phone submits.
     */
    suspend fun start(onKeyword: KeywordCallback, listener: SelectionHandler?): InputStartResult = withContext(Dispatchers.IO) {
        LocalServerStarter(this@PhoneInputManager, onKeyword, listener, null, 2).invoke(this, null) as InputStartResult
    }

    fun stopCurrent() {
        val current = synchronized(lock) { server.also { server = null } }
        current?.close()
    }

    companion object {
        @JvmField
        val PORT_RANGE = PortRange(18080, 18089)

        /**
         * The QR code's lifetime, as the search screen counts it down.
         */
        const val EXPIRY_MS = 180_000L
    }
}
