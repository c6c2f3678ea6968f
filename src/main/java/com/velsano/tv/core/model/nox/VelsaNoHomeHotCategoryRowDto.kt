/*
 * Holds one ranked category row decoded from JSON, mapping the snake_case keys category_id and
 * sort_order onto properties.
 */
package com.velsano.tv.core.model.nox

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys missing from the JSON fall back to these defaults, so board becomes "day".
 */
@Serializable
data class VelsaNoHomeHotCategoryRowDto(
    val id: String = "",
    @SerialName("category_id") val categoryId: Int = 0,
    val title: String = "",
    val board: String = "day",
    @SerialName("sort_order") val sortOrder: Int = 0,
    val list: List<NoxRankingItemDto> = emptyList(),
)
