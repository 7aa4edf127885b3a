// Stand-in for ExoPlayer's ExoPlayerFactory, which the served ExoPlayer no longer has (see README).
package com.google.android.exoplayer2;

import android.content.Context;

/**
 * ExoPlayer 2.14, the oldest version served here, builds its player with SimpleExoPlayer.Builder.
 */
public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context) {
        return new SimpleExoPlayer.Builder(context).build();
    }
}
