/*
 * Plain holder that pairs a title with its content text; the constructor sets both, setters can
 * replace either, and nothing is validated, so either may be null.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model;

public class BTSBiographyDetailsModel {
    public String titleName;

    public String content;

    public BTSBiographyDetailsModel(String titleName, String content) {
        this.titleName = titleName;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }
}
