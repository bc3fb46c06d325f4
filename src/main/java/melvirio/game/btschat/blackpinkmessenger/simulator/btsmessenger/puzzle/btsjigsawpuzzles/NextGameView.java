/*
 * Waits for an animation to end and then queues a SwipeViews runnable built from the four values
 * it holds. The values are read when the animation ends, not when this listener was built. post
 * defers the runnable until after the current callback returns.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles;

import android.view.animation.Animation;
import android.widget.ImageView;

public final class NextGameView implements Animation.AnimationListener {
    public ImageView fromView;
    public ImageView toView;
    public int direccion;
    public boolean reversed;

    public NextGameView(boolean reversed, ImageView fromView, ImageView toView, int currentDirection) {
        this.reversed = reversed;        this.fromView = fromView;
        this.toView = toView;             this.direccion = currentDirection;
    }

    public void onAnimationEnd(Animation animation) {
        // The runnable is queued on fromView when it is present. Otherwise it goes to toView,
        // which must then be non-null.
        if (fromView != null)  fromView.post(new SwipeViews(reversed, fromView, toView, direccion));
        else toView.post(new SwipeViews(reversed, fromView, toView, direccion));
    }

    public void onAnimationRepeat(Animation animation) { }

    public void onAnimationStart(Animation animation) { }
}
