package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

/**
 * The factory a route obtains its view models with.
 */
class ViewModelFactory(private val factory: ViewModelProvider.Factory) : ViewModelProvider.Factory by factory

/**
 * hiltViewModel's lookup: the view model of type cls kept by owner (made by factory the first
 * time).
 */
object ViewModels {
    @JvmStatic
    fun <T : ViewModel> obtain(cls: Class<T>, owner: ViewModelStoreOwner?, factory: ViewModelProvider.Factory, extras: CreationExtras, composer: Composer): T {
        checkNotNull(owner) { "No ViewModelStoreOwner was provided" }
        return ViewModelProvider.create(owner.viewModelStore, factory, extras)[cls]
    }
}

/**
 * The view-model owner the composition provides (LocalViewModelStoreOwner.current), or null.
 */
object LocalOwners {
    private val current: @Composable () -> ViewModelStoreOwner? = { LocalViewModelStoreOwner.current }

    @JvmStatic
    fun current(composer: Composer): ViewModelStoreOwner? {
        @Suppress("UNCHECKED_CAST")
        return (current as Any as (Composer, Int) -> ViewModelStoreOwner?).invoke(composer, 0)
    }
}
