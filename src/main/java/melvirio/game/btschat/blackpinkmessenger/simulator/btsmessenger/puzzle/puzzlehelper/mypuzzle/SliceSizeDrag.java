/*
 * Chooses sizes and drawable resource ids for the puzzle views from the device's screen size
 * class. Each method masks Configuration.screenLayout with 0xF, the screen size bits, and treats 3
 * (large) and 4 (xlarge) specially. Every other value, including small, normal and undefined,
 * falls to the last branch. The drawable methods resolve names through getIdentifier against the
 * app's own package, so renaming a drawable silently turns its id into 0. The class holds no
 * fields, and its instance methods depend only on the Context passed in.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.puzzlehelper.mypuzzle;

import android.content.Context;

public class SliceSizeDrag
{
    /**
     * Returns a stroke width that also depends on the screen width in pixels, but only when n is
     * 1; any other n always gets the smaller value for its size class. Example: a large screen
     * 1280 pixels wide gives 6 for n = 1 and 4 for n = 2, while an xlarge screen needs more than
     * 1500 pixels for 6.
     */
    public static int sliceSizeStroke(Context context, int n) {
        if ((0xF & context.getResources().getConfiguration().screenLayout) == 3) {
            if ((context.getResources().getDisplayMetrics().widthPixels > 1200) && (n == 1))
                return 6;
            else
                return 4;
        }
        if ((0xF & context.getResources().getConfiguration().screenLayout) == 4) {
            if ((context.getResources().getDisplayMetrics().widthPixels > 1500) && (n == 1))
                return 6;
            else
                return 4;
        }
        // Screens that are neither large nor xlarge step down to 4 or 2, with a 1000 pixel
        // threshold.
        if ((context.getResources().getDisplayMetrics().widthPixels > 1000) && (n == 1))
            return 4;
        else
            return 2;
    }

    /**
     * Large and xlarge both return 2; all other size classes return 1.
     */
    public static int sliceSizeStrokeAddView(Context context) {
        if ((0xF & context.getResources().getConfiguration().screenLayout) == 3)
            return 2;
        else if ((0xF & context.getResources().getConfiguration().screenLayout) == 4)
            return 2;
        else
            return 1;
    }

    /**
     * Returns 28 for large, 34 for xlarge and 16 for every other size class.
     */
    public int size_fuente(Context context) {
        if ((0xF & context.getResources().getConfiguration().screenLayout) == 3)
            return 28;
        else if ((0xF & context.getResources().getConfiguration().screenLayout) == 4)
            return 34;
        else
            return 16;
    }

    /**
     * Returns a drawable resource id by name. Large and xlarge use the same "_xl" names. For n
     * outside 1..4 it returns 0, as getIdentifier does when nothing is
     * found.
     */
    public int sliceSizeDragDrwable(Context context, int n) {
        if ((0xF & context.getResources().getConfiguration().screenLayout) == 3) {
            if (n == 1) {
                return context.getResources().getIdentifier("degra_amarillo_reset_xl", "drawable", context.getPackageName());
            } else if (n == 2) {
                return context.getResources().getIdentifier("degra_amarillo_xl", "drawable", context.getPackageName());
            } else if (n == 3) {
                return context.getResources().getIdentifier("degra_color_defecto_xl", "drawable", context.getPackageName());
            } else if (n == 4) {
                return context.getResources().getIdentifier("marco_xl", "drawable", context.getPackageName());
            }else{
                return 0;

            }
        }
        if ((0xF & context.getResources().getConfiguration().screenLayout) == 4) {
            if (n == 1) {
                return context.getResources().getIdentifier("degra_amarillo_reset_xl", "drawable", context.getPackageName());
            } else if (n == 2) {
                return context.getResources().getIdentifier("degra_amarillo_xl", "drawable", context.getPackageName());
            } else if (n == 3) {
                return context.getResources().getIdentifier("degra_color_defecto_xl", "drawable", context.getPackageName());
            } else if (n == 4) {
                return context.getResources().getIdentifier("marco_xl", "drawable", context.getPackageName());
            }else{
                return 0;

            }
        }
        // Every other size class looks up the names without the "_xl" suffix.
        if (n == 1) {
            return context.getResources().getIdentifier("degra_amarillo_reset", "drawable", context.getPackageName());
        } else if (n == 2) {
            return context.getResources().getIdentifier("degra_amarillo", "drawable", context.getPackageName());
        } else if (n == 3) {
            return context.getResources().getIdentifier("degra_color_defecto", "drawable", context.getPackageName());
        } else if (n == 4) {
            return context.getResources().getIdentifier("marco", "drawable", context.getPackageName());
        }else{
            return 0;
        }


    }

    /**
     * An n of 1 selects the "claro" name. Any other n, including 0 or negatives, selects the plain
     * one. Unlike sliceSizeDragDrwable, this method has no branch of its own that returns 0; it
     * returns 0 only when getIdentifier finds no drawable.
     */
    public int sliceSizeDrageFinal(Context context, int n) {
        if ((0xF & context.getResources().getConfiguration().screenLayout) == 3) {
            if (n == 1) {
                return context.getResources().getIdentifier("degra_botones_final_claro_xl", "drawable", context.getPackageName());
            } else {
                return context.getResources().getIdentifier("degra_botones_final_xl", "drawable", context.getPackageName());
            }
        }
        if ((0xF & context.getResources().getConfiguration().screenLayout) == 4) {
            if (n == 1) {
                return context.getResources().getIdentifier("degra_botones_final_claro_xl", "drawable", context.getPackageName());
            } else {
                return context.getResources().getIdentifier("degra_botones_final_xl", "drawable", context.getPackageName());
            }
        }
        if (n == 1) {
            return context.getResources().getIdentifier("degra_botones_final_claro", "drawable", context.getPackageName());
        } else {
            return context.getResources().getIdentifier("degra_botones_final", "drawable", context.getPackageName());
        }

    }

    /**
     * Same shape as size_fuente with smaller values: 18 for large, 24 for xlarge and 14 otherwise.
     */
    public int sliceSizeFormat(Context context) {
        if ((0xF & context.getResources().getConfiguration().screenLayout) == 3)
            return 18;
        else if ((0xF & context.getResources().getConfiguration().screenLayout) == 4)
            return 24;
        else
            return 14;
    }
}
