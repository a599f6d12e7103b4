/*
 * Stand-in for ExoPlayer 2.11's PlaybackControlView, written for this project: the served
 * ExoPlayer 2.14.2 calls it PlayerControlView, so this is that view under the old name. A player
 * layout declares it with the id exo_controller so the app's cast to it holds.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class PlaybackControlView extends PlayerControlView {

    public PlaybackControlView(Context context) {
        super(context);
    }

    public PlaybackControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PlaybackControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
