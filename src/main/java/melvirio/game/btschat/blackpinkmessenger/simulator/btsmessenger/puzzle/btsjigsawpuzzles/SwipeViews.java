/*
 * Runnable that starts a 500 ms decelerating AnimationFlip3D on the stored ImageView, pivoting on
 * the view's centre. Width and height are read when run executes, so it belongs after layout;
 * before layout both are 0 and the pivot lands on the corner.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

public final class SwipeViews implements Runnable {

    public ImageView imageView;
    public int flipDirection;

    public SwipeViews(boolean swipeForward, ImageView mImageSwipe01, ImageView mImageSwipe02, int flipDirection) {

        this.imageView = mImageSwipe01;
        this.flipDirection = flipDirection;
    }

    @Override
    public void run() {

        float centerX = imageView.getWidth() / 2.0f;
        float centerY = imageView.getHeight() / 2.0f;
        Animation rotation;

        // Create a new 3D rotation with the supplied parameter
        if (flipDirection == 1) {
            rotation = new AnimationFlip3D(-90, 0, centerX, centerY);
        } else {
            rotation = new AnimationFlip3D(90, 0, centerX, centerY);
        }


        rotation.setDuration(500);
        // Keeps the view at the animation's end state instead of reverting.
        rotation.setFillAfter(true);
        rotation.setInterpolator(new DecelerateInterpolator());

        if (imageView != null) {
            imageView.startAnimation(rotation);
        }
    }
}
