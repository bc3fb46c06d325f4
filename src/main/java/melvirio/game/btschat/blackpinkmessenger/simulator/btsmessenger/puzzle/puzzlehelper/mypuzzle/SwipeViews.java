/*
 * Runnable that starts a 500 ms AnimationFlip3D on one ImageView, passing -90 and 0 when
 * flipDirection is 1 (90 and 0 otherwise) together with the view's center. setFillAfter keeps the
 * final frame, and the decelerate interpolator slows the motion toward its end.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.puzzlehelper.mypuzzle;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

public final class SwipeViews implements Runnable
{
    public ImageView flipView = null;
    public int flipDirection = 0;

    public SwipeViews(final boolean b, final ImageView flipView, final ImageView flipView2, final int flipDirection) {
        this.flipView = flipView;
        this.flipDirection = flipDirection;
    }

    @Override
    public void run() {
        // The center is read when run executes, so a view that has not been measured yet has width
        // and height 0, and the pivot lands on its corner.
        final float n = this.flipView.getWidth() / 2.0f;
        final float n2 = this.flipView.getHeight() / 2.0f;
        Animation animation;
        if (this.flipDirection == 1) {
            animation = new AnimationFlip3D(-90.0f, 0.0f, n, n2);
        }
        else {
            animation = new AnimationFlip3D(90.0f, 0.0f, n, n2);
        }
        animation.setDuration(500L);
        animation.setFillAfter(true);
        animation.setInterpolator(new DecelerateInterpolator());
        if (this.flipView != null) {
            this.flipView.startAnimation(animation);
        }
    }
}
