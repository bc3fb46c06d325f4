/*
 * Holds one puzzle tile's drawable id name and display name. BtsCategoryImages and
 * CategoryImagesSub build lists of these, and their adapters turn the id name into a drawable
 * lookup.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model;

public class PuzzleImageModels {
    public String imageidname,imagename;

    public PuzzleImageModels() {
    }

    public String getImageidname() {
        return imageidname;
    }

    public void setImageidname(String imageidname) {
        this.imageidname = imageidname;
    }

    public String getImagename() {
        return imagename;
    }

    public void setImagename(String imagename) {
        this.imagename = imagename;
    }
}
