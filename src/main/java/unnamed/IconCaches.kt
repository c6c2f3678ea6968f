package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelStoreOwner
import androidx.media3.common.util.Assertions
import com.velsano.tv.AppViewModelFactory
import com.velsano.tv.MyApp

/**
 * Helpers the code calls under this name.
 */
object IconCaches {
    /** media3's Assertions.checkArgument. */
    @JvmStatic
    fun check(expression: Boolean) {
        Assertions.checkArgument(expression)
    }

    /**
     * The view-model factory the routes obtain their view models with (hiltViewModel's factory):
     * the app's factory over its component. owner is the entry the view model belongs to.
     */
    @JvmStatic
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    fun defaultFactory(owner: ViewModelStoreOwner?, composer: Composer): ViewModelFactory {
        val context = composer.consume(LocalContext)
        return ViewModelFactory(AppViewModelFactory((context.applicationContext as MyApp).component))
    }
}
