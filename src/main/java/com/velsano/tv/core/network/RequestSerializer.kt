/*
 * Turns backend text into JSON elements and typed values through one shared Json configuration:
 * unwrap reads the envelope, decode maps its data, and encode writes request bodies.
 */
package com.velsano.tv.core.network

import com.velsano.tv.core.model.nox.NoxEnvelopeDto
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import unnamed.ApiException

/**
 * Reads the backend's envelope {code, message, data}: a non-zero code becomes an ApiException.
 */
class RequestSerializer {
    /**
     * Unknown keys are ignored, and nulls or unknown enum values fall back to a property's default
     * instead of failing.
     */
    val json = Json { ignoreUnknownKeys = true; coerceInputValues = true; isLenient = true }

    fun unwrap(text: String): JsonElement? {
        val envelope = json.decodeFromString(NoxEnvelopeDto.serializer(), text)
        if (envelope.code != 0) throw ApiException(envelope.code, envelope.message)
        return envelope.data
    }

    /**
     * Missing data is decoded as JSON null, so a nullable deserializer yields null.
     */
    fun <T> decode(deserializer: DeserializationStrategy<T>, data: JsonElement?): T =
        json.decodeFromJsonElement(deserializer, data ?: JsonNull)

    fun encode(element: JsonElement): String = json.encodeToString(JsonElement.serializer(), element)
}
