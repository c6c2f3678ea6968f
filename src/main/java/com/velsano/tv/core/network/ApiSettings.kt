package com.velsano.tv.core.network

/**
 * The backend's base URL: the system property "velsano.api.baseUrl" when it is set (runs and tests
 * point it at the stand-in server), else the address the code gives.
 */
object ApiSettings {
    const val BASE_URL_PROPERTY = "velsano.api.baseUrl"

    @JvmStatic
    fun baseUrl(default: String): String =
        System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: default
}
