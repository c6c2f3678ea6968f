/*
 * Maps each backend catalogue, history, playlist, live and my-list call onto the shared
 * NetworkClient. Every method passes client.get or client.post three things: a kotlinx serializer
 * for the expected shape, a relative path, and for GETs a map of query parameters. Numbers are
 * turned into strings through templates before they go in that map. The serializer decides
 * nullability: methods built with .nullable can return null, while the others always return a
 * value. The class keeps no state apart from the client, so calls are independent and can be made
 * concurrently from coroutines.
 */
package com.velsano.tv.core.api

import com.velsano.tv.core.model.nox.NoxCategoryDto
import com.velsano.tv.core.model.nox.NoxGuestConfigDto
import com.velsano.tv.core.model.nox.NoxHomeDto
import com.velsano.tv.core.model.nox.NoxHotCategoryRowsDto
import com.velsano.tv.core.model.nox.NoxHotKeywordsDto
import com.velsano.tv.core.model.nox.NoxLiveGroupDto
import com.velsano.tv.core.model.nox.NoxMediaDto
import com.velsano.tv.core.model.nox.NoxMyListToggleDto
import com.velsano.tv.core.model.nox.NoxPageDto
import com.velsano.tv.core.model.nox.NoxParsedVideoDto
import com.velsano.tv.core.model.nox.NoxPlaylistCategoryDto
import com.velsano.tv.core.model.nox.NoxQuickActionsDto
import com.velsano.tv.core.model.nox.NoxRankingItemDto
import com.velsano.tv.core.model.nox.NoxSearchDto
import com.velsano.tv.core.model.nox.NoxVideoDetailDto
import com.velsano.tv.core.network.NetworkClient
import unnamed.SyncRecord
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The backend's catalogue calls. Each answers the envelope's data, decoded; a non-zero code
 * throws ApiException.
 */
class ApiService(private val client: NetworkClient) {
    /**
     * Uses a non-nullable serializer, so callers always get a NoxHomeDto.
     */
    suspend fun fetchHome(): NoxHomeDto = client.get(NoxHomeDto.serializer(), "api/home")

    /**
     * Both values travel as query strings; board "daily" with limit 20 becomes board=daily and
     * limit=20. The list may come back null.
     */
    suspend fun fetchRanking(board: String, limit: Int): List<NoxRankingItemDto>? =
        client.get(ListSerializer(NoxRankingItemDto.serializer()).nullable, "api/ranking", mapOf("board" to board, "limit" to "$limit"))

    /**
     * One page of the title list, newest first; query narrows it by title.
     */
    suspend fun fetch(query: String?, page: Int): List<NoxMediaDto> =
        client.get(ListSerializer(NoxMediaDto.serializer()), "api/list", mapOf("query" to query, "page" to "$page"))

    /**
     * Both the object and its rows list can be null, so callers must check both.
     */
    suspend fun fetchHotCategories(): NoxHotCategoryRowsDto? =
        client.get(NoxHotCategoryRowsDto.serializer().nullable, "api/home/hot-categories")

    /**
     * Non-nullable; an answer with no items key decodes as an empty list thanks to the DTO
     * default.
     */
    suspend fun fetchQuickActions(): NoxQuickActionsDto = client.get(NoxQuickActionsDto.serializer(), "api/home/quick-actions")

    /**
     * A null list is possible here, unlike fetchPlaylists or fetchLiveGroups.
     */
    suspend fun fetchCategories(): List<NoxCategoryDto>? =
        client.get(ListSerializer(NoxCategoryDto.serializer()).nullable, "api/categories")

    /**
     * The class filter is sent under the key "class" because that word is reserved in Kotlin.
     * clazz, area and year may be null while sort is always given. Page 2 with limit 24 is sent as
     * "2" and "24".
     */
    suspend fun fetchCategoryPage(
        category: String, page: Int, limit: Int,
        clazz: String?, area: String?, year: String?, sort: String,
    ): NoxPageDto? = client.get(
        NoxPageDto.serializer().nullable, "api/category",
        mapOf("category" to category, "page" to "$page", "limit" to "$limit", "class" to clazz, "area" to area, "year" to year, "sort" to sort),
    )

    /**
     * The keyword is passed through unchanged; page and limit become strings, as in
     * fetchCategoryPage.
     */
    suspend fun search(keyword: String, page: Int, limit: Int): NoxSearchDto? =
        client.get(NoxSearchDto.serializer().nullable, "api/search", mapOf("keyword" to keyword, "page" to "$page", "limit" to "$limit"))

    /**
     * size sets how many hot keywords are asked for. The wrapper and its list are both nullable.
     */
    suspend fun fetchHotKeywords(size: Int): NoxHotKeywordsDto? =
        client.get(NoxHotKeywordsDto.serializer().nullable, "api/search/hot", mapOf("size" to "$size"))

    /**
     * The id goes into the path, not the query; id 123 requests "api/video/123".
     */
    suspend fun fetchVideoDetail(id: Int): NoxVideoDetailDto = client.get(NoxVideoDetailDto.serializer(), "api/video/$id")

    /**
     * url and parser are sent as query parameters. The answer is decoded as a non-null
     * NoxParsedVideoDto.
     */
    suspend fun resolvePlay(url: String, parser: String): NoxParsedVideoDto =
        client.get(NoxParsedVideoDto.serializer(), "api/parse", mapOf("url" to url, "parser" to parser))

    /**
     * Its two fields are loose JsonElements, so callers must interpret them.
     */
    suspend fun fetchGuestConfig(): NoxGuestConfigDto = client.get(NoxGuestConfigDto.serializer(), "api/guest-config")

    /**
     * Returns the full history as a non-null list of SyncRecord.
     */
    suspend fun fetchHistory(): List<SyncRecord> = client.get(ListSerializer(SyncRecord.serializer()), "api/history")

    /**
     * The record is encoded with the client's own Json instance, so the request uses the same
     * settings as decoding the reply. The reply is a list of records, not just the saved one.
     */
    suspend fun saveHistory(record: SyncRecord): List<SyncRecord> =
        client.post(ListSerializer(SyncRecord.serializer()), "api/history", client.serializer.json.encodeToJsonElement(SyncRecord.serializer(), record))

    /**
     * A POST with no body; the reply is decoded the same way as fetchHistory.
     */
    suspend fun clearHistory(): List<SyncRecord> = client.post(ListSerializer(SyncRecord.serializer()), "api/history/clear", null)

    /**
     * Non-nullable list of categories, each holding its playlists.
     */
    suspend fun fetchPlaylists(): List<NoxPlaylistCategoryDto> =
        client.get(ListSerializer(NoxPlaylistCategoryDto.serializer()), "api/playlists")

    /**
     * Non-nullable list of groups, each holding its channels.
     */
    suspend fun fetchLiveGroups(): List<NoxLiveGroupDto> =
        client.get(ListSerializer(NoxLiveGroupDto.serializer()), "api/live/groups")

    /**
     * Uses the same item shape as the general title list.
     */
    suspend fun fetchMyList(): List<NoxMediaDto> = client.get(ListSerializer(NoxMediaDto.serializer()), "api/mylist")

    /**
     * The body is the JSON object {"id": id}. The reply's inList reports whether the title is in
     * the list after the toggle.
     */
    suspend fun toggleMyList(id: Int): NoxMyListToggleDto =
        client.post(NoxMyListToggleDto.serializer(), "api/mylist/toggle", JsonObject(mapOf("id" to JsonPrimitive(id))))
}
