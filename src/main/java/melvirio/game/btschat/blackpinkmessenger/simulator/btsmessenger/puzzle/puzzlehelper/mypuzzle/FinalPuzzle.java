/*
 * Static edge tests on a square board of mColumnCount by mColumnCount cells, read row by row from
 * 0; each returns false when the position lies on one edge and true otherwise.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.puzzlehelper.mypuzzle;

public class FinalPuzzle {
	
	
	/**
	 * False for the last row, positions n*n-n to n*n-1; with 4 columns that is 12 to 15.
	 */
	public static boolean getArriba(int position, int mColumnCount) {

	    for (int i = 1; i < mColumnCount+1;) {

	        if (position == mColumnCount * mColumnCount - i) {

	            return false;

	        }

	        i++;

	    }
	return true;

	}
	
	
	/**
	 * False for the first row, positions 0 to n-1.
	 */
	public static boolean getAbajo(int position, int mColumnCount) {

	    for (int i = 0; i < mColumnCount;) {

	        if (position == i) {

	            return false;

	        }

	        i++;

	    }

	    return true;

	}
	
	/**
	 * False for the last column, positions n*i-1; with 4 columns that is 3, 7, 11 and 15.
	 */
	public static boolean getIzquierda(int position, int mColumnCount) {

	    for (int i = 1; i < mColumnCount + 1;) {

	        if (position == mColumnCount * i - 1) {

	            return false;

	        }

	        i++;

	    }

	    return true;

	}
	
	

/**
 * False for the first column, multiples of n from 0 to n*(n-1).
 */
public static boolean getDerecha(int position, int mColumnCount) {

    for (int i = 0; i < mColumnCount;) {

        if (position == mColumnCount * i) {

            return false;

        }

        i++;

    }

    return true;

}

}
