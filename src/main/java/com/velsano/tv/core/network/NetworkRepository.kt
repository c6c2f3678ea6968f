package com.velsano.tv.core.network

import kotlinx.serialization.json.Json

/**
 * Built by the component over both clients and the Json instance; no screen calls it yet.
 */
class NetworkRepository(val client: NetworkClient, val client2: NetworkClient2, val json: Json)
