/*
 * Holds one quick action decoded from JSON, whose keys match the property names as written, such
 * as showTitle.
 */
package com.velsano.tv.core.model.nox

import kotlinx.serialization.Serializable

/**
 * Keys missing from the JSON decode as these defaults: enabled false, categoryId null.
 */
@Serializable
data class VelsaNoHomeQuickActionDto(
    val id: String = "",
    val title: String = "",
    val showTitle: Boolean = true,
    val backgroundUrl: String = "",
    val enabled: Boolean = false,
    val sortOrder: Int = 0,
    val categoryId: Int? = null,
)
