package com.velsano.tv.core.auth

import kotlinx.coroutines.flow.StateFlow

/**
 * Where the login token is kept between runs.
 */
interface TokenStore {
    val token: StateFlow<String?>

    suspend fun save(token: String)

    suspend fun clear()
}
