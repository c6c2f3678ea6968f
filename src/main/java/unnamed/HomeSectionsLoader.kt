/*
 * Assembles the home screen's sections from four concurrent fetches, and runs a home request
 * inside a registered collection task. collectHomeSections registers a CollectionTask in the
 * shared state, waits for the state's job to be ready, runs the request against the builder, then
 * releases the holder and cancels the job. buildHomeSections awaits the clock, ranking, list and
 * hot-category results and turns each into OrderedSection entries carrying an order value. It then
 * sorts those entries by order and drops duplicate keys.
 */
package unnamed

import com.velsano.tv.catalog.model.HomeSectionType
import com.velsano.tv.catalog.repository.CatalogRepository2
import com.velsano.tv.core.api.ApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import unnamed.MutateBlock as HomeRequest

internal suspend fun CoroutineScope.collectHomeSections(source: HomeDataSource, state: HomeCollectionState, request: HomeRequest, builder: SectionBuilder): Any? {
    val current = this.coroutineContext
    // The coroutine context must hold a DispatcherElement under DispatcherKey.KEY; a missing or
    // different element makes this cast throw.
    val dispatcherKey = current[DispatcherKey.KEY] as DispatcherElement
    val task = CollectionTask(source, dispatcherKey)
    state.register(task)
    // The request only runs once the state's job reports ready.
    state.job.awaitReady()
    try {
        try {
            return request.invoke(builder)
        } finally {
            // The loop retries a failed compareAndSet only while the holder is still this task; if
            // another task has replaced it, the holder is left as it is.
            val holder = state.holder
            // Clear the holder only while it still points at this task.
            while (!holder.compareAndSet(task, null) && holder.get() === task) {
            }
        }
    } finally {
        // The job is cancelled even when the request or the holder cleanup throws.
        state.job.cancel(null)
    }
}

suspend fun buildHomeSections(
    scope: CoroutineScope,
    repository: CatalogRepository2,
    api: ApiService
): List<SectionContent> {
    // All four fetches start before any await, so they run concurrently; an exception from any
    // await propagates and ends the build.
    val homeJob = scope.async { fetchClockState(api) }
    val rankingJob = scope.async { fetchHomeAction(repository) }
    val movieJob = scope.async { fetchListAction(api) }
    val seriesJob = scope.async { fetchHotCategories(api) }

    val home = homeJob.await()
    val ranking = rankingJob.await()
    val movies = movieJob.await()
    val dramas = seriesJob.await()
    
    val sections = mutableListOf<OrderedSection>()

    val bannerItems = home.banners.mapIndexed { index, media ->
        media.toHomeItem(KeyFormatter.stableKey(index, "hero"), index < 10, index + 1)
    }.distinctBy { it.id }
    // Int.MIN_VALUE sorts the banner section ahead of every other section.
    if (bannerItems.isNotEmpty()) sections += OrderedSection(Int.MIN_VALUE, SectionContent(KeyFormatter.stableKey(0, "top-banners"), "热门推荐", bannerItems, HomeSectionType.CARDS))

    val latestDto = home.latest
    // A configured count is clamped to 1..50, so 80 becomes 50; with no config the limit is 10.
    val latestLimit = latestDto?.config?.itemCount?.clamp(1, 50) ?: 10
    // Missing or empty latest content falls back to the movie list.
    val latestItems = latestDto?.content
        ?.takeIf { it.isNotEmpty() }
        ?.take(latestLimit)
        ?: movies.take(latestLimit)
    val latestMediaItems = latestItems.mapIndexed { index, media -> media.toHomeItem(KeyFormatter.stableKey(index, "latest")) }
    // A missing DTO counts as visible, and the default order of 30 then applies.
    if ((latestDto == null || latestDto.visible) && latestMediaItems.isNotEmpty()) {
        sections += OrderedSection(latestDto?.sortOrder ?: 30, SectionContent(KeyFormatter.stableKey(0, "latest"), latestDto?.title?.ifBlank { "最近更新" } ?: "最近更新", latestMediaItems.take(latestLimit), HomeSectionType.TALL_CARDS))
    }

    val rankingDto = home.hotRanking
    val rankingItems = ranking
    if ((rankingDto == null || rankingDto.visible) && rankingItems.isNotEmpty()) {
        sections += OrderedSection(rankingDto?.sortOrder ?: 40, SectionContent(KeyFormatter.stableKey(0, "ranking"), rankingDto?.title?.ifBlank { "总榜 Top 10" } ?: "总榜 Top 10", rankingItems.take(10), HomeSectionType.TALL_CARDS))
    }

    home.modules
        .filter { it.visible && !it.type.equals("carouselOverflow", true) }
        .forEachIndexed { index, moduleDto ->
            val source = moduleDto.data?.content ?: emptyList()
            // The take(10) below still caps each module at ten items, so an itemCount of 25 yields
            // 10 items.
            val itemLimit = moduleDto.data?.config?.itemCount?.coerceAtLeast(1) ?: 10
            val moduleItems = source.take(itemLimit).mapIndexed { itemIndex, media ->
                media.toHomeItem(KeyFormatter.stableKey(itemIndex, "module-${KeyFormatter.format(moduleDto.id)}"))
            }.take(10)
            if (moduleItems.isNotEmpty()) sections += OrderedSection(moduleDto.sortOrder, SectionContent(KeyFormatter.stableKey(index, "module-${KeyFormatter.format(moduleDto.id)}"), moduleDto.name.ifBlank { "推荐内容" }, moduleItems, HomeSectionType.TALL_CARDS))
        }

    dramas?.rows?.forEachIndexed { index, row ->
        val rows = row.list.mapIndexed { itemIndex, item -> item.toHotItem(KeyFormatter.stableKey(itemIndex, "hot-${row.id}"), itemIndex) }.distinctBy { it.id }
        if (rows.isNotEmpty()) sections += OrderedSection(row.sortOrder, SectionContent(KeyFormatter.stableKey(index, "hot-${row.id}"), row.title.ifBlank { "热播" }, rows, HomeSectionType.CARDS))
    }

    // sortedBy is stable, so sections with equal order keep their insertion order, and distinctBy
    // keeps the first section for each key.
    return sections.sortedBy { it.order }.map { it.section }.distinctBy { it.key }
}
