/*
 * Defines the kotlinx-serializable shapes that ApiService and TvAuthApiImpl decode. Shapes nest:
 * NoxHomeDto holds banners, a latest section, a ranking header and modules whose data carries
 * NoxMediaDto items. A video detail holds its media and seasons of episodes, and playlist
 * categories hold playlists of media. NoxMediaDto is the common title shape in lists, pages,
 * search, my list, home sections and playlists. Update and maintenance metadata, session, user and
 * live channel shapes stand on their own.
 */
package com.velsano.tv.core.model.nox

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The backend's JSON shapes. Every key has a default so that absent keys decode; numbers and flags
 * that the backend sends loosely ("1", 1, true) are kept as JsonElement and read through NoxValues.
 */
@Serializable
data class NoxEnvelopeDto(
    val code: Int = 0,
    val message: String = "",
    val data: JsonElement? = null,
)

/**
 * Because of the defaults, a missing id decodes as 0 and a missing title as "", so these cannot be
 * told apart from values the backend really sent.
 */
@Serializable
data class NoxMediaDto(
    val id: Int = 0,
    val title: String = "",
    val description: String = "",
    val poster: String = "",
    val backdrop: String = "",
    val rating: Float = 0f,
    val year: Int = 0,
    val duration: String = "",
    val tags: List<String> = emptyList(),
    val cast: List<String> = emptyList(),
    val hot: Boolean = false,
    val new: Boolean = false,
    val age: String = "",
)

/**
 * Same fields as NoxMediaDto, minus duration, cast and flags, plus hits, which stays loose because
 * the backend may send it as a number or a string.
 */
@Serializable
data class NoxRankingItemDto(
    val id: Int = 0,
    val title: String = "",
    val description: String = "",
    val poster: String = "",
    val backdrop: String = "",
    val rating: Float = 0f,
    val year: Int = 0,
    val tags: List<String> = emptyList(),
    val hits: JsonElement? = null,
)

/**
 * itemCount is null when the config object lacks it, and the whole config may be absent as well.
 */
@Serializable
data class NoxItemCountDto(val itemCount: Int? = null)

/**
 * When visible or sortOrder is missing, this section decodes as visible with order 30. Its content
 * list can be null, separately from the config.
 */
@Serializable
data class NoxHomeLatestDto(
    val title: String = "",
    val visible: Boolean = true,
    val sortOrder: Int = 30,
    val config: NoxItemCountDto? = null,
    val content: List<NoxMediaDto>? = null,
)

/**
 * Carries no items, only a header. When sortOrder is absent it defaults to 40, next to latest's 30
 * and a module's 0.
 */
@Serializable
data class NoxHomeRankingDto(
    val title: String = "",
    val visible: Boolean = true,
    val sortOrder: Int = 40,
)

@Serializable
data class NoxModuleDataDto(
    val config: NoxItemCountDto? = null,
    val content: List<NoxMediaDto>? = null,
)

/**
 * id is a JsonElement so that both numeric and string ids decode. type is free text that is not
 * checked here.
 */
@Serializable
data class NoxHomeModuleDto(
    val id: JsonElement? = null,
    val name: String = "",
    val type: String = "",
    val visible: Boolean = true,
    val sortOrder: Int = 0,
    val data: NoxModuleDataDto? = null,
)

@Serializable
data class NoxHomeDto(
    val banners: List<NoxMediaDto> = emptyList(),
    val latest: NoxHomeLatestDto? = null,
    val hotRanking: NoxHomeRankingDto? = null,
    val modules: List<NoxHomeModuleDto> = emptyList(),
)

/**
 * rows is nullable, so a body without it decodes as null rather than an empty list.
 */
@Serializable
data class NoxHotCategoryRowsDto(val rows: List<VelsaNoHomeHotCategoryRowDto>? = null)

@Serializable
data class NoxQuickActionsDto(val items: List<VelsaNoHomeQuickActionDto> = emptyList())

/**
 * sort_order is the only key in these shapes renamed through SerialName. classes, areas and years
 * are empty when absent.
 */
@Serializable
data class NoxCategoryDto(
    val id: Int = 0,
    val name: String = "",
    @SerialName("sort_order") val sortOrder: Int = 0,
    val classes: List<String> = emptyList(),
    val areas: List<String> = emptyList(),
    val years: List<String> = emptyList(),
)

/**
 * total is a strict Long here, whereas NoxSearchDto keeps total loose; every field may be null.
 */
@Serializable
data class NoxPageDto(
    val list: List<NoxMediaDto>? = null,
    val total: Long? = null,
    val page: Int? = null,
    val limit: Int? = null,
)

/**
 * hasMore is nullable, so a missing flag is distinct from false.
 */
@Serializable
data class NoxSearchDto(
    val list: List<NoxMediaDto>? = null,
    val total: JsonElement? = null,
    val hasMore: Boolean? = null,
)

/**
 * hits is loose as in NoxRankingItemDto; keyword defaults to "".
 */
@Serializable
data class NoxHotKeywordDto(val keyword: String = "", val hits: JsonElement? = null)

@Serializable
data class NoxHotKeywordsDto(val list: List<NoxHotKeywordDto>? = null)

/**
 * Each episode carries its own url and parser name.
 */
@Serializable
data class NoxEpisodeDto(
    val name: String = "",
    val url: String = "",
    val parser: String = "",
)

/**
 * headers is a string map that is empty by default. disabled defaults to false when absent.
 */
@Serializable
data class NoxSeasonDto(
    val name: String = "",
    val headers: Map<String, String> = emptyMap(),
    val episodes: List<NoxEpisodeDto> = emptyList(),
    val disabled: Boolean = false,
)

/**
 * media defaults to an empty NoxMediaDto, so a detail without it still decodes with id 0.
 */
@Serializable
data class NoxVideoDetailDto(
    val media: NoxMediaDto = NoxMediaDto(),
    val seasons: List<NoxSeasonDto> = emptyList(),
    val seasonName: String = "",
    val videoUrl: String = "",
)

/**
 * safe defaults to false when the key is missing.
 */
@Serializable
data class NoxParsedVideoDto(
    val url: String = "",
    val safe: Boolean = false,
    val referer: String = "",
    val userAgent: String = "",
)

/**
 * Both values are loose JsonElements, because the backend may send numbers, strings or booleans.
 */
@Serializable
data class NoxGuestConfigDto(
    val registerRewardVipHours: JsonElement? = null,
    val tvVipOnly: JsonElement? = null,
)

/**
 * inList defaults to false, so a reply missing it reads as not in the list.
 */
@Serializable
data class NoxMyListToggleDto(val id: Int = 0, val inList: Boolean = false)

/**
 * vip and vipExpireAt are separate fields that default to false and 0.
 */
@Serializable
data class NoxUserDto(
    val id: Int = 0,
    val name: String = "",
    val vip: Boolean = false,
    val vipExpireAt: Long = 0L,
)

/**
 * A TV login session: the address a phone opens to confirm it, and once confirmed the token and
 * the account.
 */
@Serializable
data class NoxTvSessionDto(
    val sessionId: String = "",
    val url: String = "",
    val expiresIn: Long = 0L,
    val status: String = "",
    val token: String? = null,
    val user: NoxUserDto? = null,
)

/**
 * versionCode is a Long, like the value appVersionCode produces. isForceUpdate defaults to false
 * and apkUrl to "".
 */
@Serializable
data class VelsaNoUpdateMetaDto(
    val version: String = "",
    val versionCode: Long = 0L,
    val description: String = "",
    val isForceUpdate: Boolean = false,
    val apkUrl: String = "",
    val apkSize: Long = 0L,
)

/**
 * Defaults make a missing block inactive but dismissable, with allowDismiss true and active false.
 */
@Serializable
data class VelsaNoMaintenanceMetaDto(
    val active: Boolean = false,
    val startTime: String = "",
    val endTime: String = "",
    val showCountdown: Boolean = false,
    val affectedFeatures: List<String> = emptyList(),
    val allowDismiss: Boolean = true,
    val message: String = "",
)

/**
 * A playlist carries its titles inline as NoxMediaDto items.
 */
@Serializable
data class NoxPlaylistDto(
    val id: Int = 0,
    val title: String = "",
    val description: String = "",
    val cover: String = "",
    val items: List<NoxMediaDto> = emptyList(),
)

/**
 * Categories group playlists; a category without playlists decodes with an empty list.
 */
@Serializable
data class NoxPlaylistCategoryDto(val id: Int = 0, val name: String = "", val playlists: List<NoxPlaylistDto> = emptyList())

/**
 * Channel ids are strings here, unlike the Int ids of titles.
 */
@Serializable
data class NoxLiveChannelDto(val id: String = "", val name: String = "", val url: String = "", val logo: String = "")

/**
 * Group ids are strings too, and channels default to an empty list.
 */
@Serializable
data class NoxLiveGroupDto(val id: String = "", val name: String = "", val channels: List<NoxLiveChannelDto> = emptyList())
