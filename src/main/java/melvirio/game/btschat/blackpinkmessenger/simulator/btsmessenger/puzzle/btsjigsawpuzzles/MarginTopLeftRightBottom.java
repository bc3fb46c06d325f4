/*
 * Computes where to place a puzzle piece next to a reference view. Each result is a Point in the
 * parent's coordinates, built from compareView's edges, the piece's size and an offset ds. Most
 * methods branch on the piece's integer tag and set x and y only for the tags they list; any other
 * tag returns (0, 0). View positions and sizes are zero until layout has run, so callers need both
 * views laid out first. A few helpers read only the piece's own corners.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles;

import android.graphics.Point;
import android.view.View;

import unnamed.AdHelper;

public class MarginTopLeftRightBottom {
    /**
     * Places the piece below compareView, overlapping it by ds, for tags 4–13. Tags 4, 8 and 10
     * align the left edges; 7, 9 and 13 align the right edges; 5, 6, 11 and 12 center the piece.
     * The two centering formulas give the same x because Java division truncates toward zero. For
     * example, with left 100, compare width 80 and piece width 120, both give 100 - 20 = 80.
     */
    public Point getMarginLeftBottomWidth(View pieceView, View compareView, int ds) {
        Point margin = new Point();
        // A non-Integer tag throws ClassCastException, and a null tag throws NullPointerException
        // on unboxing.
        int state = (Integer) pieceView.getTag();
        switch (state) {
            case 4:
                margin.x = compareView.getLeft() ;
                margin.y = compareView.getBottom()-ds ;
                break;
            case 5:
                margin.x = compareView.getLeft() - (pieceView.getWidth() - compareView.getWidth()) / 2;
                margin.y = compareView.getBottom()-ds ;
                break;
            case 6:
                margin.x = compareView.getLeft() + (compareView.getWidth() - pieceView.getWidth()) / 2;
                margin.y = compareView.getBottom()-ds ;
                break;
            case 7:
                margin.x = compareView.getRight() - pieceView.getWidth();
                margin.y = compareView.getBottom()-ds ;
                break;
            case 8:
                margin.x = compareView.getLeft() ;
                margin.y = compareView.getBottom()-ds ;
                break;
            case 9:
                margin.x = compareView.getRight() - pieceView.getWidth();
                margin.y = compareView.getBottom()-ds ;
                break;
            case 10:
                margin.x = compareView.getLeft() ;
                margin.y = compareView.getBottom()-ds ;
                break;
            case 11:
                margin.x = compareView.getLeft() - (pieceView.getWidth() - compareView.getWidth()) / 2;
                margin.y = compareView.getBottom()-ds ;
                break;
            case 12:
                margin.x = compareView.getLeft() + (compareView.getWidth() - pieceView.getWidth()) / 2;
                margin.y = compareView.getBottom()-ds ;
                break;
            case 13:
                margin.x = compareView.getRight() - pieceView.getWidth();
                margin.y = compareView.getBottom()-ds ;
                break;
        }
        return margin;
    }

    /**
     * Places the piece to the right of compareView, overlapping it by ds. Tags 1–3 align the top
     * edges; tags 5, 6, 7 and 9 center vertically; tags 11–13 align the bottom edges. Tags 0, 4,
     * 8, 10 and any others return (0, 0).
     */
    public Point getMarginRightTopHeight(View pieceView, View compareView, int ds) {
        Point margin = new Point();
        int state = (Integer) pieceView.getTag();
        switch (state) {
            case 1:
                margin.x = compareView.getRight() -ds;
                margin.y = compareView.getTop() ;
                break;
            case 2:
                margin.x = compareView.getRight() -ds;
                margin.y = compareView.getTop() ;
                break;
            case 3:
                margin.x = compareView.getRight() -ds;
                margin.y = compareView.getTop() ;
                break;

            case 5:
                margin.x = compareView.getRight() -ds;
                // The piece's top is offset by half the height difference. With compare top 50,
                // compare height 60 and piece height 80, this gives 50 + (60 - 80) / 2 = 40.
                margin.y = compareView.getTop() + (compareView.getHeight() - pieceView.getHeight()) / 2;
                break;
            case 6:
                margin.x = compareView.getRight() - ds;
                margin.y = compareView.getTop() -(pieceView.getHeight() - compareView.getHeight()) / 2;
                break;
            case 7:
                margin.x = compareView.getRight() -ds;
                margin.y = compareView.getTop() + (compareView.getHeight() - pieceView.getHeight()) / 2;
                break;

            case 9:
                margin.x = compareView.getRight() - ds;
                margin.y = compareView.getTop() -(pieceView.getHeight() - compareView.getHeight()) / 2;
                break;

            case 11:
                margin.x = compareView.getRight() -ds;
                margin.y = compareView.getBottom() -pieceView.getHeight();
                break;
            case 12:
                margin.x = compareView.getRight() -ds;
                margin.y = compareView.getBottom() -pieceView.getHeight();
                break;
            case 13:
                margin.x = compareView.getRight() -ds;
                margin.y = compareView.getBottom() -pieceView.getHeight();
                break;
        }
        return margin;
    }


    /**
     * The left-side counterpart of getMarginRightTopHeight. Here x comes from
     * AdHelper.positionLeftOf with compareView's left edge and ds. Tags 0–2 align the tops, tags
     * 4, 5, 6 and 8 center vertically, and tags 10–12 align the bottoms. Tags 3, 7, 9, 13 and any
     * others return (0, 0).
     */
    public Point getMarginTopLeftHeight(View pieceView, View compareView, int ds) {
        Point margin = new Point();
        int state = (Integer) pieceView.getTag();
        switch (state) {
            case 0:
                margin.x = AdHelper.positionLeftOf(pieceView, compareView.getLeft(), ds);
                margin.y = compareView.getTop() ;
                break;
            case 1:
                margin.x = AdHelper.positionLeftOf(pieceView, compareView.getLeft(), ds);
                margin.y = compareView.getTop()  ;
                break;
            case 2:
                margin.x = AdHelper.positionLeftOf(pieceView, compareView.getLeft(), ds);
                margin.y = compareView.getTop() ;
                break;
            case 4:
                margin.x = AdHelper.positionLeftOf(pieceView, compareView.getLeft(), ds);
                margin.y = compareView.getTop() -(pieceView.getHeight() - compareView.getHeight()) / 2;
                break;
            case 5:
                margin.x = AdHelper.positionLeftOf(pieceView, compareView.getLeft(), ds);
                margin.y = compareView.getTop() + (compareView.getHeight() - pieceView.getHeight()) / 2;
                break;
            case 6:
                margin.x = AdHelper.positionLeftOf(pieceView, compareView.getLeft(), ds);
                margin.y = compareView.getTop() -(pieceView.getHeight() - compareView.getHeight()) / 2;
                break;
            case 8:
                margin.x = AdHelper.positionLeftOf(pieceView, compareView.getLeft(), ds);
                margin.y = compareView.getTop() + (compareView.getHeight() - pieceView.getHeight()) / 2;
                break;
            case 10:
                margin.x = AdHelper.positionLeftOf(pieceView, compareView.getLeft(), ds);
                // Setting y to the bottom minus the piece height makes the bottom edges line up.
                // For example, with compare bottom 300 and piece height 90, y is 210.
                margin.y = compareView.getBottom() -pieceView.getHeight();
                break;
            case 11:
                margin.x = AdHelper.positionLeftOf(pieceView, compareView.getLeft(), ds);
                margin.y = compareView.getBottom() -pieceView.getHeight();
                break;
            case 12:
                margin.x = AdHelper.positionLeftOf(pieceView, compareView.getLeft(), ds);
                margin.y = compareView.getBottom() -pieceView.getHeight();
                break;
        }
        return margin;
    }

    /**
     * The above-side counterpart of getMarginLeftBottomWidth. Here y comes from
     * AdHelper.positionAbove with compareView's top edge and ds, for tags 0–9. Tags 0, 4 and 8
     * align the left edges; 3, 7 and 9 align the right edges; 1, 2, 5 and 6 center horizontally.
     * Tags 10 and up return (0, 0).
     */
    public Point getMarginLeft(View pieceView, View compareView, int ds) {
        Point margin = new Point();
        int state = (Integer) pieceView.getTag();
        switch (state) {
            case 0:
                margin.x = compareView.getLeft();
                margin.y = AdHelper.positionAbove(pieceView, compareView.getTop(), ds);
                break;
            case 1:
                margin.x = compareView.getLeft() + (compareView.getWidth() - pieceView.getWidth()) / 2;
                margin.y = AdHelper.positionAbove(pieceView, compareView.getTop(), ds);
                break;
            case 2:
                margin.x = compareView.getLeft() - (pieceView.getWidth() - compareView.getWidth()) / 2;
                margin.y = AdHelper.positionAbove(pieceView, compareView.getTop(), ds);
                break;
            case 3:
                margin.x = compareView.getRight() - pieceView.getWidth();
                margin.y = AdHelper.positionAbove(pieceView, compareView.getTop(), ds);
                break;
            case 4:
                margin.x = compareView.getLeft();
                margin.y = AdHelper.positionAbove(pieceView, compareView.getTop(), ds);
                break;
            case 5:
                margin.x = compareView.getLeft() - (pieceView.getWidth() - compareView.getWidth()) / 2;
                margin.y = AdHelper.positionAbove(pieceView, compareView.getTop(), ds);
                break;
            case 6:
                margin.x = compareView.getLeft() + (compareView.getWidth() - pieceView.getWidth()) / 2;
                margin.y = AdHelper.positionAbove(pieceView, compareView.getTop(), ds);
                break;
            case 7:
                margin.x = compareView.getRight() - pieceView.getWidth();
                margin.y = AdHelper.positionAbove(pieceView, compareView.getTop(), ds);
                break;
            case 8:
                margin.x = compareView.getLeft();
                margin.y = AdHelper.positionAbove(pieceView, compareView.getTop(), ds);
                break;
            case 9:
                margin.x = compareView.getRight() - pieceView.getWidth();
                margin.y = AdHelper.positionAbove(pieceView, compareView.getTop(), ds);
                break;
        }
        return margin;
    }

    /**
     * For tags 0–7, shifts right of compareView's left edge by one to three multiples of ds. Tag 5
     * also moves up by ds and tag 7 down by ds. For example, with left 200, top 40 and ds 10, tag
     * 2 gives (230, 40).
     */
    public Point getMarginToLeft(View pieceView, View compareView, int ds) {
        Point margin = new Point();
        int state = (Integer) pieceView.getTag();
        switch (state) {
            case 0:
                margin.x = compareView.getLeft() + 2*ds;
                margin.y = compareView.getTop() ;
                break;
            case 1:
                margin.x = compareView.getLeft() +ds;
                margin.y = compareView.getTop();
                break;
            case 2:
                margin.x = compareView.getLeft() + 3*ds;
                margin.y = compareView.getTop()  ;
                break;
            case 3:
                margin.x = compareView.getLeft() + 2*ds;
                margin.y = compareView.getTop()  ;
                break;
            case 4:
                margin.x = compareView.getLeft() + 3*ds;
                margin.y = compareView.getTop();
                break;
            case 5:
                margin.x = compareView.getLeft() + 2*ds;
                margin.y = compareView.getTop() - ds;
                break;
            case 6:
                margin.x = compareView.getLeft() + 2*ds;
                margin.y = compareView.getTop();
                break;
            case 7:
                margin.x = compareView.getLeft() +ds;
                margin.y = compareView.getTop() +ds;
                break;
        }
        return margin;
    }

    /**
     * Anchors at compareView's bottom-left corner. Tags 0–3 use the corner exactly. Tags 4–7 move
     * up by ds, and tag 5 also moves right by ds and tag 7 left by ds. For example, with left 20,
     * bottom 300 and ds 8, tag 7 gives (12, 292).
     */
    public Point getMarginLeftBottom(View pieceView, View compareView, int ds) {
        Point margin = new Point();
        int state = (Integer) pieceView.getTag();
        switch (state) {
            case 0:
                margin.x = compareView.getLeft() ;
                margin.y = compareView.getBottom();
                break;
            case 1:
                margin.x = compareView.getLeft();
                margin.y = compareView.getBottom();
                break;
            case 2:
                margin.x = compareView.getLeft();
                margin.y = compareView.getBottom();
                break;
            case 3:
                margin.x = compareView.getLeft();
                margin.y = compareView.getBottom();
                break;
            case 4:
                margin.x = compareView.getLeft();
                margin.y = compareView.getBottom() -ds;
                break;
            case 5:
                margin.x = compareView.getLeft()+ds;
                margin.y = compareView.getBottom()-ds;
                break;
            case 6:
                margin.x = compareView.getLeft();
                margin.y = compareView.getBottom() - ds;
                break;
            case 7:
                margin.x = compareView.getLeft() - ds;
                margin.y = compareView.getBottom() - ds;
                break;
        }
        return margin;
    }

    /**
     * Reads only the piece's own top-right corner; the tag is not used.
     */
    public Point getRightTop(View pieceView) {
        Point margin = new Point();
        margin.x = pieceView.getRight();
        margin.y = pieceView.getTop();
        return margin;
    }

    /**
     * Reads only the piece's own bottom-left corner; the tag is not used.
     */
    public Point getLeftBottom(View pieceView) {
        Point margin = new Point();
        margin.x = pieceView.getLeft();
        margin.y = pieceView.getBottom();
        return margin;
    }

    /**
     * The piece's top-left corner moved left by ds.
     */
    public Point getLeftTop(View pieceView, int ds) {
        Point margin = new Point();
        margin.x = pieceView.getLeft()-ds;
        margin.y = pieceView.getTop();
        return margin;
    }

    /**
     * The piece's top-left corner moved up by ds.
     */
    public Point getTopLeft(View pieceView, int ds) {
        Point margin = new Point();
        margin.x = pieceView.getLeft();
        margin.y = pieceView.getTop()-ds;
        return margin;
    }

    /**
     * Mirrors getMarginToLeft by subtracting one to three multiples of ds from compareView's left
     * edge, for tags 0–7. Tag 4 also moves down by ds and tag 6 up by ds. For example, with left
     * 200, top 40 and ds 10, tag 1 gives (170, 40).
     */
    public Point getMarginLeftTop(View pieceView, View compareView, int ds) {
        int state = (Integer) pieceView.getTag();
        Point margin = new Point();
        switch (state) {
            case 0:
                margin.x = compareView.getLeft() -ds;
                margin.y = compareView.getTop();
                break;
            case 1:
                margin.x = compareView.getLeft() -3*ds;
                margin.y = compareView.getTop();
                break;
            case 2:
                margin.x = compareView.getLeft() -2*ds;
                margin.y = compareView.getTop()  ;
                break;
            case 3:
                margin.x = compareView.getLeft() - 2*ds;
                margin.y = compareView.getTop()  ;
                break;
            case 4:
                margin.x = compareView.getLeft() - 2*ds;
                margin.y = compareView.getTop()+ds ;
                break;
            case 5:
                margin.x = compareView.getLeft()-2*ds ;
                margin.y = compareView.getTop();
                break;
            case 6:
                margin.x = compareView.getLeft() -ds;
                margin.y = compareView.getTop()-ds;
                break;
            case 7:
                margin.x = compareView.getLeft() -3*ds;
                margin.y = compareView.getTop();
                break;
        }
        return margin;
    }

    /**
     * Moves up from compareView's top by one to three multiples of ds, for tags 0–7. Tag 1 also
     * moves left by ds and tag 3 right by ds. For example, with top 100 and ds 10, tags 5 and 6
     * give y 70.
     */
    public Point getLeftTopMargin(View pieceView, View compareView, int ds) {
        int state = (Integer) pieceView.getTag();
        Point margin = new Point();
        switch (state) {
            case 0:
                margin.x = compareView.getLeft() ;
                margin.y = compareView.getTop() - 2*ds;
                break;
            case 1:
                margin.x = compareView.getLeft() - ds ;
                margin.y = compareView.getTop() - ds ;
                break;
            case 2:
                margin.x = compareView.getLeft() ;
                margin.y = compareView.getTop()  - ds;
                break;
            case 3:
                margin.x = compareView.getLeft() + ds;
                margin.y = compareView.getTop() -2*ds;
                break;
            case 4:
                margin.x = compareView.getLeft() ;
                margin.y = compareView.getTop() - 2*ds;
                break;
            case 5:
                margin.x = compareView.getLeft()  ;
                margin.y = compareView.getTop() -3*ds;
                break;
            case 6:
                margin.x = compareView.getLeft()  ;
                margin.y = compareView.getTop() -3*ds;
                break;
            case 7:
                margin.x = compareView.getLeft() ;
                margin.y = compareView.getTop() -2*ds;
                break;
        }
        return margin;
    }

}
