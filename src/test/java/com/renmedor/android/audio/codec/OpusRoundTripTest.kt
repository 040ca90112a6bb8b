package com.renmedor.android.audio.codec

import android.app.Application
import com.renmedor.android.audio.ThreadPriorityManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.math.PI
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OpusRoundTripTest {

    @Test
    fun aToneEncodedAsOpusFramesDecodesToTheSameFrequency() {
        val encoder = OpusEncoder(ThreadPriorityManager())
        val decoder = OpusDecoder(ThreadPriorityManager())
        assertTrue(encoder.initialize(OpusEncoder.BITRATE_STANDARD, OpusEncoder.OPUS_BANDWIDTH_MEDIUMBAND))
        assertTrue(decoder.initialize())

        // one second of a 1 kHz tone at 16 kHz, as the capture hands it over, in 20 ms frames
        val decoded = ArrayList<Float>()
        for (f in 0 until 50) {
            val frame = FloatArray(OpusEncoder.FRAME_SIZE) { i ->
                0.5f * sin(2 * PI * 1000 * (f * OpusEncoder.FRAME_SIZE + i) / 16000).toFloat()
            }
            val packet = encoder.encode(frame)
            assertNotNull(packet)
            // 20 kbit/s is 50 bytes a frame; VBR may vary, not double
            assertTrue(packet!!.size in 1..100)
            // the receive side decodes with room for 60 ms and gets back the 20 ms the frame holds
            val pcm = decoder.decode(packet, OpusDecoder.FRAME_SIZE_V1)!!
            assertEquals(OpusEncoder.FRAME_SIZE, pcm.size)
            decoded.addAll(pcm.toList())
        }
        // a lost packet is concealed with a whole frame
        assertEquals(OpusDecoder.FRAME_SIZE_V2, decoder.decodePLC()!!.size)
        // a frame of another length is refused before it reaches the codec
        assertEquals(null, encoder.encode(FloatArray(160)))

        // the last half second, past the codec's start-up: 1 kHz crosses zero 2000 times a second
        val tail = decoded.subList(8000, 16000)
        val crossings = (1 until tail.size).count { (tail[it - 1] < 0f) != (tail[it] < 0f) }
        assertTrue("crossings: $crossings", crossings in 980..1020)
        encoder.release()
        decoder.release()
    }
}
