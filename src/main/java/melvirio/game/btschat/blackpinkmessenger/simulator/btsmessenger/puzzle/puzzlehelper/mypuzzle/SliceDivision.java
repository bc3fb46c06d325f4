/*
 * Static helpers that turn a case index and a few passed-in dimensions into sizes. The four
 * getSliceDivision methods switch on n and return a new Point whose x and y are sums or multiples
 * of their other arguments. getTotalSlice adds up entries of GamePlayActivity.sliceWidths, and
 * slicePicesSize picks a string key from a count and a numeric band. The class keeps no state of
 * its own, and only getTotalSlice reads shared data. In all four getSliceDivision methods an n
 * that matches no case leaves x and y at 0, so the caller gets Point(0, 0) rather than an error.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.puzzlehelper.mypuzzle;

import android.graphics.Point;

public class SliceDivision
{
    /**
     * Cases come in pairs that give the same result, (0,13), (1,12), (2,11), (3,10), (4,9) and
     * (7,8), with 5 and 6 alone. Every result starts from n2 and adds n3 or n5, once or twice.
     * Example: n = 2, n2 = 10, n3 = 20, n5 = 30 gives x = 10 + 20 + 20 = 50 and y = 10 + 30 = 40,
     * while n = 1 gives x = 10 + 60 = 70 and y = 30.
     */
    public static Point getSliceDivision_1(int n, int n2, int n3, int n4, int n5) {
        int x = 0;
        int y = 0;
        Point point = null;
        switch (n) {
            default:
                break;
            case 0:
            case 13:
                x = n2 + n3;
                y = n2 + n5;
                break;
            case 1:
            case 12:
                x = n2 + n5 * 2;
                y = n2 + n3;
                break;
            case 2:
            case 11:
                x = n2 + n3 + n3;
                y = n2 + n5;
                break;
            case 3:
            case 10:
                x = n2 + n5;
                y = n2 + n3;
                break;
            case 4:
            case 9:
                x = n2 + n5;
                y = n2 + n3 + n3;
                break;
            case 5:
                x = n2 + n3 + n3;
                y = n2 + n5 * 2;
                break;
            case 6:
                x = n2 + n5 * 2;
                y = n2 + n3 + n3;
                break;
            // The labels 4 + 3 and 4 + 4 are constant expressions, so this branch serves n = 7 and
            // n = 8.
            case 4 + 3:
            case 4 + 4:
                x = n2 + n3;
                y = n2 + n5 * 2;
                break;
        }
        point = new Point();
        point.x = x;
        point.y = y;
        return point;
    }

    /**
     * Unlike getSliceDivision_1, n2 is not always part of the sum: cases 0, 4, 8, 10, 11, 12 and
     * 13 build at least one coordinate from n3 + n4 alone.
     */
    public static Point getSliceDivision_2(int n, int n2, int n3, int n4) {
        int x = 0;
        int y = 0;
        Point point = null;
        switch (n) {
            default:
                break;
            case 0:
                x = n3 + n4;
                y = n2 + n3;
                break;
            case 1:
            case 2:
                x = n2 + n4 + n3;
                y = n2 + n3;
                break;
            // Cases 5 and 6 have no break: they grow the local n3 by n4 and fall through to case
            // 3, so both coordinates become n2 + n3 + n4. Example: n2 = 10, n3 = 20, n4 = 5 gives
            // (35, 35) for n = 5 but (30, 30) for n = 3. Only the parameter copy changes, and the
            // caller's variable keeps its value.
            case 5:
            case 6:
                n3 += n4;
            case 3:
                x = n2 + n3;
                y = x;
                break;
            // y reuses x, so here y = n3 + n4 + n2.
            case 4:
            case 8:
                x = n3 + n4;
                y = x + n2;
                break;
            case 7:
            case 9:
                x = n2 + n3;
                y = n2 + n4 + n3;
                break;
            case 10:
                x = n3 + n4;
                y = x;
                break;
            case 11:
            case 12:
                x = n2 + n4 + n3;
                y = n3 + n4;
                break;
            case 13:
                x = n2 + n3;
                y = n3 + n4;
                break;
        }
        point = new Point();
        point.x = x;
        point.y = y;
        return point;
    }

    /**
     * Returns a 2:3 or 3:2 rectangle in units of n2: indexes 0, 3, 5 and 6 give x = 2 * n2, y = 3
     * * n2, and indexes 1, 2, 4 and 7 the reverse. Example: n2 = 50 and n = 0 give (100, 150).
     */
    public static Point getSliceDivision_3(int n, int n2) {
        int x = 0;
        int y = 0;
        Point point = null;
        switch (n) {
            default:
                break;
            case 0:
            case 3:
            case 5:
            case 6:
                x = n2 * 2;
                y = n2 * 3;
                break;
            case 1:
            case 2:
            case 4:
            case 7:
                x = n2 * 3;
                y = n2 * 2;
                break;
        }
        point = new Point();
        point.x = x;
        point.y = y;
        return point;
    }

    /**
     * Each coordinate is n2 times 3, 4 or 6, with the same mirrored pairs as getSliceDivision_1,
     * except that 5 joins 3 and 10 for a 4 by 4 result and 6 alone gives 6 by 6. Example: n = 1,
     * n2 = 10 gives (60, 40).
     */
    public static Point getSliceDivision_4(int n, int n2, int n3) {
        int x = 0;
        int y = 0;
        Point point = null;
        switch (n) {
            default:
                break;
            case 0:
            case 13:
                x = n2 * 3;
                y = n2 * 3;
                break;
            case 1:
            case 12:
                x = n2 * 6;
                y = n2 * 4;
                break;
            case 2:
            case 11:
                x = n2 * 4;
                y = n2 * 3;
                break;
            case 3:
            case 5:
            case 10:
                x = n2 * 4;
                y = n2 * 4;
                break;
            case 4:
            case 9:
                x = n2 * 4;
                y = n2 * 6;
                break;
            case 6:
                x = n2 * 6;
                y = n2 * 6;
                break;
            case 7:
            case 8:
                x = n2 * 3;
                y = n2 * 4;
                break;
        }
        point = new Point();
        point.x = x;
        point.y = y;
        return point;
    }

    /**
     * Sums slice widths for a count n. For n = 4 it adds all four entries; otherwise it takes
     * entries 0 and 3 once and entries 1 and 2 each n / 2 - 1 times, with integer division.
     * Example: n = 8 gives sliceWidths[0] + sliceWidths[3] + 3 * (sliceWidths[1] +
     * sliceWidths[2]). An odd n rounds down, so 7 gives the same total as 6.
     */
    public static int getTotalSlice(int n) {
        // The general formula also yields the sum of all four entries when n is 4, so both
        // branches agree there.
        if (n == 4)
            return GamePlayActivity.sliceWidths[0] + GamePlayActivity.sliceWidths[1] + GamePlayActivity.sliceWidths[2] + GamePlayActivity.sliceWidths[3];
        else
            return GamePlayActivity.sliceWidths[0] + GamePlayActivity.sliceWidths[3] +
                    ((GamePlayActivity.sliceWidths[1])  * ((n / 2) - 1)) +
                    ((GamePlayActivity.sliceWidths[2] * ((n / 2) - 1)));
    }

    /**
     * Maps a count n2 and a value n to a string key, and returns null for any n2 other than 4, 5,
     * 6, 8, 10, 12, 14 or 16. Within a case, the six bands (below 600, 600 to 749, 750 to 899, 900
     * to 1099, 1100 to 1299, and 1300 up) together cover every int n. Counts 4 and 5 always give
     * "100". A count of 6 gives "80_2" only for 900 to 1099 and "100" otherwise. A count of 8
     * gives "80" below 600 and "80_2" from 600, and 10 through 16 always give "80_2".
     */
    public static String slicePicesSize(int n, int n2) {
        switch (n2) {
            default:
                return null;
            case 4:
                if (n < 600) {
                    return "100";
                }
                if ((n >= 600) && (n < 750)) {
                    return "100";
                }
                if ((n >= 750) && (n < 900)) {
                    return "100";
                }
                if ((n >= 900) && (n < 1100)) {
                    return "100";
                }
                if ((n >= 1100) && (n < 1300)) {
                    return "100";
                }
                if (n >= 1300) {
                    return "100";
                }
                return null;
            case 5:
                if (n < 600) {
                    return "100";
                }
                if ((n >= 600) && (n < 750)) {
                    return "100";
                }
                if ((n >= 750) && (n < 900)) {
                    return "100";
                }
                if ((n >= 900) && (n < 1100)) {
                    return "100";
                }
                if ((n >= 1100) && (n < 1300)) {
                    return "100";
                }
                if (n >= 1300) {
                    return "100";
                }
                return null;
            case 6:
                if (n < 600) {
                    return "100";
                }
                if ((n >= 600) && (n < 750)) {
                    return "100";
                }
                if ((n >= 750) && (n < 900)) {
                    return "100";
                }
                if ((n >= 900) && (n < 1100)) {
                    return "80_2";
                }
                if ((n >= 1100) && (n < 1300)) {
                    return "100";
                }
                if (n >= 1300) {
                    return "100";
                }
                return null;
            case 8:
                // This band is the only place the method returns "80".
                if (n < 600) {
                    return "80";
                }
                if ((n >= 600) && (n < 750)) {
                    return "80_2";
                }
                if ((n >= 750) && (n < 900)) {
                    return "80_2";
                }
                if ((n >= 900) && (n < 1100)) {
                    return "80_2";
                }
                if ((n >= 1100) && (n < 1300)) {
                    return "80_2";
                }
                if (n >= 1300) {
                    return "80_2";
                }
                return null;
            case 10:
                if (n < 600) {
                    return "80_2";
                }
                if ((n >= 600) && (n < 750)) {
                    return "80_2";
                }
                if ((n >= 750) && (n < 900)) {
                    return "80_2";
                }
                if ((n >= 900) && (n < 1100)) {
                    return "80_2";
                }
                if ((n >= 1100) && (n < 1300)) {
                    return "80_2";
                }
                if (n >= 1300) {
                    return "80_2";
                }
                return null;
            case 12:
                if (n < 600) {
                    return "80_2";
                }
                if ((n >= 600) && (n < 750)) {
                    return "80_2";
                }
                if ((n >= 750) && (n < 900)) {
                    return "80_2";
                }
                if ((n >= 900) && (n < 1100)) {
                    return "80_2";
                }
                if ((n >= 1100) && (n < 1300)) {
                    return "80_2";
                }
                if (n >= 1300) {
                    return "80_2";
                }
                return null;
            case 14:
                if (n < 600) {
                    return "80_2";
                }
                if ((n >= 600) && (n < 750)) {
                    return "80_2";
                }
                if ((n >= 750) && (n < 900)) {
                    return "80_2";
                }
                if ((n >= 900) && (n < 1100)) {
                    return "80_2";
                }
                if ((n >= 1100) && (n < 1300)) {
                    return "80_2";
                }
                if (n >= 1300) {
                    return "80_2";
                }
                return null;
            case 16:
                if (n < 600) {
                    return "80_2";
                }
                if ((n >= 600) && (n < 750)) {
                    return "80_2";
                }
                if ((n >= 750) && (n < 900)) {
                    return "80_2";
                }
                if ((n >= 900) && (n < 1100)) {
                    return "80_2";
                }
                if ((n >= 1100) && (n < 1300)) {
                    return "80_2";
                }
                if (n >= 1300) {
                    return "80_2";
                }
                return null;
        }
    }
}
