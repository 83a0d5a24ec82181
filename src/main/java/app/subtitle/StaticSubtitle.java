/*
 * A subtitle whose cue list applies from time zero onward. It has a single event at time 0 and
 * returns the fixed cues for any non-negative time, or an empty list for a negative time.
 */
package app.subtitle;

import java.util.Collections;
import java.util.List;

import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.Assertions;

final class StaticSubtitle implements Subtitle {

    private final List cues;

    public StaticSubtitle(List cues) {
        this.cues = cues;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // Only a negative time still has an event ahead of it, at index 0. From 0 onward no event
        // remains, which is signalled by -1.
        return (timeUs < 0) ? 0 : -1;
    }

    @Override
    public long getEventTime(int index) {
        Assertions.checkArgument(index == 0);
        return 0;
    }

    @Override
    public List getCues(long timeUs) {
        return (timeUs >= 0) ? cues : Collections.emptyList();
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }
}
