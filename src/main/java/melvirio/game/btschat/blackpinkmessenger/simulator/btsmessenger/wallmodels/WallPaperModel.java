/*
 * Holds one wallpaper entry as plain String fields, read and written through matching getters and
 * setters or directly, since every field is public. No field is checked or derived from another,
 * so any value, null included, is stored as given.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.wallmodels;

public class WallPaperModel {

    public String wallitems;
    public String wallname;
    public String walloriginalname;
    public String walldate;
    public String direct;
    public String wallimg;
    public String wallsubject;
    public String server;
    public String wallidenti;

    /**
     * The no-arg constructor leaves every field null until a setter or a direct assignment fills
     * it.
     */
    public WallPaperModel(){
    }
    public String getDirect() {
        return direct;
    }
    public String getServer() {
        return server;
    }
    public String getWalldate() {
        return walldate;
    }
    public String getWallidenti() {
        return wallidenti;
    }
    public String getWallimg() {
        return wallimg;
    }
    public String getWallitems() {
        return wallitems;
    }
    public String getWallname() {
        return wallname;
    }
    public String getWalloriginalname() {
        return walloriginalname;
    }
    public String getWallsubject() {
        return wallsubject;
    }

    /**
     * Setters store the argument as is, with no trimming or null check, so a getter returns
     * exactly what was last set.
     */
    public void setDirect(String direct) {
        this.direct = direct;
    }
    public void setServer(String server) {
        this.server = server;
    }
    public void setWalldate(String walldate) {
        this.walldate = walldate;
    }
    public void setWallidenti(String wallidenti) {
        this.wallidenti = wallidenti;
    }
    public void setWallimg(String wallimg) {
        this.wallimg = wallimg;
    }
    public void setWallitems(String wallitems) {
        this.wallitems = wallitems;
    }
    public void setWallname(String wallname) {
        this.wallname = wallname;
    }
    public void setWalloriginalname(String walloriginalname) {
        this.walloriginalname = walloriginalname;
    }
    public void setWallsubject(String wallsubject) {
        this.wallsubject = wallsubject;
    }

}
