/*
 * Fetches the update and maintenance notices and decodes them into their DTOs. Both public calls
 * go through fetch, which adds a relative path to ApiSettings.baseUrl (given DEFAULT_BASE_URL as
 * its default) and runs a GET with the shared client. A non-2xx status is thrown as an
 * IOException. Otherwise the body passes through RequestSerializer's unwrap and is then decoded
 * with the given strategy.
 */
package unnamed

import android.content.Context
import com.velsano.tv.core.model.nox.VelsaNoMaintenanceMetaDto
import com.velsano.tv.core.model.nox.VelsaNoUpdateMetaDto
import com.velsano.tv.core.network.ApiSettings
import com.velsano.tv.core.network.RequestSerializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.DeserializationStrategy
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * Reads the update and maintenance notices from the backend with plain OkHttp calls.
 */
class VersionChecker(context: Context, private val client: OkHttpClient) {
    private val serializer = RequestSerializer()

    suspend fun fetchUpdateMeta(): VelsaNoUpdateMetaDto = fetch("api/app/update", VelsaNoUpdateMetaDto.serializer())

    suspend fun fetchMaintenanceMeta(): VelsaNoMaintenanceMetaDto = fetch("api/app/maintenance", VelsaNoMaintenanceMetaDto.serializer())

    /**
     * execute() blocks its thread, so the call runs on the IO dispatcher and a caller on the main
     * thread only suspends.
     */
    private suspend fun <T> fetch(path: String, deserializer: DeserializationStrategy<T>): T = withContext(Dispatchers.IO) {
        // The two parts are joined with no separator, so a base ending in a slash plus
        // "api/app/update" gives the full address.
        val request = Request.Builder().url(ApiSettings.baseUrl(DEFAULT_BASE_URL) + path).build()
        // use closes the response even when the status check throws.
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $path")
            // A missing body becomes an empty string before unwrap.
            serializer.decode(deserializer, serializer.unwrap(response.body?.string().orEmpty()))
        }
    }

    private companion object {
        const val DEFAULT_BASE_URL = "https://localhost/"
    }
}
