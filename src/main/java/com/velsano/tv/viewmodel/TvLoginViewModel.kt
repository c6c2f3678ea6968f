package com.velsano.tv.viewmodel

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velsano.tv.core.auth.AuthState
import com.velsano.tv.core.auth.TvAuthRepository
import com.velsano.tv.core.model.nox.NoxUserDto
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

/**
 * The login screen's state: the session's address (shown as a QR code) while it waits for a
 * phone, then the signed-in account; or why there is no code to scan.
 */
data class TvLoginState(
    val loading: Boolean = false,
    val url: String = "",
    val expired: Boolean = false,
    val error: String? = null,
    val user: NoxUserDto? = null,
)

/**
 * The TV login: opens a login session on the backend, whose address the screen shows as a QR code,
 * and polls it until a phone has confirmed it there (the TV is then signed in) or it expires.
 */
class TvLoginViewModel(private val auth: TvAuthRepository) : ViewModel() {
    private val stateFlow = MutableStateFlow(TvLoginState(loading = true))
    val state: StateFlow<TvLoginState> = stateFlow.asStateFlow()

    private var job: Job? = null

    /**
     * Opens a new session (an open one is dropped) and waits for its confirmation.
     */
    fun start() {
        job?.cancel()
        job = viewModelScope.launch {
            stateFlow.value = TvLoginState(loading = true)
            val session = try {
                auth.startTvLogin()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                stateFlow.value = TvLoginState(error = "获取登录二维码失败，请检查网络后重试")
                return@launch
            }
            val expiresAt = SystemClock.elapsedRealtime() + session.expiresIn * 1000L
            stateFlow.value = TvLoginState(url = session.url)
            while (true) {
                delay(POLL_INTERVAL_MS)
                val status = try {
                    auth.pollTvLogin(session.sessionId)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // A failed poll is tried again until the session's time is up.
                    if (SystemClock.elapsedRealtime() < expiresAt) continue else "expired"
                }
                when (status) {
                    "confirmed" -> {
                        stateFlow.value = TvLoginState(user = (auth.state.value as? AuthState.SignedIn)?.user)
                        return@launch
                    }
                    "expired" -> {
                        stateFlow.value = TvLoginState(url = session.url, expired = true)
                        return@launch
                    }
                }
            }
        }
    }

    private companion object {
        const val POLL_INTERVAL_MS = 2_000L
    }
}
