/*
 * Builds each view model the app requests, handing it the dependencies it needs. create compares
 * the requested class with a fixed list and calls the matching constructor. Each dependency comes
 * from the service component at that moment, through its provider's get() and a cast to the
 * concrete type. Startup and manual-update models also receive the installed version code, which
 * is looked up anew each time one is created. Any class not on the list throws
 * IllegalArgumentException.
 */
package com.velsano.tv

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velsano.tv.catalog.repository.CatalogRepository2
import com.velsano.tv.core.api.ApiService
import com.velsano.tv.core.auth.TvAuthRepository
import com.velsano.tv.search.SearchController
import com.velsano.tv.searchinput.PhoneInputManager
import com.velsano.tv.sync.SyncCallback
import com.velsano.tv.update.TvUpdateManager
import com.velsano.tv.update.TvUpdatePreferencesRepository
import com.velsano.tv.viewmodel.CategoryViewModel
import com.velsano.tv.viewmodel.LiveViewModel
import com.velsano.tv.viewmodel.StartupViewModel
import com.velsano.tv.viewmodel.TvLoginViewModel
import com.velsano.tv.viewmodel.TvManualUpdateViewModel
import unnamed.DownloadHolder
import unnamed.SearchScreenState
import unnamed.SearchViewModel
import unnamed.ServiceComponent
import unnamed.VersionChecker

/**
 * Makes the app's view models from the component's objects.
 */
class AppViewModelFactory(private val component: ServiceComponent) : ViewModelProvider.Factory {
    /**
     * The when compares Class objects by equality, so a subclass of a listed view model is not
     * matched and falls through to the else branch. The final unchecked cast to T holds because
     * each branch builds exactly the class it matched.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        // If a provider returns an object of another type, the cast fails here with
        // ClassCastException, when the view model is created rather than when it is first used.
        SearchViewModel::class.java -> SearchViewModel(
            component.catalogRepository2.get() as CatalogRepository2,
            component.syncCallback.get() as SyncCallback,
            component.tvAuthRepository.get() as TvAuthRepository,
            component.searchController.get() as SearchController,
        )
        // Needs only the catalogue repository, the same provider that SearchViewModel draws from.
        CategoryViewModel::class.java -> CategoryViewModel(component.catalogRepository2.get() as CatalogRepository2)
        // Takes the same four arguments as TvManualUpdateViewModel below. Both receive
        // appVersionCode(), read from PackageManager when this branch runs.
        StartupViewModel::class.java -> StartupViewModel(
            component.versionChecker.get() as VersionChecker,
            component.tvUpdateManager.get() as TvUpdateManager,
            component.tvUpdatePreferencesRepository.get() as TvUpdatePreferencesRepository,
            appVersionCode(),
        )
        TvManualUpdateViewModel::class.java -> TvManualUpdateViewModel(
            component.versionChecker.get() as VersionChecker,
            component.tvUpdateManager.get() as TvUpdateManager,
            component.tvUpdatePreferencesRepository.get() as TvUpdatePreferencesRepository,
            appVersionCode(),
        )
        // The login model gets the same auth repository provider that the search model uses.
        TvLoginViewModel::class.java -> TvLoginViewModel(component.tvAuthRepository.get() as TvAuthRepository)
        // DownloadHolder and LiveViewModel both talk to the backend directly through ApiService
        // instead of a repository.
        DownloadHolder::class.java -> DownloadHolder(component.apiService.get() as ApiService)
        // Live settings go in a private SharedPreferences file named "live", opened from the held
        // application context.
        LiveViewModel::class.java -> LiveViewModel(
            component.apiService.get() as ApiService,
            component.contextHolder.context.getSharedPreferences("live", Context.MODE_PRIVATE),
        )
        // No component provider is used here; each creation wraps the context holder in a new
        // PhoneInputManager.
        SearchScreenState::class.java -> SearchScreenState(PhoneInputManager(component.contextHolder))
        else -> throw IllegalArgumentException("Unknown view model ${modelClass.name}")
    } as T

    /**
     * Reads the app's own PackageInfo with no extra flags. PackageInfoCompat returns a Long, so on
     * newer platforms the major version code fills the high 32 bits. With versionCode 42 and no
     * major part, the result is 42L.
     */
    private fun appVersionCode(): Long = component.contextHolder.context.let {
        PackageInfoCompat.getLongVersionCode(it.packageManager.getPackageInfo(it.packageName, 0))
    }
}
