/*
 * Maps the JSON body returned by RestApi.getData field by field from the key named in each
 * @SerializedName, with the entries of its files array parsed as File. It has the same keys and
 * types as ArtiListStatus, so a body readable as one is readable as the other. WallStatus differs
 * only in parsing files as WallFile. Absent keys leave their field null, and unknown keys are
 * ignored.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.wallpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainWallStatus {

    /**
     * created, files_count, item_last_updated, item_size and uniq are boxed Integer. They are null
     * when missing, and a number above 2147483647 or with a fraction fails the parse.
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
     * Because of the null initialiser, a body with no files key gives null, so check for null
     * before iterating.
     */
    @SerializedName("files")
    @Expose
    public List<File> files = null;
    @SerializedName("files_count")
    @Expose
    public Integer filesCount;
    @SerializedName("item_last_updated")
    @Expose
    public Integer itemLastUpdated;
    @SerializedName("item_size")
    @Expose
    public Integer itemSize;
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
     * getD1 and setD1 read and write dataOne, bound to key d1; getD2 and setD2 do the same for
     * dataTwo and d2.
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
    public Integer getItemLastUpdated() {
        return itemLastUpdated;
    }
    public Integer getItemSize() {
        return itemSize;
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
    public void setItemLastUpdated(Integer itemLastUpdated) {
        this.itemLastUpdated = itemLastUpdated;
    }
    public void setItemSize(Integer itemSize) {
        this.itemSize = itemSize;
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
