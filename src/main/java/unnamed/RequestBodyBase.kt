/*
 * Base for request bodies with OkHttp-style hooks: subclasses give the content type and write
 * bytes to a sink, length defaults to unknown (-1), and one-shot status follows OneShotBody.
 */
package unnamed

import okhttp3.MediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okio.BufferedSink
import okio.ByteString

abstract class RequestBodyBase {
    private companion object {
        // Builds an empty body once when the class is loaded
        init {
            ByteString.EMPTY.toRequestBody()
        }
    }

    open fun isOneShot(): Boolean {
        return this is OneShotBody
    }

    open fun contentLength(): Long {
        return -1L
    }

    abstract fun contentType(): MediaType?

    abstract fun writeTo(sink: BufferedSink)
}
