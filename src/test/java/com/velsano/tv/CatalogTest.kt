package com.velsano.tv

import com.velsano.tv.catalog.repository.CatalogRepository2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CatalogTest : StandInTest() {
    private val repository get() = component.catalogRepository2.get() as CatalogRepository2

    @Test
    fun homeSectionsComeFromTheBackendInTheirOrder() = runBlocking {
        val titles = repository.loadHomeSections().map { it.title }
        assertEquals("热门推荐", titles[0])
        assertEquals(listOf("最近更新", "总榜 Top 10"), titles.subList(1, 3))
    }
}
