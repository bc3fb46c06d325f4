/*
 * Stand-in for ExoPlayer's SimpleExoPlayerView (renamed PlayerView in 2.8, absent from the served
 * 2.14.2): the same view under the old name.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;

public class SimpleExoPlayerView extends PlayerView {
    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
