package unnamed

/**
 * A title, as the catalogue, the detail screen and the player see it. The playback fields name
 * the current source (seasonName) and episode (videoUrl), the resolved address (url) with its
 * headers, how far resolving got (loadState), the start position in ms (bytes) and whether the
 * source was switched automatically after a failure (autoSwitched).
 */
data class VideoItem(
    @JvmField val id: Int,
    @JvmField val title: String,
    val description: String,
    val poster: String,
    val backdrop: String,
    val rating: Float,
    val year: Int,
    val duration: String,
    val tags: List<String>,
    val cast: List<String>,
    val isNew: Boolean = false,
    val isHot: Boolean = false,
    val rank: Int = 0,
    val age: String = "",
    val key: Int = id,
    @JvmField val url: String = "",
    val headers: Map<String, String> = emptyMap(),
    val seasons: List<PlaySource> = emptyList(),
    val seasonName: String = "",
    val videoUrl: String = "",
    @JvmField val loadState: LoadState = LoadState.Idle,
    val bytes: Long = 0L,
    val autoSwitched: Boolean = false,
) {
    /**
     * The bundled catalogue's form (MovieCatalog): the title's own fields, then eleven playback
     * values that a catalogue entry leaves unset, and the defaults mask of the compiled form.
     */
    constructor(
        id: Int, title: String, description: String, poster: String, backdrop: String, rating: Float, year: Int,
        duration: String, tags: List<String>, cast: List<String>, isNew: Boolean, isHot: Boolean, rank: Int, age: String,
        unset0: Any?, unset1: Any?, unset2: Any?, unset3: Any?, unset4: Any?, unset5: Any?, unset6: Any?, unset7: Any?,
        unset8: Any?, autoSwitched: Boolean, unset9: Any?, bytes: Long, mask: Int,
    ) : this(id, title, description, poster, backdrop, rating, year, duration, tags, cast, isNew, isHot, rank, age, bytes = bytes, autoSwitched = autoSwitched)

    val sources: List<PlaySource> get() = seasons

    /**
     * The play sources, as the routes read them.
     */
    @JvmField
    val entries: List<PlaySource> = seasons

    /**
     * The playback fields under the player's names: the source (name, sourceId), the episode
     * (label, group, resumeKey, lineId) with its name (subtitle) and index, the start position,
     * the request headers (style) and whether the source was switched after a failure (fallback).
     */
    @JvmField val name: String = seasonName

    @JvmField val sourceId: String = seasonName

    @JvmField val label: String = videoUrl

    @JvmField val group: String = videoUrl

    @JvmField val resumeKey: String = videoUrl

    @JvmField val lineId: String = videoUrl

    @JvmField val seriesId: Int = id

    @JvmField val subtitle: String = currentEpisode()?.name.orEmpty()

    @JvmField val startPosition: Long = bytes

    @JvmField val style: Map<String, String> = headers

    @JvmField val fallback: Boolean = autoSwitched

    val index: Int get() = currentEpisode()?.index ?: 0

    val playUrl: String get() = url

    /** External subtitle files and language choices (the backend's titles carry none). */
    val subtitles: List<String> get() = emptyList()

    val audioLanguage: String get() = ""

    val subtitleLanguage: String get() = ""

    fun currentEpisode(): Episode? = seasons.firstOrNull { it.id == seasonName }?.episodes?.firstOrNull { it.id == videoUrl }
}

/**
 * One play source (a line or season) with its request headers and episodes.
 */
data class PlaySource(
    val name: String,
    val headers: Map<String, String> = emptyMap(),
    val episodes: List<Episode> = emptyList(),
    val disabled: Boolean = false,
) {
    val id: String get() = name

    /** A source the player does not offer (disabled). */
    val isHidden: Boolean get() = disabled
}

/**
 * One episode: its page or file address (url, also its id), its position in the source, and the
 * parser the backend resolves it with ("" for a direct file).
 */
data class Episode(
    val name: String,
    val url: String,
    val index: Int,
    val parser: String = "",
) {
    val id: String get() = url
}
