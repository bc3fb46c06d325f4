/*
 * When an animation ends, posts a SwipeViews runnable built from the stored direction flag, the
 * two image views and the position. Start and repeat events are ignored.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.puzzlehelper.mypuzzle;

import android.view.animation.Animation;
import android.widget.ImageView;

public final class NextGameView implements Animation.AnimationListener {
    public boolean forward;
    public ImageView firstView;
    public ImageView secondView;
    public int position;

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }


    public NextGameView(boolean forward, ImageView firstView, ImageView secondView, int position) {
        this.forward = forward;
        this.firstView = firstView;
        this.secondView = secondView;
        this.position = position;
    }

    /**
     * Posts through firstView, or through secondView when firstView is null, so SwipeViews runs
     * later on the UI thread. In that case secondView must be non-null.
     */
    public final void onAnimationEnd(Animation animation) {
        ImageView imageView = this.firstView;
        if (imageView != null) {
            imageView.post(new SwipeViews(this.forward, imageView, this.secondView, this.position));
            return;
        }
        ImageView imageView2 = this.secondView;
        imageView2.post(new SwipeViews(this.forward, this.firstView, imageView2, this.position));
    }
}
