package unnamed

import androidx.compose.runtime.MutableState
import com.velsano.tv.core.auth.TvAuthRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Whether a title needs a signed-in account to be opened.
 */
fun interface LoginFlow {
    fun requiresLogin(item: ContentItem): Boolean
}

/**
 * Opens a title's screen.
 */
fun interface ScreenRouter {
    fun open(item: ContentItem)
}

/**
 * The login gate of a title (launched by CaseDispatchLambda 8): checks the stored login with the
 * backend while it is not known yet, then opens the title when it is signed in or the title needs
 * no login, and otherwise raises the login prompt (promptState true).
 */
class AuthTask(
    private val auth: TvAuthRepository, private val flow: LoginFlow, private val router: ScreenRouter, private val item: ContentItem,
    private val promptState: MutableState<Boolean>, unused: Any?, kind: Int,
) : LaunchBlock {
    override suspend fun run(scope: CoroutineScope) {
        if (auth.signedIn() || !flow.requiresLogin(item)) router.open(item) else promptState.value = true
    }
}
