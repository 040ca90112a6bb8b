package com.renmedor.android.audio

import android.app.Application
import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioPort
import android.media.AudioTrack
import app.core.SettingsRepository
import app.core.TxQuality
import com.renmedor.android.audio.codec.OpusDecoder_Factory
import com.renmedor.android.audio.codec.OpusEncoder_Factory
import java.util.Collections
import javax.inject.Provider
import kotlin.math.PI
import kotlin.math.sin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.AudioDeviceInfoBuilder
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [AudioManagerTest.RecordingAudioTrack::class])
class AudioManagerTest {

    /** ShadowAudioTrack keeps only byte writes; the player writes floats (or shorts), so these are kept here. */
    @Implements(AudioTrack::class)
    class RecordingAudioTrack : ShadowAudioTrack() {
        @Implementation
        protected fun native_write_float(data: FloatArray, offset: Int, size: Int, format: Int, blocking: Boolean): Int {
            for (i in offset until offset + size) played.add(data[i])
            return size
        }

        @Implementation
        protected fun native_setOutputDevice(deviceId: Int): Boolean {
            outputDeviceId = deviceId
            return true
        }

        companion object {
            val played: MutableList<Float> = Collections.synchronizedList(ArrayList())
            @Volatile var outputDeviceId = -1
        }
    }

    private val app: Context = RuntimeEnvironment.getApplication()

    /** The audio graph as the Hilt factories join it, one instance of each singleton. */
    private fun audioManager(): AudioManager {
        val settings = SettingsRepository(app)
        lateinit var monitor: AudioDeviceMonitor
        val engine = NativeAudioEngine_Factory.create({ app }, { settings }, { monitor }).get()
        monitor = AudioDeviceMonitor_Factory.newInstance(app, engine)
        val priority = Provider { ThreadPriorityManager() }
        return AudioManager_Factory.create(
            { engine },
            TXAudioProcessor_Factory.create({ engine }, OpusEncoder_Factory.create(priority), priority),
            RXAudioProcessor_Factory.create({ engine }, OpusDecoder_Factory.create(priority)),
            AudioFocusManager_Factory.create { app },
            { monitor }
        ).get()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
    }

    /** Zero crossings per second in samples at 16 kHz: twice the frequency. */
    private fun crossingsPerSecond(samples: List<Float>): Int =
        (1 until samples.size).count { (samples[it - 1] < 0f) != (samples[it] < 0f) } * 16000 / samples.size

    @Test
    fun aMicToneGoesOutAsOpusAndComesBackToTheAudioTrackUntilRxIsMuted() {
        toneInTheMic()
        RecordingAudioTrack.played.clear()
        val audio = audioManager()
        assertTrue(audio.initialize())
        val sent = Collections.synchronizedList(ArrayList<ByteArray>())
        audio.setTXNetworkCallback { sent.add(it) }

        assertTrue(audio.startTX(TxQuality.STANDARD))
        waitFor("40 Opus frames") { sent.size >= 40 }
        audio.stopTX()
        assertTrue(sent.all { it.size in 1..100 })   // 20 ms frames at 20 kbit/s: about 50 bytes

        // the frames come back as the network hands them over: they auto-start RX and play on the AudioTrack
        val frames = sent.take(20)
        frames.forEachIndexed { seq, frame -> audio.processRXPacket(frame, seq) }
        assertEquals(AudioManager.RXState.ACTIVE, audio.rxState.value)
        waitFor("the frames played") { RecordingAudioTrack.played.size >= 20 * 320 }
        val played = RecordingAudioTrack.played.toList()
        // past the codec's start-up, 1 kHz crosses zero 2000 times a second
        assertTrue(crossingsPerSecond(played.subList(1600, 6400)) in 1900..2100)

        // muted, the same frames still run through RX but the AudioTrack gets silence
        audio.setRxMuted(true)
        frames.forEachIndexed { seq, frame -> audio.processRXPacket(frame, 100 + seq) }
        waitFor("the muted frames played") { RecordingAudioTrack.played.size >= 2 * 20 * 320 }
        assertTrue(RecordingAudioTrack.played.drop(played.size).all { it == 0f })
        audio.shutdown()
    }

    @Test
    fun theChosenOutputDeviceIsApplied() {
        val speaker = outputDevice(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, 2)
        val headset = outputDevice(AudioDeviceInfo.TYPE_WIRED_HEADSET, 3)
        val system = app.getSystemService(Context.AUDIO_SERVICE) as android.media.AudioManager
        shadowOf(system).setAvailableCommunicationDevices(listOf(speaker, headset))
        val audio = audioManager()
        assertTrue(audio.initialize())
        // a plugged-in headset is preferred over the speaker
        assertEquals(AudioDeviceType.WIRED_HEADSET, audio.currentDevice.value)
        assertEquals(listOf(AudioDeviceType.SPEAKER, AudioDeviceType.WIRED_HEADSET), audio.getAvailableDevices())

        // chosen while receiving: playback moves to the speaker
        assertTrue(audio.startRX())
        assertTrue(audio.requestAudioDevice(AudioDeviceType.SPEAKER))
        assertEquals(AudioDeviceType.SPEAKER, audio.currentDevice.value)
        assertTrue(system.isSpeakerphoneOn)
        assertEquals(speaker.id, RecordingAudioTrack.outputDeviceId)

        // and back to the headset
        assertTrue(audio.requestAudioDevice(AudioDeviceType.WIRED_HEADSET))
        assertEquals(headset.id, RecordingAudioTrack.outputDeviceId)
        assertTrue(!system.isSpeakerphoneOn)
        // a device that is not there is refused and the current one stays
        assertTrue(!audio.requestAudioDevice(AudioDeviceType.BLUETOOTH))
        assertEquals(AudioDeviceType.WIRED_HEADSET, audio.currentDevice.value)
        audio.shutdown()
    }

    companion object {
        /** The microphone: a 1 kHz tone at 16 kHz, handed over at about the pace a real one delivers it. */
        fun toneInTheMic() {
            var phase = 0L
            ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
                override fun readInFloatArray(buffer: FloatArray, offset: Int, size: Int, blocking: Boolean): Int {
                    Thread.sleep(5)
                    for (i in 0 until size) buffer[offset + i] = 0.3f * sin(2 * PI * 1000 * phase++ / 16000).toFloat()
                    return size
                }
            })
        }

        /** The builder leaves a device's role and id unset; an output is a sink with an id of its own. */
        fun outputDevice(type: Int, id: Int): AudioDeviceInfo =
            AudioDeviceInfoBuilder.newBuilder().setType(type).build().also {
                val port = ReflectionHelpers.getField<Any>(it, "mPort")
                ReflectionHelpers.setField(port, "mRole", AudioPort.ROLE_SINK)
                ReflectionHelpers.setField(ReflectionHelpers.getField<Any>(port, "mHandle"), "mId", id)
            }
    }
}
