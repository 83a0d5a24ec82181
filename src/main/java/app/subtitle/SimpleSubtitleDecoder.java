/*
 * Decodes subtitles using a fixed pool of ten input buffers and two output buffers. The caller
 * dequeues an input buffer, fills it and queues it. Queued buffers wait in a priority queue
 * ordered by time and queue order. dequeueOutputBuffer decodes only those buffers whose time the
 * playback position, set through setPositionUs, has reached. Subclasses implement decode,
 * hasSubtitleOutput and createSubtitle, and output buffers return to the pool when released. flush
 * returns every held input buffer to the pool and resets the position and the counter.
 */
package app.subtitle;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.decoder.DecoderOutputBuffer;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.text.SubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

abstract class SimpleSubtitleDecoder implements SubtitleDecoder {

    /**
     * Only ten input buffers are created, so dequeueInputBuffer returns null once all of them are
     * queued or handed out.
     */
    private final ArrayDeque<SubtitleInputBuffer> availableInputBuffers;
    /**
     * When both output buffers are with the caller, dequeueOutputBuffer returns null without
     * decoding anything.
     */
    private final ArrayDeque<SubtitleOutputBuffer> availableOutputBuffers;
    /**
     * Ordered by compareByTimeUs, so poll always yields the earliest pending buffer.
     */
    private final PriorityQueue<SubtitleInputBuffer> queuedInputBuffers;
    /**
     * The one buffer handed out and not yet queued; at most one may be outstanding at a time.
     */
    private SubtitleInputBuffer currentInputBuffer;
    /**
     * Stamped onto each queued buffer and reset by flush, giving buffers with equal times a stable
     * order.
     */
    private long sequenceCounter;
    private long playbackPositionUs;

    public SimpleSubtitleDecoder() {
        availableInputBuffers = new ArrayDeque<>();
        for (int i = 0; i < 10; i++) {
            availableInputBuffers.add(new SubtitleInputBuffer());
        }
        availableOutputBuffers = new ArrayDeque<>();
        for (int i = 0; i < 2; i++) {
            // Each output buffer's release calls recycleOutputBuffer, which clears it and puts it
            // back in this pool.
            availableOutputBuffers.add(new ReleasableOutputBuffer(this::recycleOutputBuffer));
        }
        queuedInputBuffers = new PriorityQueue<>();
    }

    private void recycleInputBuffer(SubtitleInputBuffer inputBuffer) {
        // Clearing before pooling drops the previous sample, so a reused buffer starts empty.
        inputBuffer.clear();
        availableInputBuffers.add(inputBuffer);
    }

    @Override
    public void release() {

    }

    @Override
    public void setPositionUs(long positionUs) {
        playbackPositionUs = positionUs;
    }

    @Override
    public void flush() {
        // Output buffers already handed out are not reclaimed here; they come back only when the
        // caller releases them.
        sequenceCounter = 0;
        playbackPositionUs = 0;
        while (!queuedInputBuffers.isEmpty()) {
            recycleInputBuffer(Util.castNonNull(queuedInputBuffers.poll()));
        }
        if (currentInputBuffer != null) {
            recycleInputBuffer(currentInputBuffer);
            currentInputBuffer = null;
        }
    }

    @Override
    public com.google.android.exoplayer2.text.SubtitleInputBuffer dequeueInputBuffer() {
        // Asking for a second buffer before queueing the first fails here.
        Assertions.checkState(currentInputBuffer == null);
        if (availableInputBuffers.isEmpty()) {
            return null;
        }
        currentInputBuffer = availableInputBuffers.pollFirst();
        return currentInputBuffer;
    }

    @Override
    public SubtitleOutputBuffer dequeueOutputBuffer() {
        if (availableOutputBuffers.isEmpty()) {
            return null;
        }
        // A buffer is taken only when its time is at or before the playback position. For example,
        // with the position at 5000 and queued times 3000 and 8000, only 3000 is decoded now and
        // 8000 waits. A buffer whose decode yields no output is recycled, and the loop moves on.
        while (!queuedInputBuffers.isEmpty()
                && Util.castNonNull(queuedInputBuffers.peek()).timeUs <= playbackPositionUs) {
            SubtitleInputBuffer inputBuffer = Util.castNonNull(queuedInputBuffers.poll());
            if (inputBuffer.isEndOfStream()) {
                // pollFirst cannot return null here, because the pool was checked non-empty above
                // and each call takes at most one output buffer.
                SubtitleOutputBuffer outputBuffer = Util.castNonNull(availableOutputBuffers.pollFirst());
                outputBuffer.addFlag(C.BUFFER_FLAG_END_OF_STREAM);
                recycleInputBuffer(inputBuffer);
                return outputBuffer;
            }
            decode(inputBuffer);
            if (hasSubtitleOutput()) {
                Subtitle subtitle = createSubtitle();
                SubtitleOutputBuffer outputBuffer = Util.castNonNull(availableOutputBuffers.pollFirst());
                // Long.MAX_VALUE is ExoPlayer's sample-relative offset, so the subtitle's event
                // times are read relative to the input buffer's timeUs.
                outputBuffer.setContent(inputBuffer.timeUs, subtitle, Long.MAX_VALUE);
                recycleInputBuffer(inputBuffer);
                return outputBuffer;
            }
            recycleInputBuffer(inputBuffer);
        }
        return null;
    }

    /**
     * Lets a subclass take a free output buffer directly; it returns null when both buffers are
     * out.
     */
    protected final SubtitleOutputBuffer pollOutputBuffer() {
        return availableOutputBuffers.pollFirst();
    }

    protected final long getPlaybackPositionUs() {
        return playbackPositionUs;
    }

    public void queueInputBuffer(com.google.android.exoplayer2.text.SubtitleInputBuffer inputBuffer) {
        // Only the buffer last returned by dequeueInputBuffer may be queued.
        Assertions.checkArgument(inputBuffer == currentInputBuffer);
        SubtitleInputBuffer subtitleInputBuffer = (SubtitleInputBuffer) inputBuffer;
        // Decode-only buffers go straight back to the pool and are never decoded.
        if (subtitleInputBuffer.isDecodeOnly()) {
            recycleInputBuffer(subtitleInputBuffer);
        } else {
            // Post-increment numbers the queued buffers 0, 1, 2 and so on until the next flush.
            subtitleInputBuffer.sequenceNumber = sequenceCounter++;
            queuedInputBuffers.add(subtitleInputBuffer);
        }
        currentInputBuffer = null;
    }

    protected void recycleOutputBuffer(SubtitleOutputBuffer outputBuffer) {
        outputBuffer.clear();
        availableOutputBuffers.add(outputBuffer);
    }

    protected abstract boolean hasSubtitleOutput();

    protected abstract Subtitle createSubtitle();

    protected abstract void decode(com.google.android.exoplayer2.text.SubtitleInputBuffer inputBuffer);

    private static final class ReleasableOutputBuffer extends SubtitleOutputBuffer {

        private DecoderOutputBuffer.Owner<SubtitleOutputBuffer> owner;

        public ReleasableOutputBuffer(DecoderOutputBuffer.Owner<SubtitleOutputBuffer> owner) {
            this.owner = owner;
        }

        @Override
        public final void release() {
            // Hands the buffer back to its owner, which for every buffer made here is this
            // decoder's recycleOutputBuffer.
            owner.releaseOutputBuffer(this);
        }
    }

    /**
     * Input buffer carrying a sequence number, so that buffers with equal times keep their
     * queueing order in the priority queue.
     */
    private static final class SubtitleInputBuffer extends com.google.android.exoplayer2.text.SubtitleInputBuffer implements Comparable {

        private long sequenceNumber;

        @Override
        public int compareTo(Object o) {
            return compareByTimeUs((SubtitleInputBuffer) o);
        }

        // End-of-stream buffers sort last; equal times fall back to queueing order.
        public int compareByTimeUs(SubtitleInputBuffer anotherBuffer) {
            if (isEndOfStream() != anotherBuffer.isEndOfStream()) {
                return isEndOfStream() ? 1 : -1;
            }
            // Returning the sign instead of casting delta avoids truncating a long to an int. For
            // example, two buffers both at time 2000 with sequence numbers 4 and 1 give a delta of
            // 3, so the first one sorts after the second.
            long delta = timeUs - anotherBuffer.timeUs;
            if (delta == 0) {
                delta = sequenceNumber - anotherBuffer.sequenceNumber;
                if (delta == 0) {
                    return 0;
                }
            }
            return delta > 0 ? 1 : -1;
        }
    }
}
