package com.velsano.tv.catalog.repository

import com.velsano.tv.core.api.ApiService

// Repositories the component builds over the API service; no screen calls them yet.

class CatalogRepository(val api: ApiService)

class CatalogSearchRepository(val api: ApiService)

class CatalogListRepository(val api: ApiService)
