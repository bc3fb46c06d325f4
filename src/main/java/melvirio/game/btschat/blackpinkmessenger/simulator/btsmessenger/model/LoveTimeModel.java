/*
 * Plain data holder for a chat-name record: an id, a name and two int codes, isbts and bg. The
 * public fields and the getter/setter pairs share the same state, and nothing is validated, so
 * unset ints stay 0 and name stays null.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model;

public class LoveTimeModel {

    public int chatname_id,isbts,bg;
    public String name;

    public LoveTimeModel() {
    }


    public int getBg() {
        return bg;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }

    public int getChatname_id() {
        return chatname_id;
    }

    public void setChatname_id(int chatname_id) {
        this.chatname_id = chatname_id;
    }

    public int getIsbts() {
        return isbts;
    }

    public void setIsbts(int isbts) {
        this.isbts = isbts;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }



}
