package com.velsano.tv.core.auth

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.util.concurrent.ConcurrentHashMap

/**
 * The token in a Preferences DataStore file "tv_auth"; the value is mirrored in a StateFlow, read
 * from the file once when the store is made.
 */
class DataStoreTokenStore(context: Context) : TokenStore {
    private val store: DataStore<Preferences> = context.applicationContext.preferencesDataStoreFile(FILE).let { file ->
        // DataStore allows one instance per file in a process.
        stores.getOrPut(file.absolutePath) { PreferenceDataStoreFactory.create { file } }
    }
    private val state = MutableStateFlow(runBlocking { store.data.first()[KEY] })
    override val token: StateFlow<String?> = state.asStateFlow()

    override suspend fun save(token: String) {
        store.edit { it[KEY] = token }
        state.value = token
    }

    override suspend fun clear() {
        store.edit { it.remove(KEY) }
        state.value = null
    }

    private companion object {
        const val FILE = "tv_auth"
        val KEY = stringPreferencesKey("token")
        val stores = ConcurrentHashMap<String, DataStore<Preferences>>()
    }
}
