/*
 * Loads catalogue data from ApiService and shapes it into VideoItem lists, sections, pages and
 * settings for the TV screens, keeping short-lived copies so repeated calls skip the network. Each
 * cached kind has its own mutex and is checked twice: once without the lock as a fast path, then
 * again inside it, so callers queued behind a fetch take its result instead of fetching again.
 * Every load that maps titles merges them into itemsById, which updateHistory and the resolve
 * methods read and overwrite. Favorites, history and a revision counter are published through
 * StateFlows, and resolveVideo relies on resolvePlayUrl, which falls back to parseDirectVideoUrl
 * for plain file links.
 */
package com.velsano.tv.catalog.repository

import unnamed.HomeSectionsLoader
import com.velsano.tv.core.api.ApiService
import com.velsano.tv.core.model.nox.NoxParsedVideoDto
import com.velsano.tv.core.model.nox.NoxRankingItemDto
import unnamed.SyncRecord
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.CatalogCategory
import unnamed.CategoryPage
import unnamed.CategoryPageKey
import unnamed.DefaultQuickActions
import unnamed.HotKeyword
import unnamed.LoadState
import unnamed.MovieCatalog
import unnamed.NoxMappers
import unnamed.NoxValues
import unnamed.AccessLevel as OverlayState
import unnamed.QuickAction
import unnamed.QuickActionType
import unnamed.SearchPage
import unnamed.SectionContent
import unnamed.TimedCache
import unnamed.VideoItem

class CatalogRepository2(private val api: ApiService) {
    private val homeMutex = Mutex()
    private val rankingMutex = Mutex()
    private val guestMutex = Mutex()
    private val categoryMutex = Mutex()
    private val pageMutex = Mutex()

    /**
     * Each cache is read with a maximum age through get, which yields null once the entry is too
     * old; a null field simply means nothing was stored yet.
     */
    private var categoryCache: TimedCache<List<SectionContent>>? = null
    private var rankingCache: TimedCache<List<VideoItem>>? = null
    private var guestConfigCache: TimedCache<OverlayState>? = null
    /**
     * Kept with no age limit, so once set it is served for the life of this instance.
     */
    private var categoryList: List<CatalogCategory>? = null
    /**
     * Replaced as a whole map on each write; pruneEmptyEntries keeps it to the newest entries in
     * insertion order.
     */
    private var pageCache = mapOf<CategoryPageKey, TimedCache<CategoryPage>>()
    /**
     * Index of every title seen so far; a later load with the same id replaces the earlier entry,
     * and every write builds a new map with plus.
     */
    private var itemsById = mapOf<Int, VideoItem>()

    private val revision = MutableStateFlow(0L)

    /**
     * Goes up after each home load, so that observers (the access level) look again.
     */
    val state: StateFlow<Long> = revision.asStateFlow()

    private val favoriteItems = MutableStateFlow<List<VideoItem>>(emptyList())

    /**
     * My list, as the backend keeps it.
     */
    val favorites: StateFlow<List<VideoItem>> = favoriteItems.asStateFlow()

    private val historyItems = MutableStateFlow<List<VideoItem>>(emptyList())

    /**
     * The watched titles, newest first, with what the catalogue knows of each.
     */
    val history: StateFlow<List<VideoItem>> = historyItems.asStateFlow()

    suspend fun loadHomeSections(): List<SectionContent> {
        categoryCache?.get(HOME_CACHE_MS)?.let { return it }
        return homeMutex.withLock {
            // The `return it` leaves loadHomeSections directly, because withLock is inline.
            categoryCache?.get(HOME_CACHE_MS)?.let { return it }
            val loaded = runCatching {
                // Any failure inside the loader becomes an empty list here, which then selects the
                // default sections below.
                coroutineScope { HomeSectionsLoader(this@CatalogRepository2, api).load() }
            }.getOrDefault(emptyList())
            // Fall back to the bundled catalog when the backend fails or returns nothing.
            val sections = loaded.ifEmpty { buildDefaultSections() }
            categoryCache = TimedCache(sections)
            // Adds these sections to the index; distinctBy keeps the first item seen for each id.
            itemsById = itemsById + sections
                .flatMap { it.items }
                .distinctBy { it.id }
                .associateBy { it.id }
            // Incremented even when the defaults were used, so observers re-check after every home
            // load.
            revision.value += 1
            sections
        }
    }

    // Goes up with each toggle, so that a list fetched before a toggle does not overwrite it.
    private var favoritesVersion = 0

    suspend fun refreshFavorites() {
        // Example: version 3 is captured, a toggle during the fetch makes it 4, and the fetched
        // list is thrown away so the toggle's local change stays.
        val fetchedIn = favoritesVersion
        val items = api.fetchMyList().mapIndexed { index, item -> NoxMappers.mediaToVideoItem(item, NoxValues.key(index, "mylist")) }
        if (favoritesVersion == fetchedIn) favoriteItems.value = items
    }

    /**
     * Adds the title to my list or takes it off; answers whether it is on the list now.
     */
    suspend fun toggleFavorite(item: VideoItem): Boolean {
        val inList = api.toggleMyList(item.id).inList
        favoritesVersion++
        val others = favoriteItems.value.filterNot { it.id == item.id }
        // A title that is now on the list moves to the front; otherwise it is only removed.
        favoriteItems.value = if (inList) listOf(item) + others else others
        return inList
    }

    fun updateHistory(records: List<SyncRecord>) {
        // Keeps the order of the records; a record whose id is not yet indexed falls back to its
        // own video.
        historyItems.value = records.map { record ->
            itemsById[record.videoId]?.copy(bytes = record.positionSeconds * 1000L) ?: record.video
        }
    }

    /**
     * Any failure in fetching or mapping gives null rather than an exception.
     */
    suspend fun loadVideoDetail(id: Int, fallback: VideoItem): VideoItem? = runCatching {
        val detail = api.fetchVideoDetail(id)

        val item1 = NoxMappers.toVideoItem(detail, fallback)

        val season = NoxMappers.findSeason(item1.seasonName, item1.seasons)

        val episode = NoxMappers.findEpisode(item1.videoUrl, season?.episodes)

        // The play address and headers are always cleared, so playback must go through
        // resolveVideo; a matched season and episode are written back with their exact names.
        val item3 = if (season != null && episode != null) {
            item1.copy(url = "", headers = emptyMap(), seasonName = season.name, videoUrl = episode.url, loadState = LoadState.Idle)
        } else {
            item1.copy(url = "", headers = emptyMap(), loadState = LoadState.Idle)
        }

        itemsById = itemsById + (item3.id to item3)

        item3
    }.getOrNull()

    /**
     * Sections come from the bundled MovieCatalog with fixed ids 1 to 8; a filter with no matches
     * leaves that section empty.
     */
    private fun buildDefaultSections(): List<SectionContent> = listOf(
        SectionContent(1, "继续观看", MovieCatalog.MOVIES.take(6)),
        SectionContent(2, "今日热播 Top 10", MovieCatalog.MOVIES.filter(VideoItem::isHot)),
        SectionContent(3, "新片上线", MovieCatalog.MOVIES.filter(VideoItem::isNew)),
        SectionContent(4, "国产剧精选", MovieCatalog.MOVIES.filter { "国产剧" in it.tags || "都市" in it.tags || "古装" in it.tags }),
        SectionContent(5, "华语电影", MovieCatalog.MOVIES.filter { "电影" in it.tags }),
        SectionContent(6, "悬疑犯罪", MovieCatalog.MOVIES.filter { "悬疑" in it.tags || "犯罪" in it.tags }),
        SectionContent(7, "科幻奇幻", MovieCatalog.MOVIES.filter { "科幻" in it.tags || "奇幻" in it.tags }),
        SectionContent(8, "高分佳作", MovieCatalog.MOVIES.filter { it.rating >= 8f }),
    )

    suspend fun loadCategories(): List<CatalogCategory> {
        categoryList?.let { return it }
        return categoryMutex.withLock {
            categoryList?.let { return it }
            val categories = runCatching {
                // An empty result is stored as well, so categories are not fetched again by this
                // instance; a failed one is not, so the next call fetches again.
                api.fetchCategories().orEmpty().mapNotNull(NoxMappers::toCategory)
            }.onSuccess { categoryList = it }.getOrDefault(emptyList())

            categories
        }
    }

    suspend fun loadCategoryPage(
        categoryId: Int, page: Int, limit: Int,
        filter1: String?, filter2: String?, filter3: String?, filter4: String,
    ): CategoryPage {

        // Page 0 or any negative page becomes 1.
        val safePage = if (page > 0) page else 1

        val safeLimit = NoxMappers.clamp(limit, 1, 100)

        // Null filters become empty strings in the key, so null and "" share one cache entry,
        // while the request below still receives the filters as given.
        val key = CategoryPageKey(categoryId, safePage, safeLimit, filter1 ?: "", filter2 ?: "", filter3 ?: "", filter4)

        pageCache[key]?.get(HOME_CACHE_MS)?.let { return it }

        return pageMutex.withLock {
            pageCache[key]?.get(HOME_CACHE_MS)?.let { return it }

            // A non-positive category id means "all categories".
            val categoryParam = categoryId.takeIf { it > 0 }?.toString() ?: ""
            // A failed request is not caught here and reaches the caller; a null response yields
            // an empty page that is still cached.
            val response = api.fetchCategoryPage(categoryParam, safePage, safeLimit, filter1, filter2, filter3, filter4)

            val items = response?.list.orEmpty().mapIndexed { index, item ->
                NoxMappers.mediaToVideoItem(
                    item,
                    NoxValues.key(index, "category-$categoryId-$safePage"),
                )
            }.distinctBy { it.id }

            if (items.isNotEmpty()) itemsById = itemsById + items.associateBy { it.id }

            val total = response?.total ?: items.size.toLong()

            val actualPage = response?.page?.takeIf { it > 0 } ?: safePage

            val actualLimit = response?.limit?.takeIf { it > 0 } ?: safeLimit

            // hasMore compares the total with the items covered so far: total 45 at page 2 with
            // limit 20 gives 45 > 40, true; at page 3 it gives 45 > 60, false.
            val categoryPage = CategoryPage(items, total, actualPage, actualLimit, total > actualPage.toLong() * actualLimit)

            pageCache = (pageCache + (key to TimedCache(categoryPage))).pruneEmptyEntries()

            categoryPage
        }
    }

    suspend fun loadRanking(limit: Int): List<VideoItem> {

        val safeLimit = NoxMappers.clamp(limit, 1, 10)

        rankingCache?.get(RANKING_CACHE_MS)?.let { return it.take(safeLimit) }

        return rankingMutex.withLock {
            rankingCache?.get(RANKING_CACHE_MS)?.let { return it.take(safeLimit) }

            // The full top 10 for the day is always fetched and cached, and each caller gets only
            // its first safeLimit items, so limits 3 and 10 share one fetch.
            val ranked = api.fetchRanking("day", 10).orEmpty().toRankedItems()

            // An empty result is not cached, so the next call fetches again.
            if (ranked.isNotEmpty()) {
                rankingCache = TimedCache(ranked)
                itemsById = itemsById + ranked.associateBy { it.id }
            }

            ranked.take(safeLimit)
        }
    }

    suspend fun loadQuickActions(): List<QuickAction> {

        val actions = api.fetchQuickActions()

        // Entries whose trimmed id gives null from fromValue are dropped.
        val parsed = actions.items.mapNotNull { dto ->
            QuickActionType.fromValue(dto.id.trim())?.let { type ->
                QuickAction(type, dto.title, dto.showTitle, dto.backgroundUrl, dto.enabled, dto.sortOrder, dto.categoryId)
            }
        }

        val defaults = DefaultQuickActions.items.associateBy { it.type }

        // Backend entries override the defaults per type; entries without a title are ignored.
        val overrides = parsed
            .filter { !it.title.isBlank() }
            .distinctBy { it.type }
            .associateBy { it.type }

        return QuickActionType.entries.map { type ->
            var action = defaults.getValue(type)
            val override = overrides[type]
            if (override != null) {
                val categoryId = override.categoryId
                // Titles are trimmed and cut to 24 characters.
                val title = override.title.trim().take(24)
                val backgroundUrl = override.backgroundUrl.trim()
                val enabled = when (type) {
                    // A custom category stays enabled only with a positive category id; other
                    // types never keep a category id.
                    QuickActionType.CustomCategory -> override.enabled && categoryId != null && categoryId > 0
                    else -> override.enabled
                }
                val actionCategoryId = if (type == QuickActionType.CustomCategory) categoryId else null
                action = QuickAction(override.type, title, override.showTitle, backgroundUrl, enabled, override.sortOrder, actionCategoryId)
            }
            action
        }.sortedBy { it.sortOrder }
    }

    suspend fun loadHotKeywords(size: Int): List<HotKeyword> {
        val hotkey = api.fetchHotKeywords(size)

        val transform = hotkey?.list.orEmpty().map { HotKeyword(it.keyword.trim(), NoxValues.toLong(it.hits)) }

        val list = transform.filter { !it.keyword.isBlank() }

        // Blank keywords are dropped and, for repeats, the first one with its hits is kept.
        return list.distinctBy { it.keyword }
    }

    suspend fun loadAccessLevel(): OverlayState {
        guestConfigCache?.get(GUEST_CACHE_MS)?.let { return it }

        return guestMutex.withLock {
            guestConfigCache?.get(GUEST_CACHE_MS)?.let { return it }

            // A failure is not cached, so the next call tries the backend again.
            val response = runCatching { api.fetchGuestConfig() }.getOrNull()

            if (response == null) {
                // Keep the last known level, even if it has expired.
                guestConfigCache?.value ?: OverlayState.Free
            } else {
                val int1 = NoxValues.toInt(response.registerRewardVipHours)

                // Free only when tvVipOnly is false and the reward hours are missing or negative:
                // hours -1 gives Free, hours 0 gives VipOnly, and tvVipOnly true always gives
                // VipOnly.
                val level = if (!NoxValues.toBool(response.tvVipOnly) && (int1 == null || int1 < 0)) OverlayState.Free else OverlayState.VipOnly
                guestConfigCache = TimedCache(level)
                level
            }
        }
    }

    suspend fun resolveVideo(item: VideoItem, page: String, url: String): VideoItem {
        val seasons = item.seasons
        val currentUrl = item.url
        val currentVideoUrl = item.videoUrl
        val currentSeason = item.seasonName
        // A blank page or url keeps the item's current season or episode, so a plain reload asks
        // for the same selection.
        val season = NoxMappers.findSeason(if (page.isBlank()) currentSeason else page, seasons)
        val episodes = season?.episodes
        val episode = NoxMappers.findEpisode(if (url.isBlank()) currentVideoUrl else url, episodes)
        if (season == null) return item.copy(loadState = LoadState.ParseFailed)
        val seasonName = season.name
        if (episode == null) return item.copy(loadState = LoadState.ParseFailed)
        val episodeUrl = episode.url
        // The already resolved address can be reused when the same episode is selected again.
        val reuse = currentSeason == seasonName && currentVideoUrl == episodeUrl && !currentUrl.isBlank()
        val updated = item.copy(
            url = if (reuse) currentUrl else "",
            headers = if (reuse) item.headers else emptyMap(),
            seasonName = season.name,
            videoUrl = episode.url,
            loadState = if (reuse) LoadState.Ready else LoadState.Resolving,
        )
        // Stored before resolving, so the index holds the new selection in Resolving state while
        // the network call runs.
        itemsById = itemsById + (updated.id to updated)
        if (reuse) return updated
        val parser = episode.parser
        // Without its own parser the episode is resolved with the season name as the parser API.
        val parsed = resolvePlayUrl(episodeUrl, if (parser.isBlank()) seasonName else parser)
        val resolvedUrl = parsed?.url?.takeIf { !it.isBlank() }
        val resolved = updated.copy(
            url = resolvedUrl ?: "",
            headers = if (resolvedUrl != null) season.headers + NoxValues.headersOf(parsed!!) else emptyMap(),
            loadState = if (resolvedUrl != null) LoadState.Ready else LoadState.ParseFailed,
        )
        itemsById = itemsById + (resolved.id to resolved)
        return resolved
    }

    suspend fun resolvePlayUrl(url: String, parserApi: String): NoxParsedVideoDto? {
        if (url.isBlank()) return null
        // A blank parser or "OFFLINE" skips the backend; otherwise a failed call or a blank
        // returned url falls back to treating the address as a direct file.
        return if (parserApi.isBlank() || parserApi == "OFFLINE") {
            parseDirectVideoUrl(url)
        } else {
            runCatching { api.resolvePlay(url, parserApi) }.getOrNull()
                ?.takeIf { !it.url.isBlank() }
                ?: parseDirectVideoUrl(url)
        }
    }

    suspend fun searchMedia(keyword: String, page: Int, limit: Int): SearchPage {
        // Trimmed and lowercased, so " Hero" and "hero" send the same query and build the same
        // item keys.
        val safeKeyword = keyword.trim().lowercase()
        val safePage = if (page > 0) page else 1
        val safeLimit = NoxMappers.clamp(limit, 1, 30)
        if (safeKeyword.isBlank()) {
            return SearchPage(emptyList(), 0L, safePage, safeLimit, false)
        }
        val response = api.search(safeKeyword, safePage, safeLimit)
        val items = response?.list.orEmpty().mapIndexed { index, item ->
            NoxMappers.mediaToVideoItem(item, NoxValues.key((safePage - 1) * safeLimit + index, "search-$safeKeyword"))
        }
        val uniqueItems = items.distinctBy { it.id }
        if (uniqueItems.isNotEmpty()) {
            itemsById = itemsById + uniqueItems.associateBy { it.id }
        }
        val total = NoxValues.toLong(response?.total)
        val backendHasMore = response?.hasMore
        // With no total from the backend, a full page suggests more: total 0 and 20 items at limit
        // 20 gives true.
        val hasMore = backendHasMore == true || total > safePage.toLong() * safeLimit || (total == 0L && uniqueItems.size >= safeLimit)
        // The reported total is never below the number of items returned.
        return SearchPage(uniqueItems, total.coerceAtLeast(uniqueItems.size.toLong()), safePage, safeLimit, hasMore)
    }

    private fun parseDirectVideoUrl(url: String): NoxParsedVideoDto? {
        // Query and fragment are removed and case ignored only for the check, so "a/b.MP4?t=1"
        // matches while the DTO keeps the original url.
        val clean = url.substringBefore('?').substringBefore('#').lowercase()
        if (!clean.endsWith(".m3u8") && !clean.endsWith(".mp4") && !clean.endsWith(".m4v") &&
            !clean.endsWith(".mov") && !clean.endsWith(".webm") && !clean.endsWith(".flv") && !clean.endsWith(".mkv")
        ) return null
        return NoxParsedVideoDto(url = url, safe = true)
    }

    private fun List<NoxRankingItemDto>.toRankedItems(): List<VideoItem> =
        take(10).mapIndexed { index, item ->
            NoxMappers.toRankedVideoItem(item, NoxValues.key(index, "ranking"), index)
        }.distinctBy { it.id }

    // Drops expired pages and keeps only the most recent ones.
    private fun <T> Map<CategoryPageKey, TimedCache<T>>.pruneEmptyEntries(maxSize: Int = 12): Map<CategoryPageKey, TimedCache<T>> =
        filterValues { it.get(HOME_CACHE_MS) != null }.entries.toList().takeLast(maxSize).associate { it.key to it.value }

    private companion object {
        const val DEFAULT_OFFSET = 0
    }

}

/**
 * Maximum age for home sections and category pages: 90 seconds.
 */
private const val HOME_CACHE_MS = 90_000L

/**
 * Ranking is kept for 10 minutes, that is 600000 ms.
 */
private const val RANKING_CACHE_MS = 10 * 60_000L

/**
 * Guest access level is kept for 60 seconds.
 */
private const val GUEST_CACHE_MS = 60_000L
