package unnamed;

import android.view.MotionEvent;
import android.view.View;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles.BtsStaticGamePlayActivity;

/**
 * Touch listener of a jigsaw piece when the pieces lie loose below the board (order mode 0):
 * hands every event to the game's slice adjuster.
 */
public class BoardPieceTouchListener implements View.OnTouchListener {
    public final BtsStaticGamePlayActivity activity;

    public BoardPieceTouchListener(BtsStaticGamePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.sliceAdjuster.dragImageSlice(event, view);
        // Returning true takes the down event, which is what lets the move and up events of the
        // drag reach this piece.
        return true;
    }
}
