package com.velsano.tv

import com.velsano.tv.viewmodel.LiveViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ChannelItem
import unnamed.DispatchLambda
import unnamed.PlaybackStatus

/**
 * Live TV: the group, channel and step actions of the live view model, on the stand-in's
 * channel groups: the channel they pick becomes the playing one, with its stream.
 */
@RunWith(RobolectricTestRunner::class)
class LiveTest : StandInTest() {
    @Test
    fun groupChannelAndStepActionsPlayTheStandInsChannels() {
        val vm = AppViewModelFactory(component).create(LiveViewModel::class.java)
        awaitMain { !vm.state.value.loading }
        fun act(case: Int, arg: Any) = DispatchLambda(1, vm, vm.javaClass, "action", "action(Ljava/lang/Object;)V", 0, 0, case).invoke(arg)
        fun playing() = vm.state.value.let { Triple(it.playingId, it.streamUrl?.substringAfterLast('/'), it.status) }
        // The sports group selects its first channel; choosing it plays its stream.
        val sports = vm.state.value.groups[1]
        act(22, sports)
        assertEquals("sports-1", vm.state.value.channelId)
        act(24, sports.channels.first() as ChannelItem)
        assertEquals(Triple("sports-1", "live-sports-1.mp4", PlaybackStatus.Ready), playing())
        // A step plays the next channel of the group.
        act(25, 1)
        assertEquals(Triple("football", "live-football.mp4", PlaybackStatus.Ready), playing())
    }
}
