package unnamed

import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import com.velsano.tv.core.auth.AuthState
import com.velsano.tv.core.auth.TvAuthRepository
import com.velsano.tv.viewmodel.CategoryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

// The actions NavRouteContent remembers for its routes. tag tells the places that build them
// apart (one lambda class per use in the compiled code); it changes nothing.

/**
 * Whether the user is signed in, checking the stored login with the backend when that is not
 * known yet.
 */
internal suspend fun TvAuthRepository.signedIn(): Boolean =
    (state.value.takeIf { it !is AuthState.Unknown } ?: refresh()) is AuthState.SignedIn

/**
 * Whether the user may watch: guests may when the backend lets guests play (AccessLevel.Free),
 * otherwise only a signed-in VIP member.
 */
internal suspend fun accessAllowed(viewModel: SearchViewModel, auth: TvAuthRepository): Boolean {
    if (viewModel.fetchAccess() == AccessLevel.Free) return true
    auth.signedIn()
    return (auth.state.value as? AuthState.SignedIn)?.user?.vip == true
}

/**
 * Back from a route entry, at most once per entry (a second press while the pop runs does not pop
 * the route below).
 */
class EntryBackAction(
    private val navigator: AppNavigator, private val entry: NavBackStackEntry, private val popped: MutableState<Any?>, tag: Int,
) : NoArgAction {
    override fun invoke(): Any {
        if (popped.value != true && navigator.controller.currentBackStackEntry?.id == entry.id) {
            popped.value = true
            navigator.back()
        }
        return kotlin.Unit
    }
}

/**
 * Opens a title's detail for a signed-in user; a guest is asked to log in (prompt set) instead:
 * CaseDispatchLambda's case 8 (AuthTask), where every title of these routes needs a login.
 */
class AuthGatedAction(
    private val scope: CoroutineScope, private val auth: TvAuthRepository, private val navigator: AppNavigator,
    private val prompt: MutableState<Any?>, tag: Int,
) : ValueAction {
    override fun invoke(item: Any?): Any? =
        CaseDispatchLambda(scope, auth, LoginFlow { true }, ScreenRouter { navigator.openDetail(it.id) }, prompt, 8)
            .invoke(ContentItem((item as VideoItem).id))
}

/**
 * The confirm of a prompt: closes it and goes where it leads (the login, or the route of a detail
 * dialog).
 */
class NavigateAction(private val navigator: AppNavigator, private val state: MutableState<Any?>, tag: Int) : NoArgAction {
    override fun invoke(): Any {
        val shown = state.value
        state.value = if (shown is Boolean) false else null
        val route = (shown as? DownloadEntity)?.route
        if (route.isNullOrBlank()) navigator.openLogin() else navigator.open(route)
        return kotlin.Unit
    }
}

/**
 * The dismiss of a prompt or dialog: its state back to hidden.
 */
class StateResetAction(private val state: MutableState<Any?>, tag: Int) : NoArgAction {
    override fun invoke(): Any {
        state.value = if (state.value is Boolean) false else null
        return kotlin.Unit
    }
}

/**
 * A list's open action handed on: the item goes to action.
 */
class ValueActionAdapter(private val action: ValueAction, tag: Int) : ValueAction {
    override fun invoke(item: Any?): Any? = action.invoke(item)
}

/**
 * A history item's second action (Menu): the title onto my list or off it.
 */
class ViewModelValueAction(private val viewModel: SearchViewModel, tag: Int) : ValueAction {
    override fun invoke(item: Any?): Any {
        viewModel.toggleMyList(item as VideoItem)
        return kotlin.Unit
    }
}

/**
 * The category screen's retry: loads the chosen category again.
 */
class StateAction(tag: Int, private val viewModel: CategoryViewModel, private val state: androidx.compose.runtime.State<*>) : NoArgAction {
    override fun invoke(): Any {
        viewModel.retry()
        return kotlin.Unit
    }
}

/**
 * Loads the category route's categories, with categoryId chosen.
 */
class LoadTask(viewModel: CategoryViewModel, categoryId: Int, completion: Continuation<*>?, tag: Int) :
    SuspendEffect({ viewModel.load(categoryId) })

/**
 * The player's my-list toggle for its title.
 */
class MovieAction(private val viewModel: SearchViewModel, private val movie: VideoItem, tag: Int) : NoArgAction {
    override fun invoke(): Any {
        viewModel.toggleMyList(movie)
        return kotlin.Unit
    }
}

/**
 * The player's choice of a source and episode (and a start position): played when the user may
 * watch.
 */
class ScopedMovieCallback(
    private val scope: CoroutineScope, private val viewModel: SearchViewModel, private val movie: VideoItem,
    private val auth: TvAuthRepository, tag: Int,
) : TernaryFunction {
    override fun invoke(source: Any?, episode: Any?, position: Any?): Any {
        scope.launch {
            if (accessAllowed(viewModel, auth)) viewModel.playEpisode(movie, source as PlaySource, episode as Episode, position as Long?)
        }
        return kotlin.Unit
    }
}

/**
 * The player's retry: resolves the title being played again.
 */
class ViewModelAction(private val viewModel: SearchViewModel, tag: Int) : NoArgAction {
    override fun invoke(): Any {
        viewModel.selectedMovie.value?.let { viewModel.play(it) }
        return kotlin.Unit
    }
}

/**
 * The player route's start: a title that has not been resolved yet is played from its saved
 * place.
 */
class MovieEffectTask(movie: VideoItem?, viewModel: SearchViewModel, auth: TvAuthRepository, completion: Continuation<*>?, tag: Int) :
    SuspendEffect({ if (movie != null && movie.loadState == LoadState.Idle) viewModel.play(movie) })
