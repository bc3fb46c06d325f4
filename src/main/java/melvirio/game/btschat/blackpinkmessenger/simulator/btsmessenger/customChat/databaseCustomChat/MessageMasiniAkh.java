/*
 * Holds one MsgTable row as plain public fields with getters and setters; MSGMasiniakhDB fills it
 * from the table's columns and writes it back.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.databaseCustomChat;

public class MessageMasiniAkh {


    /**
     * Autoincrement row key; UpdateContactData uses it to select the row to overwrite.
     */
    public int id ;
    /**
     * Kept as text to match the TEXT position column that getMessage compares against a number.
     */
    public String position ;
    /**
     * imagepath, messgae, msgType and time map to the uriAvatar, body, type and date columns.
     */
    public String imagepath ;
    public String messgae ;
    public String isMe ;
    public String msgType ;
    public String time ;

    public int getId() {
        return id;
    }

    public String getPosition() {
        return position;
    }

    public String getImagepath() {
        return imagepath;
    }

    public String getMessgae() {
        return messgae;
    }

    public String getIsMe() {
        return isMe;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getTime() {
        return time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public void setMessgae(String messgae) {
        this.messgae = messgae;
    }

    public void setIsMe(String access) {
        this.isMe = access;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
