/*
 * Holds app-wide mutable static state and fixed lookup tables that screens share, plus two small
 * helpers. Six parallel arrays describe each member by index: name, video string, image string,
 * group flag, number string and status, so entry i of each array belongs together. Two drawable
 * arrays pair each background with its _b counterpart at the same index. The helpers format a
 * millisecond time as a 12-hour clock time and, on SDK 21 or later, set the status bar colour.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ToolHelper {


    /**
     * Fixed root address string shared by the app; it ends in a slash.
     */
    public static final String BASE_URL = "https://archive.org/";

    /**
     * These static Strings are plain mutable globals with no synchronisation. They start null and
     * hold whatever value a caller last assigned.
     */
    public static String name;
    public static String namebi;
    public static String namebh;
    public static String namea;
    public static String namec;
    public static String nameq;


    public static String catidentifier;
    public static String server;
    public static String servera;
    public static String serverc;
    public static String serverq;
    public static String serverbi;
    public static String serverbh;
    public static String serverm;
    public static String catname;
    public static String DetailLink;

    public static String direct;
    public static String directa;
    public static String directc;
    public static String directq;
    public static String directbi;
    public static String directbh;
    public static String directm;

    public static String[] titlearray;

    /**
     * Index i here matches index i of h_background, so both arrays must keep the same order and
     * length, 35 entries each.
     */
    public static int[] background =new int[] {

            R.drawable.bg_roseanna,
            R.drawable.bg_skyblue,
            R.drawable.bg_purplelove,
            R.drawable.bg_piglet,
            R.drawable.bg_mauve,
            R.drawable.bg_gray,
            R.drawable.bg_lostmemory,
            R.drawable.bg_socialive,
            R.drawable.bg_pinkey,
            R.drawable.bg_lush,
            R.drawable.bg_kashmir,
            R.drawable.bg_tranquil,
            R.drawable.bg_palewood,
            R.drawable.bg_greenbeach,
            R.drawable.bg_shalala,
            R.drawable.bg_frost,
            R.drawable.bg_almost,
            R.drawable.bg_virginamerica,
            R.drawable.bg_endlessriver,
            R.drawable.bg_purplewhite,
            R.drawable.bg_bloodymary,
            R.drawable.bg_feelthelove,
            R.drawable.bg_burbone,
            R.drawable.bg_dusk,
            R.drawable.bg_relay,
            R.drawable.bg_decent,
            R.drawable.bg_sweetmorning,
            R.drawable.bg_scooter,
            R.drawable.bg_celestial,
            R.drawable.bg_royal,
            R.drawable.bg_edsunset,
            R.drawable.bg_peach,
            R.drawable.bg_seablue,
            R.drawable.bg_orangecoral,
            R.drawable.bg_aubergine,
    };

    /**
     * The _b drawable for each background above, in the same order.
     */
    public static int[] h_background =new int[] {

            R.drawable.bg_roseanna_b,
            R.drawable.bg_skyblue_b,
            R.drawable.bg_purplelove_b,
            R.drawable.bg_piglet_b,
            R.drawable.bg_mauve_b,
            R.drawable.bg_gray_b,
            R.drawable.bg_lostmemory_b,
            R.drawable.bg_socialive_b,
            R.drawable.bg_pinkey_b,
            R.drawable.bg_lush_b,
            R.drawable.bg_kashmir_b,
            R.drawable.bg_tranquil_b,
            R.drawable.bg_palewood_b,
            R.drawable.bg_greenbeach_b,
            R.drawable.bg_shalala_b,
            R.drawable.bg_frost_b,
            R.drawable.bg_almost_b,
            R.drawable.bg_virginamerica_b,
            R.drawable.bg_endlessriver_b,
            R.drawable.bg_purplewhite_b,
            R.drawable.bg_bloodymary_b,
            R.drawable.bg_feelthelove_b,
            R.drawable.bg_burbone_b,
            R.drawable.bg_dusk_b,
            R.drawable.bg_relay_b,
            R.drawable.bg_decent_b,
            R.drawable.bg_sweetmorning_b,
            R.drawable.bg_scooter_b,
            R.drawable.bg_celestial_b,
            R.drawable.bg_royal_b,
            R.drawable.bg_edsunset_b,
            R.drawable.bg_peach_b,
            R.drawable.bg_seablue_b,
            R.drawable.bg_orangecoral_b,
            R.drawable.bg_aubergine_b,
    };

    /**
     * Shared flags start false. positions starts at -1, which is outside any valid array index.
     */
    public static boolean isPlaying = false;
    public static boolean isSelected = false;
    public static int positions = -1;
    public static boolean sameplaying = false;
    public static String[] patharray;
    /**
     * membernames, membervideo, memberimages, isBts, membernumber and memberstatus have 11 entries
     * each and are read by the same index, so adding an entry means extending all six in step.
     */
    public static String[] membernames = new String[] {"V","Jimin","Suga","Jungkook","Jin","J-Hope","RM","Jennie","Rose","Lisa","Jisoo"};
    public static String[] membervideo = new String[] {"game_v","game_jimin","game_suga","game_jungkook","game_jin","game_jhope","game_rm","game_jennie","game_rose","game_lisa","game_jisoo"};
    /**
     * Video and image entries are held as plain strings, not compiled resource ids.
     */
    public static String[] memberimages = new String[] {"v_min","jimin_min","suga_min","jungkook_min","jin_min","jhope_min","rm_min","jennie_min","rose_min","lisa_min","jisoo_min"};

    /**
     * The flag is 1 for the first seven entries and 0 for the last four.
     */
    public static int[] isBts = new int[] {1,1,1,1,1,1,1,0,0,0,0};

    /**
     * Number strings repeat across the two groups: entries 7 to 10 reuse the values of entries 0
     * to 3.
     */
    public static String[] membernumber = new String[] {"5550100101","5550100102","5550100103","5550100104","5550100105","5550100106","5550100107","5550100101","5550100102","5550100103","5550100104"};
    /**
     * The status values used are online, typing and offline.
     */
    public static String[] memberstatus = new String[] {"online","typing","offline","online","online","offline","typing","online","offline","typing","online"};


    public static String[] array;
    public static Uri mybit;
    public static int ISAARTIISCHALISAISMANTRAISFAV = 0;



    /**
     * Formats with a 12-hour clock and an AM/PM marker in the default locale and time zone; for
     * example a time of 14:05 local gives 2:05 PM. A null argument throws when it is unboxed for
     * Date. A new formatter is built on each call, so no SimpleDateFormat instance is shared
     * between threads.
     */
    public static String getFormattedTimeEvent(Long milliSeconds) {
        SimpleDateFormat formatter = new SimpleDateFormat("h:mm a");
        Date date = new Date(milliSeconds);
        return formatter.format(date);
    }

    /**
     * Below SDK 21 this does nothing. System bar background drawing must be on and translucent
     * status cleared, or setStatusBarColor has no visible effect.
     */
    public static void setSystemBarColorInt(Activity act, @ColorInt int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = act.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Four distinct constant ids, 1 to 4, compared by value.
     */
    public static final int whatsid = 1;
    public static final int fbid = 2;
    public static final int teleid = 3;
    public static final int bbmid = 4;
    /**
     * isAdDisabled starts false. islangchange has no initialiser, and as a static boolean it also
     * starts false.
     */
    public static boolean isAdDisabled = false;
    public static boolean islangchange;

}
