/*
 * Keeps the state behind the home, search, detail and playback screens as state flows, fed by the
 * catalog, sync, auth and search repositories. Search runs through search, which normalizes the
 * query, cancels the previous job and launches searchPage; each page is applied only while its
 * query is still current. Playback runs play, pickTarget, playEpisode and commitResolution, which
 * resolves the url in resolveJob and keeps the result only if isCurrentPlayback still matches.
 * Failure reports go through resolveCurrent to resolve, which records tried sources in
 * currentResolution and rotates to the next allowed source. The shared requestVersion counter,
 * bumped by reset, a failed play and every commit, makes late results from older requests drop
 * out.
 */
package unnamed

import com.velsano.tv.catalog.repository.CatalogRepository2
import com.velsano.tv.core.auth.TvAuthRepository
import com.velsano.tv.search.SearchController
import com.velsano.tv.sync.SyncCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import androidx.lifecycle.ViewModel
import com.velsano.tv.catalog.model.HomeSectionType
import androidx.lifecycle.viewModelScope
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException

class SearchViewModel(
    internal val catalogRepository: CatalogRepository2,
    private val syncRepository: SyncCallback,
    private val authRepository: TvAuthRepository,
    @JvmField val searchRepository: SearchController,
) : ViewModel() {
    /**
     * Starts as loading with no featured content and no sections; refreshHome replaces the whole
     * value once the sections arrive.
     */
    private val queryStateFlow = MutableStateFlow(HomeState(true, null, emptyList(), null))
    val queryStateView: StateFlow<HomeState> = queryStateFlow.asStateFlow()

    private val resultsStateFlow = MutableStateFlow<ResultsState>(ResultsState.Idle)
    val resultsStateView: StateFlow<ResultsState> = resultsStateFlow.asStateFlow()

    /**
     * Starts with an empty input and query and no results; search overwrites these fields for each
     * new query.
     */
    @JvmField val searchQueryFlow = StateCell(
        SearchState("", "", emptyList(), emptyList(), 0L, 0, false, false, false, false, null, null)
    )
    val searchQueryView: StateFlow<SearchState> = searchQueryFlow.asStateFlow()

    internal val detailsStateFlow = MutableStateFlow(SearchSuggestionsState())
    val detailsStateView: StateFlow<SearchSuggestionsState> = detailsStateFlow.asStateFlow()

    val suggestionsFlow = searchRepository.suggestions
    val syncStatusFlow = syncRepository.status
    val candidatesFlow = syncRepository.candidates
    val candidatesView = candidatesFlow

    /**
     * The title being played, or null. seasonName holds the chosen source id, videoUrl the episode
     * id, and bytes the position in milliseconds to resume from.
     */
    private val playbackStateFlow = MutableStateFlow<VideoItem?>(null)
    val playbackStateView: StateFlow<VideoItem?> = playbackStateFlow.asStateFlow()

    /**
     * The second field stays true until the first fetchAccess stores a level.
     */
    private val accessStateFlow = MutableStateFlow(AccessState(AccessLevel.Free, true))

    @JvmField var searchJob: LaunchedJob? = null
    /**
     * The one url resolution in flight; commitResolution replaces it, and reset or a failed play
     * cancels it.
     */
    private var resolveJob: Job? = null
    /**
     * Incremented by every new playback request, so isCurrentPlayback can reject results from
     * older ones.
     */
    private var requestVersion: Long = 0L
    /**
     * The tried sources and furthest position for the video and episode being auto-switched; null
     * when a fresh switching run should start.
     */
    private var currentResolution: ResolutionBinding? = null
    /**
     * Null lets every source be a switching candidate; a set, even an empty one, limits candidates
     * to its ids.
     */
    private var selectedIds: Set<String>? = null

    /**
     * Each emission from the catalog or auth state reloads the access level; the other flows are
     * only collected, for as long as viewModelScope lives.
     */
    init {
        viewModelScope.launch { observeLoadStates(catalogRepository.state) }
        viewModelScope.launch { observeCategoryLoads(syncRepository.status) }
        viewModelScope.launch { observeLoadStates(authRepository.state) }
        viewModelScope.launch { observeCategoryLoads(searchRepository.suggestions) }
        viewModelScope.launch { observeCategoryLoads(authRepository.state) }
        viewModelScope.launch { observeCategoryLoads(catalogRepository.favorites) }
        viewModelScope.launch { observeCategoryLoads(catalogRepository.history) }
    }

    /**
     * Cancels resolution and bumps the version, so a resolve that already returned cannot write
     * into the cleared playback state.
     */
    fun reset() {
        selectedIds = null
        resolveJob?.cancel()
        resolveJob = null
        currentResolution = null
        requestVersion += 1L
        playbackStateFlow.value = null
    }

    private suspend fun observeLoadStates(flow: Flow<*>) {
        // Each emission, whatever its value, triggers a reload.
        flow.collect { fetchAccess() }
    }

    private suspend fun observeCategoryLoads(flow: Flow<*>) {
        flow.collect()
    }

    // Loads one page of results; only applies it while the query is still the current one.
    internal suspend fun searchPage(query: String, page: Int, append: Boolean) {
        try {
            // Pages hold 30 items.
            val result = catalogRepository.searchMedia(query, page, 30)
            searchQueryFlow.update { state ->
                if (state.query != query) {
                    state
                } else {
                    val items = if (append) {
                        (state.results + result.items).distinctBy { it.id }
                    } else {
                        result.items
                    }
                    state.copy(
                        results = items,
                        total = maxOf(result.total, items.size.toLong()),
                        page = result.page,
                        hasMore = result.hasMore,
                        isLoading = false,
                        isLoadingMore = false,
                        error = null,
                    )
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so a search cancelled by a newer one does not turn into an error message.
            throw e
        } catch (e: Exception) {
            searchQueryFlow.update { state ->
                if (state.query != query) {
                    state
                } else if (append && state.results.isNotEmpty()) {
                    state.copy(isLoadingMore = false)
                } else {
                    // An ApiException with code 4001 selects the first of the two fixed messages;
                    // any other failure selects the second.
                    val message = if (e is ApiException && e.code == 4001) {
                        "\u5f53\u524d\u641c\u7d22\u9700\u8981\u9a8c\u8bc1\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\u6216\u767b\u5f55\u540e\u518d\u8bd5"
                    } else {
                        "\u641c\u7d22\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5"
                    }
                    state.copy(
                        results = emptyList(),
                        total = 0L,
                        page = 0,
                        hasMore = false,
                        isLoading = false,
                        isLoadingMore = false,
                        error = message,
                    )
                }
            }
        }
    }

    /**
     * Used when playback is stable: if the report matches the current url, it forgets the tried
     * sources and clears the resume position and auto-switch flag, so a later failure starts
     * switching from scratch. It writes only when something needs clearing.
     */
    fun clearResolution(title: String, id: Int, episode: String, extra: String) {
        val value = playbackStateFlow.value
        if (value != null && matchesQuery(value, id, title, episode, extra)) {
            currentResolution = null
            if (value.autoSwitched || value.bytes > 0L) {
                playbackStateFlow.value = value.copy(
                    bytes = 0L,
                    autoSwitched = false,
                )
            }
        }
    }

    /**
     * ParseFailed clears the url and headers as well; any other state keeps the url and only
     * clears position and auto-switch, skipping the write when both are already clear.
     */
    private fun applyFailure(item: VideoItem, state: LoadState) {
        currentResolution = null
        if (state == LoadState.ParseFailed) {
            playbackStateFlow.value = item.copy(
                url = "",
                headers = emptyMap(),
                loadState = state,
                bytes = 0L,
                autoSwitched = false,
            )
            return
        }
        if (!item.autoSwitched && item.bytes <= 0L) {
            return
        }
        playbackStateFlow.value = item.copy(
            bytes = 0L,
            autoSwitched = false,
        )
    }

    /**
     * True only when no newer request has started and playback still points at the same video,
     * source and episode.
     */
    private fun isCurrentPlayback(requestVersion: Long, id: Int, title: String, subtitle: String): Boolean {
        val value = playbackStateFlow.value ?: return false
        return this.requestVersion == requestVersion && value.id == id && value.seasonName == title &&
            value.videoUrl == subtitle
    }

    /**
     * A blank url never matches, so failure reports sent before a url exists are ignored.
     */
    private fun matchesQuery(value: VideoItem, id: Int, title: String, subtitle: String, url: String): Boolean {
        return value.id == id && value.seasonName == title && value.videoUrl == subtitle && value.url == url &&
            url.isNotBlank()
    }

    // Prefers the saved watch record's source and episode, then the item's own, then the first playable one.
    fun pickTarget(item: VideoItem): PlayTarget? {
        // A watch record counts only with a positive position, so a record at 0 seconds falls
        // through to the item's own source.
        val sources = item.sources
        val id = item.id
        val record = candidatesFlow.value
            .firstOrNull { it.video.id == id || it.videoKey.toIntOrNull() == id }
            ?.takeIf { it.positionSeconds.coerceAtLeast(0) * 1000L > 0L }
        // Fallback order: the record's source id, the record's source index, the item's current
        // source, then the first enabled source with episodes. It returns null when none
        // qualifies.
        val source = sources.firstOrNull {
            record != null && record.sourceId.isNotBlank() && it.id == record.sourceId && !it.disabled &&
                it.episodes.isNotEmpty()
        }
            ?: sources.getOrNull(record?.sourceIndex ?: -1)?.takeIf { !it.disabled && it.episodes.isNotEmpty() }
            ?: sources.firstOrNull { it.id == item.seasonName && !it.disabled && it.episodes.isNotEmpty() }
            ?: sources.firstOrNull { !it.disabled && it.episodes.isNotEmpty() }
            ?: return null
        val episodes = source.episodes
        // The record's episodeIndex is tried first as an episode's index and then as a list
        // position, before the item's current episode and the first episode.
        val episode = episodes.firstOrNull { record != null && it.index == record.episodeIndex }
            ?: episodes.getOrNull(record?.episodeIndex ?: -1)
            ?: episodes.firstOrNull { it.id == item.videoUrl }
            ?: episodes.firstOrNull()
            ?: return null
        // For example, 95 saved seconds give 95000; without a record the start position is null.
        val startPositionMs = record?.let { it.positionSeconds.coerceAtLeast(0) * 1000L }
        return PlayTarget(source, episode, startPositionMs)
    }

    /**
     * Acts only when the failure report matches the current playback, passing on its load state.
     */
    fun resolveCurrent(sourceId: String, episodeId: String, positionMs: Long, id: Int, url: String): Boolean {
        val value = playbackStateFlow.value
        if (value == null || !matchesQuery(value, id, sourceId, episodeId, url)) {
            return false
        }
        return resolve(value, sourceId, episodeId, positionMs, value.loadState, true)
    }

    // Switches to the next untried source (wrapping around) that still has the same episode.
    fun resolve(
        item: VideoItem,
        sourceId: String,
        episodeId: String,
        positionMs: Long,
        state: LoadState,
        autoSwitched: Boolean,
    ): Boolean {
        val sources = item.sources
        val currentSourceId = item.seasonName
        val currentEpisodeId = item.videoUrl
        // An unknown requested source or episode falls back to the current one.
        val source = sources.firstOrNull { it.id == sourceId }
            ?: sources.firstOrNull { it.id == currentSourceId }
        val episode = source?.episodes?.firstOrNull { it.id == episodeId }
            ?: source?.episodes?.firstOrNull { it.id == currentEpisodeId }
        // Uses the episode's own index, or else its position in the list.
        val episodeIndex = episode?.index
            ?: source?.episodes?.indexOfFirst { it.id == episodeId }?.takeIf { it >= 0 }
            ?: source?.episodes?.indexOfFirst { it.id == currentEpisodeId }?.takeIf { it >= 0 }
        if (episodeIndex == null) {
            applyFailure(item, state)
            return false
        }
        // Tried sources carry over only while the same video and episode index are being resolved;
        // anything else starts a new set.
        val previous = currentResolution?.takeIf { it.videoId == item.id && it.episodeIndex == episodeIndex }
        val tried = (previous?.triedSources ?: emptySet()) + sourceId
        // Keeps the furthest position: previous 60000 and reported 45000 give 60000.
        val maxPosition = maxOf(previous?.positionMs ?: 0L, positionMs.coerceAtLeast(0L))
        val binding = ResolutionBinding(item.id, episodeIndex, tried, maxPosition)
        currentResolution = binding
        playbackStateFlow.value = item.copy(bytes = maxPosition, autoSwitched = true)
        val selected = selectedIds
        // Candidates must be enabled, have episodes and pass selectedIds when it is set.
        val candidates = sources.filter {
            !it.disabled && it.episodes.isNotEmpty() && (selected == null || selected.contains(it.id))
        }
        // Rotation starts after the failed source and wraps around. With candidates [A,B,C,D],
        // failed B and tried {B}, the order is C, D, A, and the first one with an episode of the
        // same id or index wins.
        val next = if (candidates.isNotEmpty() && candidates.any { it.id !in tried }) {
            val startIndex = candidates.indexOfFirst { it.id == sourceId }.takeIf { it >= 0 }
                ?: candidates.indexOfFirst { it.id == currentSourceId }.takeIf { it >= 0 }
                ?: 0
            sequenceOf(
                candidates.asSequence().drop(startIndex + 1),
                candidates.asSequence().take(startIndex + 1),
            )
                .flatten()
                .filterNot { it.id in tried }
                .mapNotNull { candidate ->
                    val match = candidate.episodes.firstOrNull { it.id == episodeId }
                        ?: candidate.episodes.firstOrNull { it.index == episodeIndex }
                    // Candidates with neither a matching id nor a matching index are skipped.
                    match?.let { SourceCandidate(candidate, it) }
                }
                .firstOrNull()
        } else {
            null
        }
        if (next == null) {
            // Takes the state just published, whose autoSwitched is true, so applyFailure clears
            // the position and flag.
            applyFailure(playbackStateFlow.value ?: item, state)
            return false
        }
        // The new entry is marked auto-switched; whether the running resolve job is cancelled
        // follows this method's autoSwitched argument.
        commitResolution(item, next.source, next.episode, binding.positionMs, true, autoSwitched)
        return true
    }

    fun updateSelectedIds(item: VideoItem, filter: SourceFilter) {
        // Replaces any previous selection; a filter that accepts nothing leaves an empty set,
        // which blocks all switching.
        selectedIds = item.sources.asSequence()
            .filter { filter.accepts(it) }
            .map { it.id }
            .toSet()
    }

    fun search(query: String) {
        // Trimmed and lowercased with Locale.ROOT; " a " becomes "a", under two characters, so the
        // call changes nothing and the old results stay.
        val normalized = query.trim().lowercase(Locale.ROOT)
        if (normalized.length < 2) {
            return
        }
        // Cancelled before the state is reset; searchPage's query check still drops a page that
        // finishes anyway.
        searchJob?.cancel()
        searchQueryFlow.update {
            it.copy(
                input = normalized,
                query = normalized,
                results = emptyList(),
                total = 0L,
                page = 0,
                hasMore = false,
                isLoading = true,
                isLoadingMore = false,
                error = null,
            )
        }
        searchJob = LaunchedJob(viewModelScope.launch { searchPage(normalized, 1, false) })
    }

    fun loadDetails(item: VideoItem) {
        // Only a non-null detail is stored, so a failed load keeps the previous one.
        viewModelScope.launch { catalogRepository.loadVideoDetail(item.id, item)?.let { detailsFlow.value = it } }
    }

    fun play(item: VideoItem) {
        val target = pickTarget(item)
        // With nothing playable, it bumps the version to drop any pending resolve and marks the
        // title ParseFailed.
        if (target == null) {
            resolveJob?.cancel()
            resolveJob = null
            requestVersion += 1L
            playbackStateFlow.value = item.copy(loadState = LoadState.ParseFailed)
            return
        }
        playEpisode(item, target.source, target.episode, target.startPositionMs)
    }

    fun commitResolution(
        item: VideoItem,
        source: PlaySource,
        episode: Episode,
        positionMs: Long,
        autoSwitched: Boolean,
        cancelPrevious: Boolean,
    ) {
        if (cancelPrevious) {
            resolveJob?.cancel()
        }
        // The captured version identifies this request when its result returns.
        requestVersion += 1L
        val version = requestVersion
        val startMs = positionMs.coerceAtLeast(0L)
        val url = item.url
        // The already resolved url can be reused when source and episode are unchanged.
        val reuse = item.seasonName == source.id && item.videoUrl == episode.id && url.isNotBlank()
        // With reuse the entry is Ready at once and no job runs; otherwise the url and headers are
        // cleared and the state is Resolving until the job ends.
        val updated = item.copy(
            url = if (reuse) url else "",
            headers = if (reuse) item.headers else emptyMap(),
            seasonName = source.id,
            videoUrl = episode.id,
            loadState = if (reuse) LoadState.Ready else LoadState.Resolving,
            bytes = startMs,
            autoSwitched = autoSwitched,
        )
        playbackStateFlow.value = updated
        if (reuse) {
            resolveJob = null
            return
        }
        resolveJob = viewModelScope.launch {
            val resolved = try {
                catalogRepository.resolveVideo(updated, source.id, episode.id)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failed resolve becomes null, which is published as ParseFailed below.
                null
            }
            // A newer request or a change of video, source or episode discards this result.
            if (!isCurrentPlayback(version, updated.id, source.id, episode.id)) {
                return@launch
            }
            playbackStateFlow.value = if (resolved == null || resolved.url.isBlank()) {
                updated.copy(loadState = LoadState.ParseFailed)
            } else {
                updated.copy(
                    url = resolved.url,
                    headers = resolved.headers,
                    loadState = LoadState.Ready,
                )
            }
        }
    }

    /**
     * A manual choice starts a fresh switching run; a null or negative start becomes 0, and the
     * running resolve is cancelled.
     */
    fun playEpisode(item: VideoItem, source: PlaySource, episode: Episode, startPositionMs: Long?) {
        currentResolution = null
        val positionMs = startPositionMs?.takeIf { it >= 0L } ?: 0L
        commitResolution(item, source, episode, positionMs, false, true)
    }

    suspend fun fetchAccess(): AccessLevel {
        // A failed load counts as Free.
        val level = runCatching { catalogRepository.loadAccessLevel() }.getOrDefault(AccessLevel.Free)
        accessStateFlow.value = AccessState(level, false)
        return level
    }
    /**
     * The names the screens read: the home rows, the title being played, my list and the watch
     * history, and the detail of the title opened last.
     */
    @JvmField
    val homeState: StateFlow<HomeState> = queryStateView

    /**
     * Same flow as playbackStateView.
     */
    @JvmField
    val selectedMovie: StateFlow<VideoItem?> = playbackStateView

    @JvmField
    val myList: StateFlow<List<VideoItem>> = catalogRepository.favorites

    @JvmField
    val watchHistory: StateFlow<List<VideoItem>> = catalogRepository.history

    /**
     * Written only by loadDetails.
     */
    private val detailsFlow = MutableStateFlow<VideoItem?>(null)
    val details: StateFlow<VideoItem?> = detailsFlow.asStateFlow()

    val access: StateFlow<AccessState> = accessStateFlow.asStateFlow()

    /**
     * Runs after the properties above are set, so refreshHome and the launched jobs find them
     * initialized.
     */
    init {
        refreshHome()
        // The search screen's hot keywords and recommendations (its retry buttons load them again).
        viewModelScope.launch { SearchLoadCoroutine(this@SearchViewModel, null, 4).run(this) }
        viewModelScope.launch { SearchLoadCoroutine(this@SearchViewModel, null, 5).run(this) }
        // Every list of watch records the sync emits is passed to the catalog's history.
        viewModelScope.launch { syncRepository.candidates.collect { catalogRepository.updateHistory(it) } }
        viewModelScope.launch {
            // A failed favorites refresh is ignored, so the sync refresh still runs after it.
            runCatching { catalogRepository.refreshFavorites() }
            syncRepository.refresh()
        }
    }

    fun refreshHome() {
        // Clears the old error but keeps the old sections until the new ones arrive.
        queryStateFlow.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            val sections = catalogRepository.loadHomeSections()
            // The first CARDS section becomes the featured content; with none, featured is null.
            val featured = sections.firstOrNull { it.type == HomeSectionType.CARDS }?.let { FeaturedContent(it.items) }
            queryStateFlow.value = HomeState(false, featured, sections, null)
        }
    }

    /**
     * The detail of title id (the detail page's load), or null when it cannot be loaded.
     */
    suspend fun loadMovie(id: Int): VideoItem? {
        // Looks for a known copy in the home sections, then favorites, then history, taking the
        // first match; otherwise it sends a placeholder that carries only the id.
        val known = (homeState.value.items.flatMap { it.items } + myList.value + watchHistory.value).firstOrNull { it.id == id }
        return catalogRepository.loadVideoDetail(id, known ?: VideoItem(id, "", "", "", "", 0f, 0, "", emptyList(), emptyList()))
    }

    fun toggleMyList(item: VideoItem) {
        // A failed toggle is ignored.
        viewModelScope.launch { runCatching { catalogRepository.toggleFavorite(item) } }
    }

    fun clearWatchHistory() {
        viewModelScope.launch { syncRepository.clear() }
    }

    /**
     * Saves how far the title was played, from the source and episode it is playing; code is the
     * player's reason for the report (0 on leaving, 1 while playing), which the record does not keep.
     */
    fun recordPlaybackProgress(movie: VideoItem, positionMs: Long, durationMs: Long, code: Int) {
        // sourceIndex is -1 when the current source is not in the list, and episodeIndex is 0 when
        // currentEpisode gives null.
        val sourceIndex = movie.sources.indexOfFirst { it.id == movie.seasonName }
        val episodeIndex = movie.currentEpisode()?.index ?: 0
        viewModelScope.launch { syncRepository.record(movie, positionMs, durationMs, sourceIndex, episodeIndex) }
    }

    /**
     * Returns true only when another source was started.
     */
    fun handlePlaybackFailure(id: Int, sourceId: String, episodeId: String, url: String, positionMs: Long): Boolean =
        resolveCurrent(sourceId, episodeId, positionMs, id, url)

    /**
     * sourceId goes into the title parameter, which clearResolution compares with seasonName.
     */
    fun markPlaybackStable(id: Int, sourceId: String, episodeId: String, url: String) =
        clearResolution(sourceId, id, episodeId, url)
}
