package unnamed

import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.ViewModel
import com.velsano.tv.update.TvUpdateManager
import com.velsano.tv.viewmodel.StartupViewModel
import com.velsano.tv.viewmodel.TvManualUpdateViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlin.coroutines.cancellation.CancellationException

// The coroutine bodies ActionDispatcher launches in the view models' scopes.

private const val SEARCH_DEBOUNCE_MS = 300L
private const val HOT_KEYWORD_COUNT = 10
private const val RECOMMENDATION_COUNT = 10
private const val INSTALL_POLL_MS = 2_000L
private const val INSTALL_POLLS = 60

/**
 * kind 0: clears the watch history. kind 4: loads the hot search keywords. kind 5: loads the
 * recommendations shown before a search (the daily ranking).
 */
class SearchLoadCoroutine(private val vm: SearchViewModel, unused: Any?, private val kind: Int) : LaunchBlock {
    override suspend fun run(scope: CoroutineScope) {
        when (kind) {
            0 -> vm.clearWatchHistory()
            4 -> loadHotKeywords()
            else -> loadRecommendations()
        }
    }

    private suspend fun loadHotKeywords() {
        vm.detailsStateFlow.update { it.copy(loading = true, error = null) }
        try {
            val keywords = vm.catalogRepository.loadHotKeywords(HOT_KEYWORD_COUNT)
            vm.detailsStateFlow.value = SearchSuggestionsState(keywords, false, null)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            vm.detailsStateFlow.update { it.copy(loading = false, error = "热搜加载失败，请重试") }
        }
    }

    private suspend fun loadRecommendations() {
        vm.searchQueryFlow.update { it.copy(recommendationsLoading = true, recommendationsError = null) }
        try {
            val items = vm.catalogRepository.loadRanking(RECOMMENDATION_COUNT)
            vm.searchQueryFlow.update { it.copy(recommendations = items, recommendationsLoading = false) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            vm.searchQueryFlow.update { it.copy(recommendationsLoading = false, recommendationsError = "推荐加载失败，请重试") }
        }
    }
}

/**
 * The first page of results for query: kind 3 after a short pause in typing, kind 1 at once (a
 * retry).
 */
class SearchSuggestCoroutine(private val vm: SearchViewModel, private val query: String, unused: Any?, private val kind: Int) : LaunchBlock {
    override suspend fun run(scope: CoroutineScope) {
        if (kind == 3) delay(SEARCH_DEBOUNCE_MS)
        vm.searchPage(query, 1, false)
    }
}

/**
 * The page after state's, appended to the results of query.
 */
class HomeRequest(
    private val vm: SearchViewModel, private val query: String, private val state: SearchState, unused: Any?, kind: Int,
) : LaunchBlock {
    override suspend fun run(scope: CoroutineScope) = vm.searchPage(query, state.page + 1, true)
}

/**
 * Acknowledges the announcement shown at startup (kind 1).
 */
class StartupCoroutine(private val vm: StartupViewModel, unused: Any?, kind: Int) : LaunchBlock {
    override suspend fun run(scope: CoroutineScope) = vm.acknowledge()
}

/**
 * Watches the install after the installer opened (kind 0: the startup, kind 1: the manual
 * update): the install is done once this app's version reaches the update's; after two minutes
 * without that, it is taken as failed and the downloaded APK can be installed again. flag (false
 * at every call) is not read.
 */
class UpdateCheckCoroutine(private val vm: ViewModel, private val flag: Boolean, unused: Any?, private val kind: Int) : LaunchBlock {
    override suspend fun run(scope: CoroutineScope) {
        val startup = if (kind == 0) vm as StartupViewModel else null
        val manual = if (kind == 0) null else vm as TvManualUpdateViewModel
        val manager: TvUpdateManager = startup?.tvUpdateManager ?: manual!!.tvUpdateManager
        val target = (startup?.state?.value ?: manual!!.state.value.startupState)?.updateMeta?.versionCode ?: 0L
        for (poll in 1..INSTALL_POLLS) {
            delay(INSTALL_POLL_MS)
            if (installedVersion(manager) >= target) break
        }
        startup?.installing = false
        manual?.installing = false
        if (installedVersion(manager) >= target) return
        val retry = { info: UpdateInstallInfo ->
            UpdateInstallInfo.copy(info, InstallStage.Downloaded, 0L, 0L, null, "安装未完成，可以再次安装", false, false, KEEP_ALL_BUT_STAGE_AND_MESSAGE)
        }
        startup?.state?.update { it.copy(installInfo = retry(it.installInfo)) }
        manual?.emit { it.withInstall(retry) }
    }

    private fun installedVersion(manager: TvUpdateManager): Long {
        val context = manager.context
        return PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
    }
}

internal const val KEEP_ALL_BUT_STAGE_AND_MESSAGE = 110

/**
 * The state with the found update's install state changed; without an update it stays as it is.
 */
internal fun UpdateState.withInstall(change: (UpdateInstallInfo) -> UpdateInstallInfo): UpdateState {
    val startup = startupState ?: return this
    return copy(startupState = startup.copy(installInfo = change(startup.installInfo)))
}
