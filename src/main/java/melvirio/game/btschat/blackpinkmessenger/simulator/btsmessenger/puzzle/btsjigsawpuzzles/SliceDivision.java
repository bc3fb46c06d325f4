/*
 * Holds static lookups that turn a puzzle piece index and sizes into offsets and totals for
 * slicing. Each getSliceDivision method runs a switch on the piece index, adds or multiplies the
 * padding and size arguments into two local ints, and packs them into an android Point. An index
 * with no case leaves both at zero. getTotalSlice sums widths from the static sliceWidths array of
 * BtsStaticGamePlayActivity, so that array must be filled before it is called. slicePicesSize maps
 * a width and a piece count to a size label.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles;

import android.graphics.Point;

public class SliceDivision {

    /**
     * Returns padding-based offsets for piece indexes 0 to 13, built from padding plus one or two
     * copies of a or c. Indexes k and 13 - k give the same result for k from 0 to 4, while 5 to 8
     * have their own values and 7 and 8 match. Example: index 1, padding 2, a 10, c 5 gives x =
     * 2+5+5 = 12 and y = 2+10 = 12.
     */
    public static Point getSliceDivision_1(int indexPiece, int padding, int a,
                                           int b, int c) {
        // Both start at zero, so an index outside 0 to 13 returns Point(0, 0).
        int divisionSliceWidthOipa = 0;
        int divisionSliceWidth0 = 0;

        switch (indexPiece) {

            case 0:// tope izquierda alto
                divisionSliceWidthOipa = padding + a;
                divisionSliceWidth0 = padding + c;
                break;
            case 13:// tope izquierda alto
                divisionSliceWidthOipa = padding + a;
                divisionSliceWidth0 = padding + c;
                break;

            case 1:// tope bajo izquierda
                divisionSliceWidthOipa = padding + c + c;
                divisionSliceWidth0 = padding + a;
                break;
            case 12:// tope bajo izquierda
                divisionSliceWidthOipa = padding + c + c;
                divisionSliceWidth0 = padding + a;
                break;

            case 2:// tope alto derecha
                divisionSliceWidthOipa = padding + a + a;
                divisionSliceWidth0 = padding + c;
                break;
            case 11:// tope alto derecha
                divisionSliceWidthOipa = padding + a + a;
                divisionSliceWidth0 = padding + c;
                break;

            case 3:// tope bajo derecha
                divisionSliceWidthOipa = padding + c;
                divisionSliceWidth0 = padding + a;
                break;
            case 10:// tope bajo derecha
                divisionSliceWidthOipa = padding + c;
                divisionSliceWidth0 = padding + a;
                break;

            case 4://  superior izquierda bajo
                divisionSliceWidthOipa = padding + c;
                divisionSliceWidth0 = padding + a + a;
                break;
            case 9://  superior izquierda bajo
                divisionSliceWidthOipa = padding + c;
                divisionSliceWidth0 = padding + a + a;
                break;

            // Cases 5 and 6 swap the roles of a and c: index 5 gives (padding+2a, padding+2c) and
            // index 6 gives (padding+2c, padding+2a).
            case 5:// superior derecha bajo
                divisionSliceWidthOipa = padding + a + a;
                divisionSliceWidth0 = padding + c + c;
                break;

            case 6://  superior izquierda bajo izquierda
                divisionSliceWidthOipa = padding + c + c;
                divisionSliceWidth0 = padding + a + a;
                break;

            case 7://  bajo alto derecha
                divisionSliceWidthOipa = padding + a;
                divisionSliceWidth0 = padding + c + c;
                break;

            case 8://   bajo alto derecha
                divisionSliceWidthOipa = padding + a;
                divisionSliceWidth0 = padding + c + c;
                break;
        }

        // Here x takes the Oipa value and y the 0 value; getSliceDivision_2 and getSliceDivision_4
        // store them the other way round.
        Point point = new Point();
        point.x = divisionSliceWidthOipa;
        point.y = divisionSliceWidth0;

        return point;
    }


    /**
     * Returns offsets for indexes 0 to 13 from a, b and padding. Read as the returned Point, y is
     * a+padding for indexes 0 to 3, a+b+padding for 4 to 9 and a+b for 10 to 13. x is a+b for 0,
     * 4, 8 and 10, a+b+padding for 1, 2, 5, 6, 11 and 12, and a+padding for 3, 7, 9 and 13.
     * Example: index 7, padding 3, a 20, b 10 gives x 23 and y 33.
     */
    public static Point getSliceDivision_2(int indexPiece, int padding, int a,
                                           int b) {
        int divisionSliceWidthOipa = 0;
        int divisionSliceWidth0 = 0;

        // Stacked case labels share one body; an index below 0 or above 13 matches none and yields
        // Point(0, 0).
        switch (indexPiece) {

            case 0:
                divisionSliceWidthOipa = a + padding;
                divisionSliceWidth0 = a + b;
                break;

            case 1:
            case 2:
                divisionSliceWidthOipa = a + padding;
                divisionSliceWidth0 = b + a + padding;
                break;

            case 3:
                divisionSliceWidthOipa = a + padding;
                divisionSliceWidth0 = a + padding;
                break;

            case 5:
            case 6:
                divisionSliceWidthOipa = a + b + padding;
                divisionSliceWidth0 = a + b + padding;
                break;

            case 4:
            case 8:
                divisionSliceWidthOipa = a + b + padding;
                divisionSliceWidth0 = a + b;
                break;

            case 7:
            case 9:
                divisionSliceWidthOipa = a + b + padding;
                divisionSliceWidth0 = a + padding;
                break;

            case 10:
                divisionSliceWidthOipa = a + b;
                divisionSliceWidth0 = a + b;
                break;

            case 11:
            case 12:
                divisionSliceWidthOipa = a + b;
                divisionSliceWidth0 = a + b + padding;
                break;

            case 13:
                divisionSliceWidthOipa = a + b;
                divisionSliceWidth0 = a + padding;
                break;
        }

        // x takes divisionSliceWidth0 and y the Oipa value, the reverse of getSliceDivision_1.
        Point point = new Point();
        point.x = divisionSliceWidth0;
        point.y = divisionSliceWidthOipa;

        return point;
    }


    /**
     * Returns offsets that depend only on padding, for indexes 0 to 7. Indexes 0, 3, 5 and 6 give
     * (2p, 3p) and 1, 2, 4 and 7 give (3p, 2p), where p is padding; for example padding 4 and
     * index 2 give (12, 8). Any other index returns (0, 0).
     */
    public static Point getSliceDivision_3(int indexPiece, int padding) {
        int divisionSliceWidthOipa = 0;
        int divisionSliceWidth0 = 0;

        switch (indexPiece) {

            case 0://   superior izquierda
            case 3://   inferior izquierda
            case 5://   superior derecha
            case 6://   inferior derecha
                divisionSliceWidthOipa = padding * 2;
                divisionSliceWidth0 = padding * 3;
                break;

            case 1://   superior intermedia izquierda
            case 2://   inferior intermedia izquierda
            case 4://   superior intermedia derecha
            case 7://   inferior intermedia derecha
                divisionSliceWidthOipa = padding * 3;
                divisionSliceWidth0 = padding * 2;
                break;

        }

        Point point = new Point();
        point.x = divisionSliceWidthOipa;
        point.y = divisionSliceWidth0;

        return point;
    }

    /**
     * Returns offsets as multiples of padding for indexes 0 to 13, with x from divisionSliceWidth0
     * and y from the Oipa value. As in getSliceDivision_1, indexes k and 13 - k match for k from 0
     * to 4, and 7 and 8 also match. Example: index 1 with padding 5 sets Oipa to 20 and the other
     * to 30, giving Point(30, 20); index 6 gives (30, 30). An index outside 0 to 13 returns (0,
     * 0).
     */
    public static Point getSliceDivision_4(int indexPiece, int padding, int c) {
        int divisionSliceWidthOipa = 0;
        int divisionSliceWidth0 = 0;

        switch (indexPiece) {

            case 0://   tope izquierda alto
                divisionSliceWidthOipa = padding * 3;
                divisionSliceWidth0 = padding * 3;
                break;
            case 13://   tope izquierda alto
                divisionSliceWidthOipa = padding * 3;
                divisionSliceWidth0 = padding * 3;
                break;

            case 1://   tope bajo izquierda
                divisionSliceWidthOipa = padding * 4;
                divisionSliceWidth0 = padding * 6;
                break;
            case 12://   tope bajo izquierda
                divisionSliceWidthOipa = padding * 4;
                divisionSliceWidth0 = padding * 6;
                break;

            case 2://   tope alto derecha
                divisionSliceWidthOipa = padding * 3;
                divisionSliceWidth0 = padding * 4;
                break;
            case 11://   tope alto derecha
                divisionSliceWidthOipa = padding * 3;
                divisionSliceWidth0 = padding * 4;
                break;

            case 3://   tope bajo derecha
                divisionSliceWidthOipa = padding * 4;
                divisionSliceWidth0 = padding * 4;
                break;
            case 10://   tope bajo derecha
                divisionSliceWidthOipa = padding * 4;
                divisionSliceWidth0 = padding * 4;
                break;

            case 4: // superior derecho izquierdo
                divisionSliceWidthOipa = padding * 6;
                divisionSliceWidth0 = padding * 4;
                break;
            case 9: // superior derecho izquierdo
                divisionSliceWidthOipa = padding * 6;
                divisionSliceWidth0 = padding * 4;
                break;

            case 5://   superior derecha
                divisionSliceWidthOipa = padding * 4;
                divisionSliceWidth0 = padding * 4;
                break;

            case 6://   inferior derecha
                divisionSliceWidthOipa = padding * 6;
                divisionSliceWidth0 = padding * 6;
                break;

            case 7://   tope medio izquierda alto
                divisionSliceWidthOipa = padding * 4;
                divisionSliceWidth0 = padding * 3;
                break;

            case 8://   tope medio izquierda alto
                divisionSliceWidthOipa = padding * 4;
                divisionSliceWidth0 = padding * 3;
                break;
        }

        Point point = new Point();
        point.x = divisionSliceWidth0;
        point.y = divisionSliceWidthOipa;

        return point;
    }

    //auxliar para saber el tamaño total de una imagen
    public static int getTotalSlice(int slice) {
        // Adds up slice widths from the shared sliceWidths array, which needs at least four
        // entries. For any count other than 4 the formula is w0 + w3 + (w1 + w2) * (slice / 2 - 1)
        // with integer division; multiplication binds before addition, so both middle widths are
        // repeated. Example: slice 6 gives w0 + w3 + 2*w1 + 2*w2. An odd count rounds down, so 5
        // sums the same as 4, and a count below 2 makes the multiplier -1. For 4 the formula would
        // give the same sum as the direct branch.
        int s = 0;
        if (slice == 4) {
            s = BtsStaticGamePlayActivity.sliceWidths[0]
                    + BtsStaticGamePlayActivity.sliceWidths[1]
                    + BtsStaticGamePlayActivity.sliceWidths[2]
                    + BtsStaticGamePlayActivity.sliceWidths[3];

        } else {
            s = BtsStaticGamePlayActivity.sliceWidths[0]
                    + BtsStaticGamePlayActivity.sliceWidths[3]
                    + BtsStaticGamePlayActivity.sliceWidths[1]
                    * ((slice / 2) - 1)
                    + BtsStaticGamePlayActivity.sliceWidths[2]
                    * ((slice / 2) - 1);
        }


        return s;
    }


    /**
     * Maps a width and a piece count to one of the labels "80", "80_2" or "100". The six width
     * bands run from below 600 up to 1300 and above and cover every int, so each listed count
     * always sets a label. A count other than 4, 5, 6, 8, 10, 12, 14 or 16 matches no case and
     * returns null.
     */
    public static String slicePicesSize(int width, int pices) {


        String size_slices = null;
        int sw = width;

        String s80 = "80";
        String s80_2 = "80_2";
        String s100 = "100";


        switch (pices) {

            // Counts 4 and 5 give "100" in every width band.
            case 4:

                if (sw < 600) {
                    size_slices = s100;
                } else if (sw >= 600 && sw < 750) {
                    size_slices = s100;
                } else if (sw >= 750 && sw < 900) {
                    size_slices = s100;
                } else if (sw >= 900 && sw < 1100) {
                    size_slices = s100;
                } else if (sw >= 1100 && sw < 1300) {
                    size_slices = s100;
                } else if (sw >= 1300) {
                    size_slices = s100;
                }
                break;
            case 5:

                if (sw < 600) {
                    size_slices = s100;
                } else if (sw >= 600 && sw < 750) {
                    size_slices = s100;
                } else if (sw >= 750 && sw < 900) {
                    size_slices = s100;
                } else if (sw >= 900 && sw < 1100) {
                    size_slices = s100;
                } else if (sw >= 1100 && sw < 1300) {
                    size_slices = s100;
                } else if (sw >= 1300) {
                    size_slices = s100;
                }

                break;

            case 6:

                if (sw < 600) {
                    size_slices = s100;
                } else if (sw >= 600 && sw < 750) {
                    size_slices = s100;
                } else if (sw >= 750 && sw < 900) {
                    size_slices = s100;
                } else if (sw >= 900 && sw < 1100) {
                    // The one band where 6 pieces differ: a width of 900 to 1099, say 1000, gives
                    // "80_2"; every other width gives "100".
                    size_slices = s80_2;
                } else if (sw >= 1100 && sw < 1300) {
                    size_slices = s100;
                } else if (sw >= 1300) {
                    size_slices = s100;
                }
                break;

            case 8:


                if (sw < 600) {
                    // With 8 pieces only widths below 600, negative values included, give "80";
                    // every wider band gives "80_2".
                    size_slices = s80;
                } else if (sw >= 600 && sw < 750) {
                    size_slices = s80_2;
                } else if (sw >= 750 && sw < 900) {
                    size_slices = s80_2;
                } else if (sw >= 900 && sw < 1100) {
                    size_slices = s80_2;
                } else if (sw >= 1100 && sw < 1300) {
                    size_slices = s80_2;
                } else if (sw >= 1300) {
                    size_slices = s80_2;
                }

                break;
            case 10:


                // From 10 pieces up, every band gives "80_2".
                if (sw < 600) {
                    size_slices = s80_2;
                } else if (sw >= 600 && sw < 750) {
                    size_slices = s80_2;
                } else if (sw >= 750 && sw < 900) {
                    size_slices = s80_2;
                } else if (sw >= 900 && sw < 1100) {
                    size_slices = s80_2;
                } else if (sw >= 1100 && sw < 1300) {
                    size_slices = s80_2;
                } else if (sw >= 1300) {
                    size_slices = s80_2;
                }

                break;

            case 12:

                if (sw < 600) {
                    size_slices = s80_2;
                } else if (sw >= 600 && sw < 750) {
                    size_slices = s80_2;
                } else if (sw >= 750 && sw < 900) {
                    size_slices = s80_2;
                } else if (sw >= 900 && sw < 1100) {
                    size_slices = s80_2;
                } else if (sw >= 1100 && sw < 1300) {
                    size_slices = s80_2;
                } else if (sw >= 1300) {
                    size_slices = s80_2;
                }

                break;

            case 14:

                if (sw < 600) {
                    size_slices = s80_2;
                } else if (sw >= 600 && sw < 750) {
                    size_slices = s80_2;
                } else if (sw >= 750 && sw < 900) {
                    size_slices = s80_2;
                } else if (sw >= 900 && sw < 1100) {
                    size_slices = s80_2;
                } else if (sw >= 1100 && sw < 1300) {
                    size_slices = s80_2;
                } else if (sw >= 1300) {
                    size_slices = s80_2;
                }

                break;

            case 16:

                if (sw < 600) {
                    size_slices = s80_2;
                } else if (sw >= 600 && sw < 750) {
                    size_slices = s80_2;
                } else if (sw >= 750 && sw < 900) {
                    size_slices = s80_2;
                } else if (sw >= 900 && sw < 1100) {
                    size_slices = s80_2;
                } else if (sw >= 1100 && sw < 1300) {
                    size_slices = s80_2;
                } else if (sw >= 1300) {
                    size_slices = s80_2;
                }

                break;


        }
        // Null when the piece count had no case.
        return size_slices;

    }

}
