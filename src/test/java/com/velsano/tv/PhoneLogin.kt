package com.velsano.tv

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Plays the phone's part of the TV login: opens the login address the TV shows and confirms it
 * with an account of the stand-in. Returns the HTTP status of the confirmation.
 */
object PhoneLogin {
    fun confirm(url: String, username: String, password: String): Int {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        val form = "username=${URLEncoder.encode(username, "UTF-8")}&password=${URLEncoder.encode(password, "UTF-8")}"
        connection.outputStream.use { it.write(form.toByteArray()) }
        return connection.responseCode.also { connection.disconnect() }
    }

    /**
     * The login address among the texts on screen (shown after 显示网址).
     */
    fun addressOn(texts: List<String>): String = texts.first { "/login/" in it }
}
