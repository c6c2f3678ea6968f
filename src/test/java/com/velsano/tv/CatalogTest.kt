package com.velsano.tv

import com.velsano.tv.catalog.repository.CatalogRepository2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AccessLevel
import unnamed.LoadState
import unnamed.MovieCatalog
import unnamed.QuickActionType

@RunWith(RobolectricTestRunner::class)
class CatalogTest : StandInTest() {
    /**
     * The getter reads the component each time, and the cast reaches the concrete repository's
     * load methods.
     */
    private val repository get() = component.catalogRepository2.get() as CatalogRepository2

    @Test
    fun homeSectionsComeFromTheBackendInTheirOrder() = runBlocking {
        val sections = repository.loadHomeSections()
        val titles = sections.map { it.title }
        // Only the first three titles are fixed. The third section is the ranking, whose ranks
        // must run 1 to 10 in order.
        assertEquals(listOf("热门推荐", "最近更新", "总榜 Top 10"), titles.subList(0, 3))
        // The module the backend marks carouselOverflow is left out, and keys are unique.
        assertEquals(sections.size, sections.map { it.key }.toSet().size)
        assertEquals(listOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10), sections[2].items.map { it.rank })
    }

    @Test
    fun bundledRowsStandInWhenTheBackendFails() = runBlocking {
        // Failing is set before the first load, so no cached answer exists and all eight sections
        // come from the bundle; the second holds MovieCatalog's hot titles.
        backend.setFailing(true)
        val sections = repository.loadHomeSections()
        assertEquals("继续观看", sections[0].title)
        assertEquals(8, sections.size)
        assertEquals(MovieCatalog.MOVIES.filter { it.isHot }, sections[1].items)
        // The fallback is cached like a loaded result.
        backend.setFailing(false)
        // After failing is cleared, the same list comes back, which shows the fallback was cached
        // rather than reloaded.
        assertEquals(sections, repository.loadHomeSections())
    }

    @Test
    fun categoryPagesAreFilteredSortedAndPaged() = runBlocking {
        // The arguments are category 2, page 1, page size 2, three empty filters and the sort
        // "time".
        val first = repository.loadCategoryPage(2, 1, 2, null, null, null, "time")
        val second = repository.loadCategoryPage(2, 2, 2, null, null, null, "time")
        val years = (first.items + second.items).map { it.year }
        // The years descend across both pages, so the order holds across pages and not only within
        // one.
        assertEquals(years.sortedDescending(), years)
        assertEquals(2, second.page)
        // Two pages of 2 hold 4 items, so more remain exactly when total exceeds 4: a total of 5
        // gives true, a total of 4 gives false.
        assertEquals(first.total > 4, second.hasMore)
        // The area is the second filter argument, and sorting by "score" must give descending
        // ratings.
        val area = repository.loadCategoryPage(0, 1, 100, null, "日本", null, "score")
        assertTrue(area.items.isNotEmpty())
        assertEquals(area.items.map { it.rating }.sortedDescending(), area.items.map { it.rating })
    }

    @Test
    fun searchPagesAndTheVerificationCode() = runBlocking {
        // With page size 1 each page holds one item; the padded keyword on page 1 and the bare one
        // on page 2 must give different items.
        val page1 = repository.searchMedia(" 科幻 ", 1, 1)
        val page2 = repository.searchMedia("科幻", 2, 1)
        assertTrue(page1.hasMore)
        assertTrue(page1.items.single().id != page2.items.single().id)
        // A blank keyword yields an empty page instead of an error.
        assertEquals(0, repository.searchMedia("  ", 1, 10).items.size)
        // This keyword must fail with an ApiException carrying code 4001.
        val error = runCatching { repository.searchMedia("夜行者", 1, 10) }.exceptionOrNull() as unnamed.ApiException
        assertEquals(4001, error.code)
    }

    @Test
    fun detailCarriesSourcesAndEpisodesAndPlays() = runBlocking {
        val fallback = MovieCatalog.MOVIES[0].copy(id = 5)
        val detail = repository.loadVideoDetail(5, fallback)!!
        assertEquals("线路二", detail.seasonName)
        // With the first source disabled, the detail's selected source is the one named in the
        // assertion above.
        assertTrue(detail.seasons.first().disabled)
        assertEquals(LoadState.Idle, detail.loadState)
        // An unknown id gives null even though a fallback is passed.
        assertNull(repository.loadVideoDetail(9999, fallback))

        val resolved = repository.resolveVideo(detail, "", "")
        assertEquals(LoadState.Ready, resolved.loadState)
        assertTrue(resolved.url.startsWith(backend.baseUrl()))
        // The same episode again reuses the address without a new call.
        backend.setFailing(true)
        assertEquals(resolved.url, repository.resolveVideo(resolved, "", "").url)
    }

    @Test
    fun aFailingParserFallsBackToADirectFileOrFails() = runBlocking {
        val detail = repository.loadVideoDetail(7, MovieCatalog.MOVIES[0])!!
        // Title 7's first source has a parser that fails, which leaves ParseFailed and an empty
        // url.
        val failed = repository.resolveVideo(detail, detail.seasons.first().name, "")
        assertEquals(LoadState.ParseFailed, failed.loadState)
        assertEquals("", failed.url)
        // A direct file address, even with an upper-case extension and a query, comes back
        // unchanged despite the parser name, while a page address with no parser gives null.
        assertEquals("http://x/a.MP4?t=1", repository.resolvePlayUrl("http://x/a.MP4?t=1", "OFFLINE")?.url)
        assertNull(repository.resolvePlayUrl("http://x/page", ""))
    }

    @Test
    fun guestAccessQuickActionsAndHotKeywords() = runBlocking {
        assertEquals(AccessLevel.VipOnly, repository.loadAccessLevel())
        val actions = repository.loadQuickActions()
        // Each QuickActionType appears once, sorted by sortOrder. The custom category is enabled
        // exactly when it has a category id.
        assertEquals(QuickActionType.entries.size, actions.size)
        assertEquals(actions.map { it.sortOrder }.sorted(), actions.map { it.sortOrder })
        val custom = actions.single { it.type == QuickActionType.CustomCategory }
        assertEquals(custom.enabled, custom.categoryId != null)
        val keywords = repository.loadHotKeywords(5)
        // Hot keywords must be distinct and non-blank.
        assertEquals(keywords.map { it.keyword }.distinct(), keywords.map { it.keyword })
        assertFalse(keywords.any { it.keyword.isBlank() })
    }

    @Test
    fun cachedAnswersOutliveABackendFailure() = runBlocking {
        // These loads run while the backend is up, so each answer is cached before failing is
        // switched on.
        val ranking = repository.loadRanking(10)
        val page = repository.loadCategoryPage(3, 1, 10, null, null, null, "hits")
        val categories = repository.loadCategories()
        val access = repository.loadAccessLevel()
        backend.setFailing(true)
        // A ranking of 3 is served from the cached ranking of 10 as its first three entries.
        assertEquals(ranking.take(3), repository.loadRanking(3))
        // Empty-string filters must hit the same cached page as null filters.
        assertEquals(page, repository.loadCategoryPage(3, 1, 10, "", "", "", "hits"))
        assertEquals(categories, repository.loadCategories())
        assertEquals(access, repository.loadAccessLevel())
        // An uncached page is fetched, and its failure reaches the caller.
        assertTrue(runCatching { repository.loadCategoryPage(3, 2, 10, null, null, null, "hits") }.isFailure)
    }

    @Test
    fun categoriesThatFailedToLoadLoadOnRetry() {
        backend.setFailing(true)
        // The factory creates the view model straight from the component, and load(0) runs while
        // the backend fails, so the test waits on the main looper for the error.
        val vm = AppViewModelFactory(component).create(com.velsano.tv.viewmodel.CategoryViewModel::class.java)
        vm.load(0)
        awaitMain { vm.state.value.error != null }
        assertTrue(vm.state.value.categories.isEmpty())
        backend.setFailing(false)
        // After the backend recovers, retry must load both the categories and the items.
        vm.retry()
        awaitMain { vm.state.value.categories.isNotEmpty() && vm.state.value.items.isNotEmpty() }
    }
}
