/*
 * Okio segment pool whose buckets are picked by thread id. recycle pushes a detached, unshared
 * segment onto a bucket's stack, and take pops one or makes a new segment. While a thread edits a
 * bucket, the bucket's AtomicReference head is swapped to EMPTY_SEGMENT, which acts as a lock. The
 * head's limit records how many bytes the bucket holds, capped at MAX_SIZE.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;
import kotlin.jvm.internal.Intrinsics;
import okio.Segment;

public final class SegmentPool {
    public static final Segment EMPTY_SEGMENT;
    public static final SegmentPool INSTANCE = new SegmentPool();
    public static final int MAX_SIZE;
    public static final int bucketCount;
    public static final AtomicReference[] buckets;

    static {
        MAX_SIZE = 65536;
        Segment segment = new Segment(new byte[0], 0, 0, false, false);
        EMPTY_SEGMENT = segment;
        // The bucket count is the highest power of two not above 2×CPUs−1, so bucketCount−1 works
        // as a mask; 4 CPUs give highestOneBit(7) = 4 buckets.
        int highestOneBit = Integer.highestOneBit((Runtime.getRuntime().availableProcessors() * 2) - 1);
        bucketCount = highestOneBit;
        AtomicReference[] references = new AtomicReference[highestOneBit];
        for (int i = 0; i < highestOneBit; i++) {
            references[i] = new AtomicReference();
        }
        buckets = references;
    }

    private SegmentPool() {
    }

    public static final void recycle(Segment segment) {
        Intrinsics.checkNotNullParameter(segment, "segment");
        // Only a segment detached from any list may be pooled.
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Shared segments are not pooled because their byte array is still used by other segments.
        if (segment.shared) {
            return;
        }
        SegmentPool segmentPool = INSTANCE;
        // The thread id is masked to pick a bucket; id 13 with 4 buckets uses bucket 1.
        int bucket = (int) (Thread.currentThread().getId() & (bucketCount - 1));
        segmentPool.getClass();
        AtomicReference atomicReference = buckets[bucket];
        Segment lock = EMPTY_SEGMENT;
        Segment first = (Segment) atomicReference.getAndSet(lock);
        if (first == lock) {
            // The bucket is held by another thread; the segment is dropped.
            return;
        }
        // The head segment's limit holds the number of bytes pooled in this bucket.
        int pooledBytes = first != null ? first.limit : 0;
        if (pooledBytes >= MAX_SIZE) {
            // A full bucket is restored unchanged and the segment is dropped.
            atomicReference.set(first);
            return;
        }
        segment.next = first;
        segment.pos = 0;
        // Each pooled segment adds 8192 bytes to the running total; a bucket holding 16384 becomes
        // 24576 with this head.
        segment.limit = pooledBytes + 8192;
        atomicReference.set(segment);
    }

    public static final Segment take() {
        SegmentPool segmentPool = INSTANCE;
        int bucket = (int) (Thread.currentThread().getId() & (bucketCount - 1));
        segmentPool.getClass();
        AtomicReference atomicReference = buckets[bucket];
        Segment lock = EMPTY_SEGMENT;
        Segment first = (Segment) atomicReference.getAndSet(lock);
        // If another thread holds the bucket, a new segment is allocated instead of waiting.
        if (first == lock) {
            return new Segment();
        }
        if (first == null) {
            // For an empty bucket, the lock is set back to null before a fresh segment is made.
            atomicReference.set(null);
            return new Segment();
        }
        atomicReference.set(first.next);
        // The popped segment is unlinked, and its limit, which held the pool count, is reset to 0
        // so it starts empty.
        first.next = null;
        first.limit = 0;
        return first;
    }
}
