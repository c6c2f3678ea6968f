package unnamed

import com.velsano.tv.catalog.model.HomeSectionType

/**
 * One home row: a stable key, its title and its items.
 */
data class SectionContent(
    val key: Int,
    val title: String,
    @JvmField val items: List<VideoItem>,
    val type: HomeSectionType = HomeSectionType.TALL_CARDS,
) {
    /**
     * The banner row, which the movies and TV-shows tabs leave out.
     */
    @JvmField
    val excluded: Boolean = key == KeyFormatter.stableKey(0, "top-banners")
}

/**
 * A home row with the order it is sorted by.
 */
data class OrderedSection(val order: Int, val section: SectionContent)

/**
 * A category tab with the filter values the backend offers for it.
 */
data class CatalogCategory(
    val id: Int,
    val name: String,
    val classes: List<String> = emptyList(),
    val areas: List<String> = emptyList(),
    val years: List<String> = emptyList(),
)

data class CategoryPage(
    val items: List<VideoItem>,
    val total: Long,
    val page: Int,
    val limit: Int,
    val hasMore: Boolean,
)

data class CategoryPageKey(
    val categoryId: Int,
    val page: Int,
    val limit: Int,
    val filter1: String,
    val filter2: String,
    val filter3: String,
    val filter4: String,
)

data class SearchPage(
    val items: List<VideoItem>,
    val total: Long,
    val page: Int,
    val limit: Int,
    val hasMore: Boolean,
)

data class HotKeyword(val keyword: String, val hits: Long)

enum class QuickActionType(val value: String) {
    Search("search"),
    History("history"),
    Favorites("favorites"),
    Category("category"),
    Playlists("playlists"),
    CustomCategory("customCategory");

    companion object {
        fun fromValue(value: String): QuickActionType? = entries.firstOrNull { it.value == value }
    }
}

data class QuickAction(
    val type: QuickActionType,
    val title: String,
    val showTitle: Boolean,
    val backgroundUrl: String,
    val enabled: Boolean,
    val sortOrder: Int,
    val categoryId: Int?,
)

/**
 * The quick actions shown when the backend sends none for a type.
 */
object DefaultQuickActions {
    val items = listOf(
        QuickAction(QuickActionType.Search, "搜索", true, "", true, 10, null),
        QuickAction(QuickActionType.History, "观看历史", true, "", true, 20, null),
        QuickAction(QuickActionType.Favorites, "我的片单", true, "", true, 30, null),
        QuickAction(QuickActionType.Category, "分类", true, "", true, 40, null),
        QuickAction(QuickActionType.Playlists, "精选片单", true, "", true, 50, null),
        QuickAction(QuickActionType.CustomCategory, "专题", true, "", false, 60, null),
    )
}

/**
 * A value with the time it was stored; get(maxAgeMs) answers null once it is older than that.
 */
class TimedCache<T>(val value: T, private val storedAt: Long = System.currentTimeMillis()) {
    fun get(maxAgeMs: Long): T? = value.takeIf { System.currentTimeMillis() - storedAt < maxAgeMs }
}

enum class LoadState { Idle, Resolving, Ready, ParseFailed }

/**
 * Whether guests may play titles or only VIP members can.
 */
enum class AccessLevel { Free, VipOnly }

fun Int.clamp(min: Int, max: Int): Int = coerceIn(min, max)
