package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velsano.tv.core.api.ApiService
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

/**
 * A curated playlist; its id is also its index in the selection.
 */
class DownloadItem(@JvmField val id: Int, val title: String, val description: String, val cover: String, @JvmField val items: List<VideoItem>) {
    @JvmField
    val index = id
}

/**
 * A playlist category, at its position (index) in the category row.
 */
class DownloadEvent(@JvmField val index: Int, val name: String, val playlists: List<DownloadItem>)

/**
 * The playlists screen: the categories, the selected category's playlists (items), the selected
 * playlist (activeIndex, also read as selectedId) with its titles, the selected title, and the
 * load state. title names the category to load again after a failure.
 */
data class DownloadList(
    val categories: List<DownloadEvent> = emptyList(),
    @JvmField val currentIndex: Int = 0,
    @JvmField val items: List<DownloadItem> = emptyList(),
    @JvmField val activeIndex: Int? = null,
    val movies: List<VideoItem> = emptyList(),
    @JvmField val activeVideoId: Int? = null,
    val loading: Boolean = true,
    val empty: Boolean = false,
    @JvmField val title: String = "",
    val error: String? = null,
) {
    @JvmField
    val selectedId: Int? = activeIndex

    companion object {
        /**
         * A changed copy; each set bit i of keepMask keeps the old value of field i.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun copy(
            old: DownloadList, categories: Any?, currentIndex: Int, items: Any?, activeIndex: Int?, movies: List<VideoItem>?,
            activeVideoId: Int?, loading: Boolean, empty: Boolean, title: Any?, error: Any?, keepMask: Int,
        ): DownloadList {
            fun keep(bit: Int) = keepMask and (1 shl bit) != 0
            return DownloadList(
                if (keep(0)) old.categories else categories as List<DownloadEvent>,
                if (keep(1)) old.currentIndex else currentIndex,
                if (keep(2)) old.items else items as List<DownloadItem>,
                if (keep(3)) old.activeIndex else activeIndex,
                if (keep(4)) old.movies else movies!!,
                if (keep(5)) old.activeVideoId else activeVideoId,
                if (keep(6)) old.loading else loading,
                if (keep(7)) old.empty else empty,
                if (keep(8)) old.title else title as String,
                if (keep(9)) old.error else error as String?,
            )
        }
    }
}

/**
 * Curated playlists from the backend, by category.
 */
class DownloadHolder(private val api: ApiService) : ViewModel() {
    @JvmField
    val state = StateCell(DownloadList())

    @JvmField
    val listState = state

    @JvmField
    val itemsByIndex = mutableMapOf<Int, List<VideoItem>>()

    init {
        load("")
    }

    /**
     * Loads every category; the one named title (or the first) is selected.
     */
    fun load(title: String) {
        state.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            try {
                val categories = api.fetchPlaylists().mapIndexed { index, category ->
                    DownloadEvent(index, category.name, category.playlists.map { playlist ->
                        DownloadItem(playlist.id, playlist.title, playlist.description, playlist.cover,
                            playlist.items.mapIndexed { i, media -> media.toHomeItem(NoxValues.key(i, "playlist-${playlist.id}")) })
                    })
                }
                categories.flatMap { it.playlists }.forEach { itemsByIndex[it.index] = it.items }
                state.update { it.copy(categories = categories, loading = false, empty = categories.isEmpty()) }
                select(categories.firstOrNull { it.name == title }?.index ?: 0)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                state.update { it.copy(loading = false, title = title, error = "片单加载失败，请重试") }
            }
        }
    }

    /**
     * Selects the category at index and its first playlist.
     */
    fun select(index: Int) {
        val category = state.value.categories.getOrNull(index) ?: return
        state.update { it.copy(currentIndex = index, items = category.playlists, title = category.name) }
        category.playlists.firstOrNull()?.let { load(it, false) }
    }

    /**
     * Shows a playlist's titles; force takes them from the backend again.
     */
    fun load(playlist: DownloadItem, force: Boolean) {
        if (force) {
            load(state.value.title)
            return
        }
        val movies = itemsByIndex[playlist.index] ?: playlist.items
        state.update { it.copy(activeIndex = playlist.index, movies = movies, activeVideoId = movies.firstOrNull()?.id, empty = movies.isEmpty(), error = null) }
    }

    fun toggle(playlist: DownloadItem, force: Boolean) = load(playlist, force)
}
