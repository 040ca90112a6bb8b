/*
 * Iterator over a RingBuffer that starts at its head and yields size() elements, wrapping at
 * capacity. Both count and start are fixed at construction.
 */
package app.core;

public final class RingBufferIterator extends BufferedIterator {
    public final RingBuffer buffer;
    public int head;
    public int remaining;

    public RingBufferIterator(RingBuffer ringBuffer) {
        this.buffer = ringBuffer;
        this.remaining = ringBuffer.size();
        this.head = ringBuffer.head;
    }

    @Override // app.core.BufferedIterator
    public final void computeNext() {
        int i = this.remaining;
        if (i == 0) {
            this.state = State2.Done;
            return;
        }
        RingBuffer ringBuffer = this.buffer;
        Object obj = ringBuffer.data[this.head];
        this.nextValue = obj;
        this.state = State2.Ready;
        // Wrap-around example: with capacity 4, head 3 and size 2, slots 3 and then 0 are read.
        this.head = (this.head + 1) % ringBuffer.capacity;
        this.remaining = i - 1;
    }
}
