/*
 * Holds one saved custom-chat message as public fields with getters and setters. Each constructor
 * fills a different subset of the fields; the fields it skips keep Java defaults, null for strings
 * and 0 for ints.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.modelCustomChat;

/**
 * A row of tb_savemsg. position is the contact id; type 1 incoming text, 2 outgoing text,
 * 3 incoming image, 4 outgoing image; uriAvatar is the contact avatar on text rows and the
 * picture's path on image rows.
 */
public class CustomMessageModel {
    /**
     * Stays 0 after every constructor until setId is called.
     */
    public int id;
    public int position;
    public String body;
    public String isMe;
    public String uriAvatar;
    public String sticker;
    public int color;
    public int type;
    public String date;

    public CustomMessageModel() {
    }

    /**
     * Sets only position and uriAvatar; body, isMe, type, date and the rest stay null or 0.
     */
    public CustomMessageModel(int position, String uriAvatar) {
        this.position = position;
        this.uriAvatar = uriAvatar;
    }

    /**
     * The only constructor that sets sticker; uriAvatar stays null and color and type stay 0.
     */
    public CustomMessageModel(int position, String body, String isMe, String sticker, String date) {
        this.position = position;
        this.body = body;
        this.isMe = isMe;
        this.sticker = sticker;
        this.date = date;
    }

    public CustomMessageModel(int position, String body, String isMe, String uriAvatar, int color, int type, String date) {
        this.position = position;
        this.body = body;
        this.isMe = isMe;
        this.uriAvatar = uriAvatar;
        this.color = color;
        this.type = type;
        this.date = date;
    }

    /**
     * Same as the seven-argument constructor but without isMe, which stays null.
     */
    public CustomMessageModel(int position, String body, String uriAvatar, int color, int type, String date) {
        this.position = position;
        this.body = body;
        this.uriAvatar = uriAvatar;
        this.color = color;
        this.type = type;
        this.date = date;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getIsMe() {
        return isMe;
    }

    public void setIsMe(String isMe) {
        this.isMe = isMe;
    }

    public String getUriAvatar() {
        return uriAvatar;
    }

    public void setUriAvatar(String uriAvatar) {
        this.uriAvatar = uriAvatar;
    }

    /**
     * sticker and color have getters but no setters, so only the constructors or direct field
     * writes change them.
     */
    public String getSticker() {
        return sticker;
    }

    public int getColor() {
        return color;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
