// A stand-in for ExoPlayer's ExoPlayerFactory, which ExoPlayer 2.14.2 no longer has. It builds
// players with 2.14.2's SimpleExoPlayer.Builder, which like the factory's players only warn when
// used from another thread (2.14.2's own default is to throw).
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context) {
        return lenient(new SimpleExoPlayer.Builder(context).build());
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
        return lenient(new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build());
    }

    // In 2.14.2 a player's DRM session manager goes to its media source factory.
    public static SimpleExoPlayer newSimpleInstance(Context context, RenderersFactory renderersFactory,
                                                    TrackSelector trackSelector, DrmSessionManager drmSessionManager) {
        return lenient(new SimpleExoPlayer.Builder(context, renderersFactory)
                .setTrackSelector(trackSelector)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(context).setDrmSessionManager(drmSessionManager))
                .build());
    }

    private static SimpleExoPlayer lenient(SimpleExoPlayer player) {
        player.setThrowsWhenUsingWrongThread(false);
        return player;
    }
}
