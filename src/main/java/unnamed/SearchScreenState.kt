package unnamed

import androidx.lifecycle.viewModelScope
import com.velsano.tv.searchinput.PhoneInputManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The search screen's own view model: the phone-input dialog. Starting it runs a phone-input
 * server and shows its address (a QR code that expires after PhoneInputManager.EXPIRY_MS); a
 * keyword a phone submits comes out of keywords, and the screen searches it.
 */
class SearchScreenState(private val phoneInput: PhoneInputManager) : ScreenViewModel() {
    private val state = MutableStateFlow<HistoryState>(IdleState)

    @JvmField
    val dialogState: StateFlow<HistoryState> = state.asStateFlow()

    private val received = Channel<String>(Channel.BUFFERED)

    /**
     * The keywords phones have submitted, each once.
     */
    val keywords: Flow<String> = received.receiveAsFlow()

    private var startJob: Job? = null

    /**
     * Starts (or starts again) the phone input: Loading, then the address or the error.
     */
    fun startPhoneInput() {
        startJob?.cancel()
        state.value = LoadingState
        startJob = viewModelScope.launch {
            val result = phoneInput.start({ keyword ->
                received.trySend(keyword)
                state.value = IdleState
            }, null)
            when (result) {
                is InputStartSuccess -> {
                    val shown = UrlState(result.endpoint.url)
                    state.value = shown
                    delay(PhoneInputManager.EXPIRY_MS)
                    if (state.value == shown) state.value = ExpiredState
                }
                is InputStartError -> state.value = ErrorState(result.message)
            }
        }
    }

    /**
     * Closes the dialog's server.
     */
    fun stopPhoneInput() {
        startJob?.cancel()
        startJob = null
        phoneInput.stopCurrent()
        state.value = IdleState
    }

    override fun onCleared() = phoneInput.stopCurrent()
}
