package com.velsano.tv.core.network

import kotlinx.serialization.json.JsonElement
import java.io.IOException

/**
 * Runs one request without authentication: fails at once when the device is offline, otherwise
 * sends it and unwraps the backend's envelope.
 */
class NetworkClient2(
    private val serializer: RequestSerializer,
    private val authenticator: RequestAuthenticator,
    private val connectivity: NetworkConnectivity,
) {
    suspend fun execute(
        method: String,
        path: String,
        body: String?,
        query: Map<String, String>,
        headers: Map<String, String>,
    ): JsonElement? {
        if (!connectivity.isConnected()) throw IOException("网络不可用")
        return serializer.unwrap(authenticator.call(method, path, query, headers, body))
    }
}
