/*
 * Runs view-model actions that take no argument through ActionDispatcher, using a receiver and a
 * case number, and checks the state each action leaves. The tests cover search retry and paging,
 * hot keywords and recommendations, and the ten-entry recent-search list. They also cover the
 * manual update check, acknowledging a startup announcement, and installing a downloaded APK.
 * Before a view model is created, the backend is set to fail, offer an update or show maintenance,
 * so the first load sees that setting. Maintenance is reset in finally blocks, so it is cleared
 * even when an assertion fails.
 */
package com.velsano.tv

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.velsano.tv.catalog.repository.CatalogRepository2
import android.os.Looper
import com.velsano.tv.viewmodel.StartupViewModel
import com.velsano.tv.viewmodel.TvManualUpdateViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ActionDispatcher
import unnamed.InstallStage
import unnamed.SearchViewModel
import unnamed.StartupMessageType
import unnamed.StartupState
import unnamed.UpdateInstallInfo
import java.io.File
import java.time.Duration

/**
 * The view models' actions as the screens run them, through ActionDispatcher's numbered cases.
 */
@RunWith(RobolectricTestRunner::class)
class DispatchTest : StandInTest() {
    private val factory get() = AppViewModelFactory(component)

    /**
     * Same pattern as the one-argument dispatch, but with a no-argument signature; it returns
     * whatever invoke returns.
     */
    private fun run(receiver: Any, id: Int) = ActionDispatcher(0, receiver, receiver.javaClass, "action", "action()V", 0, 0, id).invoke()

    /**
     * Creates a search view model, searches, and returns only after loading ends, so callers see
     * the final results or error.
     */
    private fun searched(query: String): SearchViewModel {
        val vm = factory.create(SearchViewModel::class.java)
        vm.search(query)
        awaitMain { !vm.searchQueryFlow.value.isLoading }
        return vm
    }

    @Test
    fun retryRunsTheFailedSearchAgain() {
        backend.setFailing(true)
        val vm = searched("科幻")
        assertEquals("搜索失败，请稍后重试", vm.searchQueryFlow.value.error)
        backend.setFailing(false)
        // Case 6 runs the same query again; the view model keeps the query, so no new search text
        // is needed.
        run(vm, 6)
        awaitMain { !vm.searchQueryFlow.value.isLoading }
        assertNull(vm.searchQueryFlow.value.error)
        // With the backend working again, the test expects the query to give exactly two results.
        assertEquals(2, vm.searchQueryFlow.value.results.size)
    }

    @Test
    fun loadMoreAppendsTheNextPageWithoutRepeats() {
        val vm = searched("科幻")
        // Destructuring needs at least two results; the second one is what the next page should
        // add.
        val (first, second) = vm.searchQueryFlow.value.results
        // As if the first page had held only the first result.
        vm.searchQueryFlow.value = vm.searchQueryFlow.value.copy(results = listOf(first), page = 0, hasMore = true)
        // Case 7 asks for page 1 and appends it. The test expects exactly first then second, with
        // page going from 0 to 1.
        run(vm, 7)
        awaitMain { !vm.searchQueryFlow.value.isLoadingMore }
        assertEquals(listOf(first.id, second.id), vm.searchQueryFlow.value.results.map { it.id })
        assertEquals(1, vm.searchQueryFlow.value.page)
        // Nothing more to load: the action does nothing.
        run(vm, 7)
        assertTrue(!vm.searchQueryFlow.value.isLoadingMore)
    }

    @Test
    fun hotKeywordsAndRecommendationsLoad() {
        val vm = factory.create(SearchViewModel::class.java)
        // Case 8 fills detailsStateView.suggestions and case 9 fills
        // searchQueryFlow.recommendations. Both run before one shared wait.
        run(vm, 8)
        run(vm, 9)
        awaitMain { !vm.detailsStateView.value.loading && !vm.searchQueryFlow.value.recommendationsLoading }
        val repository = component.catalogRepository2.get() as CatalogRepository2
        // The repository is called again directly, so the test relies on it giving the same data
        // on both calls.
        assertEquals(runBlocking { repository.loadHotKeywords(10) }, vm.detailsStateView.value.suggestions)
        assertEquals("深空回响", vm.detailsStateView.value.suggestions.first().keyword)
        assertEquals(runBlocking { repository.loadRanking(10) }.map { it.id }, vm.searchQueryFlow.value.recommendations.map { it.id })
        backend.setFailing(true)
        // With the backend failing, a second run of case 8 must set an error instead of keeping
        // the old suggestions.
        run(vm, 8)
        awaitMain { vm.detailsStateView.value.error != null }
    }

    @Test
    fun recentSearchesKeepTheTenNewestAndClear() {
        val vm = factory.create(SearchViewModel::class.java)
        val recent = vm.searchRepository
        for (i in 1..12) {
            // The spaces around each query are trimmed away: the list below holds query12, not "
            // query12 ".
            vm.searchQueryFlow.value = vm.searchQueryFlow.value.copy(query = " query$i ")
            run(vm, 11)
        }
        vm.searchQueryFlow.value = vm.searchQueryFlow.value.copy(query = "query5")
        // Twelve saves keep query12 down to query3, newest first. Saving query5 again moves it to
        // the front and drops its old place, giving query5, query12 … query6, query4, query3.
        run(vm, 11)
        assertEquals(listOf("query5", "query12", "query11", "query10", "query9", "query8", "query7", "query6", "query4", "query3"), recent.results.value)
        assertEquals(recent.results.value, recent.suggestions.value)
        // Case 10 clears both the results and the suggestions list.
        run(vm, 10)
        assertEquals(emptyList<String>(), recent.results.value)
        assertEquals(emptyList<String>(), recent.suggestions.value)
    }

    @Test
    fun theManualCheckFindsAnUpdateAndTheMessageAndUpdateCanBeDismissed() {
        backend.setUpdate(7, "3.0", false)
        val vm = factory.create(TvManualUpdateViewModel::class.java)
        // Case 12 starts the manual check asynchronously, hence the wait on isChecking.
        run(vm, 12)
        awaitMain { !vm.state.value.isChecking }
        assertTrue(vm.state.value.updateAvailable)
        assertEquals("发现新版本 3.0", vm.state.value.message)
        // Case 14 empties the message, and case 16 drops startupState but keeps updateAvailable
        // true.
        run(vm, 14)
        assertEquals("", vm.state.value.message)
        run(vm, 16)
        assertNull(vm.state.value.startupState)
        assertTrue(vm.state.value.updateAvailable)
    }

    /**
     * Registers an installer activity that accepts ACTION_VIEW for the APK MIME type over content
     * URIs with the default category, so an install intent can be resolved. It then writes a
     * 70,002-byte file to cache/update/update.apk.
     */
    private fun downloadedApk(): File {
        val pm = shadowOf(app.packageManager)
        val installer = ComponentName("com.android.packageinstaller", "Installer")
        pm.addActivityIfNotPresent(installer)
        pm.addIntentFilterForActivity(installer, IntentFilter(Intent.ACTION_VIEW).apply {
            addDataType("application/vnd.android.package-archive"); addDataScheme("content"); addCategory(Intent.CATEGORY_DEFAULT)
        })
        return File(File(app.cacheDir, "update").apply { mkdirs() }, "update.apk").apply { writeBytes(byteArrayOf(80, 75) + ByteArray(70_000)) }
    }

    @Test
    fun anAcknowledgedAnnouncementGoesOnToTheUpdateCheck() {
        backend.setUpdate(1, "1.0", false)
        val now = System.currentTimeMillis()
        backend.setMaintenance(true, now - 60_000, now + 60_000, true)
        try {
            val vm = factory.create(StartupViewModel::class.java)
            awaitMain { vm.state.value.messageType == StartupMessageType.Announcement }
            // Case 23 acknowledges the announcement, and the flow goes on to the update check
            // until proceed is set.
            run(vm, 23)
            awaitMain { vm.state.value.proceed }
        } finally {
            backend.setMaintenance(false, 0, 0, true)
        }
    }

    @Test
    fun theStartupInstallOpensTheInstallerAndAnUnfinishedInstallCanBeRetried() {
        backend.setUpdate(5, "2.0.0", false)
        val apk = downloadedApk()
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        val vm = factory.create(StartupViewModel::class.java)
        awaitMain { !vm.state.value.isChecking }
        // Sets the install state to Downloaded by hand, so case 27 has a file to install without a
        // real download.
        vm.state.value = vm.state.value.copy(installInfo = UpdateInstallInfo(InstallStage.Downloaded, path = apk.path))
        run(vm, 27)
        assertEquals(InstallStage.OpeningInstaller, vm.state.value.installInfo.stage)
        assertTrue(vm.installing)
        // Runs the main looper forward three virtual minutes. The install is then expected to end
        // unfinished, going back to Downloaded with the same path, so it can be retried.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3))
        assertTrue(!vm.installing)
        assertEquals(InstallStage.Downloaded, vm.state.value.installInfo.stage)
        assertEquals(apk.path, vm.state.value.installInfo.path)
    }

    @Test
    fun withoutTheInstallPermissionTheManualInstallIsBlocked() {
        val apk = downloadedApk()
        shadowOf(app.packageManager).setCanRequestPackageInstalls(false)
        val vm = factory.create(TvManualUpdateViewModel::class.java)
        // The manual view model keeps its install state inside startupState, so the downloaded
        // file is placed there.
        vm.state.value = vm.state.value.copy(startupState = StartupState(installInfo = UpdateInstallInfo(InstallStage.Downloaded, path = apk.path)))
        // With install permission refused, case 18 is expected to block at once: no install
        // starts, and the stage and message say so.
        run(vm, 18)
        val info = vm.state.value.startupState!!.installInfo
        assertEquals(InstallStage.PermissionBlocked, info.stage)
        assertEquals("当前电视无法打开安装授权页面，可以尝试兼容安装", info.message)
        assertTrue(vm.state.value.installBlocked)
        assertTrue(!vm.installing)
    }
}
