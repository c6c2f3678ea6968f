package com.velsano.tv.core.auth

import com.velsano.tv.core.model.nox.NoxTvSessionDto
import com.velsano.tv.core.model.nox.NoxUserDto
import com.velsano.tv.core.network.NetworkConnectivity
import com.velsano.tv.core.network.RequestAuthenticator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import unnamed.ApiException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Who is signed in. membershipRevision goes up whenever the account or its VIP state changes, so
 * screens that gate playback look again.
 */
class TvAuthRepository(
    private val api: TvAuthApi,
    private val tokenStore: TokenStore,
    private val connectivity: NetworkConnectivity,
) {
    private val stateFlow = MutableStateFlow<AuthState>(if (tokenStore.token.value == null) AuthState.SignedOut else AuthState.Unknown)
    val state: StateFlow<AuthState> = stateFlow.asStateFlow()

    private val revision = MutableStateFlow(0L)
    val membershipRevision: StateFlow<Long> = revision.asStateFlow()

    /**
     * Checks the stored token with the backend; a refused token signs out, while a network
     * failure keeps the current state.
     */
    suspend fun refresh(): AuthState {
        val token = tokenStore.token.value ?: return publish(AuthState.SignedOut)
        if (!connectivity.isConnected()) return stateFlow.value
        return try {
            publish(AuthState.SignedIn(api.me(token)))
        } catch (e: CancellationException) {
            throw e
        } catch (e: RequestAuthenticator.UnauthorizedException) {
            tokenStore.clear()
            publish(AuthState.SignedOut)
        } catch (e: ApiException) {
            tokenStore.clear()
            publish(AuthState.SignedOut)
        } catch (e: Exception) {
            stateFlow.value
        }
    }

    suspend fun startTvLogin(): NoxTvSessionDto = api.createTvSession()

    /**
     * Polls a TV login session once; a confirmed session signs in with its token. Returns the
     * session's status ("pending", "confirmed" or "expired").
     */
    suspend fun pollTvLogin(sessionId: String): String {
        val session = api.pollTvSession(sessionId)
        val token = session.token
        if (session.status == "confirmed" && token != null && session.user != null) {
            tokenStore.save(token)
            publish(AuthState.SignedIn(session.user))
        }
        return session.status
    }

    /**
     * Signs out here even when the backend cannot be told.
     */
    suspend fun logout() {
        if (tokenStore.token.value != null) runCatching { api.logout() }.onFailure { if (it is CancellationException) throw it }
        tokenStore.clear()
        publish(AuthState.SignedOut)
    }

    private fun publish(next: AuthState): AuthState {
        if (next != stateFlow.value) {
            stateFlow.value = next
            revision.value += 1
        }
        return next
    }
}

sealed class AuthState {
    data object Unknown : AuthState()

    data object SignedOut : AuthState()

    data class SignedIn(val user: NoxUserDto) : AuthState()
}
