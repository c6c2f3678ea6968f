package com.velsano.tv.searchinput

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppModule
import unnamed.CastServer
import unnamed.CoroutineUtils
import unnamed.InputEndpoint
import unnamed.InputStartError
import unnamed.InputStartResult
import unnamed.InputStartSuccess
import unnamed.KeywordCallback
import unnamed.LaunchedJob
import unnamed.PortRange
import unnamed.SelectionHandler
import unnamed.ServerRunner
import unnamed.UiUtils
import java.io.IOException
import java.net.Inet4Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.NetworkInterface
import java.net.ServerSocket
import java.security.SecureRandom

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
     * The body of LocalServerStarter's case 2, which stays out of the build until the rest of its
     * cases compile.
     */
    suspend fun start(onKeyword: KeywordCallback, listener: SelectionHandler?): InputStartResult = withContext(Dispatchers.IO) {
        // Any earlier server is stopped first.
        stopCurrent()
        val ip = lanAddress() ?: return@withContext InputStartError("未检测到局域网地址，请确认电视已连接 WiFi 或网线后重试")
        // Each port of the range in turn, then any free port.
        val socket = (PORT_RANGE.first..PORT_RANGE.last).firstNotNullOfOrNull { open(it) } ?: open(0)
            ?: return@withContext InputStartError("无法启动手机输入服务，请重试")
        val tokenBytes = ByteArray(16).also { SecureRandom().nextBytes(it) }
        // 22 characters that can sit in a URL path.
        val token = Base64.encodeToString(tokenBytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        val castServer = CastServer(socket, ip, token, onKeyword, listener)
        synchronized(lock) { server = castServer }
        // The expiry; a submitted keyword cancels it.
        castServer.job = LaunchedJob(castServer.scope.launch {
            delay(EXPIRY_MS)
            castServer.close()
        })
        CoroutineUtils.launch(castServer.scope, null, null, ServerRunner(castServer, null), 3)
        val port = socket.localPort
        InputStartSuccess(InputEndpoint("http://$ip:$port/t/$token/", port, ip, token))
    }

    fun stopCurrent() {
        val current = synchronized(lock) { server.also { server = null } }
        current?.close()
    }

    /**
     * Binds on all interfaces with address reuse (a port an earlier server left in TIME_WAIT can be
     * bound again) and a backlog of 16; null when the port is taken.
     */
    private fun open(port: Int): ServerSocket? {
        val socket = runCatching { ServerSocket() }.getOrNull() ?: return null
        return try {
            socket.reuseAddress = true
            socket.bind(InetSocketAddress("0.0.0.0", port), 16)
            socket
        } catch (e: IOException) {
            socket.close()
            null
        }
    }

    /**
     * The TV's private IPv4 address: from the Wi-Fi and Ethernet networks (VPNs skipped), else from
     * the interfaces that are up and not loopback. Virtual interfaces never count.
     */
    private fun lanAddress(): String? {
        val manager: ConnectivityManager? = app.context.getSystemService(ConnectivityManager::class.java)
        val links = if (manager == null) emptyList() else manager.allNetworks.mapNotNull { network ->
            val capabilities = manager.getNetworkCapabilities(network) ?: return@mapNotNull null
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) return@mapNotNull null
            if (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return@mapNotNull null
            val properties = manager.getLinkProperties(network) ?: return@mapNotNull null
            (properties.interfaceName ?: "") to properties.linkAddresses.map { it.address }
        }
        return best(links) ?: best(interfaces())
    }

    private fun interfaces(): List<Pair<String, List<InetAddress>>> =
        runCatching { NetworkInterface.getNetworkInterfaces()?.toList().orEmpty() }.getOrDefault(emptyList())
            .filter { runCatching { it.isUp }.getOrDefault(false) && !it.isLoopback && !it.isVirtual }
            .map { (it.name ?: "") to it.inetAddresses.toList() }

    /**
     * Lower rank wins: address range first, then wlan before eth before others; the first found
     * on a tie.
     */
    private fun best(links: List<Pair<String, List<InetAddress>>>): String? = links
        .filterNot { (name, _) -> UiUtils.isVirtualInterface(name) }
        .flatMap { (name, addresses) ->
            addresses.filterIsInstance<Inet4Address>().mapNotNull { address ->
                val host = address.hostAddress
                if (host == null || !UiUtils.isRoutableAddress(address) || !UiUtils.isPrivateIpv4(host)) return@mapNotNull null
                val kind = if (name.startsWith("wlan")) 0 else if (name.startsWith("eth")) 1 else 2
                (UiUtils.ipRangeIndex(host) * 10 + kind) to host
            }
        }
        .minByOrNull { it.first }?.second

    companion object {
        @JvmField
        val PORT_RANGE = PortRange(18080, 18089)

        /**
         * The QR code's lifetime, as the search screen counts it down.
         */
        const val EXPIRY_MS = 180_000L
    }
}
