/*
 * Opens and closes a view by animating its height over 200 ms. resize drives the layout height
 * frame by frame, while expand and collapse set the visibility and restore WRAP_CONTENT when the
 * animation ends.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class ViewAnimation {

    /**
     * Called once the expand animation ends; expand accepts a null listener.
     */
    public interface AnimListener {
        void onFinish();
    }

    /** Shows the view and grows its height from 0 to its measured height. */
    public static void expand(final View v, final AnimListener animListener) {
        // Measures at the parent's current width with no height limit, to find the height the
        // content wants.
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();
        // The height goes to 0 before the view becomes visible, so it starts collapsed rather than
        // at full size.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        ValueAnimator animator = resize(v, 0, targetHeight);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Back to WRAP_CONTENT, so later content changes can resize the view again.
                v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                v.requestLayout();
                if (animListener != null) {
                    animListener.onFinish();
                }
            }
        });
        animator.start();
    }

    /** Shrinks the view's height to 0, then hides it. */
    public static void collapse(final View v) {
        // Starts from the height measured in the last layout pass.
        ValueAnimator animator = resize(v, v.getMeasuredHeight(), 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                v.setVisibility(View.GONE);
                v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        });
        animator.start();
    }

    private static ValueAnimator resize(final View v, int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated value as the height and asks for a new layout.
                v.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                v.requestLayout();
            }
        });
        return animator;
    }
}
