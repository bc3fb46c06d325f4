/*
 * Holds one contact in public fields that callers may read directly or through the accessors. The
 * constructors chain: the six-argument form delegates to the five-argument one and then sets id.
 * Any field a constructor does not set keeps its default, null for strings and 0 for ints. As the
 * class is Serializable, every field travels with it when it is put into an Intent.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model;

import java.io.Serializable;

/**
 * One row of contacts_table; passed between screens as the extra "model".
 */
public class ContactModel implements Serializable {

    public int id;
    public String name;
    public String status;
    public String number;
    public String videopath;
    public String imagepath;
    public String message;
    public String time;
    /**
     * An int flag rather than a boolean; the shown code gives it no range.
     */
    public int isBts;
    public int bg;

    /**
     * All strings start null and id, isBts and bg start at 0.
     */
    public ContactModel() {
    }

    /**
     * Sets only id and imagepath, so name, message and the other strings stay null.
     */
    public ContactModel(int id, String imagepath) {
        this.id = id;
        this.imagepath = imagepath;
    }

    public ContactModel(int id, String imagepath, String name, String message, String time, String status) {
        // Delegation must come first in a constructor, so id is set after it; number and videopath
        // stay null, and isBts and bg stay 0.
        this(imagepath, name, message, time, status);
        this.id = id;
    }

    /**
     * id stays 0 unless it is set afterwards.
     */
    public ContactModel(String imagepath, String name, String message, String time, String status) {
        this.imagepath = imagepath;
        this.name = name;
        this.message = message;
        this.time = time;
        this.status = status;
    }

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getImagepath() {
        return imagepath;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getIsBts() {
        return isBts;
    }

    public void setIsBts(int isBts) {
        this.isBts = isBts;
    }

    public int getBg() {
        return bg;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }
}
