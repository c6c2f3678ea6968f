package com.velsano.tv.core.network

import com.velsano.tv.core.auth.AuthHeaderProvider
import com.velsano.tv.core.auth.TokenStore
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonElement
import java.io.IOException

/**
 * The authenticated client: adds the Authorization header, retries transport failures and drops
 * the stored token when the backend refuses it.
 */
class NetworkClient(
    private val client2: NetworkClient2,
    val serializer: RequestSerializer,
    private val authenticator: RequestAuthenticator,
    private val connectivity: NetworkConnectivity,
    private val authHeaderProvider: AuthHeaderProvider,
    private val tokenStore: TokenStore,
) {
    suspend fun <T> get(deserializer: DeserializationStrategy<T>, path: String, query: Map<String, String?> = emptyMap()): T =
        serializer.decode(deserializer, request(this, "GET", path, null, query, null, 1, null))

    suspend fun <T> post(deserializer: DeserializationStrategy<T>, path: String, body: JsonElement?): T =
        serializer.decode(deserializer, request(this, "POST", path, body?.let(serializer::encode), null, null, 0, null))

    companion object {
        /**
         * method defaults to GET; token, when given, is sent instead of the stored one; a transport
         * failure is tried again up to retries times; timeoutMs bounds the whole call.
         */
        @JvmStatic
        suspend fun request(
            client: NetworkClient,
            method: String?,
            path: String?,
            body: String?,
            query: Map<*, *>?,
            token: String?,
            retries: Int,
            timeoutMs: Long?,
        ): JsonElement? {
            val params = query.orEmpty().mapNotNull { (k, v) -> if (k != null && v != null) k.toString() to v.toString() else null }.toMap()
            val header = token?.let { "Bearer $it" } ?: client.authHeaderProvider.authorization()
            val headers = if (header != null) mapOf("Authorization" to header) else emptyMap()
            var attempt = 0
            while (true) {
                try {
                    val call = suspend { client.client2.execute(method ?: "GET", path.orEmpty(), body, params, headers) }
                    return if (timeoutMs != null) withTimeout(timeoutMs) { call() } else call()
                } catch (e: RequestAuthenticator.UnauthorizedException) {
                    if (token == null) client.tokenStore.clear()
                    throw e
                } catch (e: IOException) {
                    if (attempt++ >= retries) throw e
                }
            }
        }
    }
}
