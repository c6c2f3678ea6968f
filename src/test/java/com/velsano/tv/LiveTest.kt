package com.velsano.tv

import android.os.Looper
import androidx.media3.common.Player
import com.velsano.tv.viewmodel.LiveViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ChannelItem
import unnamed.DispatchLambda
import unnamed.LivePlayback
import unnamed.MediaRepository
import unnamed.PlayerEngineType
import unnamed.PlayerFactory
import java.time.Duration

/**
 * Live TV (J11): the group, channel and step actions of the live view model, and the channel they
 * pick playing in the player (media3's ExoPlayer on the stand-in's stream).
 */
@RunWith(RobolectricTestRunner::class)
class LiveTest : StandInTest() {
    @Test
    fun groupChannelAndStepActionsPlayTheStandInsChannels() {
        MediaShadows.install()
        val vm = AppViewModelFactory(component).create(LiveViewModel::class.java)
        awaitMain { !vm.state.value.loading }
        val handle = PlayerFactory.from(app).create(PlayerEngineType.ExoPlayer)
        val live = LivePlayback(handle, MediaRepository.shared)
        fun act(case: Int, arg: Any) = DispatchLambda(1, vm, vm.javaClass, "action", "action(Ljava/lang/Object;)V", 0, 0, case).invoke(arg)
        fun playing(): String {
            live.play(vm.state.value)
            repeat(80) {
                if (handle.player.playbackState != Player.STATE_READY) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(30)
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                }
            }
            assertEquals(Player.STATE_READY, handle.player.playbackState)
            return handle.player.currentMediaItem!!.localConfiguration!!.uri.lastPathSegment!!
        }
        // The sports group selects its first channel; choosing it plays it.
        act(22, vm.state.value.groups[1])
        act(24, vm.state.value.groups[1].channels.first() as ChannelItem)
        assertEquals("live-sports-1.mp4", playing())
        // A step plays the next channel of the group.
        act(25, 1)
        assertEquals("live-football.mp4", playing())
        handle.player.release()
    }
}
