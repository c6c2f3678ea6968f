package com.velsano.tv.search

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import unnamed.StateCell

/**
 * The recent search keywords, newest first, kept on the device. Callers set results and then
 * publish the same list, which saves it and makes it the suggestions.
 */
class SearchController(context: Context) {
    private val prefs = context.getSharedPreferences("velsano_search", Context.MODE_PRIVATE)

    @JvmField
    val results = StateCell(read())

    private val published = MutableStateFlow(results.value)
    val suggestions: StateFlow<List<String>> = published.asStateFlow()

    fun publish(keywords: List<String>) {
        prefs.edit().putString(KEY, keywords.joinToString(SEPARATOR)).apply()
        published.value = keywords
    }

    private fun read(): List<String> = prefs.getString(KEY, null).orEmpty().split(SEPARATOR).filter { it.isNotBlank() }

    private companion object {
        const val KEY = "recent_searches"
        const val SEPARATOR = "\n"
    }
}
