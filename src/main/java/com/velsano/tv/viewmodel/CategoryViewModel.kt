/*
 * Keeps one CategoryState in a StateFlow and reloads titles whenever the selection changes. load
 * fetches the categories, settles on a valid category id and requests page 1. The select functions
 * change the selection and restart from page 1, and loadMore appends the next page. Every page
 * request goes through loadPage, which cancels the previous request so that only the latest
 * selection's result is written.
 */
package com.velsano.tv.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velsano.tv.catalog.repository.CatalogRepository2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.CatalogCategory
import unnamed.ItemStyle
import unnamed.VideoItem
import kotlin.coroutines.cancellation.CancellationException

/**
 * key is what loadCategoryPage receives as the sort.
 */
enum class CategorySortOption(val key: String, val label: String) {
    Latest("time", "最新"),
    Popular("hits", "最热"),
    Rating("score", "评分"),
}

/**
 * The chosen category and filters; a blank class, area or year means all.
 */
data class CategorySelection(
    val categoryId: Int = 0,
    val sort: CategorySortOption = CategorySortOption.Latest,
    val clazz: String = "",
    val area: String = "",
    val year: String = "",
) : ItemStyle {
    /** The category row marks the chosen category. */
    override fun isSelected(item: Any?): Boolean = (item as? CatalogCategory)?.id == categoryId
}

data class CategoryState(
    @JvmField val categories: List<CatalogCategory> = emptyList(),
    @JvmField val selection: CategorySelection = CategorySelection(),
    @JvmField val items: List<VideoItem> = emptyList(),
    val page: Int = 0,
    val hasMore: Boolean = false,
    val loading: Boolean = false,
    val loadingMore: Boolean = false,
    val error: String? = null,
)

/**
 * The category screen: categories, their filters and sort, and the titles page by page.
 */
class CategoryViewModel(private val repository: CatalogRepository2) : ViewModel() {
    @JvmField
    val state = MutableStateFlow(CategoryState())
    private var pageJob: Job? = null

    fun load(categoryId: Int) {
        viewModelScope.launch {
            val categories = repository.loadCategories()
            // The requested id is kept only if it was loaded; otherwise the first category is
            // used, and with no categories the requested id stays. For example, ids [3, 7] with 5
            // requested gives 3.
            val id = categoryId.takeIf { wanted -> categories.any { it.id == wanted } } ?: categories.firstOrNull()?.id ?: categoryId
            state.update { it.copy(categories = categories, selection = CategorySelection(id)) }
            loadPage(1)
        }
    }

    /**
     * A new category resets class, area and year to all but keeps the sort.
     */
    fun selectCategory(category: CatalogCategory) = select { CategorySelection(category.id, it.sort) }

    fun selectSort(option: CategorySortOption) = select { it.copy(sort = option) }

    fun selectArea(area: String) = select { it.copy(area = area) }

    fun selectClass(clazz: String) = select { it.copy(clazz = clazz) }

    fun selectYear(year: String) = select { it.copy(year = year) }

    fun loadMore() {
        val current = state.value
        // Ignored while any page is loading, or when the last page reported no more.
        if (current.hasMore && !current.loading && !current.loadingMore) loadPage(current.page + 1)
    }

    /**
     * After a failure: the categories again when they did not load, otherwise the first page.
     */
    fun retry() {
        val current = state.value
        if (current.categories.isEmpty()) load(current.selection.categoryId) else loadPage(1)
    }

    private fun select(change: (CategorySelection) -> CategorySelection) {
        val next = change(state.value.selection)
        // An unchanged selection, such as choosing the current sort again, triggers no reload.
        if (next == state.value.selection) return
        state.update { it.copy(selection = next) }
        loadPage(1)
    }

    private fun loadPage(page: Int) {
        // Cancelling first keeps a slower, older request from appending items after the selection
        // has changed.
        pageJob?.cancel()
        val selection = state.value.selection
        // Page 1 empties the list and sets loading; later pages keep the items and set
        // loadingMore.
        state.update { it.copy(loading = page == 1, loadingMore = page > 1, error = null, items = if (page == 1) emptyList() else it.items) }
        pageJob = viewModelScope.launch {
            try {
                // Blank filters are sent as null, meaning no filter.
                val result = repository.loadCategoryPage(
                    selection.categoryId, page, PAGE_SIZE,
                    selection.clazz.ifBlank { null }, selection.area.ifBlank { null }, selection.year.ifBlank { null }, selection.sort.key,
                )
                // Items are appended and duplicates by id are dropped, keeping the earlier copy;
                // page comes from the result rather than the request.
                state.update {
                    it.copy(
                        items = (it.items + result.items).distinctBy { item -> item.id },
                        page = result.page, hasMore = result.hasMore, loading = false, loadingMore = false,
                    )
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a replaced request ends quietly instead of
                // showing the error.
                throw e
            } catch (e: Exception) {
                state.update { it.copy(loading = false, loadingMore = false, error = "加载失败，请重试") }
            }
        }
    }

    private companion object {
        const val PAGE_SIZE = 24
    }
}
