/*
 * Runs view-model actions that take one argument by building a DispatchLambda from a receiver and
 * a case number and invoking it with that argument, then checks the view model's state flow. Each
 * test gets its view model from AppViewModelFactory and waits on the main looper with awaitMain
 * until the first load settles. Only then does it dispatch, so the asserted state comes from the
 * action and not from the initial load. The cases cover category filters, playlist selection,
 * toggling my list, a settings page that cannot open, and live channel navigation.
 */
package com.velsano.tv

import com.velsano.tv.viewmodel.CategorySortOption
import com.velsano.tv.viewmodel.CategoryViewModel
import com.velsano.tv.viewmodel.LiveViewModel
import com.velsano.tv.viewmodel.StartupViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ChannelItem
import unnamed.DispatchLambda
import unnamed.DownloadHolder
import unnamed.PermissionChannel
import unnamed.PlaybackStatus
import unnamed.SearchViewModel

/**
 * The view models' one-argument actions as the screens bind them, through DispatchLambda's cases.
 */
@RunWith(RobolectricTestRunner::class)
class DispatchLambdaTest : StandInTest() {
    /**
     * A getter, so each access builds a new factory over the current component.
     */
    private val factory get() = AppViewModelFactory(component)

    /**
     * The signature string describes an action with one Object argument and no result. The case id
     * is the only thing that picks which action runs.
     */
    private fun run(receiver: Any, id: Int, arg: Any) {
        DispatchLambda(1, receiver, receiver.javaClass, "action", "action(Ljava/lang/Object;)V", 0, 0, id).invoke(arg)
    }

    @Test
    fun categoryFiltersChangeTheSelectionAndReload() {
        val vm = factory.create(CategoryViewModel::class.java)
        vm.load(1)
        // Waiting for page 1 and no loading makes sure the first listing is complete before its
        // ids are recorded.
        awaitMain { vm.state.value.page == 1 && !vm.state.value.loading }
        // These ids are kept so the test can prove that the category change below reloaded
        // different items.
        val first = vm.state.value.items.map { it.id }
        // The test expects the second category to carry id 2, and expects the selection change to
        // start a new load.
        run(vm, 17, vm.state.value.categories[1])
        awaitMain { !vm.state.value.loading }
        assertEquals(2, vm.state.value.selection.categoryId)
        assertTrue(vm.state.value.items.isNotEmpty())
        assertNotEquals(first, vm.state.value.items.map { it.id })
        // Sort, area, class and year are asserted with no wait, so these four cases must update
        // the selection synchronously.
        run(vm, 4, CategorySortOption.Rating)
        run(vm, 19, "大陆")
        run(vm, 6, "剧情")
        run(vm, 21, "2023")
        val selection = vm.state.value.selection
        assertEquals(listOf(CategorySortOption.Rating, "大陆", "剧情", "2023"), listOf(selection.sort, selection.area, selection.clazz, selection.year))
        // Waits for the reload the filters started, so no load is still running when the test
        // ends.
        awaitMain { !vm.state.value.loading }
    }

    @Test
    fun playlistCasesSelectCategoryPlaylistAndMovie() {
        val vm = factory.create(DownloadHolder::class.java)
        // The playlist holder loads by itself on creation, so the test waits until a playlist is
        // active.
        awaitMain { !vm.state.value.loading && vm.state.value.activeIndex != null }
        val categories = vm.state.value.categories
        run(vm, 13, categories[1])
        assertEquals(1, vm.state.value.currentIndex)
        val playlist = categories[0].playlists[1]
        // The playlist comes from category 0 even though category 1 is current now; its index
        // becomes the active one and its items become the movie list.
        run(vm, 14, playlist)
        assertEquals(playlist.index, vm.state.value.activeIndex)
        assertEquals(playlist.items.map { it.id }, vm.state.value.movies.map { it.id })
        run(vm, 15, playlist.items[1])
        assertEquals(playlist.items[1].id, vm.state.value.activeVideoId)
    }

    @Test
    fun case16TogglesMyList() {
        val vm = factory.create(SearchViewModel::class.java)
        // The copied movie with id 5 is what case 16 adds to my list; the list updates
        // asynchronously, hence the wait.
        run(vm, 16, unnamed.MovieCatalog.MOVIES[0].copy(id = 5))
        awaitMain { vm.myList.value.any { it.id == 5 } }
    }

    @Test
    fun anUnopenableSettingsPageLeavesAMessage() {
        val vm = factory.create(StartupViewModel::class.java)
        awaitMain { !vm.state.value.isChecking }
        // Case 12 with the Security channel is expected to leave the fixed message synchronously
        // in installInfo.
        run(vm, 12, PermissionChannel.Security)
        assertEquals("当前电视无法打开该设置页面，请尝试另一个入口", vm.state.value.installInfo.message)
    }

    @Test
    fun liveGroupsLoadChannelsPlayAndStep() {
        val vm = factory.create(LiveViewModel::class.java)
        awaitMain { !vm.state.value.loading }
        val (news, sports, radio) = vm.state.value.groups
        assertEquals(listOf("news", "news-1"), listOf(vm.state.value.sourceCode, vm.state.value.channelId))
        // single fails unless exactly one channel in the news and sports groups has the id.
        fun channel(id: String) = (news.channels + sports.channels).map { it as ChannelItem }.single { it.channelId == id }
        // A group without channels is not selected.
        run(vm, 22, radio)
        assertEquals("news", vm.state.value.sourceCode)
        // Case 23 only selects: the group becomes sports and the row becomes index 1, with nothing
        // asserted about playback.
        run(vm, 23, channel("football"))
        assertEquals(listOf("sports", "football", 1), listOf(vm.state.value.sourceCode, vm.state.value.channelId, vm.state.value.index))
        // Case 24 plays the channel and moves the source back to news, the group that holds
        // finance.
        run(vm, 24, channel("finance"))
        assertEquals(PlaybackStatus.Ready, vm.state.value.status)
        assertEquals(listOf("news", "finance"), listOf(vm.state.value.sourceCode, vm.state.value.channelName))
        assertTrue(vm.state.value.streamUrl!!.endsWith("/media/live-finance.mp4"))
        // Stepping on from the last channel wraps to the first, and back again.
        run(vm, 25, 1)
        // finance is the last news channel, so stepping +1 from it lands on news-1.
        assertEquals("news-1", vm.state.value.channelName)
        run(vm, 25, -1)
        assertEquals("finance", vm.state.value.channelName)
        // The row moves within the list and stops at its ends.
        run(vm, 26, 5)
        // Asking for 5 stops at index 2, and -9 stops at index 0.
        assertEquals(2, vm.state.value.index)
        run(vm, 26, -9)
        assertEquals(0, vm.state.value.index)
        run(vm, 22, sports)
        assertEquals(listOf("sports", "sports-1"), listOf(vm.state.value.sourceCode, vm.state.value.channelId))
        // Case 2 takes the playback error and sets the status to Failed.
        run(vm, 2, IllegalStateException("decoder"))
        assertEquals(PlaybackStatus.Failed, vm.state.value.status)
        // The last channel played is selected on the next start.
        val next = factory.create(LiveViewModel::class.java)
        awaitMain { !next.state.value.loading }
        // finance is expected here and football is not: the last channel played is finance, after
        // the -1 step, while football was only selected.
        assertEquals("finance", next.state.value.channelId)
    }
}
