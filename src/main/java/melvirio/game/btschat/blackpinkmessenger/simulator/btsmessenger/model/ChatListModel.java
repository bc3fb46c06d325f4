/*
 * A plain mutable holder with one getter and setter pair per field, except messengertype, which
 * can only be set. Setters store exactly what they are given, with no checks, so null strings and
 * zero ints stand until a caller fills them in.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model;

/**
 * One row of the chat list: a contact with the newest message of its chat.
 */
public class ChatListModel {

    /**
     * Stays 0 until setId is called.
     */
    private int id;
    private String name;
    private String number;
    private String videopath;
    private String status;
    private String imagepath;
    /**
     * The newest message's text, shown under the contact's name.
     */
    private String latsmessege;
    /**
     * Kept as a string, so this class imposes no time format; the caller decides how it reads.
     */
    private String latsmessegetime;
    /**
     * Has a setter but no getter here, so other code cannot read the value back through this
     * class.
     */
    private int messengertype;
    /**
     * An int that is stored as given; the shown code gives it no range.
     */
    private int bg;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getVideopath() {
        return videopath;
    }

    public void setVideopath(String videopath) {
        this.videopath = videopath;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImagepath() {
        return imagepath;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public String getLatsmessege() {
        return latsmessege;
    }

    public void setLatsmessege(String latsmessege) {
        this.latsmessege = latsmessege;
    }

    public String getLatsmessegetime() {
        return latsmessegetime;
    }

    public void setLatsmessegetime(String latsmessegetime) {
        this.latsmessegetime = latsmessegetime;
    }

    public void setMessengertype(int messengertype) {
        this.messengertype = messengertype;
    }

    public int getBg() {
        return bg;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }
}
