package unnamed;

import android.view.MotionEvent;
import android.view.View;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles.BtsStaticGamePlayActivity;

/**
 * Touch listener of a jigsaw piece when the tray is sorted (order mode 1): hands every event to
 * the game's slice adjuster.
 */
public class BarPieceTouchListener implements View.OnTouchListener {
    public final BtsStaticGamePlayActivity activity;

    public BarPieceTouchListener(BtsStaticGamePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.sliceAdjuster.dragDropImageSlice(event, view);
        // Returning true consumes every event, so the piece gets the whole drag and no click
        // handler of the view runs.
        return true;
    }
}
