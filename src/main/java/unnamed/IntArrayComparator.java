/*
 * Orders int arrays ascending by element 0 alone; an empty array throws
 * ArrayIndexOutOfBoundsException.
 */
package unnamed;

import java.util.Comparator;

public class IntArrayComparator implements Comparator<int[]> {
    @Override
    public int compare(int[] obj, int[] obj2) {
        return obj[0] - obj2[0];
    }

    public IntArrayComparator(ComparatorSource source) {
    }
}
