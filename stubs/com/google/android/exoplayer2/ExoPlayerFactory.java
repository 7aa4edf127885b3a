package com.google.android.exoplayer2;

import android.content.Context;

/**
 * Stand-in for the factory that ExoPlayer 2.14, the oldest version served here, no longer has (see
 * README): it builds the player with that version's SimpleExoPlayer.Builder.
 */
public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context) {
        return new SimpleExoPlayer.Builder(context).build();
    }
}
