/*
 * Smooths bursty mono float audio at 16 kHz through a 7680-sample ring buffer (480 ms), played out
 * in chunks on a dedicated scheduled thread. writeAudioData appends samples, takes the chunk size
 * from the input block length and starts a fixed-rate timer. Each timer tick moves one chunk
 * through writeSamplesFromFifo to the output callback. Playout waits in a prebuffer phase until
 * 1920 samples (120 ms) are queued. One ReentrantLock guards the indices and flags. After 500 ms
 * without input the tick stops the timer and may fire the flush-complete callback. release shuts
 * the executor down.
 */
package com.renmedor.android.audio;

import android.util.Log;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import app.core.NonInstantiable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.core.UnitObject;

@StabilityInferred(parameters = 0)
public final class AudioJitterFifo {
    public static final int $stable;
    public static final Companion Companion = new Companion(null);
    private static final int DEFAULT_CHUNK_SIZE = 320;
    private static final long DEFAULT_TIMER_INTERVAL_MS = 20;
    /**
     * Capacity in samples. Because head equal to tail reads as an empty buffer, the fill formal
     * used throughout is (head - tail + 7680) % 7680. For example, head 100 and tail 7000 give
     * 780.
     */
    private static final int FIFO_SIZE = 7680;
    private static final long INACTIVITY_TIMEOUT_MS = 500;
    private static final int MAX_WRITE_SIZE = 320;
    /**
     * 1920 samples are 120 ms at 16000 Hz, the cushion required before playout starts or resumes.
     */
    private static final int PREBUFFER_SAMPLES = 1920;
    private static final int SAMPLE_RATE = 16000;
    private static final String TAG = "AudioJitterFifo";
    private final long STATS_LOG_INTERVAL_MS;
    private final ScheduledExecutorService executor;
    private final float[] fifo;
    private Function0<Unit> flushCompleteCallback;
    /**
     * head is the next write index and tail the next read index. Both stay in [0, 7680) through
     * the modulo updates.
     */
    private int head;
    /**
     * Set by flushSamples and cleared only by clear. While set, playout drains a buffer below the
     * prebuffer threshold and underruns are not counted.
     */
    private boolean isFlushing;
    private boolean isReleased;
    private boolean isTimerActive;
    private long lastStatsLog;
    /**
     * Time of the last writeAudioData call. It drives the 500 ms inactivity stop in the tick and
     * the 100 ms decision to prebuffer again after an underrun.
     */
    private volatile long lastAudioTimeMs;
    private Function1<float[], Unit> outputCallback;
    /**
     * While true, writeSamplesFromFifo returns without reading, so samples keep accumulating until
     * resumeOutput.
     */
    private boolean outputStopped;
    private long playoutCount;
    private ScheduledFuture<?> playoutFuture;
    private boolean prebuf;
    private int tail;
    private int underrunCount;
    /**
     * Length of the latest non-empty input block. It sets both the playout chunk size and the
     * timer period.
     */
    private int detectedChunkSize = DEFAULT_CHUNK_SIZE;
    private long timerIntervalMs = DEFAULT_TIMER_INTERVAL_MS;
    private final ReentrantLock lock = new ReentrantLock();

    static {
        $stable = 8;
    }

    public AudioJitterFifo(Function1<float[], Unit> valueCallback) {
        Intrinsics.checkNotNullParameter(valueCallback, "outputCallback");
        this.outputCallback = valueCallback;
        this.fifo = new float[FIFO_SIZE];
        this.prebuf = true;
        this.lastAudioTimeMs = System.currentTimeMillis();
        this.STATS_LOG_INTERVAL_MS = 5000L;
        // One scheduler thread runs every tick, so ticks never overlap each other.
        ScheduledExecutorService newSingleThreadScheduledExecutor = Executors.newSingleThreadScheduledExecutor(AudioJitterFifo::newPlayoutThread);
        Intrinsics.checkNotNullExpressionValue(newSingleThreadScheduledExecutor, "newSingleThreadScheduledExecutor(...)");
        this.executor = newSingleThreadScheduledExecutor;
    }

    // Entry point for the scheduled playout task.
    public static void runPlayoutTimerTick(AudioJitterFifo audioJitterFifo) {
        playoutTimerTick$lambda$0(audioJitterFifo);
    }

    // Entry point for the playout thread factory.
    public static Thread newPlayoutThread(Runnable runnable) {
        return createPlayoutThread$lambda$1(runnable);
    }

    private static final Thread createPlayoutThread$lambda$1(Runnable runnable) {
        // The Android priority call is made inside the new thread's run, because
        // Process.setThreadPriority(int) changes the calling thread.
        Thread thread = new Thread(() -> {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
            runnable.run();
        });
        thread.setName("AudioJitterFifo-Playout");
        thread.setPriority(10);
        return thread;
    }

    /**
     * Callers hold the lock. The first tick runs immediately (initial delay 0), and later ticks
     * run every timerIntervalMs.
     */
    private final void startPlayoutTimer() {
        if (this.isTimerActive) {
            return;
        }
        this.isTimerActive = true;
        this.playoutFuture = this.executor.scheduleAtFixedRate(() -> runPlayoutTimerTick(this), 0L, this.timerIntervalMs, TimeUnit.MILLISECONDS);
    }

    /**
     * Runs on the playout thread. It snapshots the idle time, the prebuffer flag and the fill
     * level under the lock, then either plays one chunk or shuts the timer down. Any exception is
     * logged so the scheduler keeps running later ticks.
     */
    private static final void playoutTimerTick$lambda$0(AudioJitterFifo audioJitterFifo) {
        Intrinsics.checkNotNullParameter(audioJitterFifo, "this$0");
        try {
            ReentrantLock reentrantLock = audioJitterFifo.lock;
            reentrantLock.lock();
            Triple<Long, Boolean, Integer> textSpec;
            try {
                textSpec = new Triple<>(Long.valueOf(System.currentTimeMillis() - audioJitterFifo.lastAudioTimeMs), Boolean.valueOf(audioJitterFifo.prebuf), Integer.valueOf((audioJitterFifo.head - audioJitterFifo.tail + FIFO_SIZE) % FIFO_SIZE));
            } finally {
                reentrantLock.unlock();
            }
            long longValue = ((Number) textSpec.getFirst()).longValue();
            boolean booleanValue = ((Boolean) textSpec.getSecond()).booleanValue();
            int intValue = ((Number) textSpec.getThird()).intValue();
            // Within 500 ms of the last input, or while still prebuffering, the tick plays a
            // chunk. Otherwise input is treated as finished.
            if (longValue <= 500 || booleanValue) {
                audioJitterFifo.writeSamplesFromFifo();
                return;
            }
            ReentrantLock reentrantLock2 = audioJitterFifo.lock;
            reentrantLock2.lock();
            try {
                audioJitterFifo.stopPlayoutTimer();
                // The flush callback fires only when little audio is left. For example, a
                // 320-sample chunk gives a threshold of (int)(320 * 1.5) = 480 samples. The level
                // is the one captured in the snapshot, not re-read.
                if (intValue <= (int) (audioJitterFifo.detectedChunkSize * 1.5d)) {
                    Function0<Unit> noArgAction = audioJitterFifo.flushCompleteCallback;
                    if (noArgAction != null) {
                        noArgAction.invoke();
                    }
                }
            } finally {
                reentrantLock2.unlock();
            }
        } catch (Exception exc) {
            Log.e(TAG, "Error in playout timer", exc);
        }
    }

    /**
     * cancel(false) lets a tick that is already running finish. The future is dropped so a later
     * start schedules a fresh one.
     */
    private final void stopPlayoutTimer() {
        if (this.isTimerActive) {
            ScheduledFuture<?> scheduledFuture = this.playoutFuture;
            if (scheduledFuture != null) {
                scheduledFuture.cancel(false);
            }
            this.playoutFuture = null;
            this.isTimerActive = false;
        }
    }

    /**
     * Copies length samples into the ring at head in pieces that stop at the array end and wrap to
     * index 0. Returns the number of samples written. Callers hold the lock.
     */
    private final int writeSamplesDirectly(float[] fArr, int sourceOffset, int length) {
        int i = 0;
        int offset = sourceOffset;
        int remaining = length;
        int head = this.head;
        while (remaining > 0) {
            // For example, with head at 7500 and 320 samples to write, the first piece is 180
            // samples, head wraps to 0, and the next pass writes the other 140.
            int chunk = Math.min(remaining, FIFO_SIZE - head);
            if (chunk > 0) {
                // Checked before the copy. A level of 7400 plus a 320-sample piece gives 7720,
                // which is at least 7680, so the write overruns the reader.
                boolean overrun = (head - this.tail + FIFO_SIZE) % FIFO_SIZE + chunk >= FIFO_SIZE;
                System.arraycopy(fArr, offset, this.fifo, head, chunk);
                i += chunk;
                head = (head + chunk) % FIFO_SIZE;
                this.head = head;
                remaining -= chunk;
                offset += chunk;
                // On overrun, drop the older half of the buffer.
                if (overrun && i > 0) {
                    // Placing tail 3840 (half of 7680) past head leaves the newest 3840 samples, 240
                    // ms, readable.
                    this.tail = (head + 3840) % FIFO_SIZE;
                    this.prebuf = false;
                }
            } else {
                break;
            }
        }
        return i;
    }

    /**
     * Hands at most one chunk to the output callback. Nothing is read while output is stopped or
     * while still prebuffering without a flush.
     */
    private final void writeSamplesFromFifo() {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            if (this.outputStopped) {
                return;
            }
            int fifoLevel = (this.head - this.tail + FIFO_SIZE) % FIFO_SIZE;
            if (this.prebuf) {
                // Below 1920 samples nothing plays unless a flush is draining. Once the threshold
                // is reached, prebuffering ends for good until an underrun or clear.
                if (fifoLevel < 1920 && !this.isFlushing) {
                    return;
                } else {
                    this.prebuf = false;
                }
            }
            if (fifoLevel <= 0) {
                if (!this.prebuf && !this.isFlushing) {
                    this.underrunCount++;
                }
                // An empty buffer with recent input (under 100 ms) means the writer is running
                // late, so playout waits for a fresh 120 ms cushion instead of playing one chunk
                // at a time.
                if (fifoLevel == 0 && !this.isFlushing && System.currentTimeMillis() - this.lastAudioTimeMs < 100) {
                    this.prebuf = true;
                }
                UnitObject unit = UnitObject.INSTANCE;
                return;
            }
            // A read never crosses the array end. For example, tail 7600 with a 320-sample chunk
            // and 500 samples queued reads only 80, and the rest comes on the next tick.
            int upTo = Math.min(Math.min(this.detectedChunkSize, fifoLevel), FIFO_SIZE - this.tail);
            if (upTo <= 0) {
                UnitObject unit2 = UnitObject.INSTANCE;
                return;
            }
            this.playoutCount++;
            float[] fs = new float[upTo];
            System.arraycopy(this.fifo, this.tail, fs, 0, upTo);
            // tail advances before the callback so a concurrent write sees the space as free.
            this.tail = (this.tail + upTo) % FIFO_SIZE;
            // The callback runs without holding the lock.
            this.lock.unlock();
            try {
                Function1<float[], Unit> valueCallback = this.outputCallback;
                if (valueCallback != null) {
                    valueCallback.invoke(fs);
                }
            } finally {
                this.lock.lock();
            }
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - this.lastStatsLog >= this.STATS_LOG_INTERVAL_MS) {
                this.lastStatsLog = currentTimeMillis;
            }
            UnitObject unit3 = UnitObject.INSTANCE;
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Resets the ring to empty and back to prebuffering, clears the stop and flush flags and
     * cancels the timer. The sample array is not zeroed. The return value is the result of Log.i.
     */
    public final int clear() {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            this.head = 0;
            this.tail = 0;
            this.prebuf = true;
            this.outputStopped = false;
            this.isFlushing = false;
            stopPlayoutTimer();
            return Log.i(TAG, "Buffer cleared");
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Only sets the flag. The running timer then drains what remains, and the tick's inactivity
     * check eventually stops it.
     */
    public final int flushSamples() {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            this.isFlushing = true;
            return Log.i(TAG, "Flushing remaining " + getSamplesInFifo() + " samples");
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Reports 0 while prebuffering below 1920 samples without a flush, so isEmpty is true even
     * though some samples are queued.
     */
    public final int getSamplesInFifo() {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            int fifoLevel = (this.head - this.tail + FIFO_SIZE) % FIFO_SIZE;
            if (!this.prebuf) {
                return fifoLevel;
            }
            if (this.isFlushing || fifoLevel >= 1920) {
                return fifoLevel;
            }
        } finally {
            reentrantLock.unlock();
        }
        return 0;
    }

    public final boolean isEmpty() {
        return getSamplesInFifo() == 0;
    }

    /**
     * Runs once, guarded by isReleased. It clears the buffer and stops the executor, waiting up to
     * 100 ms before forcing it down. It then drops both callbacks so later ticks have nothing to
     * call.
     */
    public final void release() {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            if (this.isReleased) {
                UnitObject unit = UnitObject.INSTANCE;
                return;
            }
            this.isReleased = true;
            clear();
            if (!this.executor.isShutdown()) {
                this.executor.shutdown();
                try {
                    if (!this.executor.awaitTermination(100L, TimeUnit.MILLISECONDS)) {
                        this.executor.shutdownNow();
                    }
                } catch (InterruptedException e) {
                    this.executor.shutdownNow();
                }
            }
            this.outputCallback = null;
            this.flushCompleteCallback = null;
            UnitObject unit2 = UnitObject.INSTANCE;
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Has an effect only after stopOutput. It restarts output by immediately playing one chunk on
     * the calling thread.
     */
    public final void resumeOutput() {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            if (this.outputStopped) {
                this.outputStopped = false;
                writeSamplesFromFifo();
            }
            UnitObject unit = UnitObject.INSTANCE;
        } finally {
            reentrantLock.unlock();
        }
    }

    public final void setFlushCompleteCallback(Function0<Unit> noArgAction) {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            this.flushCompleteCallback = noArgAction;
        } finally {
            reentrantLock.unlock();
        }
    }

    public final int stopOutput() {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            this.outputStopped = true;
            return Log.i(TAG, "Output stopped");
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Called by the producer with any non-empty block. A change in block size reschedules the
     * timer so one chunk plays per block interval.
     */
    public final void writeAudioData(float[] fArr) {
        Intrinsics.checkNotNullParameter(fArr, "data");
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            int size = fArr.length;
            if (size > 0 && size != this.detectedChunkSize) {
                this.detectedChunkSize = size;
                // The period is block length over 16 kHz in whole milliseconds. For example, 320
                // samples give 20 ms and 960 give 60 ms, and integer division turns 100 samples
                // into 6 ms.
                this.timerIntervalMs = (size * 1000L) / 16000;
                if (size != 320 && size != 960) {
                    new StringBuilder().append(size).append(" samples");
                }
                // The timer restarts only if it was already running. Otherwise the start below
                // picks up the new period.
                if (this.isTimerActive) {
                    stopPlayoutTimer();
                    startPlayoutTimer();
                }
            }
            writeSamplesDirectly(fArr, 0, size);
            this.lastAudioTimeMs = System.currentTimeMillis();
            int fillLevel = (this.head - this.tail + FIFO_SIZE) % FIFO_SIZE;
            // A write that reaches 1920 queued samples ends prebuffering at once, so the next tick
            // plays without waiting for its own check.
            if (this.prebuf && fillLevel >= 1920) {
                this.prebuf = false;
            }
            if (!this.isTimerActive) {
                startPlayoutTimer();
            }
            UnitObject unit = UnitObject.INSTANCE;
        } finally {
            reentrantLock.unlock();
        }
    }

    public static final class Companion {
        public Companion(NonInstantiable marker) {
            this();
        }

        private Companion() {}
    }
}
