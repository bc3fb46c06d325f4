/*
 * Turns a View into video by drawing it onto the recorder's surface at the configured frame rate.
 * The overridden setters record videoSource, frameRate and the video size for the drawing code.
 * prepare then captures the input surface when the source is SURFACE. start, resume, pause, stop,
 * reset and release start or stop the frame loop around the matching MediaRecorder call. Callers
 * need setRecordedView and prepare before start, or startDrawing returns without posting a frame.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.recordViewsCustomChat;

import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.View;

/**
 * A MediaRecorder with a surface video source whose frames are the recorded view: while
 * recording and not paused, the view is drawn onto the recorder's input surface, scaled to the
 * video size, once per frame period, on the main thread.
 */
public class ViewRecorder extends MediaRecorder {
    public View recordedView;
    public Surface inputSurface;
    public int videoSource;
    /**
     * Defaults to 30 when setVideoFrameRate is never called; the loop waits 1000 / frameRate whole
     * milliseconds, so 30 gives 33 ms, about 30.3 frames a second.
     */
    public int frameRate = 30;
    public int videoWidth, videoHeight;
    public boolean paused = false;
    public boolean drawing = false;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            // A run that starts after drawing was cleared draws nothing and does not reschedule
            // itself.
            if (!drawing) return;
            drawFrame();
            handler.postDelayed(this, 1000 / frameRate);
        }
    };

    /** Frames stop when the view leaves its window (its screen is gone). */
    public void setRecordedView(View view) {
        this.recordedView = view;
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                stopDrawing();
            }
        });
    }

    @Override
    public void setVideoSource(int videoSource) {
        super.setVideoSource(videoSource);
        this.videoSource = videoSource;
    }

    @Override
    public void setVideoFrameRate(int rate) {
        super.setVideoFrameRate(rate);
        this.frameRate = rate;
    }

    @Override
    public void setVideoSize(int width, int height) {
        super.setVideoSize(width, height);
        this.videoWidth = width;
        this.videoHeight = height;
    }

    @Override
    public void prepare() throws java.io.IOException {
        super.prepare();
        if (videoSource == VideoSource.SURFACE) {
            // getSurface is used only after prepare with a SURFACE source; for other sources
            // inputSurface stays null and startDrawing never starts the loop.
            inputSurface = getSurface();
        }
    }

    @Override
    public void start() {
        super.start();
        paused = false;
        startDrawing();
    }

    @Override
    public void pause() {
        // The loop stops before the recorder pauses, so no frame reaches the surface while paused;
        // a second pause call does not pause the recorder again.
        stopDrawing();
        if (!paused) {
            super.pause();
            paused = true;
        }
    }

    /**
     * Also accepted while recording and not paused: then it only keeps the frames coming.
     */
    @Override
    public void resume() {
        if (paused) {
            super.resume();
            paused = false;
        }
        startDrawing();
    }

    @Override
    public void stop() {
        // Drawing stops first, so no frame is posted to a surface the stopped recorder no longer
        // reads.
        stopDrawing();
        super.stop();
    }

    @Override
    public void reset() {
        stopDrawing();
        // Clearing the surface makes startDrawing refuse until prepare runs again and fetches a
        // new one.
        inputSurface = null;
        super.reset();
    }

    @Override
    public void release() {
        stopDrawing();
        inputSurface = null;
        super.release();
    }

    public void startDrawing() {
        // Prevents a second loop and any drawing without both a surface and a view.
        if (drawing || inputSurface == null || recordedView == null) return;
        drawing = true;
        handler.post(frameRunnable);
    }

    public void stopDrawing() {
        drawing = false;
        handler.removeCallbacks(frameRunnable);
    }

    public void drawFrame() {
        // Uses a hardware canvas on API 23 and later and a software canvas before that.
        Canvas canvas = Build.VERSION.SDK_INT >= 23 ? inputSurface.lockHardwareCanvas() : inputSurface.lockCanvas(null);
        try {
            // Painted white first so that parts the view leaves transparent do not show content
            // from earlier frames.
            canvas.drawColor(Color.WHITE);
            if (recordedView.getWidth() > 0 && recordedView.getHeight() > 0) {
                // Stretches the view to the video size on each axis: a 1080x1920 view in a
                // 720x1280 video scales by 0.667 both ways. The size check avoids dividing by zero
                // before layout.
                canvas.scale(videoWidth / (float) recordedView.getWidth(), videoHeight / (float) recordedView.getHeight());
            }
            recordedView.draw(canvas);
        } finally {
            // Unlocked in finally so the canvas is posted even if the view's draw throws.
            inputSurface.unlockCanvasAndPost(canvas);
        }
    }
}
