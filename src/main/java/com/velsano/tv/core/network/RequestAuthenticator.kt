package com.velsano.tv.core.network

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ServiceApi
import java.io.IOException

/**
 * Sends a request through the Retrofit service with the headers it is given (the caller adds the
 * Authorization header) and answers the body text. A refused token (HTTP 401) is reported as
 * UnauthorizedException so that the caller can drop it.
 */
class RequestAuthenticator(private val serviceApi: ServiceApi) {
    suspend fun call(
        method: String,
        path: String,
        query: Map<String, String>,
        headers: Map<String, String>,
        body: String?,
    ): String {
        val response = if (method == "POST") {
            serviceApi.post(path, query, headers, (body ?: "{}").toRequestBody(JSON))
        } else {
            serviceApi.get(path, query, headers)
        }
        val text = response.body()?.string() ?: response.errorBody()?.string().orEmpty()
        if (response.code() == 401) throw UnauthorizedException()
        if (!response.isSuccessful) throw IOException("HTTP ${response.code()} for $path")
        return text
    }

    class UnauthorizedException : IOException("HTTP 401")

    private companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
