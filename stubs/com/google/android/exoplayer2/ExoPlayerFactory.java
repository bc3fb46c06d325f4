/*
 * Stand-in for ExoPlayer's ExoPlayerFactory, removed in ExoPlayer 2.12 (only 2.14.2 and later are
 * served): builds the player through SimpleExoPlayer.Builder.
 */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.lang.reflect.Field;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    /**
     * The old signature takes no Context, which the 2.14 player needs: it is the one the
     * DefaultRenderersFactory was made with.
     */
    public static SimpleExoPlayer newSimpleInstance(RenderersFactory renderersFactory, TrackSelector trackSelector,
                                                    LoadControl loadControl) {
        return new SimpleExoPlayer.Builder(contextOf(renderersFactory), renderersFactory)
                .setTrackSelector(trackSelector).setLoadControl(loadControl).build();
    }

    private static Context contextOf(RenderersFactory renderersFactory) {
        try {
            // Any RenderersFactory but a DefaultRenderersFactory throws here, while ExoPlayer's
            // factory accepted any.
            Field field = DefaultRenderersFactory.class.getDeclaredField("context");
            field.setAccessible(true);
            return (Context) field.get(renderersFactory);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("a DefaultRenderersFactory is needed", e);
        }
    }
}
