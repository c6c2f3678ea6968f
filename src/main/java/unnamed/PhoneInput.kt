package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket
import kotlin.coroutines.Continuation

// What CastServer, the phone-input server, needs: its callbacks, its accept loop, the HTTP
// replies it writes and the start results of PhoneInputManager.

/**
 * Receives the keyword a phone submits; the TV then searches it.
 */
fun interface KeywordCallback {
    fun invoke(keyword: String)
}

/**
 * The second listener CastServer keeps; no visible code calls it.
 */
interface SelectionHandler

/**
 * kotlinx.coroutines' Semaphore under the name CastServer gives its connection pool.
 */
class ConnectionPermits(permits: Int) : Semaphore by Semaphore(permits)

/**
 * The accept loop, launched on the server's scope. Each connection runs on its own coroutine,
 * at most as many at a time as the pool has permits, and is closed after its one request.
 * Closing the server socket ends the loop.
 */
class ServerRunner(private val server: CastServer, unused: Continuation<*>?) : LaunchBlock {
    override suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            val socket: Socket = try {
                server.serverSocket.accept()
            } catch (e: IOException) {
                break
            }
            server.openSockets.add(socket)
            scope.launch {
                try {
                    server.pool.withPermit { CastServer.handleClient(server, socket) }
                } catch (e: IOException) {
                    // A client that goes away or stalls past the socket timeout ends only its own request.
                } finally {
                    server.openSockets.remove(socket)
                    runCatching { socket.close() }
                }
            }
        }
    }
}

/**
 * HTTP/1.1 on a plain socket: one response per connection, and the lines of a request.
 */
object TextRenderer {
    @JvmStatic
    fun writeResponse(out: OutputStream, code: Int, reason: String, contentType: String, body: String) =
        writeBytesResponse(out, code, reason, contentType, body.toByteArray(Charsets.UTF_8))

    @JvmStatic
    fun writeBytesResponse(out: OutputStream, code: Int, reason: String, contentType: String, body: ByteArray) {
        val head = "HTTP/1.1 $code $reason\r\nContent-Type: $contentType\r\nContent-Length: ${body.size}\r\nConnection: close\r\n\r\n"
        out.write(head.toByteArray(Charsets.ISO_8859_1))
        out.write(body)
        out.flush()
    }

    /**
     * One CRLF-terminated line of at most max bytes, without its CRLF; null at the end of the
     * stream or when the line is longer.
     */
    @JvmStatic
    fun readAscii(input: InputStream, max: Int): String? {
        val line = StringBuilder()
        while (true) {
            val byte = input.read()
            if (byte < 0) return null
            if (byte == '\n'.code && line.endsWith('\r')) return line.substring(0, line.length - 1)
            if (line.length > max) return null
            line.append(byte.toChar())
        }
    }
}

object HtmlPages {
    @JvmStatic
    fun escapeHtml(text: String): String = buildString {
        for (c in text) {
            when (c) {
                '&' -> append("&amp;")
                '<' -> append("&lt;")
                '>' -> append("&gt;")
                '"' -> append("&quot;")
                '\'' -> append("&#39;")
                else -> append(c)
            }
        }
    }

    /**
     * A page that shows one message, in the look of the phone pages.
     */
    @JvmStatic
    fun errorPage(message: String): String = """
        <!doctype html>
        <html lang="zh-CN">
        <head>
        <meta charset="utf-8">
        <meta name="viewport" content="width=device-width, initial-scale=1, viewport-fit=cover">
        <meta name="robots" content="noindex, nofollow">
        <title>发送失败</title>
        <style>
        body{margin:0;padding:24px 20px;min-height:100vh;box-sizing:border-box;display:flex;align-items:center;justify-content:center;background:#0d1117;color:#e8eaed;font-family:-apple-system,BlinkMacSystemFont,"PingFang SC","Microsoft YaHei",sans-serif}
        p{margin:0;max-width:480px;font-size:16px;line-height:1.7;text-align:center}
        </style>
        </head>
        <body>
        <p>${escapeHtml(message)}</p>
        </body>
        </html>
    """.trimIndent()
}

/**
 * The ports PhoneInputManager tries first, first to last.
 */
class PortRange(@JvmField val first: Int, @JvmField val last: Int)

/**
 * What starting the phone input gives: the address the phone opens, or why there is none.
 */
sealed interface InputStartResult

data class InputStartSuccess(val endpoint: InputEndpoint) : InputStartResult

data class InputEndpoint(val url: String, val port: Int, val ip: String, val token: String)

data class InputStartError(val message: String) : InputStartResult
