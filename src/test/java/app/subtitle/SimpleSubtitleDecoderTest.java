/*
 * Checks the queueing rules of SimpleSubtitleDecoder through a subclass whose subtitles only name
 * their input time, and checks the single-event StaticSubtitle. Inputs come out in time order and
 * only once the position reaches them. Decode-only inputs are dropped undecoded, the end of stream
 * comes last, and flush frees every input buffer.
 */
package app.subtitle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.text.SubtitleInputBuffer;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimpleSubtitleDecoderTest {
    /** Decodes each input to a StaticSubtitle of its time, as a text, and records the times. */
    private static final class Decoder extends SimpleSubtitleDecoder {
        final List<Long> decoded = new ArrayList<>();
        private long lastTimeUs;

        @Override
        protected boolean hasSubtitleOutput() {
            return true;
        }

        @Override
        protected Subtitle createSubtitle() {
            // Reads the time that decode stored just before, so each output's cue names the input
            // it came from.
            return new StaticSubtitle(Collections.singletonList("at " + lastTimeUs));
        }

        @Override
        protected void decode(SubtitleInputBuffer inputBuffer) {
            lastTimeUs = inputBuffer.timeUs;
            decoded.add(inputBuffer.timeUs);
        }

        @Override
        public String getName() {
            return "test";
        }

        /**
         * Needs a free input buffer, because dequeueInputBuffer returns null once all of them are
         * queued.
         */
        void queue(long timeUs, int flags) {
            SubtitleInputBuffer buffer = dequeueInputBuffer();
            buffer.timeUs = timeUs;
            buffer.setFlags(flags);
            queueInputBuffer(buffer);
        }
    }

    @Test
    public void decodesInTimeOrderOnceThePositionReachesThem() {
        Decoder decoder = new Decoder();
        decoder.queue(0, C.BUFFER_FLAG_END_OF_STREAM);
        decoder.queue(2000, 0);
        decoder.queue(1000, 0);
        decoder.queue(500, C.BUFFER_FLAG_DECODE_ONLY);
        // Before any setPositionUs nothing comes out, not even the end of stream queued at time 0.
        assertNull(decoder.dequeueOutputBuffer());

        decoder.setPositionUs(1500);
        // At 1500 the 1000 input is due and comes first, though it was queued after 2000. The 500
        // input is also due but is dropped because it is decode-only, as decoded shows.
        SubtitleOutputBuffer first = decoder.dequeueOutputBuffer();
        assertEquals(1000, first.timeUs);
        assertEquals(Collections.singletonList("at 1000"), first.getCues(1000));
        assertNull(decoder.dequeueOutputBuffer());

        decoder.setPositionUs(3000);
        assertEquals(2000, decoder.dequeueOutputBuffer().timeUs);
        // Both output buffers are out; the end of stream waits for one to come back.
        assertNull(decoder.dequeueOutputBuffer());
        first.release();
        assertTrue(decoder.dequeueOutputBuffer().isEndOfStream());
        assertEquals(List.of(1000L, 2000L), decoder.decoded);
    }

    @Test
    public void flushReturnsEveryInputBuffer() {
        Decoder decoder = new Decoder();
        for (int i = 0; i < 9; i++) {
            decoder.queue(i, 0);
        }
        // Nine buffers are queued and one is held by the test, so flush must free all ten, the
        // held one included; ten then fit again and an eleventh is refused.
        decoder.dequeueInputBuffer();
        decoder.flush();
        for (int i = 0; i < 10; i++) {
            decoder.queue(i, 0);
        }
        assertNull(decoder.dequeueInputBuffer());
        decoder.setPositionUs(5);
        assertEquals(0, decoder.dequeueOutputBuffer().timeUs);
    }

    @Test
    public void staticSubtitleHasOneEventAtZero() {
        StaticSubtitle subtitle = new StaticSubtitle(Collections.singletonList("cue"));
        assertEquals(1, subtitle.getEventTimeCount());
        assertEquals(0, subtitle.getEventTime(0));
        assertEquals(0, subtitle.getNextEventTimeIndex(-1));
        // -1 means no event lies after time 0, so the one cue holds from 0 on, and before 0 there
        // are no cues.
        assertEquals(-1, subtitle.getNextEventTimeIndex(0));
        assertEquals(Collections.emptyList(), subtitle.getCues(-1));
        assertArrayEquals(new Object[] {"cue"}, subtitle.getCues(0).toArray());
    }
}
