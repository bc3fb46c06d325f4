/*
 * Computes placement points for one view against a target view and returns them as
 * android.graphics.Point, in the parent-relative coordinates of getLeft and getTop. The four
 * single-view getters read a corner of one view, shifted by margin in two of them. Every other
 * method switches on the view's tag, which must be an Integer: a null tag throws
 * NullPointerException on unboxing, and another type throws ClassCastException. Each listed tag
 * builds x and y from the target's edges, from half the size difference of the two views to centre
 * them, or from multiples of margin. A tag a method does not list returns (0, 0).
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.puzzlehelper.mypuzzle;

import android.graphics.Point;
import android.view.View;

import unnamed.AdHelper;

public class MarginTopLeftRightBottom {
    /**
     * Bottom-left corner of the view itself; no target or tag is involved.
     */
    public Point getLeftBottom(View view) {
        Point point = new Point();
        point.x = view.getLeft();
        point.y = view.getBottom();
        return point;
    }

    /**
     * For every listed tag, x comes from AdHelper.getLeftWithMargin(view, target left, margin), so
     * only y varies by tag. Tags 0–2 align the tops, 4, 5, 6 and 8 centre vertically, and 10–12
     * align the bottoms. Tags 3, 7, 9 and anything above 12 return (0, 0).
     */
    public Point getMarginTopLeftHeight(View view, View target, int margin) {
        Point point = new Point();
        switch (((Integer) view.getTag()).intValue()) {
            case 0:
                point.x = AdHelper.getLeftWithMargin(view, target.getLeft(), margin);
                point.y = target.getTop();
                break;
            case 1:
                point.x = AdHelper.getLeftWithMargin(view, target.getLeft(), margin);
                point.y = target.getTop();
                break;
            case 2:
                point.x = AdHelper.getLeftWithMargin(view, target.getLeft(), margin);
                point.y = target.getTop();
                break;
            // Both centring forms give the same y, because Java division truncates toward zero.
            // Target top 100, target height 40 and view height 60 give 100 - 10 = 90 here, and 100
            // + (-20 / 2) = 90 in cases 5 and 8.
            case 4:
                point.x = AdHelper.getLeftWithMargin(view, target.getLeft(), margin);
                point.y = target.getTop() - ((view.getHeight() - target.getHeight()) / 2);
                break;
            case 5:
                point.x = AdHelper.getLeftWithMargin(view, target.getLeft(), margin);
                point.y = ((target.getHeight() - view.getHeight()) / 2) + target.getTop();
                break;
            case 6:
                point.x = AdHelper.getLeftWithMargin(view, target.getLeft(), margin);
                point.y = target.getTop() - ((view.getHeight() - target.getHeight()) / 2);
                break;
            case 8:
                point.x = AdHelper.getLeftWithMargin(view, target.getLeft(), margin);
                point.y = ((target.getHeight() - view.getHeight()) / 2) + target.getTop();
                break;
            // Bottom alignment: target bottom 300 and view height 60 give y = 240.
            case 10:
                point.x = AdHelper.getLeftWithMargin(view, target.getLeft(), margin);
                point.y = target.getBottom() - view.getHeight();
                break;
            case 11:
                point.x = AdHelper.getLeftWithMargin(view, target.getLeft(), margin);
                point.y = target.getBottom() - view.getHeight();
                break;
            case 12:
                point.x = AdHelper.getLeftWithMargin(view, target.getLeft(), margin);
                point.y = target.getBottom() - view.getHeight();
                break;
        }
        return point;
    }

    /**
     * For every listed tag, y comes from AdHelper.getTopWithMargin(view, target top, margin), and
     * x varies by tag. Tags 0, 4 and 8 align left, 1, 2, 5 and 6 centre, and 3, 7 and 9 align
     * right. Tags 10 and above return (0, 0).
     */
    public Point getMarginLeft(View view, View target, int margin) {
        Point point = new Point();
        switch (((Integer) view.getTag()).intValue()) {
            case 0:
                point.x = target.getLeft();
                point.y = AdHelper.getTopWithMargin(view, target.getTop(), margin);
                break;
            // Centring: target left 50, target width 100 and view width 40 give x = 30 + 50 = 80.
            case 1:
                point.x = ((target.getWidth() - view.getWidth()) / 2) + target.getLeft();
                point.y = AdHelper.getTopWithMargin(view, target.getTop(), margin);
                break;
            case 2:
                point.x = target.getLeft() - ((view.getWidth() - target.getWidth()) / 2);
                point.y = AdHelper.getTopWithMargin(view, target.getTop(), margin);
                break;
            // Right alignment puts the view's right edge on the target's: target right 150 minus
            // view width 40 gives x = 110.
            case 3:
                point.x = target.getRight() - view.getWidth();
                point.y = AdHelper.getTopWithMargin(view, target.getTop(), margin);
                break;
            case 4:
                point.x = target.getLeft();
                point.y = AdHelper.getTopWithMargin(view, target.getTop(), margin);
                break;
            case 5:
                point.x = target.getLeft() - ((view.getWidth() - target.getWidth()) / 2);
                point.y = AdHelper.getTopWithMargin(view, target.getTop(), margin);
                break;
            case 6:
                point.x = ((target.getWidth() - view.getWidth()) / 2) + target.getLeft();
                point.y = AdHelper.getTopWithMargin(view, target.getTop(), margin);
                break;
            case 7:
                point.x = target.getRight() - view.getWidth();
                point.y = AdHelper.getTopWithMargin(view, target.getTop(), margin);
                break;
            case 8:
                point.x = target.getLeft();
                point.y = AdHelper.getTopWithMargin(view, target.getTop(), margin);
                break;
            case 9:
                point.x = target.getRight() - view.getWidth();
                point.y = AdHelper.getTopWithMargin(view, target.getTop(), margin);
                break;
        }
        return point;
    }

    /**
     * Top-right corner of the view itself.
     */
    public Point getRightTop(View view) {
        Point point = new Point();
        point.x = view.getRight();
        point.y = view.getTop();
        return point;
    }

    /**
     * Tags 0–7 place the point one to three margins above the target. x stays at target left,
     * except that tag 1 moves it one margin left and tag 3 one margin right. With target (200,
     * 300) and margin 10, tag 5 gives (200, 270) and tag 1 gives (190, 290).
     */
    public Point getLeftTopMargin(View view, View target, int margin) {
        Point point = new Point();
        switch (((Integer) view.getTag()).intValue()) {
            case 0:
                point.x = target.getLeft();
                point.y = target.getTop() - (margin * 2);
                break;
            case 1:
                point.x = target.getLeft() - margin;
                point.y = target.getTop() - margin;
                break;
            case 2:
                point.x = target.getLeft();
                point.y = target.getTop() - margin;
                break;
            case 3:
                point.x = target.getLeft() + margin;
                point.y = target.getTop() - (margin * 2);
                break;
            case 4:
                point.x = target.getLeft();
                point.y = target.getTop() - (margin * 2);
                break;
            case 5:
                point.x = target.getLeft();
                point.y = target.getTop() - (margin * 3);
                break;
            case 6:
                point.x = target.getLeft();
                point.y = target.getTop() - (margin * 3);
                break;
            case 7:
                point.x = target.getLeft();
                point.y = target.getTop() - (margin * 2);
                break;
        }
        return point;
    }

    /**
     * Tags 0–7 put x one to three margins right of target left. y stays at target top, except that
     * tag 5 moves it one margin up and tag 7 one margin down. With left 200 and margin 10, tag 2
     * gives x = 230 and tag 1 gives 210.
     */
    public Point getMarginToLeft(View view, View target, int margin) {
        Point point = new Point();
        switch (((Integer) view.getTag()).intValue()) {
            case 0:
                point.x = (margin * 2) + target.getLeft();
                point.y = target.getTop();
                break;
            case 1:
                point.x = target.getLeft() + margin;
                point.y = target.getTop();
                break;
            case 2:
                point.x = (margin * 3) + target.getLeft();
                point.y = target.getTop();
                break;
            case 3:
                point.x = (margin * 2) + target.getLeft();
                point.y = target.getTop();
                break;
            case 4:
                point.x = (margin * 3) + target.getLeft();
                point.y = target.getTop();
                break;
            case 5:
                point.x = (margin * 2) + target.getLeft();
                point.y = target.getTop() - margin;
                break;
            case 6:
                point.x = (margin * 2) + target.getLeft();
                point.y = target.getTop();
                break;
            case 7:
                point.x = target.getLeft() + margin;
                point.y = target.getTop() + margin;
                break;
        }
        return point;
    }

    /**
     * The view's own top-left, with x moved left by margin.
     */
    public Point getLeftTop(View view, int margin) {
        Point point = new Point();
        point.x = view.getLeft() - margin;
        point.y = view.getTop();
        return point;
    }

    /**
     * Tags 0–3 return the target's bottom-left unchanged. Tags 4–7 raise y by one margin, and tag
     * 5 also moves x one margin right while tag 7 moves it one margin left.
     */
    public Point getMarginLeftBottom(View view, View target, int margin) {
        Point point = new Point();
        switch (((Integer) view.getTag()).intValue()) {
            case 0:
                point.x = target.getLeft();
                point.y = target.getBottom();
                break;
            case 1:
                point.x = target.getLeft();
                point.y = target.getBottom();
                break;
            case 2:
                point.x = target.getLeft();
                point.y = target.getBottom();
                break;
            case 3:
                point.x = target.getLeft();
                point.y = target.getBottom();
                break;
            case 4:
                point.x = target.getLeft();
                point.y = target.getBottom() - margin;
                break;
            case 5:
                point.x = target.getLeft() + margin;
                point.y = target.getBottom() - margin;
                break;
            case 6:
                point.x = target.getLeft();
                point.y = target.getBottom() - margin;
                break;
            case 7:
                point.x = target.getLeft() - margin;
                point.y = target.getBottom() - margin;
                break;
            // Tags outside 0–7 leave the point at (0, 0).
            default:
                break;
        }
        return point;
    }

    /**
     * Tags 4–13 all set y to target bottom minus margin, so bottom 400 with margin 15 gives y =
     * 385. x aligns left for 4, 8 and 10, centres for 5, 6, 11 and 12, and aligns right for 7, 9
     * and 13. Tags below 4 return (0, 0).
     */
    public Point getMarginLeftBottomWidth(View view, View target, int margin) {
        Point point = new Point();
        switch (((Integer) view.getTag()).intValue()) {
            case 4:
                point.x = target.getLeft();
                point.y = target.getBottom() - margin;
                break;
            case 5:
                point.x = target.getLeft() - ((view.getWidth() - target.getWidth()) / 2);
                point.y = target.getBottom() - margin;
                break;
            case 6:
                point.x = ((target.getWidth() - view.getWidth()) / 2) + target.getLeft();
                point.y = target.getBottom() - margin;
                break;
            case 7:
                point.x = target.getRight() - view.getWidth();
                point.y = target.getBottom() - margin;
                break;
            case 8:
                point.x = target.getLeft();
                point.y = target.getBottom() - margin;
                break;
            case 9:
                point.x = target.getRight() - view.getWidth();
                point.y = target.getBottom() - margin;
                break;
            case 10:
                point.x = target.getLeft();
                point.y = target.getBottom() - margin;
                break;
            case 11:
                point.x = target.getLeft() - ((view.getWidth() - target.getWidth()) / 2);
                point.y = target.getBottom() - margin;
                break;
            case 12:
                point.x = ((target.getWidth() - view.getWidth()) / 2) + target.getLeft();
                point.y = target.getBottom() - margin;
                break;
            case 13:
                point.x = target.getRight() - view.getWidth();
                point.y = target.getBottom() - margin;
                break;
        }
        return point;
    }

    /**
     * The view's own top-left, with y moved up by margin.
     */
    public Point getTopLeft(View view, int margin) {
        Point point = new Point();
        point.x = view.getLeft();
        point.y = view.getTop() - margin;
        return point;
    }

    /**
     * Tags 0–7 put x one to three margins left of target left, at the target's top. Tag 4 moves y
     * one margin lower and tag 6 one margin higher. With left 200 and margin 10, tags 1 and 7 give
     * x = 170.
     */
    public Point getMarginLeftTop(View view, View target, int margin) {
        int intValue = ((Integer) view.getTag()).intValue();
        Point point = new Point();
        switch (intValue) {
            case 0:
                point.x = target.getLeft() - margin;
                point.y = target.getTop();
                break;
            case 1:
                point.x = target.getLeft() - (margin * 3);
                point.y = target.getTop();
                break;
            case 2:
                point.x = target.getLeft() - (margin * 2);
                point.y = target.getTop();
                break;
            case 3:
                point.x = target.getLeft() - (margin * 2);
                point.y = target.getTop();
                break;
            case 4:
                point.x = target.getLeft() - (margin * 2);
                point.y = target.getTop() + margin;
                break;
            case 5:
                point.x = target.getLeft() - (margin * 2);
                point.y = target.getTop();
                break;
            case 6:
                point.x = target.getLeft() - margin;
                point.y = target.getTop() - margin;
                break;
            case 7:
                point.x = target.getLeft() - (margin * 3);
                point.y = target.getTop();
                break;
        }
        return point;
    }

    /**
     * For every listed tag, x is target right minus margin. y aligns the tops for tags 1–3,
     * centres for 5, 6, 7 and 9, and aligns the bottoms for 11–13. Tags 0, 4, 8, 10 and any not
     * listed return (0, 0).
     */
    public Point getMarginRightTopHeight(View view, View target, int margin) {
        Point point = new Point();
        switch (((Integer) view.getTag()).intValue()) {
            case 1:
                point.x = target.getRight() - margin;
                point.y = target.getTop();
                break;
            case 2:
                point.x = target.getRight() - margin;
                point.y = target.getTop();
                break;
            case 3:
                point.x = target.getRight() - margin;
                point.y = target.getTop();
                break;
            case 5:
                point.x = target.getRight() - margin;
                point.y = target.getTop() + ((target.getHeight() - view.getHeight()) / 2);
                break;
            case 6:
                point.x = target.getRight() - margin;
                point.y = target.getTop() - ((view.getHeight() - target.getHeight()) / 2);
                break;
            case 7:
                point.x = target.getRight() - margin;
                point.y = target.getTop() + ((target.getHeight() - view.getHeight()) / 2);
                break;
            case 9:
                point.x = target.getRight() - margin;
                point.y = target.getTop() - ((view.getHeight() - target.getHeight()) / 2);
                break;
            case 11:
                point.x = target.getRight() - margin;
                point.y = target.getBottom() - view.getHeight();
                break;
            case 12:
                point.x = target.getRight() - margin;
                point.y = target.getBottom() - view.getHeight();
                break;
            case 13:
                point.x = target.getRight() - margin;
                point.y = target.getBottom() - view.getHeight();
                break;
        }
        return point;
    }
}
