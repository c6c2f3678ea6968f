package unnamed

/**
 * The home screen: the rows, the featured (banner) items, and whether a load is running or failed.
 */
data class HomeState(
    @JvmField val loading: Boolean,
    @JvmField val featured: FeaturedContent?,
    @JvmField val items: List<SectionContent>,
    @JvmField val error: String?,
) {
    @JvmField
    val sections: List<SectionContent> = items
}

data class FeaturedContent(val items: List<VideoItem>)

/**
 * The search screen: the typed text (input), the query the results belong to, the results and the
 * recommendations, paging, and the loading flags and errors of both lists.
 */
data class SearchState(
    @JvmField val input: String,
    @JvmField val query: String,
    @JvmField val results: List<VideoItem>,
    @JvmField val recommendations: List<VideoItem>,
    @JvmField val total: Long,
    @JvmField val page: Int,
    @JvmField val hasMore: Boolean,
    @JvmField val isLoading: Boolean,
    @JvmField val recommendationsLoading: Boolean,
    @JvmField val isLoadingMore: Boolean,
    @JvmField val error: String?,
    @JvmField val recommendationsError: String?,
) {
    companion object {
        /**
         * A changed copy; each set bit i of keepMask keeps the old value of field i.
         */
        @JvmStatic
        fun copy(
            old: SearchState, input: String?, query: String?, results: List<VideoItem>?, recommendations: List<VideoItem>?,
            total: Long, page: Int, hasMore: Boolean, isLoading: Boolean, recommendationsLoading: Boolean,
            isLoadingMore: Boolean, error: String?, recommendationsError: String?, keepMask: Int,
        ): SearchState {
            fun keep(bit: Int) = keepMask and (1 shl bit) != 0
            return SearchState(
                if (keep(0)) old.input else input!!,
                if (keep(1)) old.query else query!!,
                if (keep(2)) old.results else results!!,
                if (keep(3)) old.recommendations else recommendations!!,
                if (keep(4)) old.total else total,
                if (keep(5)) old.page else page,
                if (keep(6)) old.hasMore else hasMore,
                if (keep(7)) old.isLoading else isLoading,
                if (keep(8)) old.recommendationsLoading else recommendationsLoading,
                if (keep(9)) old.isLoadingMore else isLoadingMore,
                if (keep(10)) old.error else error,
                if (keep(11)) old.recommendationsError else recommendationsError,
            )
        }
    }
}

/**
 * The hot search keywords.
 */
data class SearchSuggestionsState(
    @JvmField val suggestions: List<HotKeyword> = emptyList(),
    @JvmField val loading: Boolean = false,
    @JvmField val error: String? = null,
)

sealed class ResultsState {
    data object Idle : ResultsState()
}

data class AccessState(val level: AccessLevel, val loading: Boolean)

data class PlayTarget(val source: PlaySource, val episode: Episode, val startPositionMs: Long?)

/**
 * The sources already tried for one episode of one title, and the furthest position reached.
 */
data class ResolutionBinding(val videoId: Int, val episodeIndex: Int, val triedSources: Set<String>, val positionMs: Long)

data class SourceCandidate(val source: PlaySource, val episode: Episode)

fun interface SourceFilter {
    fun accepts(source: PlaySource): Boolean
}
