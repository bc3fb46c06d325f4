/*
 * Mutable record of a name, a dir string, a path string and an int id, filled through setters or
 * direct field access. Strings start null and id starts 0, and nothing links dir to path.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.model;

public class DownModel {

    public String name;
    public String dir;
    public int id;
    public String path;

    public String getDir() {
        return dir;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
