/*
 * Mutable holder for a birthday entry with a name, an image_url string, an int id and a birth date
 * kept as text. Strings start null and the id starts 0, and values are filled only through setters
 * or direct field access, since there is no constructor that takes them.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model;

public class BirthDayModel {

    public String name;

    public String image_url;

    public int idolbirthday_id;

    public String birth_date;

    public String getBirth_date() {
        return birth_date;
    }

    public int getIdolbirthday_id() {
        return idolbirthday_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getName() {
        return name;
    }

    public void setBirth_date(String birth_date) {
        this.birth_date = birth_date;
    }

    public void setIdolbirthday_id(int idolbirthday_id) {
        this.idolbirthday_id = idolbirthday_id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setName(String name) {
        this.name = name;
    }


}
