/*
 * Mutable record of one chat entry: its own id, a chatname id, an idol id, chat text, reply text
 * and an int bg. Accessor names use underscores, such as getIdol_id and getChat_reply, while the
 * fields use camel case, so callers must use the accessor spelling. Ints start at 0 and strings at
 * null.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model;

public class LoveChatModel {
    public int idolchatId;

    public int chatnameId;

    /**
     * Declared before its backing field idolId, which Java allows for instance fields read inside
     * methods.
     */
    public int getIdol_id() {
        return idolId;
    }

    public int idolId;

    public String chat;

    public String chatReply;
    public int bg;

    public int getBg() {
        return bg;
    }

    public String getChat() {
        return chat;
    }

    public String getChat_reply() {
        return chatReply;
    }

    public int getChatname_id() {
        return chatnameId;
    }

    public int getIdolchat_id() {
        return idolchatId;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }

    public void setChat(String chat) {
        this.chat = chat;
    }

    public void setChat_reply(String chat_reply) {
        this.chatReply = chat_reply;
    }

    public void setChatname_id(int chatname_id) {
        this.chatnameId = chatname_id;
    }

    public void setIdol_id(int idol_id) {
        this.idolId = idol_id;
    }

    public void setIdolchat_id(int idolchat_id) {
        this.idolchatId = idolchat_id;
    }


}
