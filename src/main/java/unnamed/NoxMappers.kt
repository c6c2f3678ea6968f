package unnamed

import com.velsano.tv.core.model.nox.NoxCategoryDto
import com.velsano.tv.core.model.nox.NoxMediaDto
import com.velsano.tv.core.model.nox.NoxRankingItemDto
import com.velsano.tv.core.model.nox.NoxSeasonDto
import com.velsano.tv.core.model.nox.NoxVideoDetailDto

/**
 * Turns the backend's DTOs into the app's models.
 */
object NoxMappers {
    fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    fun mediaToVideoItem(media: NoxMediaDto, key: Int): VideoItem = media.toHomeItem(key)

    fun toRankedVideoItem(item: NoxRankingItemDto, key: Int, rank: Int): VideoItem = item.toHotItem(key, rank)

    fun toCategory(dto: NoxCategoryDto): CatalogCategory? =
        if (dto.id <= 0 || dto.name.isBlank()) null else CatalogCategory(dto.id, dto.name.trim(), dto.classes, dto.areas, dto.years)

    /**
     * The detail's fields over the item the screen already has (blank detail fields keep the
     * item's), with the detail's sources and its current source and episode.
     */
    fun toVideoItem(detail: NoxVideoDetailDto, fallback: VideoItem): VideoItem {
        val media = detail.media
        return fallback.copy(
            title = media.title.ifBlank { fallback.title },
            description = media.description.ifBlank { fallback.description },
            poster = media.poster.ifBlank { fallback.poster },
            backdrop = media.backdrop.ifBlank { fallback.backdrop },
            rating = if (media.rating > 0f) media.rating else fallback.rating,
            year = if (media.year > 0) media.year else fallback.year,
            duration = media.duration.ifBlank { fallback.duration },
            tags = media.tags.ifEmpty { fallback.tags },
            cast = media.cast.ifEmpty { fallback.cast },
            age = media.age.ifBlank { fallback.age },
            seasons = detail.seasons.map(::toPlaySource),
            seasonName = detail.seasonName,
            videoUrl = detail.videoUrl,
        )
    }

    private fun toPlaySource(season: NoxSeasonDto) = PlaySource(
        season.name,
        season.headers,
        season.episodes.mapIndexed { index, episode -> Episode(episode.name, episode.url, index, episode.parser) },
        season.disabled,
    )

    /**
     * The source with that name; a blank name picks the first enabled source with episodes.
     */
    fun findSeason(name: String, seasons: List<PlaySource>): PlaySource? =
        if (name.isBlank()) seasons.firstOrNull { !it.disabled && it.episodes.isNotEmpty() } else seasons.firstOrNull { it.name == name }

    /**
     * The episode with that address; a blank address picks the first episode.
     */
    fun findEpisode(url: String, episodes: List<Episode>?): Episode? =
        if (url.isBlank()) episodes?.firstOrNull() else episodes?.firstOrNull { it.url == url }
}

/**
 * A home or list item; ranked items carry their 1-based rank.
 */
fun NoxMediaDto.toHomeItem(key: Int, ranked: Boolean = false, rank: Int = 0): VideoItem = VideoItem(
    id, title, description, poster, backdrop, rating, year, duration, tags, cast,
    isNew = new, isHot = hot, rank = if (ranked) rank else 0, age = age, key = key,
)

/**
 * A ranking item at list position index (rank index + 1).
 */
fun NoxRankingItemDto.toHotItem(key: Int, index: Int): VideoItem = VideoItem(
    id, title, description, poster, backdrop, rating, year, "", tags, emptyList(),
    isHot = true, rank = index + 1, key = key,
)
