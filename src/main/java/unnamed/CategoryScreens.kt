package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.velsano.tv.viewmodel.CategoryState
import com.velsano.tv.viewmodel.CategoryViewModel
import kotlin.coroutines.Continuation

/**
 * The category screen (the shell's category tab and the category route): the category row, the
 * class, area and year filters, the sort, and the titles page by page.
 */
object CategoryScreens {
    /**
     * The selections go to the five select callbacks; onLoadMore loads the next page, onRetry the
     * category again after a failure, onOpen opens a title. showCategoryRow shows the categories
     * above the filters. Back inside the screen runs onBack.
     */
    @JvmStatic
    @Composable
    fun categoryScreen(
        state: CategoryState, onSelectCategory: ValueAction, onSelectSort: ValueAction, onSelectArea: ValueAction,
        onSelectClass: ValueAction, onSelectYear: ValueAction, onLoadMore: NoArgAction, onRetry: NoArgAction, onOpen: ValueAction,
        modifier: Modifier? = null, showCategoryRow: Boolean = true, focusKey: Int = 0, onBack: NoArgAction? = null,
    ) {
        val focus = remember { List(5) { SlotState() } }
        val grid = remember { ContentListState() }
        TabContent(modifier, onBack) {
            Column(Modifier.fillMaxSize().padding(horizontal = 32.dp, vertical = 8.dp)) {
                if (showCategoryRow) {
                    CatalogComponents.categoryRow(state.categories, state.selection, focus[0], onRetry, onSelectCategory)
                    Spacer(Modifier.height(Dimens.spaceS.dp))
                }
                if (state.error != null && state.items.isEmpty() && !state.loading) {
                    CatalogComponents.messageContent(state.error, onRetry)
                } else {
                    CatalogComponents.contentList(
                        state, focus[1], focus[2], focus[3], focus[4], grid, ValueLambda(0, onLoadMore, onOpen),
                        onSelectClass, onSelectArea, onSelectYear, onSelectSort, !state.loadingMore, currentComposer, 0,
                    )
                }
            }
        }
    }
}

/**
 * The category tab's name for CategoryScreens.categoryScreen (one screen, two callers).
 */
object CategoryAreaClassYearSearchUi {
    @JvmStatic
    @Composable
    fun categoryScreen(
        state: CategoryState, onSelectCategory: ValueAction, onSelectSort: ValueAction, onSelectArea: ValueAction,
        onSelectClass: ValueAction, onSelectYear: ValueAction, onLoadMore: NoArgAction, onRetry: NoArgAction, onOpen: ValueAction,
        modifier: Modifier? = null, showCategoryRow: Boolean = true, focusKey: Int = 0, onBack: NoArgAction? = null,
    ) = CategoryScreens.categoryScreen(
        state, onSelectCategory, onSelectSort, onSelectArea, onSelectClass, onSelectYear, onLoadMore, onRetry, onOpen,
        modifier, showCategoryRow, focusKey, onBack,
    )
}

/**
 * The category tab's first load: the categories (with the first chosen) unless they are loaded.
 */
class ViewModelCoroutine(viewModel: CategoryViewModel, completion: Continuation<*>?, tag: Int) :
    SuspendEffect({ if (viewModel.state.value.categories.isEmpty()) viewModel.load(viewModel.state.value.selection.categoryId) }), SuspendAction

/**
 * A suspend block as the screens hand it to LaunchedEffect.
 */
interface SuspendAction : BinaryFunction
