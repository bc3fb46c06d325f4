/*
 * Builds rectangles over one piece view in parent coordinates, from the leftMargin and topMargin
 * of its RelativeLayout.LayoutParams and its measured width and height. Each method splits the
 * piece into quarters (x = width/4, y = height/4) and returns one zone across the middle two
 * quarters of the other axis: thumbMarigin1 the right half, thumbMarigin_2 the left half,
 * thumbMarigin_3 the lower half and thumbMarigin_4 the upper half. For pieceSlice 1 or 3 the outer
 * edge is pushed past the piece by c = min(x, y) / 2.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles;

import android.graphics.Rect;
import android.widget.RelativeLayout;

public class ThumbMarigin {

    /**
     * Reads the static pieceImageViews array, so numberSlice must be a valid index and the view's
     * layout params must be RelativeLayout.LayoutParams or the cast throws ClassCastException.
     * Before the view is laid out, width and height are 0 and the rectangle collapses to a point
     * at the margins.
     */
    public static Rect thumbMarigin1(int numberSlice, int pieceSlice) {

        RelativeLayout.LayoutParams puzzlePieceLayoutParams = (RelativeLayout.LayoutParams) BtsStaticGamePlayActivity.pieceImageViews[numberSlice].getLayoutParams();

        int Width = BtsStaticGamePlayActivity.pieceImageViews[numberSlice].getWidth();
        int Height = BtsStaticGamePlayActivity.pieceImageViews[numberSlice].getHeight();

        int thumb_mr_l = puzzlePieceLayoutParams.leftMargin;
        int thumb_mr_t = puzzlePieceLayoutParams.topMargin;
        int thumb_mr_r = puzzlePieceLayoutParams.leftMargin + Width;

        int y = Height / 4;
        int x = Width / 4;

        int c = 0;

        if (pieceSlice == 1 || pieceSlice == 3) {
            // Integer division: a 200 by 120 piece gives x 50, y 30 and c 15.
            c = Math.min(y, x) / 2;
        }


        int Left_A = thumb_mr_l + 2 * x;
        int Top_A = thumb_mr_t + y;
        int Right_A = thumb_mr_r + c;
        int Bottom_A = thumb_mr_t + 3 * y;


        // Example: margins (100, 40), size 200 by 120, pieceSlice 1 gives Rect(200, 70, 315, 130).
        return new Rect(Left_A, Top_A, Right_A, Bottom_A);
    }

    public static Rect thumbMarigin_2(int numberSlice, int pieceSlice) {

        RelativeLayout.LayoutParams puzzlePieceLayoutParams = (RelativeLayout.LayoutParams) BtsStaticGamePlayActivity.pieceImageViews[numberSlice].getLayoutParams();

        int Width = BtsStaticGamePlayActivity.pieceImageViews[numberSlice].getWidth();
        int Height = BtsStaticGamePlayActivity.pieceImageViews[numberSlice].getHeight();

        int thumb_mr_l = puzzlePieceLayoutParams.leftMargin;
        int thumb_mr_t = puzzlePieceLayoutParams.topMargin;

        int y = Height / 4;
        int x = Width / 4;

        int c = 0;

        if (pieceSlice == 1 || pieceSlice == 3) {
            c = Math.min(y, x) / 2;
        }


        // The left edge moves left of the piece by c; with c 0 the zone starts at the piece's left
        // margin.
        int left = thumb_mr_l - c;
        int top = thumb_mr_t + y;
        int right = thumb_mr_l + 2 * x;
        int bottom = thumb_mr_t + 3 * y;


        return new Rect(left, top, right, bottom);
    }

    public static Rect thumbMarigin_3(int numberSlice, int pieceSlice) {

        RelativeLayout.LayoutParams puzzlePieceLayoutParams = (RelativeLayout.LayoutParams) BtsStaticGamePlayActivity.pieceImageViews[numberSlice].getLayoutParams();

        int Width = BtsStaticGamePlayActivity.pieceImageViews[numberSlice].getWidth();
        int Height = BtsStaticGamePlayActivity.pieceImageViews[numberSlice].getHeight();

        int thumb_mr_l = puzzlePieceLayoutParams.leftMargin;
        int thumb_mr_t = puzzlePieceLayoutParams.topMargin;

        int y = Height / 4;
        int x = Width / 4;

        int c = 0;

        if (pieceSlice == 1 || pieceSlice == 3) {
            c = Math.min(y, x) / 2;
        }


        int left = thumb_mr_l + x;
        int top = thumb_mr_t + 2 * y;
        int right = thumb_mr_l + 3 * x;
        // The bottom sits c below the piece's lower edge.
        int bottom = thumb_mr_t + Height + c;

        return new Rect(left, top, right, bottom);
    }

    public static Rect thumbMarigin_4(int numberSlice, int pieceSlice) {

        RelativeLayout.LayoutParams puzzlePieceLayoutParams = (RelativeLayout.LayoutParams) BtsStaticGamePlayActivity.pieceImageViews[numberSlice].getLayoutParams();

        int Width = BtsStaticGamePlayActivity.pieceImageViews[numberSlice].getWidth();
        int Height = BtsStaticGamePlayActivity.pieceImageViews[numberSlice].getHeight();

        int thumb_mr_l = puzzlePieceLayoutParams.leftMargin;
        int thumb_mr_t = puzzlePieceLayoutParams.topMargin;

        int y = Height / 4;
        int x = Width / 4;

        int c = 0;

        if (pieceSlice == 1 || pieceSlice == 3) {
            c = Math.min(y, x) / 2;
        }


        int left = thumb_mr_l + x;
        // The top sits c above the piece's upper edge, so it can be less than the top margin.
        int top = thumb_mr_t - c;
        int right = thumb_mr_l + 3 * x;
        int bottom = thumb_mr_t + 2 * y;

        return new Rect(left, top, right, bottom);
    }


}
