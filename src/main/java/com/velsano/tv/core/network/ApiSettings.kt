package com.velsano.tv.core.network

/**
 * The backend's base URL: the system property "velsano.api.baseUrl" when it is set (runs and tests
 * point it at the stand-in server), else the address the code gives. The splash media's address:
 * the system property "velsano.splash.url", else blank (the native library's).
 */
object ApiSettings {
    const val BASE_URL_PROPERTY = "velsano.api.baseUrl"
    const val SPLASH_URL_PROPERTY = "velsano.splash.url"

    @JvmStatic
    fun baseUrl(default: String): String =
        System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: default

    @JvmStatic
    fun splashUrl(): String = System.getProperty(SPLASH_URL_PROPERTY).orEmpty()
}
