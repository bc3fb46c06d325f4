/*
 * Records a window (offset, length) into a caller-supplied byte array and seeds a four-entry
 * table, a total of 256 and a count of 0 for each index 0–255. The constructor leaves counter,
 * freqs and slots at zero.
 */
package unnamed;

public class AdaptiveModel {
    public int counter;
    public int[] counts = new int[256];
    public int[] freqs = new int[256];
    public byte[] buffer;
    public int length;
    public int offset;
    public int[] slots = new int[32];
    public int[] totals = new int[256];
    public int[][] tables;

    public AdaptiveModel(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.offset = offset;
        this.length = length;
        this.tables = new int[256][];
        for (int i = 0; i < 256; i++) {
            this.tables[i] = new int[4];
            int[] entry = this.tables[i];
            // Equals i * 16, e.g. i = 128 gives (128 << 12) / 256 = 2048; entry[3] stays 0.
            int value = (i << 12) / 256;
            entry[2] = value;
            entry[1] = value;
            entry[0] = value;
            this.totals[i] = 256;
            this.counts[i] = 0;
        }
    }
}
