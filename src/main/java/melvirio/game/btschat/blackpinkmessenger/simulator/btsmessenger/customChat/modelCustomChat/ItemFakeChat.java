/*
 * Holds one custom contact row with its last message as public fields and getters. There are no
 * setters, so values come from the constructors or from direct field writes.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.modelCustomChat;

/**
 * A row of tb_fakechat (CChatDatabaseManager): a custom contact with its last message.
 */
public class ItemFakeChat {
    public int id;
    public String avatar;
    public String contact;
    public String messenger;
    public String date;
    public String status;

    public ItemFakeChat(int id, String avatar, String contact, String messenger, String date, String status) {
        this.id = id;
        this.avatar = avatar;
        this.contact = contact;
        this.messenger = messenger;
        this.date = date;
        this.status = status;
    }

    /**
     * Sets only id and avatar; contact, messenger, date and status stay null, so their getters
     * return null.
     */
    public ItemFakeChat(int id, String avatar) {
        this.id = id;
        this.avatar = avatar;
    }

    public int getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContact() {
        return contact;
    }

    public String getMessenger() {
        return messenger;
    }

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }
}
