/*
 * Static edge tests for cell i of a j-by-j grid numbered 0..j*j-1 with j per row; false means i
 * lies on that edge: getArriba the last row (j=4: 12..15), getDerecha row starts, getAbajo the
 * first row, getIzquierda row ends.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles;

public class FinalPuzzle 
{

	public FinalPuzzle()
	{
		
	}

	public static boolean getArriba(int i, int j)
	{
		for(int k = 1; k < j + 1; k++) 
			if(i == j * j - k)
				return false;

		return true;
	}

	public static boolean getDerecha(int i, int j)
	{
		for(int k = 0; k < j; k++)
			if(i == j * k)
				return false;

		return true;
	}

	public static boolean getAbajo(int i, int j)
	{
		for(int k = 0; k < j; k++)
			if(i == k)
				return false;

		return true;
	}

	public static boolean getIzquierda(int i, int j)
	{
		for(int k = 1; k < j + 1; k++)
			if(i == j * k - 1)
				return false;

		return true;
	}

}
