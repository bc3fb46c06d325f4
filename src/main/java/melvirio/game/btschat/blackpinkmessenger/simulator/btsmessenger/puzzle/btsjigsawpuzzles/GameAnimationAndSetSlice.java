/*
 * Places puzzle piece views held in the static arrays of BtsStaticGamePlayActivity. gameCountDown
 * slides one piece by a random offset, and its listener then makes that offset permanent by
 * rewriting the piece's margins. imageSliceSet lays all pieces out in lines below bottomPosition,
 * then positions the relleno view at the computed end of a line. Both methods reach views through
 * shuffledIndexes, so that list, pieceImageViews and the size arrays must be filled first.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles;

import android.app.Activity;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;

import java.util.Random;

import unnamed.AdHelper;

public class GameAnimationAndSetSlice {

    // --- Slice Movement Animation class ---
    public static class SliceMoveListener implements Animation.AnimationListener {
        /**
         * Position in shuffledIndexes, not a direct index into pieceImageViews.
         */
        public final int index;
        public final int topOffset;
        public final int leftOffset;
        public SliceMoveListener(int index, int topOffset, int leftOffset) {
            this.index = index;
            this.topOffset = topOffset;
            this.leftOffset = leftOffset;
        }

        @Override
        public void onAnimationEnd(Animation arg0) {
            arg0.setFillEnabled(true);
            RelativeLayout.LayoutParams positionParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // A TranslateAnimation moves only the drawing, so the view's current top plus the
            // animated offset gives the spot where the piece was last shown.
            positionParam.topMargin = BtsStaticGamePlayActivity.pieceImageViews[BtsStaticGamePlayActivity.shuffledIndexes.get(index)].getTop() + topOffset;
            positionParam.leftMargin = BtsStaticGamePlayActivity.pieceImageViews[BtsStaticGamePlayActivity.shuffledIndexes.get(index)].getLeft() + leftOffset;
            BtsStaticGamePlayActivity.pieceImageViews[BtsStaticGamePlayActivity.shuffledIndexes.get(index)].setLayoutParams(positionParam);
        }
        @Override
        public void onAnimationRepeat(Animation arg0) { }
        @Override
        public void onAnimationStart(Animation arg0) { }
    }

    // --- Moves a piece to a random position with a translate animation ---
    public static void gameCountDown(final int index, int pieceBottomPosition, int referenceTopPosition, int bottomPosition, int PuzzleSize) {
        // Horizontal range scales with PuzzleSize: for PuzzleSize 4 this gives 400, then 1200, and
        // targetX falls in 1..1199. PuzzleSize must be at least 1, or nextInt gets a bound that is
        // not positive.
        int screenWidth = PuzzleSize * 100;
        int totalDuration = screenWidth * 3;
        Random r = new Random();
        int maxY = referenceTopPosition + pieceBottomPosition - BtsStaticGamePlayActivity.sliceOrigin[BtsStaticGamePlayActivity.shuffledIndexes.get(index)].y - bottomPosition;
        int minY = pieceBottomPosition - BtsStaticGamePlayActivity.sliceOrigin[BtsStaticGamePlayActivity.shuffledIndexes.get(index)].y;

        // For an empty or inverted range, the range collapses to one value: with minY 300 and maxY
        // 250, minY becomes 249 and targetY is 249.
        if (minY >= maxY)
            minY = maxY - 1;
        int targetY = r.nextInt(maxY - minY) + minY;

        int arTm = totalDuration - 1;
        int targetX = r.nextInt(arTm) + 1;
        TranslateAnimation animBottomToTop = new TranslateAnimation(0, targetX, 0, targetY);
        animBottomToTop.setDuration(2000);
        BtsStaticGamePlayActivity.pieceImageViews[BtsStaticGamePlayActivity.shuffledIndexes.get(index)].bringToFront();
        BtsStaticGamePlayActivity.pieceImageViews[BtsStaticGamePlayActivity.shuffledIndexes.get(index)].startAnimation(animBottomToTop);
        // Offsets are passed as top then left, matching the constructor, so the final margins
        // equal the translation just animated.
        animBottomToTop.setAnimationListener(new SliceMoveListener(index, targetY, targetX));
    }

    // --- Lays out the puzzle pieces in rows ---
    public static void imageSliceSet(Context context, final int i, int pieceBottomPosition, int bottomPosition, int screenWidth) {
        if(!BtsStaticGamePlayActivity.isReset) {
            // In style 3 every piece is sized by the first height; otherwise piece i's height is
            // used.
            int pieceSize = BtsStaticGamePlayActivity.puzzleStyle == 3 ? BtsStaticGamePlayActivity.pieceHeights[0] : BtsStaticGamePlayActivity.pieceHeights[i];
            // Calculate the number of elements in a row
            int selectImageCount = pieceBottomPosition / pieceSize;
            // Clamped to 1..3 and forced to 1 below 25 pieces. For example, pieceBottomPosition
            // 350 and pieceSize 100 give 3 with a gap of (350-300)/4 = 12.
            int numberPerRow = selectImageCount <= 3 ? Math.max(selectImageCount, 1) : 3;
            numberPerRow = (BtsStaticGamePlayActivity.pieceCount < 25) ? 1 : numberPerRow;
            // Spaces between pieces
            int selectImageZoneWidth = numberPerRow * pieceSize;
            int betweenZoneWidth = (pieceBottomPosition - selectImageZoneWidth) / (numberPerRow + 1);
            // One piece less per row if they do not fit, keeping at least one
            if (pieceBottomPosition < selectImageZoneWidth + betweenZoneWidth * (numberPerRow + 1) ) {
                numberPerRow = Math.max(numberPerRow - 1, 1);
                selectImageZoneWidth = numberPerRow * pieceSize;
                betweenZoneWidth = (pieceBottomPosition - selectImageZoneWidth) / (numberPerRow + 1);
            }

            int derecho = 14 * screenWidth / 100;
            int topMargin = bottomPosition + BtsStaticGamePlayActivity.topMarginOffset;
            int mItemCount = BtsStaticGamePlayActivity.shuffledIndexes.size();
            // One extra slot for a partial group: 25 pieces over 3 gives 25/3+1 = 9.
            int temp = mItemCount % numberPerRow == 0 ? 0 : 1;
            // Give each piece its coordinate
            int leftMargin = derecho;
            for (int lartMTmp = 1, iTmp = 0; iTmp < mItemCount; iTmp++) {
                RelativeLayout.LayoutParams positionParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // A piece whose height differs from piece i's is shifted down by half the
                // difference, centring it in a pieceSize cell.
                positionParam.topMargin = topMargin + betweenZoneWidth + (BtsStaticGamePlayActivity.pieceHeights[i] != BtsStaticGamePlayActivity.pieceHeights[BtsStaticGamePlayActivity.shuffledIndexes.get(iTmp)] ? (pieceSize - BtsStaticGamePlayActivity.pieceHeights[BtsStaticGamePlayActivity.shuffledIndexes.get(iTmp)]) / 2 : 0);
                positionParam.leftMargin = leftMargin + (BtsStaticGamePlayActivity.pieceHeights[i] != BtsStaticGamePlayActivity.pieceWidths[BtsStaticGamePlayActivity.shuffledIndexes.get(iTmp)] ? (pieceSize - BtsStaticGamePlayActivity.pieceWidths[BtsStaticGamePlayActivity.shuffledIndexes.get(iTmp)]) / 2 : 0);
                BtsStaticGamePlayActivity.pieceImageViews[BtsStaticGamePlayActivity.shuffledIndexes.get(iTmp)].setLayoutParams(positionParam);
                // The step between pieces is i percent of screenWidth plus pieceSize.
                leftMargin = derecho + lartMTmp * (i * screenWidth / 100 + pieceSize);
                // Start a new row once the current one is full
                if (++lartMTmp > mItemCount / numberPerRow + temp && numberPerRow > 1) {
                    topMargin = topMargin + pieceSize + betweenZoneWidth;
                    leftMargin = derecho;
                    lartMTmp = 1;
                }
            }

            // Left edge for the filler: one full line's width after derecho.
            int mlargRell = numberPerRow > 1 ? (mItemCount / numberPerRow + temp) * AdHelper.pieceSpacing(screenWidth, i, 100, pieceSize) + derecho : (i * screenWidth / 100 + pieceSize) * mItemCount + derecho;
            // The gap variable is reused as the filler's width, 2 percent of screenWidth.
            betweenZoneWidth = screenWidth * 2 / 100;
            RelativeLayout.LayoutParams ImParam = new RelativeLayout.LayoutParams(betweenZoneWidth, 20);
            ImParam.leftMargin = mlargRell;
            ImParam.topMargin = topMargin;
            // context must be the Activity whose layout holds relleno.
            ImageView relleno = (ImageView) ((Activity)context).findViewById(R.id.relleno);
            relleno.setLayoutParams(ImParam);
        }

    }

}
