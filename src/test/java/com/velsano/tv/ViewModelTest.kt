/*
 * Drives SearchViewModel against BackendStandIn, covering search, playback with fallback to
 * another source, my list and history sync, realtime history and resuming. Each step starts work,
 * then polls the view model's flows with awaitMain until the expected value appears, and only then
 * asserts. The search getter builds a new view model on every read, so each test reads it once
 * into vm and uses that.
 */
package com.velsano.tv

import com.velsano.tv.sync.SyncCallback
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.LoadState
import unnamed.SearchViewModel

@RunWith(RobolectricTestRunner::class)
class ViewModelTest : StandInTest() {
    private val factory get() = AppViewModelFactory(component)
    private val search get() = factory.create(SearchViewModel::class.java)

    @Test
    fun searchShowsResultsAndTheVerificationMessage() {
        val vm = search
        // The spaces around the query are expected to be trimmed off before it is stored, and the
        // search should find two results.
        vm.search("  科幻 ")
        awaitMain { !vm.searchQueryFlow.value.isLoading }
        assertEquals("科幻", vm.searchQueryFlow.value.query)
        assertEquals(2, vm.searchQueryFlow.value.results.size)
        vm.search("夜行者")
        awaitMain { !vm.searchQueryFlow.value.isLoading }
        // 夜行者 is expected to need verification; with no login, the search must end in this error
        // text.
        assertEquals("当前搜索需要验证，请稍后重试或登录后再试", vm.searchQueryFlow.value.error)
        // A one-letter query is ignored and the last results stay.
        vm.search("x")
        assertEquals("夜行者", vm.searchQueryFlow.value.query)
    }

    @Test
    fun playResolvesTheFirstPlayableSourceAndSwitchesOnFailure() {
        val vm = search
        // Id 1 is expected to have at least two sources, and id 2 below only one.
        vm.loadDetails(unnamed.MovieCatalog.MOVIES[0].copy(id = 1))
        awaitMain { vm.details.value != null }
        vm.play(vm.details.value!!)
        awaitMain { vm.selectedMovie.value?.loadState == LoadState.Ready }
        val playing = vm.selectedMovie.value!!
        assertEquals("线路一", playing.seasonName)
        // A playback failure moves to the next source with the same episode.
        assertTrue(vm.handlePlaybackFailure(playing.id, playing.seasonName, playing.videoUrl, playing.url, 5_000L))
        awaitMain { vm.selectedMovie.value?.loadState == LoadState.Ready }
        assertEquals("线路二", vm.selectedMovie.value!!.seasonName)
        assertTrue(vm.selectedMovie.value!!.autoSwitched)
        // A title with one source has none to switch to: the failure leaves it not auto-switched.
        vm.loadDetails(unnamed.MovieCatalog.MOVIES[0].copy(id = 2))
        awaitMain { vm.details.value?.id == 2 }
        vm.play(vm.details.value!!)
        // Waits for id 2 specifically, since selectedMovie may still hold the Ready state of id 1
        // from before.
        awaitMain { vm.selectedMovie.value?.let { it.id == 2 && it.loadState == LoadState.Ready } == true }
        val single = vm.selectedMovie.value!!
        assertFalse(vm.handlePlaybackFailure(single.id, single.seasonName, single.videoUrl, single.url, 0L))
        assertFalse(vm.selectedMovie.value!!.autoSwitched)
    }

    @Test
    fun myListAndWatchHistoryReachTheBackend() {
        val vm = search
        val movie = unnamed.MovieCatalog.MOVIES[0].copy(id = 3)
        vm.toggleMyList(movie)
        awaitMain { vm.myList.value.any { it.id == 3 } }
        // Records 90_000 ms played of 600_000; the server is expected to store 90 seconds, as the
        // fetchHistory check below shows.
        vm.recordPlaybackProgress(movie, 90_000L, 600_000L, 1)
        awaitMain { vm.watchHistory.value.firstOrNull()?.id == 3 }
        val sync = component.syncCallback.get() as SyncCallback
        // Waits for the sync to finish before reading the server's history, so the record has been
        // sent by then.
        awaitMain { sync.status.value == unnamed.SyncStatus.Synced }
        val remote = runBlocking { (component.apiService.get() as com.velsano.tv.core.api.ApiService).fetchHistory() }
        assertEquals(90L, remote.single { it.videoId == 3 }.positionSeconds)
        vm.clearWatchHistory()
        awaitMain { vm.watchHistory.value.isEmpty() }
    }

    @Test
    fun realtimeSyncBringsInHistoryFromOtherDevices() {
        val api = component.apiService.get() as com.velsano.tv.core.api.ApiService
        // The record is written only on the server, so the app can learn of it only by fetching.
        runBlocking { api.saveHistory(unnamed.SyncRecord(videoId = 12, title = "风之少年", positionSeconds = 30, updatedAt = 1L)) }
        val realtime = component.tvHistoryRealtimeSync.get() as com.velsano.tv.sync.TvHistoryRealtimeSync
        // MyApp started the session; once its first fetch is done, a refresh brings the record in.
        awaitMain { realtime.started && !realtime.refreshing }
        // Asks for a refresh once the first fetch is done, so the server record should reach the
        // candidates through this second fetch.
        realtime.scheduleRefresh(true)
        val sync = component.syncCallback.get() as SyncCallback
        awaitMain { sync.candidates.value.any { it.videoId == 12 } }
    }

    @Test
    fun playResumesFromTheSavedSourceEpisodeAndPosition() {
        val vm = search
        vm.loadDetails(unnamed.MovieCatalog.MOVIES[0].copy(id = 1))
        awaitMain { vm.details.value != null }
        val movie = vm.details.value!!
        // The saved progress points at the third episode of this second source.
        val second = movie.sources[1]
        // Saved on the second source's third episode at 42 s.
        vm.recordPlaybackProgress(movie.copy(seasonName = second.name, videoUrl = second.episodes[2].url), 42_000L, 600_000L, 1)
        // Play waits until the history candidate exists, so it can find the saved source and
        // position.
        awaitMain { vm.candidatesFlow.value.any { it.videoId == 1 } }
        vm.play(movie)
        awaitMain { vm.selectedMovie.value?.loadState == LoadState.Ready }
        val playing = vm.selectedMovie.value!!
        assertEquals(second.name, playing.seasonName)
        assertEquals(second.episodes[2].url, playing.videoUrl)
        // The resume position is read from playing.bytes, which must hold the saved 42_000 ms.
        assertEquals(42_000L, playing.bytes)
    }
}
