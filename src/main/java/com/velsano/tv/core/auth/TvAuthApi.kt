package com.velsano.tv.core.auth

import com.velsano.tv.core.model.nox.NoxUserDto
import com.velsano.tv.core.network.NetworkClient

/**
 * The backend's account calls.
 */
interface TvAuthApi {
    suspend fun me(token: String): NoxUserDto
}

class TvAuthApiImpl(private val client: NetworkClient) : TvAuthApi {
    override suspend fun me(token: String): NoxUserDto =
        client.serializer.decode(NoxUserDto.serializer(), NetworkClient.request(client, "GET", "api/auth/me", null, null, token, 1, null))
}
