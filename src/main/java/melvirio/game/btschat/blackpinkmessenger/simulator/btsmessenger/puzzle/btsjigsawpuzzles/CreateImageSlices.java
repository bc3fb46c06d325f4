package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles;

/**
 * Which mask each piece uses and where the next piece is cut, row by row, so that neighbours
 * overlap as MarginTopLeftRightBottom snaps them.
 *
 * Styles 0, 2 and 4 use 14 masks: 0, 3, 10, 13 are the corners; 1/2 and 11/12 alternate along the
 * top and bottom edges; 4/8 and 7/9 along the left and right edges; 5/6 inside, with the odd
 * inner rows starting 4 5 6 ... 7 and the even ones 8 6 5 ... 9. Style 3 repeats a block of four
 * columns and two rows: 0 1 2 3 above 4 5 6 7.
 */
public class CreateImageSlices {

    public CreateImageSlices() {
    }

    public int getImageSliceInPoration(int style, int pieceCount, int index) {
        // pieceCount must be a perfect square. For 36 the side is 6, so index 14 is row 2, column
        // 2, an even inner row, and gets mask 5. For a non-square count the side is truncated, for
        // example 40 gives 6.
        int side = (int) Math.sqrt(pieceCount);
        int row = index / side;
        int column = index % side;
        if (style == 3) {
            // Edges and corners get no masks of their own here; row 1, column 5 gives 4 + 1 = 5.
            return (row % 2 == 0 ? 0 : 4) + column % 4;
        }
        boolean first = column == 0;
        boolean last = column == side - 1;
        boolean odd = column % 2 == 1;
        if (row == 0) {
            return first ? 0 : last ? 3 : odd ? 1 : 2;
        }
        if (row == side - 1) {
            return first ? 10 : last ? 13 : odd ? 11 : 12;
        }
        if (row % 2 == 1) {
            return first ? 4 : last ? 7 : odd ? 5 : 6;
        }
        return first ? 8 : last ? 9 : odd ? 6 : 5;
    }

    /** x of a piece: right after its left neighbour, overlapping it by overlap. */
    public int marginX(int overlap, int prevWidth, int prevX) {
        return prevX + prevWidth - overlap;
    }

    /** y of a piece: right below the piece above it, overlapping it by overlap. */
    public int marginY(int overlap, int column, int aboveHeight, int aboveY) {
        return aboveY + aboveHeight - overlap;
    }

    /** Style 3: the odd masks reach one unit into their left neighbour's cell. */
    public int marginDivision(int unit, int prevWidth, int prevX, int slice) {
        return prevX + prevWidth - (slice % 2 == 1 ? unit : 0);
    }

    /** Style 3: the masks of the lower row of the block (4 to 7) reach one unit up. */
    public int coordenadas_y_3(int unit, int aboveHeight, int aboveY, int slice) {
        return aboveY + aboveHeight - (slice >= 4 ? unit : 0);
    }
}
