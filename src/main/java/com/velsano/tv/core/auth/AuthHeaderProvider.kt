package com.velsano.tv.core.auth

/**
 * The Authorization header value for the next request, or null when signed out.
 */
interface AuthHeaderProvider {
    fun authorization(): String?
}

class TokenStoreAuthHeaderProvider(private val tokenStore: TokenStore) : AuthHeaderProvider {
    override fun authorization(): String? = tokenStore.token.value?.takeIf { it.isNotBlank() }?.let { "Bearer $it" }
}
