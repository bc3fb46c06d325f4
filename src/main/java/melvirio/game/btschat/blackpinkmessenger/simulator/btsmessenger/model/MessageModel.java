/*
 * Mutable record for one chat message: ints for position, show time, isfromme, messenger type,
 * sender id and message id, plus strings for content, date and image. Every field is public and
 * also has a getter/setter pair, so both routes reach the same state. No validation or defaults
 * are applied: a freshly built instance holds 0 in each int and null in each string until its
 * setters run.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model;

public class MessageModel {
    public int pos_id, show_time ;
    public int isfromme;
    public String msg_content,msg_date,msg_img;
    public int messengertype;
    public int sender_id,msg_id;

    public MessageModel() {
    }

    public int getPos_id() {
        return pos_id;
    }

    public void setPos_id(int pos_id) {
        this.pos_id = pos_id;
    }

    public int getShow_time() {
        return show_time;
    }

    public void setShow_time(int show_time) {
        this.show_time = show_time;
    }

    public int getIsfromme() {
        return isfromme;
    }

    public void setIsfromme(int isfromme) {
        this.isfromme = isfromme;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public String getMsg_date() {
        return msg_date;
    }

    public void setMsg_date(String msg_date) {
        this.msg_date = msg_date;
    }

    public String getMsg_img() {
        return msg_img;
    }

    public void setMsg_img(String msg_img) {
        this.msg_img = msg_img;
    }

    public int getMessengertype() {
        return messengertype;
    }

    public void setMessengertype(int messengertype) {
        this.messengertype = messengertype;
    }

    public int getSender_id() {
        return sender_id;
    }

    public void setSender_id(int sender_id) {
        this.sender_id = sender_id;
    }

    public int getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(int msg_id) {
        this.msg_id = msg_id;
    }
}
