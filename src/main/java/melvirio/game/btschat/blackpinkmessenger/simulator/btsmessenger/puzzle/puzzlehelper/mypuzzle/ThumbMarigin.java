/*
 * Builds rectangles in the parent RelativeLayout's coordinates around a piece view from
 * GamePlayActivity.pieceViews, using its leftMargin and topMargin as the origin and its size split
 * into quarters. thumbMarigin1 covers the right half of the middle rows and thumbMarigin_2 the
 * left half. thumbMarigin_3 covers the lower half of the middle columns and thumbMarigin_4 the
 * upper half. When n2 is 1 or 3, the outer edge reaches past the piece by half the smaller
 * quarter; any other n2 keeps that edge on the piece's border.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.puzzlehelper.mypuzzle;

import android.graphics.Rect;
import android.widget.RelativeLayout;

public class ThumbMarigin
{
    public static Rect thumbMarigin1(int n, int n2) {
        // The cast needs RelativeLayout.LayoutParams on the view. Before layout, width and height
        // are 0, and the rectangle collapses to the margin point.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) GamePlayActivity.pieceViews[n].getLayoutParams();
        final int width = GamePlayActivity.pieceViews[n].getWidth();
        final int height = GamePlayActivity.pieceViews[n].getHeight();
        final int leftMargin = layoutParams.leftMargin;
        final int topMargin = layoutParams.topMargin;
        final int n3 = height / 4;
        final int n4 = width / 4;
        int min;
        if (n2 != 1 && n2 != 3) {
            min = 0;
        }
        else {
            // Example: width 200, height 160 and margins 10 and 20 give quarters 50 and 40 and min
            // 20, so this method returns Rect(110, 60, 230, 140).
            min = Math.min(n3, n4) / 2;
        }
        return new Rect(leftMargin + n4 * 2, topMargin + n3, leftMargin + width + min, topMargin + n3 * 3);
    }

    public static Rect thumbMarigin_2(int n, int n2) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) GamePlayActivity.pieceViews[n].getLayoutParams();
        final int width = GamePlayActivity.pieceViews[n].getWidth();
        final int height = GamePlayActivity.pieceViews[n].getHeight();
        final int leftMargin = layoutParams.leftMargin;
        final int topMargin = layoutParams.topMargin;
        final int n3 = height / 4;
        final int n4 = width / 4;
        int min;
        if (n2 != 1 && n2 != 3) {
            min = 0;
        }
        else {
            min = Math.min(n3, n4) / 2;
        }
        return new Rect(leftMargin - min, topMargin + n3, leftMargin + n4 * 2, topMargin + n3 * 3);
    }

    public static Rect thumbMarigin_3(int n, int n2) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) GamePlayActivity.pieceViews[n].getLayoutParams();
        final int width = GamePlayActivity.pieceViews[n].getWidth();
        final int height = GamePlayActivity.pieceViews[n].getHeight();
        final int leftMargin = layoutParams.leftMargin;
        final int topMargin = layoutParams.topMargin;
        final int n3 = height / 4;
        final int n4 = width / 4;
        int min;
        if (n2 != 1 && n2 != 3) {
            min = 0;
        }
        else {
            min = Math.min(n3, n4) / 2;
        }
        // Here the overhang extends past the bottom edge.
        return new Rect(leftMargin + n4, topMargin + n3 * 2, leftMargin + n4 * 3, topMargin + height + min);
    }

    public static Rect thumbMarigin_4(int n, int n2) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) GamePlayActivity.pieceViews[n].getLayoutParams();
        final int width = GamePlayActivity.pieceViews[n].getWidth();
        final int height = GamePlayActivity.pieceViews[n].getHeight();
        final int leftMargin = layoutParams.leftMargin;
        final int topMargin = layoutParams.topMargin;
        final int n3 = height / 4;
        final int n4 = width / 4;
        int min;
        if (n2 != 1 && n2 != 3) {
            min = 0;
        }
        else {
            min = Math.min(n3, n4) / 2;
        }
        // The overhang extends above the top edge, so top can be less than topMargin.
        return new Rect(leftMargin + n4, topMargin - min, leftMargin + n4 * 3, topMargin + n3 * 2);
    }
}
