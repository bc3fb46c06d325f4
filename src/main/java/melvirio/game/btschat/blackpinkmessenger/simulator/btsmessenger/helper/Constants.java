package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.wallmodels.WallPaperModel;

/**
 * Shared state of the wallpaper and puzzle screens.
 */
public class Constants {

    /**
     * Static fields last only as long as the process, so a restarted process starts with nulls
     * here.
     */
    public static String server;
    public static String direct;
    public static String catname;
    public static String catidentifier;
    public static String DetailLink;
    public static WallPaperModel DetailObj;
    public static boolean isAdDisabled = false;

    /**
     * Puzzle categories: the drawable base name (pictures are name1..name10) and the name shown,
     * index-aligned.
     */
    public static String[] smallImageNameList = new String[] {"j_hope", "jennie", "jimin", "jin", "jisoo", "jungkook", "lisa", "rm", "rose", "suga", "v"};
    /**
     * Must keep the same length and order as smallImageNameList, since the name shown at an index
     * labels the drawables of the same index.
     */
    public static String[] smallImageList = new String[] {"J-Hope", "Jennie", "Jimin", "Jin", "Jisoo", "Jungkook", "Lisa", "RM", "Rose", "Suga", "V"};

    public static String imagecatidname;
    public static String imagecatname;
}
