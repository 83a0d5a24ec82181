/*
 * Builds the playback objects for the Dagger factories: a progressive media source factory reading
 * through DefaultDataSource, an empty list, a SourceList over a context and a list, and an
 * ExoPlayer. Every method returns a new object on each call, so no instance is shared between
 * callers.
 */
package app.di;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;

import java.util.ArrayList;
import java.util.List;

import list.SourceList;

public final class PlayerModule {

    public final MediaSource.Factory provideMediaSourceFactory(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        return new ProgressiveMediaSource.Factory(new DefaultDataSource.Factory(context));
    }

    public final List provideList() {
        return new ArrayList<>();
    }

    public final SourceList provideSourceList(Context context, List list) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "list");

        return new SourceList(context, list);
    }

    public final ExoPlayer providePlayer(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        ExoPlayer player = new ExoPlayer.Builder(context).build();
        Intrinsics.checkNotNullExpressionValue(player, "build(...)");
        // Passing true lets ExoPlayer manage audio focus itself, pausing or ducking playback when
        // focus is lost. USAGE_MEDIA marks the output as media playback.
        player.setAudioAttributes(
                new AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).build(),
                true
        );

        return player;
    }

}
