/*
 * Drags jigsaw pieces and joined groups of pieces by touch between a horizontally scrolling panel
 * of loose pieces and the board above it, then snaps them together. After a drop, a chain
 * (sliceAdjust_4, _3, _2, _1, then sliceArrayList) looks for each piece's right, left, lower and
 * upper neighbour, animates the group into place through adjustImageSlice and merges the two lists
 * in grupo. Pieces are numbered row by row, so horizontal neighbours differ by 1 and vertical ones
 * by gridSize. grupoActual and grupoVecino are refreshed by lookup before each use, and termina
 * halts the chain once a group is anchored.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.puzzlehelper.mypuzzle;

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

/**
 * Depends on static state in GamePlayActivity: pieceViews indexed by piece number, slicePositions
 * holding the margins each piece has when placed correctly, slotHeights, pieceOrder for the panel
 * order and placedPieces for pieces fixed at their slots.
 */
public class ImageSliceAdjust {
    /**
     * Distance from the dragged piece's top margin up to the highest top in its group; with
     * groupLeft, groupRight and groupBottom it lets a drag clamp the whole group's bounding box,
     * not just the touched piece.
     */
    public int groupTop;
    public GamePlayActivity mContext;
    /**
     * Last translate animation started by animations; each call replaces it.
     */
    public Animation piezaAnimationDrag;
    public RelativeLayout layoutPuzzle;
    /**
     * Total size passed in; for cutStyle 1 it is divided by gridSize to give one piece's length to
     * the margin helper.
     */
    public int tamano;
    public int groupLeft;
    public int groupRight;
    public int groupBottom;
    /**
     * Vertical boundary used together with GamePlayActivity.boardTopMargin: tope + boardTopMargin
     * is the line a release compares against to decide between board and panel.
     */
    public int tope;
    public int anchoPanel;
    public int altoPanel;
    /**
     * Positions in grupo of grupoActual and grupoVecino, recorded by the two lookups and used by
     * sliceGroupAddSlice to replace both lists.
     */
    public int grupoIndex;
    public int grupoVecinoIndex;
    /**
     * Copy of the group holding the touched piece, as piece indices; replaced by every
     * sliceGroupSize call and set to null at the end of a release.
     */
    public Integer[] grupoActual;
    public Integer[] grupoVecino;
    /**
     * Offset from the raw touch point to the view's left and top at ACTION_DOWN, so the piece
     * keeps the same grip point under the finger while moving.
     */
    public float drawX = 0.0f;
    public float drawY = 0.0f;
    /**
     * Indices of pieces sitting on the board but not yet fixed at their slots; gameSliceFinal
     * raises them above fixed pieces, and they are removed when moved back to the panel or
     * anchored.
     */
    public ArrayList<Integer> piezasArmadas = new ArrayList<>();
    /**
     * Target quarter-rectangle built by createRantgle for the adjustMode 1 drop test.
     */
    public Rect clsRect1;
    /**
     * Corner flags, set by sliceArrayList or setEsquina once the group holding piece 0, gridSize -
     * 1, gridSize * (gridSize - 1) or gridSize * gridSize - 1 has been snapped; adjustImageSlice
     * treats a neighbour group holding a flagged corner as anchored.
     */
    public boolean bizq;
    public boolean barr;
    public boolean babj;
    public boolean bder = false;
    /**
     * Slack in pixels allowed by the neighbour position checks and passed on to the margin
     * helpers.
     */
    public int tolerancia;
    public HorizontalScrollView scrollPiezas;
    public RelativeLayout contenedorPiezas;
    public int gridSize;
    /**
     * Groups of piece indices; each drop looks up lists here and merges them in
     * sliceGroupAddSlice. getGrupo and setGrupo hand the same list object in and out.
     */
    public List<List<Integer>> grupo = new ArrayList<>();
    public LinearLayout mainLayout;
    /**
     * Scratch position of the dragged piece, captured before the group moves so the other members
     * can be shifted by the same difference.
     */
    public int dragLeft;
    public int dragTop;
    public int bottomBarHeight;
    /**
     * True once adjustImageSlice or adjustImageSliceLeftTop anchors a group; every adjust step
     * checks it and returns, and each release resets it before snapping starts.
     */
    public boolean termina = false;
    public int grupoheight;
    /**
     * Latch for dragDropImageSlice: once a panel piece starts moving out with a mostly vertical
     * stroke, later moves keep following the finger even if horizontal. Cleared on release.
     */
    public boolean dragAjuste = false;
    public GameSound soundPref;
    public float viewX;
    public float viewY;
    /**
     * Panel scroll offset saved when a group is released inside the panel; sliceAdjust_3 may
     * overwrite a nonzero value, and sliceAdjust_1 adds it to its upper-neighbour bound and then
     * zeroes it.
     */
    public int scrollX;

    /**
     * Looks up the views and reads the screen size in pixels once; anchoPanel and altoPanel then
     * serve as clamp limits and for the panel height handed to ordenar.
     */
    public ImageSliceAdjust(GamePlayActivity context, int bottomBarHeight, int tamanoTotal, int tope, int tolerancia) {
        mainLayout = context.findViewById(R.id.mainLayout);
        mContext = context;
        this.tolerancia = tolerancia;
        this.tope = tope;
        tamano = tamanoTotal;
        this.bottomBarHeight = bottomBarHeight;
        // Side of the square grid: 16 pieces give 4, and a non-square count is truncated, so 20
        // also gives 4.
        gridSize = (int) Math.sqrt(GamePlayActivity.pieceCount);
        scrollPiezas = context.findViewById(R.id.scrollPiezas);
        contenedorPiezas = context.findViewById(R.id.contenedorPiezas);
        layoutPuzzle = context.findViewById(R.id.layoutPuzzle);
        anchoPanel = context.getResources().getDisplayMetrics().widthPixels;
        altoPanel = context.getResources().getDisplayMetrics().heightPixels;
        soundPref = new GameSound(mContext);

    }


    /**
     * Touch handler that moves the whole group of the touched piece. ACTION_DOWN records the group
     * and its extents, ACTION_MOVE shifts every member by the same step within screen bounds, and
     * ACTION_UP moves the group between panel and board as a unit and then runs the snapping
     * chain.
     */
    public void dragImageSlice(MotionEvent motionEvent, View view) {
        RelativeLayout.LayoutParams pieza = (RelativeLayout.LayoutParams) view.getLayoutParams();


        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                sliceGroupSize(view.getId());
                // A piece inside the panel must be drawn above the board while dragged, so the
                // panel's scroll view and the main layout are raised.
                if (view.getParent() == contenedorPiezas) {
                    scrollPiezas.bringToFront();
                    mainLayout.bringToFront();
                }

                drawX = view.getLeft() - motionEvent.getRawX();
                drawY = view.getTop() - motionEvent.getRawY();
                viewX = view.getLeft();
                viewY = view.getTop();

                // Stops the parent, such as the horizontal scroll view, from taking over the
                // gesture once the drag starts.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                for (int ii = 0; ii < grupoActual.length; ii++) {
                    int myInt = grupoActual[ii];
                    int p = myInt;
                    GamePlayActivity.pieceViews[p].bringToFront();

                }


                // Group extents relative to the touched piece. Example: leftMargin 200 with the
                // group spanning left 100 to right 350 gives groupLeft 100 and groupRight 150, so
                // on a 1080 px wide screen the move clamps the margin to 100..930.
                groupRight = sliceThumbRight();

                groupRight = groupRight - pieza.leftMargin;

                int sliceThumbLeft = sliceThumbLeft();

                groupLeft = sliceThumbLeft;

                groupLeft = pieza.leftMargin - groupLeft;


                int sliceThumbTop = sliceThumbTop();

                groupTop = sliceThumbTop;

                int sliceThumbBottom = sliceThumbBottom();

                groupBottom = sliceThumbBottom;

                // Full height of the group, from highest top to lowest bottom, used at release to
                // test whether half or all of it has crossed the boundary.
                grupoheight = sliceThumbBottom - groupTop;

                groupTop = pieza.topMargin - groupTop;

                groupBottom = sliceThumbBottom - pieza.topMargin;


                break;

            case MotionEvent.ACTION_MOVE:
                pieza.topMargin = (int) ((motionEvent.getRawY() + drawY));
                pieza.leftMargin = (int) ((motionEvent.getRawX() + drawX));
                //prevenir que quede fuera de pantalla
                if (view.getParent() != contenedorPiezas) {
                    // On the board the group's bounding box is kept within 0..anchoPanel
                    // horizontally and 0..altoPanel - bottomBarHeight vertically.
                    if ((pieza.topMargin - groupTop) < 0) {
                        pieza.topMargin = groupTop;
                    }
                    if ((pieza.leftMargin - groupLeft < 0)) {
                        pieza.leftMargin = groupLeft;

                    }
                    if ((pieza.leftMargin + groupRight > anchoPanel)) {
                        pieza.leftMargin = anchoPanel - groupRight;

                    }
                    if ((pieza.topMargin + groupBottom > altoPanel - bottomBarHeight)) {
                        pieza.topMargin = altoPanel - bottomBarHeight - groupBottom;

                    }

                } else {
                    // Inside the panel, margins are in the scrolled content's coordinates; when
                    // the top margin is less than tope minus the piece's slot height, getScrollX
                    // converts the horizontal bounds to the visible screen.
                    if (pieza.topMargin < tope - GamePlayActivity.slotHeights[view.getId()]) {
                        if (pieza.leftMargin - scrollPiezas.getScrollX() - groupLeft < 0) {
                            pieza.leftMargin = scrollPiezas.getScrollX() + groupLeft;
                        }
                        if ((pieza.topMargin - groupTop) < 0) {
                            pieza.topMargin = groupTop;

                        }
                        if ((pieza.leftMargin + groupRight) - scrollPiezas.getScrollX() > anchoPanel) {
                            pieza.leftMargin = (scrollPiezas.getScrollX() + (anchoPanel - groupRight));
                        }

                    } else {
                        // Otherwise only the left edge and the bottom bar limit the move.
                        if ((pieza.leftMargin - groupLeft < 0)) {
                            pieza.leftMargin = groupLeft;

                        }
                        if ((pieza.topMargin + groupBottom > altoPanel - bottomBarHeight)) {
                            pieza.topMargin = altoPanel - bottomBarHeight - groupBottom;

                        }
                    }
                }


                view.setLayoutParams(pieza);//set the layout with the new value
                //iterate over every piece in the selected slice group
                dragTop = view.getTop();

                // setLayoutParams only schedules a layout, so getTop and getLeft still report
                // where the piece was before this move; dragTop - topMargin is thus minus the
                // step, and subtracting it moves each other member by the same step. Example: old
                // top 300 and new margin 320 give pieza2.topMargin += 20.
                dragLeft = view.getLeft();
                for (int i = 0; i < grupoActual.length; i++) {
                    if (grupoActual[i] != view.getId()) {
                        RelativeLayout.LayoutParams pieza2;
                        pieza2 = (RelativeLayout.LayoutParams) GamePlayActivity.pieceViews[grupoActual[i]].getLayoutParams();//Obtiene todos los parametros de la pieza asociada a la imagen/boton clicleado

                        pieza2.topMargin -= dragTop - pieza.topMargin;
                        pieza2.leftMargin -= dragLeft - pieza.leftMargin;

                        GamePlayActivity.pieceViews[grupoActual[i]].setLayoutParams(pieza2);
                    }

                }

                break;

            // A cancelled gesture only restores the board's drawing order; the pieces stay where
            // the last move left them.
            case MotionEvent.ACTION_CANCEL:
                layoutPuzzle.bringToFront();
                break;

            case MotionEvent.ACTION_UP:
                dragAjuste = false;
                layoutPuzzle.bringToFront();
                // Boundary between board and panel expressed as a top margin; every release test
                // compares the group's top or bottom with it.
                int sumaTop = tope + GamePlayActivity.boardTopMargin;
                int topActual = pieza.topMargin;
                if (view.getParent() == contenedorPiezas) {
                    // A group released in the panel with more than half its height above the
                    // boundary moves to the board. Example: group top 500, height 200, sumaTop
                    // 650: 500 + 100 < 650, and since 700 > 650 the group is first lifted by 50 so
                    // its bottom rests on the boundary.
                    if ((topActual - groupTop) + grupoheight / 2 < sumaTop) {
                        int movimiento = 0;
                        if ((topActual - groupTop) + grupoheight > sumaTop) {
                            pieza.topMargin = (tope + GamePlayActivity.boardTopMargin) - grupoheight + groupTop;
                            movimiento = topActual - ((tope + GamePlayActivity.boardTopMargin) - grupoheight + groupTop);

                        }
                        // Panel margins count from the start of the scrolled content, board
                        // margins from the screen edge, so the scroll offset is subtracted;
                        // dragLeft keeps the old margin so the others shift by the same offset.
                        pieza.leftMargin -= scrollPiezas.getScrollX();
                        dragLeft = pieza.leftMargin + scrollPiezas.getScrollX();//Save the last left margin position
                        dragAjuste = true;
                        // Each member is moved from the panel to the board and listed in
                        // piezasArmadas; the touched view keeps its already updated params, the
                        // others receive the lift and the scroll shift.
                        for (int i = 0; i < grupoActual.length; i++) {
                            if (grupoActual[i] == view.getId()) {
                                contenedorPiezas.removeView(view);
                                layoutPuzzle.addView(view);
                                piezasArmadas.add(view.getId());
                            } else {
                                contenedorPiezas.removeView(GamePlayActivity.pieceViews[grupoActual[i]]);
                                layoutPuzzle.addView(GamePlayActivity.pieceViews[grupoActual[i]]);
                                piezasArmadas.add(grupoActual[i]);
                                RelativeLayout.LayoutParams pieza2;
                                pieza2 = (RelativeLayout.LayoutParams) GamePlayActivity.pieceViews[grupoActual[i]].getLayoutParams();
                                pieza2.topMargin -= movimiento;
                                pieza2.leftMargin -= dragLeft - pieza.leftMargin;
                                GamePlayActivity.pieceViews[grupoActual[i]].setLayoutParams(pieza2);
                            }
                        }

                    } else {
                        // The group stays in the panel: if its top rose above the boundary it is
                        // pushed down so the group's top lands on it, and the other members follow
                        // by the same amount.
                        if ((topActual - groupTop) < sumaTop) {
                            pieza.topMargin = (tope + GamePlayActivity.boardTopMargin + groupTop);
                            for (int i = 0; i < grupoActual.length; i++) {
                                if (!(grupoActual[i] == view.getId())) {
                                    RelativeLayout.LayoutParams pieza2;
                                    pieza2 = (RelativeLayout.LayoutParams) GamePlayActivity.pieceViews[grupoActual[i]].getLayoutParams();
                                    pieza2.topMargin += (tope + GamePlayActivity.boardTopMargin + groupTop) - topActual;
                                    pieza2.leftMargin = (pieza2.leftMargin);
                                    GamePlayActivity.pieceViews[grupoActual[i]].setLayoutParams(pieza2);
                                }
                            }
                        }
                        scrollX = scrollPiezas.getScrollX();
                    }
                    view.setLayoutParams(pieza);

                } else {

                    // A group released on the board with more than half its height below the
                    // boundary goes back to the panel, first pushed down so its top is not above
                    // the boundary; lastTop is that push as a negative number, subtracted from the
                    // others.
                    if ((topActual - groupTop) + grupoheight / 2 > sumaTop) {
                        int lastTop = 0;
                        if ((topActual - groupTop) < sumaTop) {
                            pieza.topMargin = (tope + GamePlayActivity.boardTopMargin + groupTop);
                            lastTop = topActual - (tope + GamePlayActivity.boardTopMargin + groupTop);
                        }
                        // Reverse of the board move: adding the scroll offset turns a screen
                        // margin into a content margin; dragLeft - leftMargin is minus the offset,
                        // so each other member gains the same offset.
                        pieza.leftMargin = scrollPiezas.getScrollX() + pieza.leftMargin;
                        dragTop = pieza.topMargin;
                        dragLeft = pieza.leftMargin - scrollPiezas.getScrollX();
                        for (int i = 0; i < grupoActual.length; i++) {
                            if (grupoActual[i] == view.getId()) {
                                layoutPuzzle.removeView(view);
                                contenedorPiezas.addView(view);
                                if (piezasArmadas.contains(view.getId())) {
                                    piezasArmadas.remove((Integer) (view.getId()));
                                }
                            } else {
                                layoutPuzzle.removeView(GamePlayActivity.pieceViews[grupoActual[i]]);
                                contenedorPiezas.addView(GamePlayActivity.pieceViews[grupoActual[i]]);
                                if (piezasArmadas.contains(grupoActual[i])) {
                                    piezasArmadas.remove((Integer) (grupoActual[i]));
                                }
                                RelativeLayout.LayoutParams pieza2;
                                pieza2 = (RelativeLayout.LayoutParams) GamePlayActivity.pieceViews[grupoActual[i]].getLayoutParams();
                                pieza2.topMargin -= lastTop;
                                pieza2.leftMargin -= dragLeft - pieza.leftMargin;
                                GamePlayActivity.pieceViews[grupoActual[i]].setLayoutParams(pieza2);
                            }
                        }

                    } else if ((topActual - groupTop) + grupoheight > sumaTop) {
                        pieza.topMargin = (tope + GamePlayActivity.boardTopMargin) - grupoheight + groupTop;
                        for (int i = 0; i < grupoActual.length; i++) {
                            if (!(grupoActual[i] == view.getId())) {
                                RelativeLayout.LayoutParams pieza2;
                                pieza2 = (RelativeLayout.LayoutParams) GamePlayActivity.pieceViews[grupoActual[i]].getLayoutParams();
                                pieza2.topMargin -= topActual - ((tope + GamePlayActivity.boardTopMargin) - grupoheight + groupTop);
                                pieza2.leftMargin = (pieza2.leftMargin);
                                GamePlayActivity.pieceViews[grupoActual[i]].setLayoutParams(pieza2);
                            }

                        }
                    }
                    view.setLayoutParams(pieza);
                }
                // Reset before snapping so a group anchored by an earlier drop does not block this
                // one.
                termina = false;
                // In adjustMode 1 a drop counts as placed when the lower-right quarter of the
                // piece overlaps the same quarter of its slot; the whole group is then snapped and
                // the neighbour chain is skipped.
                if (GamePlayActivity.adjustMode == 1) {
                    createRantgle(view);
                    Rect lsRect1 = new Rect(0, 0, (view.getWidth() / 2), (view.getHeight() / 2));
                    int x = pieza.leftMargin + (view.getWidth() / 2);
                    int h = pieza.topMargin + (view.getHeight() / 2);
                    lsRect1.offsetTo(x, h);
                    if (lsRect1.intersect(clsRect1)) {
                        adjustImageSliceLeftTop();
                        return;
                    }
                }
                // Runs the neighbour chain for each member index i; each step looks up the group
                // of the touched piece j in grupo again before using i.
                for (int i = 0; i < grupoActual.length; i++) {
                    sliceAdjust_4(i, view.getId());
                }
                // Cleared after the chain starts; steps that run later through Handler delays look
                // the group up again with sliceGroupSize.
                grupoActual = null;
                grupoVecino = null;

                mainLayout.bringToFront();
                break;

        }

    }

    /**
     * Variant of dragImageSlice in which a piece leaves the panel on its own. It keeps
     * GamePlayActivity.pieceOrder in step with the panel: a piece leaving the panel is removed
     * from it and ordenar is called, and a single piece dropped back is inserted before the first
     * panel piece it overlaps. Groups of two or more are only moved on the board.
     */
    public void dragDropImageSlice(MotionEvent motionEvent, View view) {
        Log.e("TAG", "event" + motionEvent.getAction());
        RelativeLayout.LayoutParams pieza = (RelativeLayout.LayoutParams) view.getLayoutParams();


        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                sliceGroupSize(view.getId());
                // Only the touched piece is raised here, since a panel piece drags alone; on the
                // board the whole group is raised.
                if (view.getParent() == contenedorPiezas) {
                    scrollPiezas.bringToFront();
                    mainLayout.bringToFront();
                    view.bringToFront();
                } else {
                    for (int indice : grupoActual) {
                        GamePlayActivity.pieceViews[indice].bringToFront();
                    }

                }

                drawX = view.getLeft() - motionEvent.getRawX();
                drawY = view.getTop() - motionEvent.getRawY();
                viewX = view.getLeft();
                viewY = view.getTop();
                groupRight = sliceThumbRight();
                groupRight = groupRight - pieza.leftMargin;

                int sliceThumbLeft = sliceThumbLeft();

                groupLeft = sliceThumbLeft;
                groupLeft = pieza.leftMargin - groupLeft;

                int sliceThumbTop = sliceThumbTop();

                groupTop = sliceThumbTop;

                groupTop = pieza.topMargin - groupTop;


                int sliceThumbBottom = sliceThumbBottom();

                groupBottom = sliceThumbBottom;

                groupBottom -= pieza.topMargin;

                break;

            case MotionEvent.ACTION_MOVE:
                pieza.topMargin = (int) ((motionEvent.getRawY() + drawY));
                pieza.leftMargin = (int) ((motionEvent.getRawX() + drawX));
                //Keep the pieces inside the visible area
                if (view.getParent() != contenedorPiezas) {
                    if ((pieza.topMargin - groupTop) < 0) {
                        pieza.topMargin = groupTop;

                    }
                    if ((pieza.leftMargin - groupLeft < 0)) {
                        pieza.leftMargin = groupLeft;

                    }
                    if ((pieza.leftMargin + groupRight > anchoPanel)) {
                        pieza.leftMargin = anchoPanel - groupRight;

                    }
                    // A single piece may be dragged down as far as the bottom bar and thus back
                    // over the panel; a group of two or more is held above the boundary.
                    if (grupoActual.length < 2) {
                        if ((pieza.topMargin + groupBottom > altoPanel - bottomBarHeight)) {
                            pieza.topMargin = altoPanel - bottomBarHeight - groupBottom;

                        }
                    } else {
                        if (pieza.topMargin + groupBottom > tope) {
                            pieza.topMargin = tope + GamePlayActivity.boardTopMargin - groupBottom;
                        }
                    }
                } else {
                    // In this band only the touched view's own width is clamped, in content
                    // coordinates shifted by getScrollX.
                    if (pieza.topMargin < tope - GamePlayActivity.slotHeights[view.getId()]) {
                        if (pieza.leftMargin - scrollPiezas.getScrollX() < 0) {
                            pieza.leftMargin = scrollPiezas.getScrollX();
                        }
                        if (pieza.topMargin < 0) {
                            pieza.topMargin = 0;

                        }

                        if ((pieza.leftMargin + view.getWidth()) - scrollPiezas.getScrollX() > anchoPanel) {
                            pieza.leftMargin = (scrollPiezas.getScrollX() + (anchoPanel - view.getWidth()));
                        }

                    } else {
                        // only start dragging out of the panel on a mostly vertical move
                        if (!(Math.abs(pieza.leftMargin - viewX) < Math.abs(pieza.topMargin - viewY)) && !dragAjuste) {
                            // Returning leaves the margins untouched and the parent free to
                            // intercept, so horizontal swipes scroll the panel. Example: a step of
                            // 30 px across and 10 px down returns; 5 across and 40 down starts the
                            // drag.
                            return;
                        }
                        // From here the scroll view can no longer take the gesture, and dragAjuste
                        // keeps the drag going for the rest of the stroke.
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if ((pieza.leftMargin + view.getWidth()) - scrollPiezas.getScrollX() > anchoPanel) {
                            pieza.leftMargin = (scrollPiezas.getScrollX() + (anchoPanel - view.getWidth()));
                        }
                        if ((pieza.leftMargin - groupLeft < 0)) {
                            pieza.leftMargin = groupLeft;

                        }
                        if ((pieza.topMargin + groupBottom > altoPanel - bottomBarHeight)) {
                            pieza.topMargin = altoPanel - bottomBarHeight - groupBottom;

                        }
                        dragAjuste = true;
                    }
                }


                view.setLayoutParams(pieza);//set the layout with the new value
                dragTop = view.getTop();
                dragLeft = view.getLeft();
                for (int i = 0; i < grupoActual.length; i++) {
                    if (grupoActual[i] != view.getId()) {
                        RelativeLayout.LayoutParams pieza2;
                        pieza2 = (RelativeLayout.LayoutParams) GamePlayActivity.pieceViews[grupoActual[i]].getLayoutParams();
                        pieza2.topMargin -= dragTop - pieza.topMargin;
                        pieza2.leftMargin -= dragLeft - pieza.leftMargin;
                        GamePlayActivity.pieceViews[grupoActual[i]].setLayoutParams(pieza2);
                    }

                }

                break;

            case MotionEvent.ACTION_CANCEL:
                layoutPuzzle.bringToFront();
                break;

            case MotionEvent.ACTION_UP:
                dragAjuste = false;
                layoutPuzzle.bringToFront();
                // Commits the last move's margins before the release tests read them.
                view.setLayoutParams(pieza);
                int sumaTop = tope + GamePlayActivity.boardTopMargin;
                // Labelled block: break l1 skips the remaining release branches and goes straight
                // to snapping.
                l1:
                {
                    if (view.getParent() == contenedorPiezas) {//If the piece was inside the slice panel
                        if (pieza.topMargin + (view.getHeight() / 2) >= sumaTop) {//If the piece is still mostly over the pieces panel
                            // The piece stays in the panel; ordenar is called and the release ends
                            // without snapping.
                            ordenar();
                            return;
                        }
                        if (pieza.topMargin + view.getHeight() > (sumaTop)) {//If the piece still overlaps the panel, place it just above
                            pieza.topMargin = (tope + GamePlayActivity.boardTopMargin) - GamePlayActivity.slotHeights[view.getId()];
                        }
                        contenedorPiezas.removeView(view);//Remove the piece from the panel layout
                        layoutPuzzle.addView(view);//Add piece to the board layout

                        piezasArmadas.add(view.getId());
                        // Converts the content margin to a screen margin for the board.
                        pieza.leftMargin -= scrollPiezas.getScrollX();
                        pieza.topMargin = pieza.topMargin;
                        view.setLayoutParams(pieza);
                        // The piece leaves the panel order and ordenar is called for the remaining
                        // panel pieces; execution then falls through to snapping.
                        GamePlayActivity.pieceOrder.remove((Integer) view.getId());
                        ordenar();
                    } else if (grupoActual.length == 1) {//if it was already on the board layout
                        if (pieza.topMargin + (GamePlayActivity.slotHeights[view.getId()] / 2) < tope + GamePlayActivity.boardTopMargin) {//If the piece's middle is above the panel
                            if ((pieza.topMargin + GamePlayActivity.slotHeights[view.getId()] > tope
                                    + GamePlayActivity.boardTopMargin)) { //If the piece still overlaps the panel
                                pieza.topMargin = (tope + GamePlayActivity.boardTopMargin) - GamePlayActivity.slotHeights[view.getId()];
                                view.setLayoutParams(pieza);
                                // Lifted just above the boundary; the piece stays on the board and
                                // goes on to snapping.
                                break l1;
                            }
                        }
                        if (pieza.topMargin + (GamePlayActivity.slotHeights[view.getId()] / 2) > tope + GamePlayActivity.boardTopMargin) {
                            layoutPuzzle.removeView(view); //Remove the piece from the board
                            contenedorPiezas.addView(view); //Add piece to the pieces panel
                            if (piezasArmadas.contains(view.getId())) {//if the piece was already joined
                                piezasArmadas.remove((Integer) view.getId());
                            }
                            // Back to content coordinates of the scrolled panel.
                            pieza.leftMargin += scrollPiezas.getScrollX();
                            pieza.topMargin = pieza.topMargin;
                            view.setLayoutParams(pieza);
                            // Insertion point in pieceOrder is the first panel piece whose
                            // rectangle overlaps the dropped one; Rect.intersect also shrinks
                            // clsRect2 to the overlap, but the loop stops at the first hit.
                            // Example: order [7, 3, 9] overlapping piece 3 at index 1 becomes [7,
                            // id, 3, 9]; with no overlap the piece is appended.
                            if (GamePlayActivity.pieceOrder.size() > 0) {
                                int xn = pieza.leftMargin;
                                int hn = pieza.topMargin;
                                int wn = pieza.leftMargin + view.getWidth();
                                int zn = pieza.topMargin + view.getHeight();
                                Rect clsRect2 = new Rect(xn, hn, wn, zn);
                                for (int i = 0; i < GamePlayActivity.pieceOrder.size(); i++) {
                                    int x = GamePlayActivity.pieceViews[GamePlayActivity.pieceOrder.get(i)].getLeft();
                                    int h = GamePlayActivity.pieceViews[GamePlayActivity.pieceOrder.get(i)].getTop();
                                    int w = GamePlayActivity.pieceViews[GamePlayActivity.pieceOrder.get(i)].getLeft() + GamePlayActivity.pieceViews[GamePlayActivity.pieceOrder.get(i)].getWidth();
                                    int z = GamePlayActivity.pieceViews[GamePlayActivity.pieceOrder.get(i)].getTop() + GamePlayActivity.pieceViews[GamePlayActivity.pieceOrder.get(i)].getHeight();
                                    Rect clsRect3 = new Rect(x, h, w, z);
                                    if (clsRect2.intersect(clsRect3)) {
                                        GamePlayActivity.pieceOrder.add(i, view.getId());
                                        break;
                                    }
                                }
                                if (!(GamePlayActivity.pieceOrder.contains(view.getId()))) {
                                    GamePlayActivity.pieceOrder.add(view.getId());
                                }
                                ordenar();
                            } else {
                                // With an empty panel order the piece is simply listed; ordenar is
                                // not called on this path.
                                GamePlayActivity.pieceOrder.add(view.getId());
                            }
                            // A piece returned to the panel is not snapped.
                            return;
                        }
                    }
                }
                termina = false;
                if (GamePlayActivity.adjustMode == 1) {
                    createRantgle(view);
                    Rect lsRect1 = new Rect(0, 0, (view.getWidth() / 2), (view.getHeight() / 2));
                    int x = pieza.leftMargin + (view.getWidth() / 2);
                    int h = pieza.topMargin + (view.getHeight() / 2);
                    lsRect1.offsetTo(x, h);
                    if (lsRect1.intersect(clsRect1)) {
                        adjustImageSliceLeftTop();
                        return;
                    }
                }
                for (int i = 0; i < grupoActual.length; i++) {
                    sliceAdjust_4(i, view.getId());
                }
                grupoActual = null;
                grupoVecino = null;
                mainLayout.bringToFront();
                break;

        }

    }

    //finds the slice group that contains the given piece
    public void sliceGroupSize(int pieza) {
        // Linear search over grupo. When no list holds pieza, grupoActual and grupoIndex keep
        // their previous values.
        for (int i = 0; i < grupo.size(); i++) {
            if (grupo.get(i).contains(pieza)) {
                grupoActual = new Integer[grupo.get(i).size()];
                grupoActual = grupo.get(i).toArray(grupoActual);
                grupoIndex = i;
                // Moves the index past the end so the scan stops at the first match, as long as
                // grupo holds no more than 501 lists.
                i = 500;
            }
        }

    }

    // finds the neighbouring slice group that contains the given piece
    public void sliceGroupSize_1(int pieza) {
        for (int i = 0; i < grupo.size(); i++) {
            if (grupo.get(i).contains(pieza)) {
                grupoVecino = new Integer[grupo.get(i).size()];
                grupoVecino = grupo.get(i).toArray(grupoVecino);
                grupoVecinoIndex = i;
                i = 500;
            }
        }


    }

    /**
     * Sets the four corner flags directly; apart from this they are only set by sliceArrayList.
     */
    public void setEsquina(boolean esquinaSuperiorIzquierda, boolean esquinaSuperiorDerecha, boolean esquinaInferiorIzquierda, boolean esquinaInferiorDerecha) {
        bizq = esquinaSuperiorIzquierda;
        barr = esquinaSuperiorDerecha;
        babj = esquinaInferiorIzquierda;
        bder = esquinaInferiorDerecha;


    }

    /**
     * Builds clsRect1 as the lower-right quarter of the view's correct slot: a half-width,
     * half-height box starting at the slot position plus half the size. Example: slot (40, 60) and
     * a 100x80 view give (90, 100)-(140, 140).
     */
    public void createRantgle(View vista) {
        clsRect1 = new Rect(0, 0, (vista.getWidth() / 2), (vista.getHeight() / 2));
        int xo = GamePlayActivity.slicePositions[vista.getId()].x + (vista.getWidth() / 2);
        int ho = GamePlayActivity.slicePositions[vista.getId()].y + (vista.getHeight() / 2);
        clsRect1.offsetTo(xo, ho);

    }

    /**
     * Appends a one-piece group at the end of grupo.
     */
    public void createSliceGroup(int pieza) {
        ArrayList<Integer> nuevoGrupo = new ArrayList<>();
        nuevoGrupo.add(pieza);
        grupo.add(nuevoGrupo);
    }

    /**
     * Stores the caller's list object itself, so later merges change that list.
     */
    public void setGrupo
            (List<List<Integer>> grupoNuevo) {
        grupo = grupoNuevo;
    }

    public void ordenar() {
        // Passes the panel's height (screen height minus board top margin, tope and bottom bar),
        // tope and the screen width to GameAnimationAndSetSlice.imageSliceSet.
        GameAnimationAndSetSlice.imageSliceSet(mContext, gridSize, altoPanel - (GamePlayActivity.boardTopMargin + tope + bottomBarHeight), tope, anchoPanel);
        return;
    }

    /**
     * Snaps the touched piece to (left, top), computed from its new neighbour, and moves the other
     * members of its group by the same offset. If the neighbour group is anchored, the whole group
     * ends at its slot positions, is recorded in placedPieces and termina is set. Does nothing
     * once termina is true.
     */
    public void adjustImageSlice(View piezaArrastrada, int pieza, int left, int top) {

        if (!termina) {
            int s;
            s = (int) Math.sqrt(GamePlayActivity.pieceCount);
            boolean pieguarda = false;
            // The neighbour counts as anchored when it holds a corner piece whose flag is set;
            // corners are indices 0, s - 1, s * (s - 1) and s * s - 1 of the s by s grid. Setting
            // i to 500 ends the scan at the first hit.
            for (int i = 0; i < grupoVecino.length; i++) {
                if (grupoVecino[i] == 0 && bizq) {
                    i = 500;
                    pieguarda = true;
                } else {
                    if (grupoVecino[i] == s - 1 && barr) {
                        i = 500;
                        pieguarda = true;
                    } else {
                        if (grupoVecino[i] == s * (s - 1) && babj) {
                            i = 500;
                            pieguarda = true;
                        } else {
                            if (grupoVecino[i] == s * s - 1 && bder) {
                                i = 500;
                                pieguarda = true;
                            }
                        }
                    }
                }
            }
            // In adjustMode 1 any neighbour member already in placedPieces also anchors the group.
            if (GamePlayActivity.adjustMode == 1) {
                for (Integer vecino : grupoVecino) {
                    if (GamePlayActivity.placedPieces.contains(vecino)) {
                        pieguarda = true;
                    }
                }
            }
            RelativeLayout.LayoutParams piezaLayout = (RelativeLayout.LayoutParams) piezaArrastrada.getLayoutParams();

            // Translation for the touched piece: target minus current margins.
            int x = left - piezaLayout.leftMargin;
            int y = top - piezaLayout.topMargin;

            animations(pieguarda ? 1 : 0, pieza, x, y, left, top);
            //Remember the margins of the dragged piece
            dragTop = piezaLayout.topMargin;
            dragLeft = piezaLayout.leftMargin;
            //iterate over every piece in the selected slice group
            for (int i = 0; i < grupoActual.length; i++) {
                if (grupoActual[i] != pieza) {
                    // from here on, compare against the last animated piece
                    pieza = grupoActual[i];
                    RelativeLayout.LayoutParams pieza2;
                    pieza2 = (RelativeLayout.LayoutParams) GamePlayActivity.pieceViews[pieza].getLayoutParams();//Obtiene todos los parametros de la pieza asociada a la imagen/boton clicleado
                    // Each other member keeps its place relative to the touched one. Example:
                    // touched piece at leftMargin 100 snapping to 130; a member at 160 animates by
                    // 30 to 190.
                    animations(pieguarda ? 1 : 0, pieza,
                            ((pieza2.leftMargin - (dragLeft - left))) - pieza2.leftMargin,
                            (pieza2.topMargin - (dragTop - top)) - pieza2.topMargin,
                            ((pieza2.leftMargin - (dragLeft - left))), (pieza2.topMargin - (dragTop - top)));


                }
            }
            // Anchored members are recorded in placedPieces and leave piezasArmadas; termina then
            // stops the rest of the chain for this drop.
            if (pieguarda == true) {
                for (int i = 0; i < grupoActual.length; i++) {
                    GamePlayActivity.placedPieces.add(GamePlayActivity.pieceViews[grupoActual[i]].getId());
                    piezasArmadas.remove((Integer) (GamePlayActivity.pieceViews[grupoActual[i]].getId()));
                }
                termina = true;
            }
            // Plays the matching sound and checks for a finished puzzle.
            gameSliceFinal();
            return;
        } else {
            return;
        }
    }

    /**
     * Sends every member of grupoActual to its slot in GamePlayActivity.slicePositions, animating
     * by slot minus current margin, records each in placedPieces once, and sets termina.
     */
    public void adjustImageSliceLeftTop() {
        if (!termina) {

            for (int i : grupoActual) {
                RelativeLayout.LayoutParams pieza2 = (RelativeLayout.LayoutParams) GamePlayActivity.pieceViews[i].getLayoutParams();//Obtiene todos los parametros de la pieza asociada a la imagen/boton clicleado
                int r = ((GamePlayActivity.slicePositions[i].x - pieza2.leftMargin));
                int h = ((GamePlayActivity.slicePositions[i].y - pieza2.topMargin));
                piezasArmadas.remove((Integer) (GamePlayActivity.pieceViews[i].getId()));
                if (!GamePlayActivity.placedPieces.contains(GamePlayActivity.pieceViews[i].getId())) {
                    GamePlayActivity.placedPieces.add(GamePlayActivity.pieceViews[i].getId());
                }
                animations(1, i, r, h, 0, 0);

            }
            termina = true;
            gameSliceFinal();
            return;
        } else {
            return;
        }
    }

    /**
     * Plays a 200 ms TranslateAnimation by (x, y), then on its end moves the view for real: a view
     * animation only changes where it is drawn, so the margins are set to (left, top) and the
     * animation cleared to avoid a jump back. With update 1 the target becomes the piece's slot
     * and the R.anim.scale animation plays.
     */
    public void animations(int update, int pieza, int x, int y, int left, int top) {

        if (update == 1) {
            left = GamePlayActivity.slicePositions[pieza].x;
            top = GamePlayActivity.slicePositions[pieza].y;
        }
        piezaAnimationDrag = new TranslateAnimation(0, x, 0, y);
        piezaAnimationDrag.setDuration(200);  // animation duration
        GamePlayActivity.pieceViews[pieza].startAnimation(piezaAnimationDrag);  // start animation
        // Copies are needed because the anonymous listener can only capture effectively final
        // locals, and left and top may be reassigned above.
        int finalLeft = left;
        int finalTop = top;
        piezaAnimationDrag.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                GamePlayActivity.pieceViews[pieza].setAnimation(null);
                RelativeLayout.LayoutParams piezaLayout = (RelativeLayout.LayoutParams) GamePlayActivity.pieceViews[pieza].getLayoutParams();
                piezaLayout.leftMargin = finalLeft;
                piezaLayout.topMargin = finalTop;
                GamePlayActivity.pieceViews[pieza].setLayoutParams(piezaLayout);//set the layout with the new value
                if (update == 1) {
                    Animation scale = AnimationUtils.loadAnimation(mContext, R.anim.scale);
                    GamePlayActivity.pieceViews[pieza].startAnimation(scale);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
    }

    /**
     * Last neighbour step: the piece above grupoActual[i] (index minus gridSize). It must be
     * outside the group and accepted by FinalPuzzle.getAbajo, the upper piece's bottom plus this
     * height must fit under tope + boardTopMargin + tolerancia + scrollX, and the two edge
     * rectangles from ThumbMarigin must overlap. Then it snaps, merges, and continues with
     * sliceArrayList.
     */
    public void sliceAdjust_1(int i, int j) {
        if (!termina) {
            sliceGroupSize(j);

            MarginTopLeftRightBottom margin = new MarginTopLeftRightBottom();
            Point calctop = new Point();
            sliceGroupSize(j);
            boolean guarda = false;
            if (!Arrays.asList(grupoActual).contains(grupoActual[i] - gridSize) && FinalPuzzle.getAbajo(grupoActual[i], gridSize)) {
                if ((GamePlayActivity.pieceViews[grupoActual[i] - gridSize].getBottom() + GamePlayActivity.pieceViews[grupoActual[i]].getHeight() <= tope + GamePlayActivity.boardTopMargin + tolerancia + scrollX)) {//If the upper piece is in their position
                    if (ThumbMarigin.thumbMarigin_4(grupoActual[i], GamePlayActivity.cutStyle).intersect(ThumbMarigin.thumbMarigin_3(grupoActual[i] - gridSize, GamePlayActivity.cutStyle))) {
                        sliceGroupSize_1(grupoActual[i] - gridSize);
                        // cutStyle picks the MarginTopLeftRightBottom method that computes the
                        // target: style 1 uses only the neighbour view, style 3 and the rest use
                        // both views and tolerancia.
                        if (GamePlayActivity.cutStyle == 1) {
                            calctop = margin.getLeftBottom(GamePlayActivity.pieceViews[grupoActual[i] - gridSize]);
                        } else {
                            if (GamePlayActivity.cutStyle == 3) {
                                calctop = margin.getMarginLeftBottom(GamePlayActivity.pieceViews[grupoActual[i]], GamePlayActivity.pieceViews[grupoActual[i] - gridSize], tolerancia);
                            } else {
                                calctop = margin.getMarginLeftBottomWidth(GamePlayActivity.pieceViews[grupoActual[i]], GamePlayActivity.pieceViews[grupoActual[i] - gridSize], tolerancia);
                            }
                        }

                        adjustImageSlice(GamePlayActivity.pieceViews[grupoActual[i]], grupoActual[i], calctop.x, calctop.y);
                        sliceGroupAddSlice(grupoActual[i] - gridSize);
                        guarda = true;
                    }
                }
            }
            // After a merge the next step waits 300 ms, longer than the 200 ms snap animation, so
            // it reads the margins committed when that animation ended.
            if (guarda) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        sliceArrayList(j);
                    }
                }, 300);
            } else {
                sliceArrayList(j);
            }
            // scrollX is cleared here whether or not sliceArrayList was delayed.
            scrollX = 0;
        }


    }

    /**
     * Third step: the piece below (index plus gridSize), accepted when FinalPuzzle.getArriba
     * allows it, the lower piece's top minus this height is at least -tolerancia, and the edge
     * rectangles overlap; continues with sliceAdjust_1.
     */
    public void sliceAdjust_2(int i, int j) {
        if (!termina) {
            sliceGroupSize(j);

            MarginTopLeftRightBottom margin = new MarginTopLeftRightBottom();
            Point calctop = new Point();

            sliceGroupSize(j);
            boolean guarda = false;
            if (!Arrays.asList(grupoActual).contains(grupoActual[i] + gridSize) && FinalPuzzle.getArriba(grupoActual[i], gridSize)) {
                if (GamePlayActivity.pieceViews[grupoActual[i] + gridSize].getTop() - GamePlayActivity.pieceViews[grupoActual[i]].getHeight() >= 0 - tolerancia) {//If the lower piece is in their position
                    if (ThumbMarigin.thumbMarigin_3(grupoActual[i], GamePlayActivity.cutStyle).intersect(ThumbMarigin.thumbMarigin_4(grupoActual[i] + gridSize, GamePlayActivity.cutStyle))) {
                        sliceGroupSize_1(grupoActual[i] + gridSize);
                        if (GamePlayActivity.cutStyle == 1) {
                            // For cutStyle 1 the helper also receives one piece's length, tamano /
                            // gridSize.
                            calctop = margin.getTopLeft(GamePlayActivity.pieceViews[grupoActual[i] + gridSize], (tamano / gridSize));
                        } else {
                            if (GamePlayActivity.cutStyle == 3) {
                                calctop = margin.getLeftTopMargin(GamePlayActivity.pieceViews[grupoActual[i]], GamePlayActivity.pieceViews[grupoActual[i] + gridSize], tolerancia);
                            } else {
                                calctop = margin.getMarginLeft(GamePlayActivity.pieceViews[grupoActual[i]], GamePlayActivity.pieceViews[grupoActual[i] + gridSize], tolerancia);
                            }
                        }

                        adjustImageSlice(GamePlayActivity.pieceViews[grupoActual[i]], grupoActual[i], calctop.x, calctop.y);//move the piece to the calculated position
                        sliceGroupAddSlice(grupoActual[i] + gridSize);
                        guarda = true;
                    }
                }
            }
            if (guarda) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        sliceAdjust_1(i, j);
                    }
                }, 300);
            } else {
                sliceAdjust_1(i, j);
            }


        }

    }

    /**
     * Second step: the piece to the left (index minus 1), accepted when FinalPuzzle.getDerecha
     * allows it, the left piece's right edge plus this width, less scrollX, stays within
     * anchoPanel + tolerancia, and the edge rectangles overlap; continues with sliceAdjust_2.
     */
    public void sliceAdjust_3(int i, int j) {
        if (!termina) {
            boolean guarda = false;

            sliceGroupSize(j);

            MarginTopLeftRightBottom margin = new MarginTopLeftRightBottom();
            Point calctop = new Point();

            if (!Arrays.asList(grupoActual).contains(grupoActual[i] - 1) && FinalPuzzle.getDerecha(grupoActual[i], gridSize)) {
                if ((GamePlayActivity.pieceViews[grupoActual[i] - 1].getRight() + GamePlayActivity.pieceViews[grupoActual[i]].getWidth() - scrollX <= anchoPanel + tolerancia)) {//If the right piece is in their position
                    if (ThumbMarigin.thumbMarigin_2(grupoActual[i], GamePlayActivity.cutStyle).intersect(ThumbMarigin.thumbMarigin1(grupoActual[i] - 1, GamePlayActivity.cutStyle))) {
                        sliceGroupSize_1(grupoActual[i] - 1);
                        if (GamePlayActivity.cutStyle == 1) {
                            calctop = margin.getRightTop(GamePlayActivity.pieceViews[grupoActual[i] - 1]);

                        } else {
                            if (GamePlayActivity.cutStyle == 3) {
                                calctop = margin.getMarginToLeft(GamePlayActivity.pieceViews[grupoActual[i]], GamePlayActivity.pieceViews[grupoActual[i] - 1], tolerancia);
                            } else {
                                calctop = margin.getMarginRightTopHeight(GamePlayActivity.pieceViews[grupoActual[i]], GamePlayActivity.pieceViews[grupoActual[i] - 1], tolerancia);
                            }
                        }
                        adjustImageSlice(GamePlayActivity.pieceViews[grupoActual[i]], grupoActual[i], calctop.x, calctop.y);//move the piece to the calculated position
                        sliceGroupAddSlice(grupoActual[i] - 1);
                        guarda = true;
                    }
                }
            }
            // A nonzero scrollX is replaced by the panel height (screen height minus tope, board
            // top margin and bottom bar), which sliceAdjust_1 adds to its bound for the upper
            // neighbour.
            if (scrollX != 0) {
                scrollX = (altoPanel - (tope + GamePlayActivity.boardTopMargin + bottomBarHeight));
            }


            if (guarda) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        sliceAdjust_2(i, j);
                    }
                }, 300);
            } else {
                sliceAdjust_2(i, j);
            }


        }
    }

    /**
     * First step of the chain started by a release: i indexes grupoActual and j is the touched
     * piece used to find its group again. Tests the piece to the right (index plus 1): outside the
     * group, allowed by FinalPuzzle.getIzquierda, its left edge minus this width at least
     * -tolerancia, and edge rectangles overlapping. On a hit it snaps and merges, then calls
     * sliceAdjust_3, after 300 ms if it merged.
     */
    public void sliceAdjust_4(int i, int j) {

        if (!termina) {
            boolean guarda = false;
            MarginTopLeftRightBottom margin = new MarginTopLeftRightBottom();
            Point calctop = new Point();


            sliceGroupSize(j);
            if (!Arrays.asList(grupoActual).contains(grupoActual[i] + 1) && FinalPuzzle.getIzquierda(grupoActual[i], gridSize)) {
                if (GamePlayActivity.pieceViews[grupoActual[i] + 1].getLeft() - GamePlayActivity.pieceViews[grupoActual[i]].getWidth() >= 0 - tolerancia) {//If the left piece is in their position
                    if (ThumbMarigin.thumbMarigin1(grupoActual[i], GamePlayActivity.cutStyle).intersect(ThumbMarigin.thumbMarigin_2(grupoActual[i] + 1, GamePlayActivity.cutStyle))) {

                        sliceGroupSize_1(grupoActual[i] + 1);
                        if (GamePlayActivity.cutStyle == 1) {
                            calctop = margin.getLeftTop(GamePlayActivity.pieceViews[grupoActual[i] + 1], (tamano / gridSize));
                        } else {
                            if (GamePlayActivity.cutStyle == 3) {
                                calctop = margin.getMarginLeftTop(GamePlayActivity.pieceViews[grupoActual[i]], GamePlayActivity.pieceViews[grupoActual[i] + 1], tolerancia);
                            } else {
                                calctop = margin.getMarginTopLeftHeight(GamePlayActivity.pieceViews[grupoActual[i]], GamePlayActivity.pieceViews[grupoActual[i] + 1], tolerancia);
                            }
                        }
                        adjustImageSlice(GamePlayActivity.pieceViews[grupoActual[i]], grupoActual[i], calctop.x, calctop.y);//move the piece to the calculated position

                        sliceGroupAddSlice(grupoActual[i] + 1);
                        guarda = true;
                    }
                }

            }

            if (guarda) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        sliceAdjust_3(i, j);
                    }
                }, 300);
            } else {
                sliceAdjust_3(i, j);
            }

        }


    }

    /**
     * End of the chain, only in adjustMode 0: if the group holding j contains an unflagged corner
     * piece whose top-left quarter overlaps the same quarter of its slot, the flag is set and the
     * whole group snapped. Only the first corner, in the order 0, gridSize - 1, gridSize *
     * (gridSize - 1), gridSize * gridSize - 1, that the group holds unflagged is tested.
     */
    public void sliceArrayList(int j) {
        if (!termina) {
            if (GamePlayActivity.adjustMode == 0) {

                RelativeLayout.LayoutParams pieza;
                grupoActual = null;
                sliceGroupSize(j);
                if (Arrays.asList(grupoActual).contains(0) && !bizq) {
                    pieza = (RelativeLayout.LayoutParams) GamePlayActivity.pieceViews[0].getLayoutParams();
                    Rect clsRect1 = new Rect(GamePlayActivity.slicePositions[0].x, GamePlayActivity.slicePositions[0].y,
                            GamePlayActivity.slicePositions[0].x + (GamePlayActivity.pieceViews[0].getWidth() / 2),
                            GamePlayActivity.slicePositions[0].y + (GamePlayActivity.pieceViews[0].getHeight() / 2));
                    Rect cls2 = new Rect(pieza.leftMargin, pieza.topMargin, pieza.leftMargin + (GamePlayActivity.pieceViews[0].getWidth() / 2), pieza.topMargin + (GamePlayActivity.pieceViews[0].getHeight() / 2));
                    // Example: a 100x100 piece with slot (20, 40) tests (20, 40)-(70, 90); margins
                    // (60, 80) give (60, 80)-(110, 130), which overlaps, while margins (75, 40)
                    // start past 70 and do not.
                    if (clsRect1.intersect(cls2)) {
                        bizq = true;
                        adjustImageSliceLeftTop();

                    }
                } else {
                    if (Arrays.asList(grupoActual).contains(gridSize - 1) && !barr) {
                        pieza = (RelativeLayout.LayoutParams) GamePlayActivity.pieceViews[gridSize - 1].getLayoutParams();
                        Rect clsRect1 = new Rect(GamePlayActivity.slicePositions[gridSize - 1].x, GamePlayActivity.slicePositions[gridSize - 1].y,
                                GamePlayActivity.slicePositions[gridSize - 1].x + (GamePlayActivity.pieceViews[gridSize - 1].getWidth() / 2),
                                GamePlayActivity.slicePositions[gridSize - 1].y + (GamePlayActivity.pieceViews[gridSize - 1].getHeight() / 2));
                        Rect cls2 = new Rect(pieza.leftMargin, pieza.topMargin, pieza.leftMargin + (GamePlayActivity.pieceViews[gridSize - 1].getWidth() / 2), pieza.topMargin + (GamePlayActivity.pieceViews[gridSize - 1].getHeight() / 2));
                        if (clsRect1.intersect(cls2)) {
                            barr = true;
                            adjustImageSliceLeftTop();
                        }

                    } else {
                        if (Arrays.asList(grupoActual).contains(gridSize * (gridSize - 1)) && !babj) {
                            pieza = (RelativeLayout.LayoutParams) GamePlayActivity.pieceViews[gridSize * (gridSize - 1)].getLayoutParams();
                            Rect clsRect1 = new Rect(GamePlayActivity.slicePositions[gridSize * (gridSize - 1)].x, GamePlayActivity.slicePositions[gridSize * (gridSize - 1)].y,
                                    GamePlayActivity.slicePositions[0].x + (GamePlayActivity.pieceViews[gridSize * (gridSize - 1)].getWidth() / 2),
                                    GamePlayActivity.slicePositions[gridSize * (gridSize - 1)].y + (GamePlayActivity.pieceViews[gridSize * (gridSize - 1)].getHeight() / 2));
                            Rect cls2 = new Rect(pieza.leftMargin, pieza.topMargin, pieza.leftMargin + (GamePlayActivity.pieceViews[gridSize * (gridSize - 1)].getWidth() / 2), pieza.topMargin + (GamePlayActivity.pieceViews[gridSize * (gridSize - 1)].getHeight() / 2));
                            if (clsRect1.intersect(cls2)) {
                                babj = true;
                                adjustImageSliceLeftTop();
                            }
                        } else {
                            if (Arrays.asList(grupoActual).contains(gridSize * gridSize - 1) && !bder) {
                                pieza = (RelativeLayout.LayoutParams) GamePlayActivity.pieceViews[gridSize * gridSize - 1].getLayoutParams();
                                Rect clsRect1 = new Rect(GamePlayActivity.slicePositions[gridSize * gridSize - 1].x, GamePlayActivity.slicePositions[gridSize * gridSize - 1].y,
                                        GamePlayActivity.slicePositions[gridSize * gridSize - 1].x + (GamePlayActivity.pieceViews[gridSize * gridSize - 1].getWidth() / 2),
                                        GamePlayActivity.slicePositions[gridSize * gridSize - 1].y + (GamePlayActivity.pieceViews[gridSize * gridSize - 1].getHeight() / 2));
                                Rect cls2 = new Rect(pieza.leftMargin, pieza.topMargin, pieza.leftMargin + (GamePlayActivity.pieceViews[gridSize * gridSize - 1].getWidth() / 2), pieza.topMargin + (GamePlayActivity.pieceViews[gridSize * gridSize - 1].getHeight() / 2));
                                if (clsRect1.intersect(cls2)) {
                                    bder = true;
                                    adjustImageSliceLeftTop();
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Merges the group of grupoActual with the group holding vasiloc. Callers only pass a piece
     * outside grupoActual, so the two indices differ; the higher one is removed first so the lower
     * stays valid, and the merged list takes the lower slot. Example: indices 2 and 5 remove 5,
     * then 2, then insert at 2.
     */
    public void sliceGroupAddSlice(int vasiloc) {

        sliceGroupSize_1(vasiloc);
        ArrayList<Integer> groupCompUpdate = new ArrayList<>();
        for (Integer i : grupoActual) {
            groupCompUpdate.add((int) i);
        }
        for (Integer l : grupoVecino) {
            groupCompUpdate.add((int) l);
        }
        grupo.remove(Math.max(grupoIndex, grupoVecinoIndex));
        grupo.remove(Math.min(grupoIndex, grupoVecinoIndex));
        grupo.add(Math.min(grupoIndex, grupoVecinoIndex), groupCompUpdate);
        Math.min(grupoIndex, grupoVecinoIndex);
    }

    /**
     * Largest getRight among grupoActual's views; grupoActual must be set and non-empty, since
     * Collections.max throws on an empty list. The next three methods work the same way for
     * smallest left, smallest top and largest bottom.
     */
    public int sliceThumbRight() {
        ArrayList<Integer> vase = new ArrayList<>();
        for (Integer c : grupoActual) {
            vase.add((int) GamePlayActivity.pieceViews[c].getRight());
        }
        int vizq = Collections.max(vase);
        int index = vase.indexOf(vizq);
        return GamePlayActivity.pieceViews[grupoActual[index]].getRight();
    }

    public int sliceThumbLeft() {
        ArrayList<Integer> vase = new ArrayList<>();
        for (Integer c : grupoActual) {
            vase.add((int) GamePlayActivity.pieceViews[c].getLeft());
        }
        int vizq = Collections.min(vase);
        int index = vase.indexOf(vizq);
        return GamePlayActivity.pieceViews[grupoActual[index]].getLeft();
    }

    public int sliceThumbTop() {
        ArrayList<Integer> vaset = new ArrayList<>();
        for (Integer t : grupoActual) {
            vaset.add((int) GamePlayActivity.pieceViews[t].getTop());
        }
        int vaset3 = Collections.min(vaset);
        int index2 = vaset.indexOf(vaset3);
        return GamePlayActivity.pieceViews[grupoActual[index2]].getTop();
    }

    public int sliceThumbBottom() {
        ArrayList<Integer> vasey = new ArrayList<>();
        for (Integer y : grupoActual) {
            vasey.add((int) GamePlayActivity.pieceViews[y].getBottom());
        }
        int vasey2 = Collections.max(vasey);
        int index3 = vasey.indexOf(vasey2);
        return GamePlayActivity.pieceViews[grupoActual[index3]].getBottom();
    }

    /**
     * Runs after each snap. When termina is set, loose board pieces in piezasArmadas are raised
     * above placed ones; if placedPieces now holds pieceCount entries, the panel pieces in
     * pieceOrder are removed, the final sound plays and finalizarPuzzle runs 1400 ms later.
     * Otherwise it plays the puzzle sound, or the slice sound for a merge that anchored nothing.
     */
    public void gameSliceFinal() {
        if (termina) {
            for (int i = 0; i < piezasArmadas.size(); i++) {
                GamePlayActivity.pieceViews[piezasArmadas.get(i)].bringToFront();
            }
            if (GamePlayActivity.placedPieces.size() == GamePlayActivity.pieceCount) {
                for (int i = 0; i < GamePlayActivity.pieceOrder.size(); i++) {
                    contenedorPiezas.removeView(GamePlayActivity.pieceViews[GamePlayActivity.pieceOrder.get(i)]);
                }
                soundPref.soundPrefFinal();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        finalizarPuzzle();
                    }
                }, 1400);
            } else {
                soundPref.soundPrefPuzzle();
            }
        } else {
            soundPref.soundPrefSlice();
        }
    }

    public void finalizarPuzzle() {
        // Obtiene una instancia del servicio de vibración // y la hace vibrar durante 500 milisegundos
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(500);

        // pieceViews is cleared here, so this must run after every piece step and animation that
        // indexes it; finalButton is called last.
        GamePlayActivity.settingsApplied = true;
        GamePlayActivity.pieceViews = null;
        mContext.finalButton();
    }

    /**
     * Returns the live grupo list rather than a copy, so changes made by the caller affect this
     * object's groups.
     */
    public List<List<Integer>> getGrupo() {
        List<List<Integer>> grupoNuevo = new ArrayList<>();
        return grupo;
    }
}
