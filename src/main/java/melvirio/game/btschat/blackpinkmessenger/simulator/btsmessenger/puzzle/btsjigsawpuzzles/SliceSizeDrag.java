/*
 * Chooses stroke widths, text sizes and drawable resource ids for the puzzle screen from the
 * device's screen-size class. Every method masks Configuration.screenLayout with
 * SCREENLAYOUT_SIZE_MASK and tests for large, then xlarge, letting small, normal and undefined
 * sizes fall to the last branch. The drawable methods build a resource name and turn it into an id
 * with Resources.getIdentifier in the app's own package. sliceSizeStroke and
 * sliceSizeStrokeAddView are static; the rest need an instance.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles;

import android.content.Context;
import android.content.res.Configuration;

public class SliceSizeDrag {

    /**
     * Returns the larger stroke only when anchor is 1 and widthPixels, the display width in the
     * current orientation, passes the threshold for the size class: 1200 for large, 1500 for
     * xlarge, 1000 otherwise. Example: a large screen 1280 pixels wide gives 6 for anchor 1 and 4
     * for any other anchor; a normal screen 1080 wide gives 4 and 2.
     */
    public static int sliceSizeStroke(Context ct, int anchor) {

        int size_stroke = 0;

        if ((ct.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            if (ct.getResources().getDisplayMetrics().widthPixels > 1200 && anchor == 1) {
                size_stroke = 6;
            } else {
                size_stroke = 4;
            }
        } else if ((ct.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            if (ct.getResources().getDisplayMetrics().widthPixels > 1500 && anchor == 1) {
                size_stroke = 6;
            } else {
                size_stroke = 4;
            }
        } else {
            if (ct.getResources().getDisplayMetrics().widthPixels > 1000 && anchor == 1) {
                size_stroke = 4;
            } else {
                size_stroke = 2;
            }
        }

        return size_stroke;
    }


    /**
     * Returns 2 on large and xlarge screens and 1 on any other size class, with no width test.
     */
    public static int sliceSizeStrokeAddView(Context ct) {

        int size_stroke = 0;

        if ((ct.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            size_stroke = 2;
        } else if ((ct.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            size_stroke = 2;
        } else {
            size_stroke = 1;
        }

        return size_stroke;
    }


    /**
     * Large screens get 28, xlarge 34 and every other size class 16.
     */
    public int size_fuente(Context ct) {
        int f = 0;
        if ((ct.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            f = 28;
        } else if ((ct.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            f = 34;
        } else {
            f = 16;
        }
        return f;
    }

    /**
     * Maps anchor 1 to 4 onto four drawable names; large and xlarge use the names ending in _xl,
     * other sizes the same names without that suffix. Only anchor values 1 to 4 choose a name.
     */
    public int sliceSizeDragDrwable(Context ct, int anchor) {


        String size_img = null;
        int id = 0;

        String varjaAmarilloLg = "degra_amarillo_reset_xl";
        String varjaAmarilloLg2 = "degra_amarillo_xl";
        String varjaBlancoLg = "degra_color_defecto_xl";
        String varjaMorado = "marco";
        String varjaAmarilloMd1 = "degra_amarillo_reset";
        String varjaAmarilloMd2 = "degra_amarillo";
        String varjaBlancoMd = "degra_color_defecto";
        String varjaMoradoXL = "marco_xl";

        if ((ct.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            if (anchor == 1) {
                size_img = varjaAmarilloLg;
            } else if (anchor == 2) {
                size_img = varjaAmarilloLg2;
            } else if (anchor == 3) {
                size_img = varjaBlancoLg;
            } else if (anchor == 4) {
                size_img = varjaMoradoXL;
            }
            // getIdentifier yields 0 when no drawable of that name is packaged, so callers receive
            // 0 rather than an exception.
            id = ct.getResources().getIdentifier(size_img, "drawable", ct.getPackageName());
        } else if ((ct.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            if (anchor == 1) {
                size_img = varjaAmarilloLg;
            } else if (anchor == 2) {
                size_img = varjaAmarilloLg2;
            } else if (anchor == 3) {
                size_img = varjaBlancoLg;
            } else if (anchor == 4) {
                size_img = varjaMoradoXL;
            }
            id = ct.getResources().getIdentifier(size_img, "drawable", ct.getPackageName());


        } else {

            if (anchor == 1) {
                size_img = varjaAmarilloMd1;
            } else if (anchor == 2) {
                size_img = varjaAmarilloMd2;
            } else if (anchor == 3) {
                size_img = varjaBlancoMd;
            } else if (anchor == 4) {
                size_img = varjaMorado;
            }
            id = ct.getResources().getIdentifier(size_img, "drawable", ct.getPackageName());

        }
        return id;

    }

    /**
     * Returns the id of a final-button drawable: anchor 1 picks the name containing "claro", any
     * other anchor the plain name, with the _xl form on large and xlarge screens. Unlike
     * sliceSizeDragDrwable, every anchor value resolves to a name.
     */
    public int sliceSizeDrageFinal(Context ct, int anchor) {

        String size_img = "";
        int id = 0;

        if ((ct.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {

            if (anchor == 1) {
                size_img = "degra_botones_final_claro_xl";
            } else {
                size_img = "degra_botones_final_xl";
            }
            id = ct.getResources().getIdentifier(size_img, "drawable", ct.getPackageName());
        } else if ((ct.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {

            if (anchor == 1) {
                size_img = "degra_botones_final_claro_xl";
            } else {
                size_img = "degra_botones_final_xl";
            }
            id = ct.getResources().getIdentifier(size_img, "drawable", ct.getPackageName());

        } else {

            if (anchor == 1) {
                size_img = "degra_botones_final_claro";
            } else {
                size_img = "degra_botones_final";
            }
            id = ct.getResources().getIdentifier(size_img, "drawable", ct.getPackageName());
        }
        return id;


    }

    /**
     * Same size-class test as size_fuente, giving 18, 24 and 14.
     */
    public int sliceSizeFormat(Context ct) {

        int f = 0;

        if ((ct.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            f = 18;

        } else if ((ct.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            f = 24;

        } else {
            f = 14;

        }

        return f;
    }

}
