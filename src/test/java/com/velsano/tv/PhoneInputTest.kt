/*
 * Tests CastServer by feeding raw HTTP text through an in-memory socket whose peer is the LAN
 * phone address. It checks the status lines, the keyword passed to the callback, and that the
 * server is closed after one keyword. Another test runs the server on a real loopback socket and
 * expects loopback clients to be refused. A third checks the UiUtils address classifiers. The last
 * one fakes a Wi-Fi network in ConnectivityManager, so PhoneInputManager.start publishes an
 * endpoint on that address and then stops.
 */
package com.velsano.tv

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import androidx.test.core.app.ApplicationProvider
import com.velsano.tv.searchinput.PhoneInputManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import unnamed.AppModule
import unnamed.CastServer
import unnamed.CoroutineUtils
import unnamed.InputStartSuccess
import unnamed.ServerRunner
import unnamed.UiUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.Inet4Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket

/**
 * Phone input: what a phone on the LAN gets from CastServer, and the address rules. A phone's
 * connection is held in memory (this machine has no private LAN address to be reached on); real
 * sockets stay on the loopback address, which the server refuses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneInputTest {
    /**
     * A 192.168 address, which the address rules below treat as LAN. It serves as both the
     * server's host and the client's peer.
     */
    private val phone = "192.168.50.7"
    private val keywords = mutableListOf<String>()
    /**
     * The server socket is never bound; these tests reach the server only through handleClient.
     * Each keyword the server accepts is added to keywords.
     */
    private val server = CastServer(ServerSocket(), phone, "tok", { keywords += it }, null)

    /**
     * A connection from the phone: the request in, the response out.
     */
    private class PhoneSocket(request: String, private val peer: String) : Socket() {
        // Collects everything the server writes, for send to decode.
        val response = ByteArrayOutputStream()
        private val input = ByteArrayInputStream(request.toByteArray())
        override fun getInputStream() = input
        override fun getOutputStream() = response
        // The server sees this address as the client's, so requests look as if they come from the
        // phone.
        override fun getInetAddress(): InetAddress = InetAddress.getByName(peer)
        // The socket options, half-close and close do nothing, because there is no real connection
        // behind them.
        override fun setSoTimeout(timeout: Int) {}
        override fun setTcpNoDelay(on: Boolean) {}
        override fun shutdownOutput() {}
        override fun close() {}
    }

    private fun send(request: String): String {
        val socket = PhoneSocket(request, phone)
        // The response is read as soon as handleClient returns.
        CastServer.handleClient(server, socket)
        return socket.response.toString("UTF-8")
    }

    /**
     * The Host header carries the phone address with port 18080.
     */
    private fun get(path: String) = send("GET $path HTTP/1.1\r\nHost: $phone:18080\r\n\r\n")

    private fun post(path: String, body: String) = send(
        "POST $path HTTP/1.1\r\nHost: $phone\r\nContent-Type: application/x-www-form-urlencoded\r\n" +
            "Content-Length: ${body.toByteArray().size}\r\n\r\n$body"
    )

    @Test
    fun phoneOpensThePageAndSendsAKeyword() {
        val page = get("/t/tok/")
        assertTrue(page.startsWith("HTTP/1.1 200 OK\r\n"))
        assertTrue(page.contains("<form method=\"post\" action=\"/t/tok/submit\">"))
        // An extra field comes before keyword, and the trailing '+' is a space in form encoding.
        // The keyword below has no space, so the value is expected to be trimmed.
        val sent = post("/t/tok/submit", "x=1&keyword=%E5%BA%86%E4%BD%99%E5%B9%B4+")
        assertTrue(sent.startsWith("HTTP/1.1 200 OK\r\n"))
        assertTrue(sent.contains("已发送到电视") && sent.contains("<strong>庆余年</strong>"))
        assertEquals(listOf("庆余年"), keywords)
        // After one accepted keyword the server marks itself closed, which is why the next submit
        // gets 410.
        assertTrue(server.closed.get())
        // One keyword per QR code.
        assertTrue(post("/t/tok/submit", "keyword=abc").startsWith("HTTP/1.1 410 Gone\r\n"))
        assertEquals(1, keywords.size)
    }

    @Test
    fun wrongTokenOrPathIsNotFound() {
        assertTrue(get("/t/other/").startsWith("HTTP/1.1 404 Not Found\r\n"))
        assertTrue(post("/t/other/submit", "keyword=abc").startsWith("HTTP/1.1 404 Not Found\r\n"))
        // A path without the /t/ token prefix is also 404, and no keyword gets through on any of
        // these requests.
        assertTrue(get("/tok/").startsWith("HTTP/1.1 404 Not Found\r\n"))
        assertTrue(keywords.isEmpty())
    }

    @Test
    fun badRequestsAreRefused() {
        // A line with no method, path and version is a bad request.
        assertTrue(send("GARBAGE\r\n").startsWith("HTTP/1.1 400 Bad Request\r\n"))
        // A one-character keyword to the right path is refused with 400.
        assertTrue(post("/t/tok/submit", "keyword=a").startsWith("HTTP/1.1 400 Bad Request\r\n"))
        // A Host that is not the server's address gets 421.
        assertTrue(send("GET /t/tok/ HTTP/1.1\r\nHost: 10.0.0.9\r\n\r\n").startsWith("HTTP/1.1 421 "))
        assertTrue(keywords.isEmpty())
    }

    @Test
    fun loopbackClientIsForbidden() {
        // Binds to a free loopback port, so the test does not depend on a fixed port.
        val socket = ServerSocket().apply { bind(InetSocketAddress(InetAddress.getLoopbackAddress(), 0)) }
        val local = CastServer(socket, "127.0.0.1", "tok", { keywords += it }, null)
        CoroutineUtils.launch(local.scope, null, null, ServerRunner(local, null), 3)
        Socket(InetAddress.getLoopbackAddress(), socket.localPort).use { client ->
            client.soTimeout = 5000
            // readBytes reads to end of stream, so the server must close the connection after
            // writing the 403.
            assertTrue(client.getInputStream().readBytes().decodeToString().startsWith("HTTP/1.1 403 Forbidden\r\n"))
        }
        local.close()
        // Closing the CastServer must also close the socket it was given.
        assertTrue(socket.isClosed)
    }

    @Test
    fun addressRules() {
        fun v4(host: String) = InetAddress.getByName(host) as Inet4Address
        assertTrue(listOf("10.1.2.3", "172.16.0.1", "172.31.255.254", "192.168.0.10").all { UiUtils.isPrivateIpv4(it) })
        assertFalse(listOf("172.32.0.1", "192.0.2.2", "8.8.4.4", "127.0.0.1", "10.1.2", "10.1.2.300", "a.b.c.d").any { UiUtils.isPrivateIpv4(it) })
        // The order of the indexes is 192.168, then 10, then 172.16–31, then 100.64.
        assertEquals(listOf(0, 1, 2, 3), listOf("192.168.1.2", "10.0.0.2", "172.20.0.2", "100.64.0.1").map { UiUtils.ipRangeIndex(it) })
        assertTrue(UiUtils.isLanAddress(v4("192.168.1.2")))
        // Loopback, the any address, link-local and a public address are all not LAN.
        assertFalse(listOf("127.0.0.1", "0.0.0.0", "169.254.1.1", "203.0.113.5").any { UiUtils.isLanAddress(v4(it)) })
        assertFalse(UiUtils.isRoutableAddress(v4("169.254.1.1")))
        assertTrue(listOf("tun0", "ppp0", "docker0", "veth12ab", "br-1f2e", "wg0").all { UiUtils.isVirtualInterface(it) })
        // Ordinary Wi-Fi and Ethernet names, and the empty name, are not virtual.
        assertFalse(listOf("wlan0", "eth0", "").any { UiUtils.isVirtualInterface(it) })
    }

    @Test
    fun startPublishesTheLanAddressAndStops() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val connectivity = shadowOf(context.getSystemService(ConnectivityManager::class.java))
        val network = ShadowNetwork.newInstance(7)
        // Leaves only one connected Wi-Fi network on wlan0 with the phone address in a /24, so
        // start has exactly one address to choose.
        connectivity.clearAllNetworks()
        connectivity.addNetwork(network, ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        connectivity.setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        })
        connectivity.setLinkProperties(network, LinkProperties().apply {
            interfaceName = "wlan0"
            addLinkAddress(LinkAddress(InetAddress.getByName(phone), 24))
        })
        val manager = PhoneInputManager(AppModule(context, 0))
        // The cast fails with an exception if start gives anything other than InputStartSuccess.
        val endpoint = (runBlocking { manager.start({ keywords += it }, null) } as InputStartSuccess).endpoint
        assertEquals(phone, endpoint.ip)
        // The token is expected to be 22 characters long and to appear in the URL path after /t/.
        assertEquals(22, endpoint.token.length)
        assertEquals("http://$phone:${endpoint.port}/t/${endpoint.token}/", endpoint.url)
        val server = manager.server!!
        // stopCurrent must close both the server and its listening socket.
        manager.stopCurrent()
        assertTrue(server.closed.get() && server.serverSocket.isClosed)
    }
}
