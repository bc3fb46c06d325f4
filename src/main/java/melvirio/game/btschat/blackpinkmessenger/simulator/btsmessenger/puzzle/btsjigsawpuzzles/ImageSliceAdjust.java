/*
 * Moves jigsaw pieces by touch between a scrolling tray (piecesContainer in piecesScroll) and the
 * board (puzzleLayout), carrying joined pieces together by rewriting their RelativeLayout margins.
 * The touch handlers record the group's extents on ACTION_DOWN and clamp each ACTION_MOVE. On
 * ACTION_UP they pass every member through the chain sliceAdjust_4, _3, _2, _1 and sliceArrayList,
 * where adjustImageSlice snaps a piece to a neighbour and sliceGroupAddSlice merges their groups.
 * Pieces found at their solved place slide to sliceOrigin and enter correctIndexes, and
 * gameSliceFinal ends the game once correctIndexes reaches pieceCount. selectedIndexes and
 * adjacentIndexes are scratch copies that sliceGroupSize and sliceGroupSize_1 refill before each
 * use.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.AdHelper;

/**
 * All state is public and kept across touch events; the code treats a view's id and its index into
 * pieceImageViews, sliceOrigin, pieceHeights and the groups lists as the same number.
 */
public class ImageSliceAdjust {
    /**
     * Height of the whole touched group, from its highest top to its lowest bottom; only
     * dragImageSlice sets it on ACTION_DOWN, and reads it on ACTION_UP to find the group's
     * vertical middle.
     */
    public int groupHeight;
    /**
     * Partition of piece indexes into joined groups; a piece starts alone through
     * createSliceGroup, and sliceGroupAddSlice replaces two groups with their union. getGrupo and
     * setGrupo share this very list object with callers.
     */
    public List<List<Integer>> groups;
    public LinearLayout mainLayout;
    public Animation slideAnimation;
    public HorizontalScrollView piecesScroll;
    public BtsStaticGamePlayActivity activity;
    public RelativeLayout piecesContainer;
    public RelativeLayout puzzleLayout;
    /**
     * Latched true once a tray drag in dragDropImageSlice takes over the touch, so later moves
     * keep following the finger even when they turn horizontal; dragImageSlice also sets it when a
     * group leaves the tray, and each ACTION_UP in either handler clears it.
     */
    public boolean isGroupDragged;
    /**
     * Set once a drop has sent the moving group to its solved place; every snap step returns at
     * once while it is true, and each ACTION_UP clears it before the snap checks start.
     */
    public boolean isFinished;
    public int boardTop;
    public int boardSize;
    public int bottomInset;
    /**
     * Distance from the dragged piece's top margin down to the lowest bottom in its group, so a
     * candidate top margin plus this value gives the group's bottom edge.
     */
    public int groupBottomOffset;
    public int gridSide;
    /**
     * Distance from the dragged piece's left margin to the group's rightmost edge, so leftMargin +
     * groupWidth is the group's right side.
     */
    public int groupWidth;
    public float startLeft;
    public float startTop;
    /**
     * View position minus the raw touch point at ACTION_DOWN; adding it to later raw coordinates
     * keeps the same spot of the piece under the finger.
     */
    public float dragOffsetX;
    public float dragOffsetY;
    /**
     * Snapshot of the piece indexes in the group being handled, copied by sliceGroupSize; it is
     * nulled after each ACTION_UP.
     */
    public Integer[] selectedIndexes;
    /**
     * How far the dragged piece's top margin sits below the group's highest top; subtracting it
     * from the piece's margin gives the group's top.
     */
    public int groupTopOffset;
    /**
     * How far the dragged piece's left margin sits right of the group's leftmost edge; subtracting
     * it gives the group's left side.
     */
    public int groupLeftOffset;
    /**
     * Snapshot of the neighbour's group, copied by sliceGroupSize_1 and read by adjustImageSlice
     * and sliceGroupAddSlice.
     */
    public Integer[] adjacentIndexes;
    /**
     * Pixel slack allowed by the neighbour edge checks in the sliceAdjust steps, also passed on to
     * the MarginTopLeftRightBottom helpers.
     */
    public int snapTolerance;
    /**
     * Scratch copy of the dragged view's previous top, used to shift the other members by the same
     * amount the dragged view moved.
     */
    public int lastTop;
    public int lastLeft;
    /**
     * Ids of pieces lying on the board and not yet locked; locking removes them, returning a piece
     * to the tray removes it, and gameSliceFinal brings them to the front.
     */
    public ArrayList<Integer> placedIndexes;
    public GameSound gameSound;
    /**
     * Position in groups of the group last found by sliceGroupSize_1; selectedGroupIndex below is
     * the same for sliceGroupSize, and sliceGroupAddSlice uses both.
     */
    public int adjacentGroupIndex;
    public int selectedGroupIndex;
    /**
     * Solved-slot box built by createRantgle and tested on ACTION_UP in mode 1.
     */
    public Rect selectionRect;
    /**
     * Tray scroll position saved when dragImageSlice leaves a group in the tray; sliceAdjust_3
     * subtracts it, then swaps it for the tray band height used by sliceAdjust_1, which resets it
     * to zero.
     */
    public int scrollOffset;
    public int screenWidth;
    public int screenHeight;
    /**
     * Flags for the corner indexes 0, gridSide - 1, gridSide * (gridSide - 1) and gridSide *
     * gridSide - 1, set by setEsquina or sliceArrayList; a neighbour group holding a flagged
     * corner makes adjustImageSlice lock the moving group too.
     */
    public boolean isTopLeftCorner;
    public boolean isTopRightCorner;
    public boolean isBottomLeftCorner;
    public boolean isBottomRightCorner;

    /**
     * Looks up the shared layouts by resource id, so the activity's content view must already
     * contain them; the snap limits and board geometry come from the caller.
     */
    public ImageSliceAdjust(BtsStaticGamePlayActivity activity, int bottomInset, int boardSize, int boardTop, int snapTolerance){

        this.dragOffsetX = 0;
        this.dragOffsetY = 0;
        this.placedIndexes = new ArrayList<>();
        this.isBottomRightCorner = false;
        this.groups = new ArrayList<>();
        this.isFinished = false;
        this.isGroupDragged = false;
        this.mainLayout = activity.findViewById(R.id.mainLayout);
        this.activity = activity;
        this.snapTolerance = snapTolerance;
        this.boardTop = boardTop;
        this.boardSize = boardSize;
        this.bottomInset = bottomInset;

        int numeroFilas = BtsStaticGamePlayActivity.pieceCount;
        // Truncated square root: 16 pieces give a side of 4, and 20 would also give 4.
        gridSide = (int) Math.sqrt(numeroFilas);
        this.piecesScroll = activity.findViewById(R.id.scrollPiezas);
        this.piecesContainer = activity.findViewById(R.id.contenedorPiezas);
        this.puzzleLayout = activity.findViewById(R.id.layoutPuzzle);
        this.screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        this.gameSound = new GameSound(activity);
    }

    /**
     * Snaps the moving group so the given view ends at left/top, or, when the neighbour group is
     * already locked, sends the whole group to its solved origins and records each piece in
     * correctIndexes. identidadVerificada is the moving piece's index, and adjacentIndexes must
     * already hold the neighbour's group.
     */
    public void adjustImageSlice(final View view, int identidadVerificada, final int left, final int top) {
        if(isFinished)
            return;
        int numeroFilas = BtsStaticGamePlayActivity.pieceCount;
        int sideLength = (int) Math.sqrt(numeroFilas);
        boolean isInArray = false;
        Integer[] indices = adjacentIndexes;
        // The neighbour counts as locked when it contains a corner whose flag is set, e.g. 0, 3,
        // 12 or 15 with a side of 4; the empty if-branch means only the else sees one of those
        // four pairings.
        for (int i2 = 0; i2 < indices.length; i2++){
            if(!(indices[i2] == 0 && isTopLeftCorner) &&
                    !(indices[i2] == sideLength - 1 && isTopRightCorner) &&
                    !(indices[i2] == (sideLength * (sideLength - 1)) && isBottomLeftCorner) &&
                    !(indices[i2] == (sideLength * sideLength) - 1 && isBottomRightCorner)){
            }else{
                isInArray = true;
                break;
            }
        }
        // In mode 1 a neighbour with any member already in correctIndexes also counts as locked;
        // correctIndexes holds view ids, compared here directly with piece indexes.
        if(BtsStaticGamePlayActivity.adjustType == 1){
            for (Integer integer : indices) {
                if (BtsStaticGamePlayActivity.correctIndexes.contains(integer)) {
                    isInArray = true;
                }
            }
        }

        RelativeLayout.LayoutParams layoutParams =(RelativeLayout.LayoutParams)view.getLayoutParams();
        // Both modes slide by this offset to left/top; only the end margin written in
        // onAnimationEnd differs.
        int diffX = left - layoutParams.leftMargin;
        int diffY = top - layoutParams.topMargin;

        // Mode 1 sends the piece to its solved position in sliceOrigin; mode 0 sends it to the
        // given left/top snap point.
        if (isInArray){
            animations(1, identidadVerificada, diffX, diffY,
                    left , top);
        }else{
            animations(0, identidadVerificada, diffX, diffY,
                    left , top);
        }

        // Margins are read before the 200 ms slide ends, so these still hold the dragged piece's
        // pre-snap position; the loop below moves each other member by the same delta, e.g. a move
        // from 100 to 112 adds 12 to every member.
        lastTop = layoutParams.topMargin;
        lastLeft = layoutParams.leftMargin;

        for (int j = 0; j < selectedIndexes.length; j++) {
            if (selectedIndexes[j] == identidadVerificada)
                continue;
            // the compared piece moves on to the piece being animated
            identidadVerificada = selectedIndexes[j];
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) BtsStaticGamePlayActivity.pieceImageViews[identidadVerificada].getLayoutParams();
            int k1 = layoutParams1.leftMargin;
            int k2 = layoutParams1.topMargin;
            // newLeft - k1 equals left - lastLeft, so each member keeps its offset from the
            // dragged piece.
            int newLeft = k1 - (lastLeft - left);
            int newTop = k2 - (lastTop - top);
            animations(isInArray ? 1 : 0, identidadVerificada, newLeft - k1, newTop - k2, newLeft, newTop);
        }
        // Locking records the whole group, removes it from placedIndexes and sets isFinished, so
        // the remaining snap steps stop.
        if(isInArray){
            for (int k = 0; k < selectedIndexes.length; k++){
                BtsStaticGamePlayActivity.correctIndexes.add(BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[k]].getId());
                placedIndexes.remove(Integer.valueOf(BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[k]].getId()));
            }
            isFinished = true;
        }
        gameSliceFinal();
    }

    /**
     * Sends every piece of the current group straight to its solved origin, adding each id to
     * correctIndexes at most once, then sets isFinished and runs the completion check.
     * selectedIndexes must be filled first; the 0, 0 target goes unused because mode 1 takes its
     * end point from sliceOrigin.
     */
    public void adjustImageSliceLeftTop(){
        if(isFinished)
            return;
        for (int k = 0; k < selectedIndexes.length; k++){
            int a = selectedIndexes[k];
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)BtsStaticGamePlayActivity.pieceImageViews[a].getLayoutParams();
            int diffX = BtsStaticGamePlayActivity.sliceOrigin[a].x - layoutParams.leftMargin;
            int diffY = BtsStaticGamePlayActivity.sliceOrigin[a].y - layoutParams.topMargin;

            placedIndexes.remove(Integer.valueOf(BtsStaticGamePlayActivity.pieceImageViews[a].getId()));
            if(!BtsStaticGamePlayActivity.correctIndexes.contains(BtsStaticGamePlayActivity.pieceImageViews[a].getId()))
                BtsStaticGamePlayActivity.correctIndexes.add(BtsStaticGamePlayActivity.pieceImageViews[a].getId());
            animations(1, a, diffX, diffY, 0, 0);
        }
        isFinished = true;
        gameSliceFinal();
    }

    /**
     * Slides piece i by diffX/diffY over 200 ms, then writes the end margins: sliceOrigin[i] when
     * ahInt is 1, otherwise left/top. A TranslateAnimation moves only the drawing, so the margin
     * update in onAnimationEnd is what leaves the piece at its new layout position.
     */
    public void animations(int ahInt, final int i, int diffX, int diffY,
                             final int left, final int top){
        final int kjRightLeft;
        final int kjTopBottom;
        if (ahInt == 1){
            kjRightLeft = BtsStaticGamePlayActivity.sliceOrigin[i].x;
            kjTopBottom = BtsStaticGamePlayActivity.sliceOrigin[i].y;
        }else{
            kjRightLeft = (left);
            kjTopBottom = (top);
        }

        slideAnimation = new TranslateAnimation(
                0,
                diffX,
                0,
                diffY);
        slideAnimation.setDuration(200);
        BtsStaticGamePlayActivity.pieceImageViews[i].startAnimation(slideAnimation);
        slideAnimation.setAnimationListener(
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        BtsStaticGamePlayActivity.pieceImageViews[i].setAnimation(null);
                        RelativeLayout.LayoutParams layoutParams =(RelativeLayout.LayoutParams)BtsStaticGamePlayActivity.pieceImageViews[i].getLayoutParams();
                        layoutParams.leftMargin = kjRightLeft;
                        layoutParams.topMargin = kjTopBottom;
                        BtsStaticGamePlayActivity.pieceImageViews[i].setLayoutParams(layoutParams);
                        if (ahInt == 1){
                            // The R.anim.scale pulse plays only for pieces that landed on their
                            // solved origin.
                            BtsStaticGamePlayActivity.pieceImageViews[i].startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scale));
                        }
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
    }

    /**
     * Builds selectionRect as a half-width, half-height box placed at the solved origin plus half
     * the view's size, the lower-right quarter of its solved slot; a 100 x 80 piece with origin
     * (40, 200) gives (90, 240)-(140, 280).
     */
    public void createRantgle(View view){
        selectionRect = new Rect(
                0,
                0,
                view.getWidth() / 2,
                view.getHeight() / 2);
        selectionRect.offsetTo(
                BtsStaticGamePlayActivity.sliceOrigin[view.getId()].x + view.getWidth() / 2,
                BtsStaticGamePlayActivity.sliceOrigin[view.getId()].y + view.getHeight() / 2);
    }

    /**
     * Registers piece i as a one-member group; later joins go through sliceGroupAddSlice.
     */
    public void createSliceGroup(int i){
        ArrayList<Integer> groupingArray = new ArrayList<Integer>();
        groupingArray.add(i);
        groups.add(groupingArray);
    }

    /**
     * Touch handler in which a tray drag lets the tray scroll until the movement turns mostly
     * vertical, and ACTION_UP moves only the touched view between tray and board. On the board a
     * group of two or more is held near the board line, while a single piece may go down into the
     * tray.
     */
    public void dragDropImageSlice(MotionEvent event, View view){
        Log.e("TAG", AdHelper.newStringBuilder("event").append(event.getAction()).toString());
        RelativeLayout.LayoutParams layoutParams =(RelativeLayout.LayoutParams)view.getLayoutParams();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Fills selectedIndexes with the touched piece's group; every later case reads it.
                sliceGroupSize(view.getId());
                // A tray piece is raised together with the scroll view and main layout so it draws
                // above the board while dragged out; a board piece raises each member of its
                // group.
                if (view.getParent() == piecesContainer) {
                    piecesScroll.bringToFront();
                    mainLayout.bringToFront();
                    view.bringToFront();
                } else {
                    for (int i : selectedIndexes){
                        BtsStaticGamePlayActivity.pieceImageViews[i].bringToFront();
                    }
                }
                dragOffsetX = view.getLeft() - event.getRawX();
                dragOffsetY = view.getTop() - event.getRawY();
                startLeft = view.getLeft();
                startTop = view.getTop();
                // Group extents relative to this piece, e.g. members at left 50 and 150, each 100
                // wide, dragged by the one at 150: groupWidth = 250 - 150 = 100 and
                // groupLeftOffset = 150 - 50 = 100.
                groupWidth = sliceThumbRight();
                groupWidth = groupWidth - layoutParams.leftMargin;
                groupLeftOffset = sliceThumbLeft();
                groupLeftOffset = layoutParams.leftMargin - groupLeftOffset;
                groupTopOffset = sliceThumbTop();
                groupTopOffset = layoutParams.topMargin - groupTopOffset;
                groupBottomOffset = sliceThumbBottom();
                groupBottomOffset = groupBottomOffset - layoutParams.topMargin;
                break;
            case MotionEvent.ACTION_MOVE:
                layoutParams.topMargin = (int) (event.getRawY() + dragOffsetY);
                layoutParams.leftMargin = (int) (event.getRawX() + dragOffsetX);
                int top;
                int left;
                int bottom;
                int right;
                // On the board the group's top (margin - groupTopOffset) and left stay at or above
                // 0 and its right edge within screenWidth. The locals top/left/bottom/right are
                // reused as scratch values and often hold other quantities than their names.
                if (view.getParent() != piecesContainer) {
                    top = layoutParams.topMargin;
                    left = top - groupTopOffset;
                    if(left < 0)
                        layoutParams.topMargin = groupTopOffset;
                    left = layoutParams.leftMargin;
                    top = left - groupLeftOffset;
                    if(top < 0)
                        layoutParams.leftMargin = groupLeftOffset;
                    left = layoutParams.leftMargin;
                    top = groupWidth;
                    right = screenWidth;
                    if (left + top > right)
                        layoutParams.leftMargin = right - top;
                    // Groups of two or more stop when their bottom reaches boardTop, resting at
                    // boardTop + topMarginOffset - groupBottomOffset; a single piece may go down
                    // to screenHeight - bottomInset.
                    if (selectedIndexes.length >= 2){
                        top = layoutParams.topMargin;
                        bottom = groupBottomOffset;
                        right = boardTop;
                        if(top + bottom > right)
                            layoutParams.topMargin = (right + BtsStaticGamePlayActivity.topMarginOffset - bottom);
                    } else {
                        top = layoutParams.topMargin;
                        bottom = groupBottomOffset;
                        right = screenHeight - bottomInset;
                        if(top + bottom > right)
                            layoutParams.topMargin = (right - bottom);
                    }
                } else {
                    // In the tray above this line the piece stays within the visible scroll
                    // window, from scrollX to scrollX + screenWidth - width, and not above 0.
                    if(layoutParams.topMargin < boardTop - BtsStaticGamePlayActivity.pieceHeights[view.getId()]) {
                        top = layoutParams.leftMargin;
                        left = piecesScroll.getScrollX();
                        if(top - left < 0)
                            layoutParams.leftMargin = piecesScroll.getScrollX();
                        if(layoutParams.topMargin < 0)
                            layoutParams.topMargin = 0;
                        left = layoutParams.leftMargin;
                        top = view.getWidth() + left;
                        bottom = piecesScroll.getScrollX();
                        right = screenWidth;
                        if(top - bottom > right) {
                            top = right - view.getWidth() + piecesScroll.getScrollX();
                            layoutParams.leftMargin = top;
                        }
                    } else{
                        // Lower down, the piece follows only when vertical travel since
                        // ACTION_DOWN exceeds horizontal travel or a drag already began; the
                        // parent is then told not to intercept, so the scroll view stops taking
                        // the gesture. Otherwise the break skips setLayoutParams and the group
                        // follow-up, leaving the tray to scroll.
                        if (Math.abs(layoutParams.leftMargin - startLeft) < Math.abs(layoutParams.topMargin - startTop)
                                || isGroupDragged) {
                            view.getParent().requestDisallowInterceptTouchEvent(true);
                            top = layoutParams.leftMargin;
                            bottom = view.getWidth() + top;
                            left = piecesScroll.getScrollX();
                            right = screenWidth;
                            if(bottom - left > right)
                                layoutParams.leftMargin = right - view.getWidth() + piecesScroll.getScrollX();
                            left = layoutParams.leftMargin;
                            top = groupLeftOffset;
                            if(left - top < 0)
                                layoutParams.leftMargin = groupLeftOffset;
                            top = layoutParams.topMargin;
                            bottom = groupBottomOffset;
                            right = screenHeight - bottomInset;
                            if(top + bottom > right)
                                layoutParams.topMargin = (right - bottom);
                            isGroupDragged = true;
                        } else{
                            break;
                        }
                    }
                }
                // getTop/getLeft still report the previous layout until the next layout pass, so
                // lastTop - topMargin is the negated move and each other member shifts by the same
                // amount, e.g. a top going from 300 to 310 moves them all 10 down.
                view.setLayoutParams(layoutParams);
                lastTop = view.getTop();
                lastLeft = view.getLeft();
                for (int k = 0; k < selectedIndexes.length; k++){
                    if(selectedIndexes[k] != view.getId()) {
                        RelativeLayout.LayoutParams layoutParamsModified = (RelativeLayout.LayoutParams) BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[k]].getLayoutParams();
                        layoutParamsModified.topMargin = layoutParamsModified.topMargin - (lastTop - layoutParams.topMargin);
                        layoutParamsModified.leftMargin = layoutParamsModified.leftMargin - (lastLeft - layoutParams.leftMargin);
                        BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[k]].setLayoutParams(layoutParamsModified);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                puzzleLayout.bringToFront();
                break;
            case MotionEvent.ACTION_UP:
                isGroupDragged = false;
                puzzleLayout.bringToFront();
                view.setLayoutParams(layoutParams);
                // a is the board line in margin terms; drops are judged by where the piece's
                // middle falls against it.
                int a = boardTop + BtsStaticGamePlayActivity.topMarginOffset;
                // From the tray, a middle at or below the line keeps the piece in the tray and
                // only re-lays the tray through ordenar.
                if (view.getParent() == piecesContainer){
                    left = layoutParams.topMargin;
                    bottom = view.getHeight() / 2;
                    if(left + bottom >= a) {
                        ordenar();
                        break;
                    }
                    // A piece whose bottom still crosses the line is lifted to rest on it before
                    // moving to the board.
                    right = layoutParams.topMargin;
                    left = view.getHeight();
                    if(right + left > a){
                        left = boardTop  + BtsStaticGamePlayActivity.topMarginOffset - BtsStaticGamePlayActivity.pieceHeights[view.getId()];
                        layoutParams.topMargin = left;
                    }
                    // Tray margins include the scroll position, so scrollX is subtracted on the
                    // move to the board to keep the piece where it appears, e.g. margin 900 with
                    // scrollX 600 becomes 300.
                    piecesContainer.removeView(view);
                    puzzleLayout.addView(view);
                    int id = view.getId();
                    placedIndexes.add(id);
                    left = layoutParams.leftMargin;
                    right = piecesScroll.getScrollX();
                    layoutParams.leftMargin = left - right;
                    left = layoutParams.topMargin;
                    layoutParams.topMargin = left;
                    view.setLayoutParams(layoutParams);
                    // The piece leaves the tray order and ordenar closes the gap; control then
                    // falls through to the snap checks below.
                    BtsStaticGamePlayActivity.shuffledIndexes.remove(Integer.valueOf(view.getId()));
                    ordenar();
                } else if (selectedIndexes.length == 1){
                    if (layoutParams.topMargin + (BtsStaticGamePlayActivity.pieceHeights[view.getId()] / 2) < boardTop + BtsStaticGamePlayActivity.topMarginOffset
                            && layoutParams.topMargin + BtsStaticGamePlayActivity.pieceHeights[view.getId()] > boardTop + BtsStaticGamePlayActivity.topMarginOffset){
                        layoutParams.topMargin = (boardTop + BtsStaticGamePlayActivity.topMarginOffset -
                                BtsStaticGamePlayActivity.pieceHeights[view.getId()]);
                        view.setLayoutParams(layoutParams);
                    } else if (layoutParams.topMargin + (BtsStaticGamePlayActivity.pieceHeights[view.getId()] / 2) > boardTop + BtsStaticGamePlayActivity.topMarginOffset){
                        puzzleLayout.removeView(view);
                        piecesContainer.addView(view);
                        if(placedIndexes.contains(view.getId()))
                            placedIndexes.remove(Integer.valueOf(view.getId()));
                        // Back in tray space, scrollX is added to the left margin, the reverse of
                        // the move to the board.
                        left = layoutParams.leftMargin;
                        right = piecesScroll.getScrollX();
                        layoutParams.leftMargin = left + right;
                        left = layoutParams.topMargin;
                        layoutParams.topMargin = left;
                        view.setLayoutParams(layoutParams);
                        // The piece goes into shuffledIndexes before the first tray piece its box
                        // overlaps, or at the end when none does; the jump of k to 500 ends the
                        // scan after an insert. With an empty tray order it is only appended,
                        // without ordenar.
                        if (BtsStaticGamePlayActivity.shuffledIndexes.size() > 0){
                            left = layoutParams.leftMargin;
                            right = layoutParams.topMargin;
                            a = view.getWidth() + layoutParams.leftMargin;
                            bottom = view.getHeight() + layoutParams.topMargin;
                            Rect rectA = new Rect(
                                    left,
                                    right,
                                    a,
                                    bottom);
                            for (int k = 0; k < BtsStaticGamePlayActivity.shuffledIndexes.size(); k++){
                                int a1 = BtsStaticGamePlayActivity.pieceImageViews[BtsStaticGamePlayActivity.shuffledIndexes.get(k)].getLeft();
                                int b1 = BtsStaticGamePlayActivity.pieceImageViews[BtsStaticGamePlayActivity.shuffledIndexes.get(k)].getTop();
                                int a2 = BtsStaticGamePlayActivity.pieceImageViews[BtsStaticGamePlayActivity.shuffledIndexes.get(k)].getLeft()
                                        + BtsStaticGamePlayActivity.pieceImageViews[BtsStaticGamePlayActivity.shuffledIndexes.get(k)].getWidth();
                                int b2 = BtsStaticGamePlayActivity.pieceImageViews[BtsStaticGamePlayActivity.shuffledIndexes.get(k)].getTop()
                                        + BtsStaticGamePlayActivity.pieceImageViews[BtsStaticGamePlayActivity.shuffledIndexes.get(k)].getHeight();
                                Rect rectB = new Rect(
                                        a1,
                                        b1,
                                        a2,
                                        b2);
                                if(rectA.intersect(rectB)){
                                    BtsStaticGamePlayActivity.shuffledIndexes.add(k, view.getId());
                                    k = 500;
                                }
                            }
                            if(!BtsStaticGamePlayActivity.shuffledIndexes.contains(view.getId()))
                                BtsStaticGamePlayActivity.shuffledIndexes.add(view.getId());
                            ordenar();
                        }else{
                            BtsStaticGamePlayActivity.shuffledIndexes.add(view.getId());
                        }
                        // Returning a piece to the tray skips every snap check.
                        break;
                    }
                }
                // Clears the lock from an earlier drop so this drop's checks can run.
                isFinished = false;
                // Mode 1 test: the piece's half-size box at its margins, shifted by half its size
                // like selectionRect, must overlap selectionRect, which holds when it is less than
                // half a width and half a height from its solved spot. E.g. 100 x 80 at margins
                // (70, 190) with origin (40, 200) gives (120, 230)-(170, 270), overlapping (90,
                // 240)-(140, 280), so the group goes home.
                if (BtsStaticGamePlayActivity.adjustType == 1){
                    createRantgle(view);

                    a = view.getWidth() / 2;
                    right = view.getHeight() / 2;
                    Rect rect = new Rect(
                            0,
                            0,
                            a,
                            right);
                    left = layoutParams.leftMargin;
                    top = layoutParams.topMargin;
                    rect.offsetTo( left + view.getWidth() / 2, top + view.getHeight() / 2);
                    if (rect.intersect(selectionRect)){
                        adjustImageSliceLeftTop();
                        break;
                    }
                }
                // Each loop index is a position in the group array, which every step re-reads, so
                // each member gets its own neighbour checks.
                for (int k = 0; k < selectedIndexes.length; k++){
                    sliceAdjust_4(k, view.getId());
                }
                // Each snap step, delayed ones included, refills these through sliceGroupSize and
                // sliceGroupSize_1 before reading them, so clearing here does not cut the chain
                // short.
                selectedIndexes = null;
                adjacentIndexes = null;
                mainLayout.bringToFront();
                break;
            default:
                break;
        }
    }

    /**
     * Touch handler that drags the whole group from the first move, claiming the gesture on
     * ACTION_DOWN, and on ACTION_UP moves every member between tray and board by where the group's
     * vertical middle falls against the board line.
     */
    public void dragImageSlice(MotionEvent event, View view){
        RelativeLayout.LayoutParams layoutParams =(RelativeLayout.LayoutParams)view.getLayoutParams();
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                sliceGroupSize(view.getId());
                if (view.getParent() == piecesContainer){
                    piecesScroll.bringToFront();
                    mainLayout.bringToFront();
                }
                dragOffsetX = view.getLeft() - event.getRawX();
                dragOffsetY = view.getTop() - event.getRawY();
                startLeft = view.getLeft();
                startTop = view.getTop();
                view.getParent().requestDisallowInterceptTouchEvent(true);

                for (int k = 0; k < selectedIndexes.length; k++){
                    int a = selectedIndexes[k];
                    BtsStaticGamePlayActivity.pieceImageViews[a].bringToFront();
                }
                groupWidth = sliceThumbRight();
                groupWidth = groupWidth - layoutParams.leftMargin;
                groupLeftOffset = sliceThumbLeft();
                groupLeftOffset = layoutParams.leftMargin - groupLeftOffset;
                groupTopOffset = sliceThumbTop();
                // groupHeight is taken while groupTopOffset and groupBottomOffset still hold the
                // absolute top and bottom; the next two lines turn them into offsets from this
                // piece.
                groupBottomOffset = sliceThumbBottom();
                groupHeight = groupBottomOffset - groupTopOffset;
                groupTopOffset = layoutParams.topMargin - groupTopOffset;
                groupBottomOffset = groupBottomOffset - layoutParams.topMargin;
                break;

            case MotionEvent.ACTION_MOVE:
                layoutParams.topMargin = (int) (event.getRawY() + dragOffsetY);
                layoutParams.leftMargin = (int) (event.getRawX() + dragOffsetX);
                int top;
                int left;
                int bottom;
                int right;
                // On the board the whole group stays inside the screen down to screenHeight -
                // bottomInset, so a group may be dragged into the tray here.
                if (view.getParent() != piecesContainer){
                    top = layoutParams.topMargin;
                    left = top - groupTopOffset;
                    if (left < 0)
                        layoutParams.topMargin = groupTopOffset;
                    left = layoutParams.leftMargin;
                    top = left - groupLeftOffset;
                    if (top < 0)
                        layoutParams.leftMargin = groupLeftOffset;
                    left = layoutParams.leftMargin;
                    top = groupWidth;
                    right = screenWidth;
                    if (left + top > right)
                        layoutParams.leftMargin = right - top;
                    top = layoutParams.topMargin;
                    bottom = groupBottomOffset;
                    right = screenHeight - bottomInset;
                    if (top + bottom > right)
                        layoutParams.topMargin = (right -  bottom);
                }else{
                    // In the tray above this line the group's left and right edges stay within the
                    // scroll window, scrollX to scrollX + screenWidth, and its top at or below 0;
                    // lower down only the left edge and the bottom limit screenHeight -
                    // bottomInset apply.
                    if (layoutParams.topMargin < boardTop - BtsStaticGamePlayActivity.pieceHeights[view.getId()]) {
                        top = layoutParams.leftMargin;
                        left = groupLeftOffset;
                        right = piecesScroll.getScrollX();
                        if (top - left - right < 0) {
                            top = groupLeftOffset;
                            layoutParams.leftMargin = top + piecesScroll.getScrollX();
                        }
                        left = layoutParams.topMargin;
                        bottom = groupTopOffset;
                        top = left - bottom;
                        if (top < 0)
                            layoutParams.topMargin = groupTopOffset;
                        top = layoutParams.leftMargin;
                        bottom = groupWidth;
                        left = piecesScroll.getScrollX();
                        right = screenWidth;
                        if (top + bottom - left > right) {
                            bottom = groupWidth;
                            top = right - bottom;
                            layoutParams.leftMargin = top + piecesScroll.getScrollX();
                        }
                    }else{
                        top = layoutParams.leftMargin;
                        left = groupLeftOffset;
                        if (top - left < 0)
                            layoutParams.leftMargin = groupLeftOffset;
                        top = layoutParams.topMargin;
                        bottom = groupBottomOffset;
                        right = screenHeight - bottomInset;
                        if (top + bottom > right)
                            layoutParams.topMargin =  right - bottom;
                    }
                }
                view.setLayoutParams(layoutParams);
                lastTop = view.getTop();
                lastLeft = view.getLeft();
                for (int k = 0; k < selectedIndexes.length; k++){
                    if(selectedIndexes[k] != view.getId()) {
                        RelativeLayout.LayoutParams layoutParamsModified = (RelativeLayout.LayoutParams) BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[k]].getLayoutParams();
                        layoutParamsModified.topMargin = layoutParamsModified.topMargin - (lastTop - layoutParams.topMargin);
                        layoutParamsModified.leftMargin = layoutParamsModified.leftMargin - (lastLeft - layoutParams.leftMargin);
                        BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[k]].setLayoutParams(layoutParamsModified);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                puzzleLayout.bringToFront();
                break;
            case MotionEvent.ACTION_UP:
                isGroupDragged = false;
                puzzleLayout.bringToFront();
                int a = boardTop + BtsStaticGamePlayActivity.topMarginOffset;
                int leftAdjust = 0;
                // The group's top is groupTopMargin - groupTopOffset (left holds the offset) and
                // right holds its height, so its middle is top + height / 2.
                int groupTopMargin = layoutParams.topMargin;
                left = groupTopOffset;
                right = groupHeight;
                if (view.getParent() == piecesContainer){
                    if(groupTopMargin - left + right / 2 < a){
                        bottom = a;
                        if(groupTopMargin - left + right > bottom){
                            leftAdjust = groupTopMargin - (bottom - right + left);
                            layoutParams.topMargin = (bottom - right + left);
                        }
                        // Board margins drop the scroll position; lastLeft keeps the old tray
                        // margin, so lastLeft - leftMargin equals scrollX and every other member
                        // shifts left by it too.
                        layoutParams.leftMargin -= piecesScroll.getScrollX();
                        lastLeft = layoutParams.leftMargin + piecesScroll.getScrollX();
                        // isGroupDragged stays true after this drop until the next ACTION_UP in
                        // either handler clears it.
                        isGroupDragged = true;
                        for (int k = 0; k < selectedIndexes.length; k++){
                            if(selectedIndexes[k] == view.getId()){
                                piecesContainer.removeView(view);
                                puzzleLayout.addView(view);
                                placedIndexes.add(view.getId());
                            }else{
                                piecesContainer.removeView(BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[k]]);
                                puzzleLayout.addView(BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[k]]);
                                placedIndexes.add(selectedIndexes[k]);
                                RelativeLayout.LayoutParams layoutParamsModified = (RelativeLayout.LayoutParams) BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[k]].getLayoutParams();
                                layoutParamsModified.topMargin = layoutParamsModified.topMargin - leftAdjust;
                                layoutParamsModified.leftMargin = layoutParamsModified.leftMargin - (lastLeft - layoutParams.leftMargin);
                                BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[k]].setLayoutParams(layoutParamsModified);
                            }
                        }
                    }else{
                        // A middle at or below the line keeps the group in the tray, pushed down
                        // so its top rests on the line when above it; the scroll position is saved
                        // in scrollOffset for sliceAdjust_3.
                        if(groupTopMargin - left < a){
                            layoutParams.topMargin = (a + left);
                            for (int k = 0; k < selectedIndexes.length; k++){
                                if(selectedIndexes[k] != view.getId()) {
                                    RelativeLayout.LayoutParams layoutParamsModified = (RelativeLayout.LayoutParams) BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[k]].getLayoutParams();
                                    layoutParamsModified.topMargin = a + left - groupTopMargin + layoutParamsModified.topMargin;
                                    layoutParamsModified.leftMargin = layoutParamsModified.leftMargin;
                                    BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[k]].setLayoutParams(layoutParamsModified);
                                }
                            }
                        }
                        scrollOffset = piecesScroll.getScrollX();
                    }
                    view.setLayoutParams(layoutParams);
                }else {
                    // From the board, a middle below the line sends the group to the tray, pushed
                    // down to the line when its top is above it; leftAdjust is that shift,
                    // negative for a push down, and scrollX is added to enter tray space.
                    if(groupTopMargin - left + right / 2 > a){
                        bottom = a;
                        if(groupTopMargin - left < bottom){
                            leftAdjust = groupTopMargin - (bottom + left);
                            layoutParams.topMargin = (bottom + left);
                        }
                        layoutParams.leftMargin += piecesScroll.getScrollX();
                        lastLeft = layoutParams.leftMargin;
                        lastTop = layoutParams.topMargin;
                        lastLeft = lastLeft - piecesScroll.getScrollX();
                        for (int k = 0; k < selectedIndexes.length; k++){
                            if(selectedIndexes[k] == view.getId()){
                                puzzleLayout.removeView(view);
                                piecesContainer.addView(view);
                                if(placedIndexes.contains(view.getId()))
                                    placedIndexes.remove(Integer.valueOf(view.getId()));
                            }else{
                                puzzleLayout.removeView(BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[k]]);
                                piecesContainer.addView(BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[k]]);
                                if(placedIndexes.contains(selectedIndexes[k]))
                                    placedIndexes.remove(selectedIndexes[k]);
                                RelativeLayout.LayoutParams layoutParamsModified = (RelativeLayout.LayoutParams) BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[k]].getLayoutParams();
                                layoutParamsModified.topMargin = layoutParamsModified.topMargin - leftAdjust;
                                layoutParamsModified.leftMargin = layoutParamsModified.leftMargin - (lastLeft - layoutParams.leftMargin);
                                BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[k]].setLayoutParams(layoutParamsModified);
                            }
                        }
                    } else if(groupTopMargin - left + right > a){
                        layoutParams.topMargin = (a - right + left);
                        for (int k = 0; k < selectedIndexes.length; k++){
                            if(selectedIndexes[k] != view.getId()) {
                                RelativeLayout.LayoutParams layoutParamsModified = (RelativeLayout.LayoutParams) BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[k]].getLayoutParams();
                                layoutParamsModified.topMargin = layoutParamsModified.topMargin - (groupTopMargin - (a - right + left));
                                layoutParamsModified.leftMargin = layoutParamsModified.leftMargin;
                                BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[k]].setLayoutParams(layoutParamsModified);
                            }
                        }
                    }
                    view.setLayoutParams(layoutParams);
                }
                // Unlike dragDropImageSlice, a drop into the tray here also goes on to the snap
                // checks.
                isFinished = false;
                if (BtsStaticGamePlayActivity.adjustType == 1){
                    createRantgle(view);

                    a = view.getWidth() / 2;
                    right = view.getHeight() / 2;
                    Rect rect = new Rect(
                            0,
                            0,
                            a,
                            right);
                    left = layoutParams.leftMargin;
                    top = layoutParams.topMargin;
                    rect.offsetTo( left + view.getWidth() / 2, top + view.getHeight() / 2);
                    if (rect.intersect(selectionRect)){
                        adjustImageSliceLeftTop();
                        break;
                    }
                }
                for (int k = 0; k < selectedIndexes.length; k++){
                    sliceAdjust_4(k, view.getId());
                }
                selectedIndexes = null;
                adjacentIndexes = null;
                mainLayout.bringToFront();
                break;
            default:
                break;
        }
    }

    /**
     * Ends the game: vibrates for 500 ms, sets isReset, drops the shared piece array and calls
     * finalButton on the activity.
     */
    public void finalizarPuzzle() {
        ((Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
        BtsStaticGamePlayActivity.isReset = true;
        BtsStaticGamePlayActivity.pieceImageViews = null;
        activity.finalButton();
    }

    /**
     * With no lock it plays soundPrefSlice. After a lock it raises the loose board pieces in
     * placedIndexes, and once correctIndexes holds pieceCount entries it removes the views still
     * in the tray order, plays soundPrefFinal and schedules finalizarPuzzle; otherwise it plays
     * soundPrefPuzzle.
     */
    public void gameSliceFinal(){
        if (!isFinished){
            gameSound.soundPrefSlice();
        }else {
            for (int i = 0; i < placedIndexes.size(); i++){
                BtsStaticGamePlayActivity.pieceImageViews[placedIndexes.get(i)].bringToFront();
            }
            if (BtsStaticGamePlayActivity.correctIndexes.size() == BtsStaticGamePlayActivity.pieceCount){
                for (int i = 0; i < BtsStaticGamePlayActivity.shuffledIndexes.size(); i++){
                    piecesContainer.removeView(BtsStaticGamePlayActivity.pieceImageViews[BtsStaticGamePlayActivity.shuffledIndexes.get(i)]);
                }
                gameSound.soundPrefFinal();
                // Posts finalizarPuzzle to the current thread's looper 1400 ms later, well after
                // the 200 ms slides have ended.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        finalizarPuzzle();
                    }
                }, 1400);
            }else {
                gameSound.soundPrefPuzzle();
            }
        }
    }

    /**
     * Returns the live groups list itself; the new ArrayList is replaced at once, so changes by
     * the caller alter this object's grouping.
     */
    public List<List<Integer>> getGrupo() {
        List<List<Integer>> getGroups = new ArrayList<>();
        getGroups = groups;
        return getGroups;
    }

    /**
     * Re-lays the tray through GameAnimationAndSetSlice.imageSliceSet with the height left below
     * the board line, e.g. screen 1920, boardTop 1200, topMarginOffset 60 and bottomInset 100 give
     * 560.
     */
    public void ordenar(){
        GameAnimationAndSetSlice.imageSliceSet(activity, gridSide, screenHeight - (boardTop + BtsStaticGamePlayActivity.topMarginOffset) - bottomInset, boardTop, screenWidth);
    }

    /**
     * Sets the corner flags in the order 0, gridSide - 1, gridSide * (gridSide - 1), last index,
     * as read by adjustImageSlice and sliceArrayList.
     */
    public void setEsquina(boolean esquina1, boolean esquina2, boolean esquina3, boolean esquina4){
        this.isTopLeftCorner = esquina1;
        this.isTopRightCorner = esquina2;
        this.isBottomLeftCorner = esquina3;
        this.isBottomRightCorner = esquina4;
    }

    /**
     * Adopts the caller's list as the live grouping without copying; its entries must be the piece
     * indexes used everywhere else.
     */
    public void setGrupo(List<List<Integer>> grupo){
        this.groups = grupo;
    }

    /**
     * Fourth step: tries to join the piece at position sliceMoverIdentity to the piece gridSide
     * indexes lower, when that piece is outside the group, FinalPuzzle.getAbajo allows it, its
     * bottom plus the moving piece's height stays within the line plus snapTolerance and
     * scrollOffset, and the ThumbMarigin boxes overlap. After a snap it waits 300 ms before
     * sliceArrayList.
     */
    public void sliceAdjust_1(int sliceMoverIdentity, int isPuzzleWithPiece){
        if (isFinished)
            return;
        sliceGroupSize(isPuzzleWithPiece);
        MarginTopLeftRightBottom marginTopLeftRightBottom = new MarginTopLeftRightBottom();
        Point point = new Point();
        boolean a = false;
        sliceGroupSize(isPuzzleWithPiece);
        int left;
        int top;
        int right;
        int bottom;
        // The contains test also rules out merging a group with itself, which sliceGroupAddSlice
        // depends on.
        if (!(Arrays.asList(selectedIndexes).contains(selectedIndexes[sliceMoverIdentity] - gridSide)) && FinalPuzzle.getAbajo(selectedIndexes[sliceMoverIdentity], gridSide)){
            left = BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[sliceMoverIdentity] - gridSide].getBottom();
            top = BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[sliceMoverIdentity]].getHeight() + left;
            // scrollOffset is zero here unless sliceAdjust_3 swapped in the tray band height,
            // which raises the limit for drops left in the tray.
            right = boardTop + BtsStaticGamePlayActivity.topMarginOffset + snapTolerance + scrollOffset;
            bottom = top - right;
            if (bottom <= 0){
                if (ThumbMarigin.thumbMarigin_4(selectedIndexes[sliceMoverIdentity], BtsStaticGamePlayActivity.puzzleStyle)
                        .intersect(ThumbMarigin.thumbMarigin_3(selectedIndexes[sliceMoverIdentity] - gridSide, BtsStaticGamePlayActivity.puzzleStyle))){
                    sliceGroupSize_1(selectedIndexes[sliceMoverIdentity] - gridSide);
                    // puzzleStyle picks the MarginTopLeftRightBottom helper for the target point:
                    // style 1 passes only the neighbour, style 3 and the others also the moving
                    // piece and snapTolerance.
                    if (BtsStaticGamePlayActivity.puzzleStyle == 1){
                        point = marginTopLeftRightBottom.getLeftBottom(BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[sliceMoverIdentity] - gridSide]);
                    }else{
                        if (BtsStaticGamePlayActivity.puzzleStyle == 3){
                            point = marginTopLeftRightBottom.getMarginLeftBottom(
                                    BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[sliceMoverIdentity]],
                                    BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[sliceMoverIdentity] - gridSide],
                                    snapTolerance);
                        }else{
                            point = marginTopLeftRightBottom.getMarginLeftBottomWidth(
                                    BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[sliceMoverIdentity]],
                                    BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[sliceMoverIdentity] - gridSide],
                                    snapTolerance);
                        }
                    }
                    a = true;
                    // adjustImageSlice reads adjacentIndexes, so sliceGroupSize_1 has to run
                    // first; the merge follows the move.
                    adjustImageSlice(BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[sliceMoverIdentity]],
                            selectedIndexes[sliceMoverIdentity], point.x, point.y);

                    sliceGroupAddSlice(selectedIndexes[sliceMoverIdentity] - gridSide);
                }
            }
        }

        // The 300 ms wait outlasts the 200 ms slide in animations, so the next check reads
        // positions after onAnimationEnd has written the final margins.
        if(a){
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    sliceArrayList(isPuzzleWithPiece);
                }
            }, 300);
        }else{
            sliceArrayList(isPuzzleWithPiece);
        }
        // Resets the tray band height set by sliceAdjust_3, so the next drop starts from zero.
        scrollOffset = 0;
    }

    /**
     * Third step: the same pattern against the piece gridSide indexes higher, allowed by
     * FinalPuzzle.getArriba; that neighbour's top minus the moving piece's height must be at least
     * -snapTolerance, e.g. 90 - 100 = -10 passes with a tolerance of 20. It goes on to
     * sliceAdjust_1, 300 ms later after a snap.
     */
    public void sliceAdjust_2(int rightTopMover, int isPuzzleWithPiece){
        if (isFinished)
            return;
        sliceGroupSize(isPuzzleWithPiece);
        MarginTopLeftRightBottom marginTopLeftRightBottom = new MarginTopLeftRightBottom();
        Point point = new Point();
        boolean  adjustStatic = false;
        sliceGroupSize(isPuzzleWithPiece);
        int left;
        int top;
        int right;
        int bottom;
        if (!(Arrays.asList(selectedIndexes).contains(selectedIndexes[rightTopMover] + gridSide)) && FinalPuzzle.getArriba(selectedIndexes[rightTopMover], gridSide)){
            left = BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[rightTopMover] + gridSide].getTop();
            top = BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[rightTopMover]].getHeight();
            right = 0 - snapTolerance;
            bottom = left - top;
            if (bottom >= right){
                if (ThumbMarigin.thumbMarigin_3(selectedIndexes[rightTopMover], BtsStaticGamePlayActivity.puzzleStyle)
                        .intersect(ThumbMarigin.thumbMarigin_4(selectedIndexes[rightTopMover] + gridSide, BtsStaticGamePlayActivity.puzzleStyle))){
                    sliceGroupSize_1(selectedIndexes[rightTopMover] + gridSide);
                    if (BtsStaticGamePlayActivity.puzzleStyle == 1){
                        // Style 1 also passes one grid cell, boardSize / gridSide, e.g. 800 / 4 =
                        // 200.
                        point = marginTopLeftRightBottom.getTopLeft(BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[rightTopMover] + gridSide], boardSize / gridSide);
                    }else{
                        if (BtsStaticGamePlayActivity.puzzleStyle == 3){
                            point = marginTopLeftRightBottom.getLeftTopMargin(
                                    BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[rightTopMover]],
                                    BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[rightTopMover] + gridSide],
                                    snapTolerance);
                        }else{
                            point = marginTopLeftRightBottom.getMarginLeft(
                                    BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[rightTopMover]],
                                    BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[rightTopMover] + gridSide],
                                    snapTolerance);
                        }
                    }
                    adjustStatic = true;
                    adjustImageSlice(BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[rightTopMover]],
                            selectedIndexes[rightTopMover], point.x, point.y);

                    sliceGroupAddSlice(selectedIndexes[rightTopMover] + gridSide);
                }
            }
        }

        if(adjustStatic){
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    sliceAdjust_1(rightTopMover, isPuzzleWithPiece);
                }
            }, 300);
        }else{
            sliceAdjust_1(rightTopMover, isPuzzleWithPiece);
        }
    }

    /**
     * Second step: joins to the piece one index lower when FinalPuzzle.getDerecha allows it, that
     * neighbour's right plus the moving piece's width, less scrollOffset, stays within screenWidth
     * + snapTolerance, and the ThumbMarigin boxes overlap; then it hands over to sliceAdjust_2.
     */
    public void sliceAdjust_3(int rightMover, int isPuzzleWithPiece){
        if (isFinished)
            return;
        boolean adjustStatic = false;
        sliceGroupSize(isPuzzleWithPiece);
        MarginTopLeftRightBottom marginTopLeftRightBottom = new MarginTopLeftRightBottom();
        Point point = new Point();
        if (!(Arrays.asList(selectedIndexes).contains(selectedIndexes[rightMover] - 1)) && FinalPuzzle.getDerecha(selectedIndexes[rightMover], gridSide)){
            int right = BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[rightMover] - 1].getRight();
            int left = BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[rightMover]].getWidth() + right;
            // E.g. neighbour right 900, width 200, no scroll, screen 1080, tolerance 20: 1100 -
            // 1100 = 0, which passes.
            int bottom = left - scrollOffset - (screenWidth + snapTolerance);
            if(bottom <= 0){
                if (ThumbMarigin.thumbMarigin_2(selectedIndexes[rightMover], BtsStaticGamePlayActivity.puzzleStyle)
                        .intersect(ThumbMarigin.thumbMarigin1(selectedIndexes[rightMover] - 1, BtsStaticGamePlayActivity.puzzleStyle))){
                    sliceGroupSize_1(selectedIndexes[rightMover] - 1);
                    if (BtsStaticGamePlayActivity.puzzleStyle == 1){
                        point = marginTopLeftRightBottom.getRightTop(BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[rightMover] - 1]);
                    }else{
                        if (BtsStaticGamePlayActivity.puzzleStyle == 3){
                            point = marginTopLeftRightBottom.getMarginToLeft(BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[rightMover]],
                                    BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[rightMover] - 1], snapTolerance);
                        }else{
                            point = marginTopLeftRightBottom.getMarginRightTopHeight(BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[rightMover]],
                                    BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[rightMover] - 1], snapTolerance);
                        }
                    }
                    adjustStatic = true;
                    adjustImageSlice(BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[rightMover]],
                            selectedIndexes[rightMover], point.x, point.y);

                    sliceGroupAddSlice(selectedIndexes[rightMover] - 1);
                }
            }
        }

        // A nonzero scrollOffset marks a tray drop and is swapped for the tray band height that
        // sliceAdjust_1 adds to its limit, e.g. 1920 - (1200 + 60 + 100) = 560.
        if (scrollOffset != 0){
            scrollOffset = screenHeight - (boardTop + BtsStaticGamePlayActivity.topMarginOffset + bottomInset);
        }

        if(adjustStatic){
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    sliceAdjust_2(rightMover, isPuzzleWithPiece);
                }
            }, 300);
        }else{
            sliceAdjust_2(rightMover, isPuzzleWithPiece);
        }
    }

    /**
     * First step, called once per group position on ACTION_UP: joins to the piece one index higher
     * when FinalPuzzle.getIzquierda allows it, that neighbour's left minus the moving piece's
     * width is at least -snapTolerance, and the ThumbMarigin boxes overlap; then sliceAdjust_3
     * runs, 300 ms later after a snap. isPuzzleWithPiece is the dragged piece's id, used to find
     * its current group.
     */
    public void sliceAdjust_4(int firstIndex, int isPuzzleWithPiece){
        if (isFinished)
            return;
        MarginTopLeftRightBottom marginTopLeftRightBottom = new MarginTopLeftRightBottom();
        Point point = new Point();
        boolean adjustStatic = false;
        sliceGroupSize(isPuzzleWithPiece);
        if (!(Arrays.asList(selectedIndexes).contains(selectedIndexes[firstIndex] + 1)) && FinalPuzzle.getIzquierda(selectedIndexes[firstIndex], gridSide)){
            int left = BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[firstIndex] + 1].getLeft();
            int right = BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[firstIndex]].getWidth();
            int bottom = left - right;
            // E.g. neighbour left 90, width 100, tolerance 20: -10 is at least -20, so the check
            // passes.
            if (bottom >= 0 - snapTolerance){
                if (ThumbMarigin.thumbMarigin1(selectedIndexes[firstIndex], BtsStaticGamePlayActivity.puzzleStyle)
                        .intersect(ThumbMarigin.thumbMarigin_2(selectedIndexes[firstIndex] + 1, BtsStaticGamePlayActivity.puzzleStyle))){
                    sliceGroupSize_1(selectedIndexes[firstIndex] + 1);
                    if (BtsStaticGamePlayActivity.puzzleStyle == 1){
                        point = marginTopLeftRightBottom.getLeftTop(BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[firstIndex] + 1], boardSize / gridSide);
                    }else {
                        if (BtsStaticGamePlayActivity.puzzleStyle == 3){
                            point = marginTopLeftRightBottom.getMarginLeftTop(BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[firstIndex]],
                                    BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[firstIndex] + 1], snapTolerance);
                        }else{
                            point = marginTopLeftRightBottom.getMarginTopLeftHeight(BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[firstIndex]],
                                    BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[firstIndex] + 1], snapTolerance);
                        }
                    }
                    adjustStatic = true;
                    adjustImageSlice(BtsStaticGamePlayActivity.pieceImageViews[selectedIndexes[firstIndex]], selectedIndexes[firstIndex], point.x, point.y);
                    sliceGroupAddSlice(selectedIndexes[firstIndex] + 1);
                }
            }
        }

        if(adjustStatic){
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    sliceAdjust_3(firstIndex, isPuzzleWithPiece);
                }
            }, 300);
        }else{
            sliceAdjust_3(firstIndex, isPuzzleWithPiece);
        }
    }

    /**
     * Last step, only in adjustType 0: takes the first corner piece that is in the current group
     * with its flag unset, and if its top-left quarter at its margins overlaps the one at its
     * solved origin, sets that flag and sends the whole group home. The later corners are not
     * examined in that call, even when the overlap fails.
     */
    public void sliceArrayList(int checkSliceEdges){
        if (isFinished)
            return;
        if (BtsStaticGamePlayActivity.adjustType == 0){
            selectedIndexes = null;
            sliceGroupSize(checkSliceEdges);
            if ((Arrays.asList(selectedIndexes).contains(0)) && !isTopLeftCorner){
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)BtsStaticGamePlayActivity.pieceImageViews[0].getLayoutParams();
                // The two boxes overlap when the piece is less than half a width and half a height
                // from its origin, e.g. 100 x 80 with origin (40, 200) and margins (80, 230): (40,
                // 200)-(90, 240) meets (80, 230)-(130, 270).
                Rect rect = new Rect(
                        BtsStaticGamePlayActivity.sliceOrigin[0].x,
                        BtsStaticGamePlayActivity.sliceOrigin[0].y,
                        BtsStaticGamePlayActivity.sliceOrigin[0].x + (BtsStaticGamePlayActivity.pieceImageViews[0].getWidth() / 2),
                        BtsStaticGamePlayActivity.sliceOrigin[0].y + (BtsStaticGamePlayActivity.pieceImageViews[0].getHeight() / 2));
                if (rect.intersect(new Rect(
                        layoutParams.leftMargin,
                        layoutParams.topMargin,
                        layoutParams.leftMargin + (BtsStaticGamePlayActivity.pieceImageViews[0].getWidth() / 2),
                        layoutParams.topMargin + (BtsStaticGamePlayActivity.pieceImageViews[0].getHeight() / 2)))){
                    isTopLeftCorner = true;
                    adjustImageSliceLeftTop();
                }
            }else if((Arrays.asList(selectedIndexes).contains((gridSide - 1))) && !isTopRightCorner){
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)BtsStaticGamePlayActivity.pieceImageViews[gridSide - 1].getLayoutParams();
                Rect rect = new Rect(
                        BtsStaticGamePlayActivity.sliceOrigin[gridSide - 1].x,
                        BtsStaticGamePlayActivity.sliceOrigin[gridSide - 1].y,
                        BtsStaticGamePlayActivity.sliceOrigin[gridSide - 1].x + (BtsStaticGamePlayActivity.pieceImageViews[gridSide - 1].getWidth() / 2),
                        BtsStaticGamePlayActivity.sliceOrigin[gridSide - 1].y + (BtsStaticGamePlayActivity.pieceImageViews[gridSide - 1].getHeight() / 2));
                if (rect.intersect(new Rect(
                        layoutParams.leftMargin,
                        layoutParams.topMargin,
                        layoutParams.leftMargin + (BtsStaticGamePlayActivity.pieceImageViews[gridSide - 1].getWidth() / 2),
                        layoutParams.topMargin + (BtsStaticGamePlayActivity.pieceImageViews[gridSide - 1].getHeight() / 2)))){
                    isTopRightCorner = true;
                    adjustImageSliceLeftTop();
                }
            }else if((Arrays.asList(selectedIndexes).contains(((gridSide - 1) * gridSide)))&& !isBottomLeftCorner){
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)BtsStaticGamePlayActivity.pieceImageViews[(gridSide - 1) * gridSide].getLayoutParams();
                Rect rect = new Rect(
                        BtsStaticGamePlayActivity.sliceOrigin[(gridSide - 1) * gridSide].x,
                        BtsStaticGamePlayActivity.sliceOrigin[(gridSide - 1) * gridSide].y,
                        BtsStaticGamePlayActivity.sliceOrigin[0].x + (BtsStaticGamePlayActivity.pieceImageViews[(gridSide - 1) * gridSide].getWidth() / 2),
                        BtsStaticGamePlayActivity.sliceOrigin[(gridSide - 1) * gridSide].y + (BtsStaticGamePlayActivity.pieceImageViews[(gridSide - 1) * gridSide].getHeight() / 2));
                if (rect.intersect(new Rect(
                        layoutParams.leftMargin,
                        layoutParams.topMargin,
                        layoutParams.leftMargin + (BtsStaticGamePlayActivity.pieceImageViews[(gridSide - 1) * gridSide].getWidth() / 2),
                        layoutParams.topMargin + (BtsStaticGamePlayActivity.pieceImageViews[(gridSide - 1) * gridSide].getHeight() / 2)))){
                    isBottomLeftCorner = true;
                    adjustImageSliceLeftTop();
                }
            }else if((Arrays.asList(selectedIndexes).contains((gridSide * gridSide) - 1)) && !isBottomRightCorner){

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)BtsStaticGamePlayActivity.pieceImageViews[(gridSide * gridSide) - 1].getLayoutParams();
                Rect rect = new Rect(
                        BtsStaticGamePlayActivity.sliceOrigin[(gridSide * gridSide) - 1].x,
                        BtsStaticGamePlayActivity.sliceOrigin[(gridSide * gridSide) - 1].y,
                        BtsStaticGamePlayActivity.sliceOrigin[(gridSide * gridSide) - 1].x + (BtsStaticGamePlayActivity.pieceImageViews[(gridSide * gridSide) - 1].getWidth() / 2),
                        BtsStaticGamePlayActivity.sliceOrigin[(gridSide * gridSide) - 1].y + (BtsStaticGamePlayActivity.pieceImageViews[(gridSide * gridSide) - 1].getHeight() / 2));
                if (rect.intersect(new Rect(
                        layoutParams.leftMargin,
                        layoutParams.topMargin,
                        layoutParams.leftMargin + (BtsStaticGamePlayActivity.pieceImageViews[(gridSide * gridSide) - 1].getWidth() / 2),
                        layoutParams.topMargin + (BtsStaticGamePlayActivity.pieceImageViews[(gridSide * gridSide) - 1].getHeight() / 2)))){
                    isBottomRightCorner = true;
                    adjustImageSliceLeftTop();
                }
            }
        }
    }

    /**
     * Merges the neighbour's group into the current one; selectedIndexes must already hold the
     * current group and the two groups must differ. The later position is removed first so the
     * earlier one stays valid, then the joined list goes in at the earlier position, e.g.
     * [[0],[1],[2,3],[4]] joining 1 with 3 gives [[0],[1,2,3],[4]].
     */
    public void sliceGroupAddSlice(int rightLeftBottomTop){
        int a1;
        sliceGroupSize_1(rightLeftBottomTop);
        ArrayList<Integer> arrayList = new ArrayList<>();
        for (int i: selectedIndexes) {
            arrayList.add(i);
        }
        for (int i: adjacentIndexes) {
            arrayList.add(i);
        }
        a1 = Math.max(selectedGroupIndex, adjacentGroupIndex);
        groups.remove(a1);
        a1 = Math.min(selectedGroupIndex, adjacentGroupIndex);
        groups.remove(a1);
        a1 = Math.min(selectedGroupIndex, adjacentGroupIndex);
        groups.add(a1, arrayList);
        a1 = Math.min(selectedGroupIndex, adjacentGroupIndex);
    }

    /**
     * Copies the first group containing index1 into selectedIndexes and notes its position; with
     * no match both fields keep their previous values. The jump of i to 500 ends the search at the
     * match.
     */
    public void sliceGroupSize(int index1){
        for (int i = 0; i < groups.size(); i++){
            if(groups.get(i).contains(index1)){
                selectedIndexes = new Integer[groups.get(i).size()];
                // toArray fills the sized array, so selectedIndexes is a separate Integer[] that
                // later group edits do not change.
                selectedIndexes = (Integer[])groups.get(i).toArray(selectedIndexes);
                selectedGroupIndex = i;
                i = 500;
            }
        }
    }

    /**
     * Same lookup as sliceGroupSize, for the neighbour's group into adjacentIndexes and
     * adjacentGroupIndex.
     */
    public void sliceGroupSize_1(int index2){
        for (int j = 0; j < groups.size(); j++){
            if (groups.get(j).contains(index2)) {
                adjacentIndexes = new Integer[groups.get(j).size()];
                adjacentIndexes = (Integer[])groups.get(j).toArray(adjacentIndexes);
                adjacentGroupIndex = j;
                j = 500;
            }
        }
    }

    /**
     * Largest getBottom among the group's views; the indexOf round trip yields that same value. An
     * empty selectedIndexes makes Collections.max throw NoSuchElementException.
     */
    public int sliceThumbBottom(){
        ArrayList<Integer> arrayList = new ArrayList<Integer>();
        for (int bottom: selectedIndexes) {
            arrayList.add(BtsStaticGamePlayActivity.pieceImageViews[bottom].getBottom());
        }
        return BtsStaticGamePlayActivity.pieceImageViews[(int)selectedIndexes[arrayList.indexOf(Collections.max(arrayList))]].getBottom();
    }


    /**
     * Smallest getLeft among the group's views, the group's left edge in layout terms.
     */
    public int sliceThumbLeft(){
        ArrayList<Integer> arrayList = new ArrayList<Integer>();
        for (int left: selectedIndexes) {
            arrayList.add(BtsStaticGamePlayActivity.pieceImageViews[left].getLeft());
        }
        return BtsStaticGamePlayActivity.pieceImageViews[(int)selectedIndexes[arrayList.indexOf(Collections.min(arrayList))]].getLeft();
    }

    /**
     * Largest getRight among the group's views, the group's right edge.
     */
    public int sliceThumbRight(){
        ArrayList<Integer> arrayList = new ArrayList<Integer>();
        for (int right: selectedIndexes) {
            arrayList.add(BtsStaticGamePlayActivity.pieceImageViews[right].getRight());
        }
        return BtsStaticGamePlayActivity.pieceImageViews[(int)selectedIndexes[arrayList.indexOf(Collections.max(arrayList))]].getRight();
    }

    /**
     * Smallest getTop among the group's views, the group's top edge.
     */
    public int sliceThumbTop(){
        ArrayList<Integer> arrayList = new ArrayList<Integer>();
        for (int top: selectedIndexes) {
            arrayList.add(BtsStaticGamePlayActivity.pieceImageViews[top].getTop());
        }
        return BtsStaticGamePlayActivity.pieceImageViews[(int)selectedIndexes[arrayList.indexOf(Collections.min(arrayList))]].getTop();
    }
}
