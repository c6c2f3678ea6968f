package com.velsano.tv.core.auth

import com.velsano.tv.core.model.nox.NoxTvSessionDto
import com.velsano.tv.core.model.nox.NoxUserDto
import com.velsano.tv.core.network.NetworkClient
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonNull

/**
 * The backend's account calls. A TV signs in by showing a session's address as a QR code; a phone
 * confirms it there, and the TV polls the session for the token.
 */
interface TvAuthApi {
    suspend fun createTvSession(): NoxTvSessionDto

    suspend fun pollTvSession(sessionId: String): NoxTvSessionDto

    suspend fun me(token: String): NoxUserDto

    suspend fun logout()
}

class TvAuthApiImpl(private val client: NetworkClient) : TvAuthApi {
    override suspend fun createTvSession(): NoxTvSessionDto = client.post(NoxTvSessionDto.serializer(), "api/auth/tv/session", null)

    override suspend fun pollTvSession(sessionId: String): NoxTvSessionDto =
        client.get(NoxTvSessionDto.serializer(), "api/auth/tv/session/$sessionId")

    override suspend fun me(token: String): NoxUserDto =
        client.serializer.decode(NoxUserDto.serializer(), NetworkClient.request(client, "GET", "api/auth/me", null, null, token, 1, null))

    override suspend fun logout() {
        client.post(JsonNull.serializer().nullable, "api/auth/logout", null)
    }
}
