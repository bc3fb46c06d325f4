/*
 * Maps a JSON response shaped like MainWallStatus minus item_last_updated and item_size. Gson
 * skips those keys if the body carries them, since no field is declared for them. Each field is
 * filled from the key in its @SerializedName, and missing keys leave it null.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.wallpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GeetaStatus {

    /**
     * Boxed Integer fields are null when the key is absent, and a value past the int range fails
     * the parse.
     */
    @SerializedName("created")
    @Expose
    public Integer created;
    @SerializedName("d1")
    @Expose
    public String dataOne;
    @SerializedName("d2")
    @Expose
    public String dataTwo;
    @SerializedName("dir")
    @Expose
    public String dir;
    /**
     * Elements of files are parsed as File, the same type that MainWallStatus and ArtiListStatus
     * use, so one entry model serves all three.
     */
    @SerializedName("files")
    @Expose
    public List<File> files = null;
    @SerializedName("files_count")
    @Expose
    public Integer filesCount;
    @SerializedName("metadata")
    @Expose
    public Metadata metadata;
    @SerializedName("server")
    @Expose
    public String server;
    @SerializedName("uniq")
    @Expose
    public Integer uniq;
    @SerializedName("workable_servers")
    @Expose
    public List<String> workableServers = null;

    public Integer getCreated() {
        return created;
    }

    /**
     * getD1 and getD2 read dataOne and dataTwo, the fields bound to keys d1 and d2.
     */
    public String getD1() {
        return dataOne;
    }

    public String getD2() {
        return dataTwo;
    }

    public String getDir() {
        return dir;
    }

    public List<File> getFiles() {
        return files;
    }

    public Integer getFilesCount() {
        return filesCount;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public String getServer() {
        return server;
    }

    public Integer getUniq() {
        return uniq;
    }
    public List<String> getWorkableServers() {
        return workableServers;
    }

    public void setCreated(Integer created) {
        this.created = created;
    }

    public void setD1(String dataOne) {
        this.dataOne = dataOne;
    }

    public void setD2(String dataTwo) {
        this.dataTwo = dataTwo;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setFiles(List<File> files) {
        this.files = files;
    }

    public void setFilesCount(Integer filesCount) {
        this.filesCount = filesCount;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public void setUniq(Integer uniq) {
        this.uniq = uniq;
    }


    public void setWorkableServers(List<String> workableServers) {
        this.workableServers = workableServers;
    }

}
