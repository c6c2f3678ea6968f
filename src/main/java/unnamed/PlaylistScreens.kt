/*
 * Composes the curated-playlists screen in one column: a row of category chips, a row of the
 * chosen category's playlist chips, the active playlist's description, then one content area
 * picked from list's state. Chips report choices only through the callbacks; highlighting follows
 * list.currentIndex and list.activeIndex, so the caller must update list for a choice to show. A
 * chosen title is marked before it is opened.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The curated playlists route.
 */
object PlaylistScreens {
    /**
     * The playlist categories, the chosen category's playlists and the chosen playlist's titles:
     * choosing a category or a playlist selects it, a title is marked (onSelectMovie) and opened
     * (onOpen). A failure shows its message with a retry.
     */
    @JvmStatic
    @Composable
    fun playlistScreen(
        list: DownloadList, onSelectCategory: ValueAction, onSelectPlaylist: ValueAction, onSelectMovie: ValueAction,
        onRetry: NoArgAction, onOpen: ValueAction, modifier: Modifier?,
    ) {
        // Remembered so the same requester survives recomposition; the effect at the end uses it.
        val first = remember { FocusRequester() }
        Column((modifier ?: Modifier).then(ScreenModifier)) {
            ScreenTitle("精选片单")
            LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Lazy list keys must be unique, so each category index must differ.
                items(list.categories, key = { it.index }) { category ->
                    val focus = if (category == list.categories.first()) Modifier.focusRequester(first) else Modifier
                    Chip(category.name, category.index == list.currentIndex, focus) { onSelectCategory.invoke(category) }
                }
            }
            Spacer(Modifier.height(10.dp))
            LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                items(list.items, key = { it.id }) { playlist ->
                    Chip(playlist.title, playlist.index == list.activeIndex) { onSelectPlaylist.invoke(playlist) }
                }
            }
            Spacer(Modifier.height(12.dp))
            // When no playlist has activeIndex, no description is shown.
            val playlist = list.items.firstOrNull { it.index == list.activeIndex }
            if (playlist != null && playlist.description.isNotBlank()) Text(playlist.description, color = SecondaryTextColor, fontSize = 14.sp)
            Spacer(Modifier.height(8.dp))
            // Branch order sets precedence: with both error and loading set, the error message and
            // its retry are shown.
            when {
                list.error != null -> CatalogComponents.messageContent(list.error, onRetry)
                list.loading -> UiUtils.loadingIndicator(null)
                list.empty || list.movies.isEmpty() -> Text("这个片单还没有影片", color = SecondaryTextColor, fontSize = 16.sp)
                else -> TitleGrid(list.movies, ValueAction { item -> onSelectMovie.invoke(item); onOpen.invoke(item) }, null)
            }
        }
        // Keyed on emptiness, so it reruns once categories arrive and the first chip exists;
        // runCatching drops the exception requestFocus throws if that chip is not attached yet.
        LaunchedEffect(list.categories.isEmpty()) { if (list.categories.isNotEmpty()) runCatching { first.requestFocus() } }
    }
}
