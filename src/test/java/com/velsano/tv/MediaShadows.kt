package com.velsano.tv

import android.media.MediaCodecInfo
import android.media.MediaFormat
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

/**
 * The device's part of playback under Robolectric: a VP9 video decoder (the stand-in's videos are
 * VP9) registered with Robolectric's media shadows. It hands each frame's bytes through as the
 * decoded frame.
 */
object MediaShadows {
    private const val NAME = "standin.vp9.decoder"

    fun install() {
        val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_VP9, 64, 36)
        val capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(format)
            .setIsEncoder(false)
            .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible))
            .setProfileLevels(arrayOf(MediaCodecInfo.CodecProfileLevel().apply {
                profile = MediaCodecInfo.CodecProfileLevel.VP9Profile0
                level = MediaCodecInfo.CodecProfileLevel.VP9Level4
            }))
            .build()
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(NAME).setCapabilities(capabilities).build())
        val codec = ShadowMediaCodec.CodecConfig(1024, 1024) { input, output -> output.put(input) }
        ShadowMediaCodec.addDecoder(NAME, codec)
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_VP9, codec)
    }
}
