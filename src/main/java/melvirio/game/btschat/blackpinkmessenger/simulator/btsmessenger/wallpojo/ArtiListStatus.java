/*
 * Maps the JSON body returned by RestApi.getAudioData onto fields keyed by each @SerializedName.
 * Renaming a Java field leaves parsing unchanged, while editing the annotation string changes
 * which key is read. @Expose only matters when the Gson instance excludes fields without it. Keys
 * absent from the body leave their field at its initial value, which is null for every field here,
 * and unknown keys are skipped.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.wallpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArtiListStatus {

    /**
     * Integer fields stay null when the key is missing, so unboxing them into int throws; a number
     * outside the int range (above 2147483647) makes Gson fail the whole parse.
     */
    @SerializedName("created")
    @Expose
    public Integer created;
    /**
     * Key d1 is held as dataOne, while its accessors keep the key's name as getD1 and setD1.
     */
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
     * Each element of the files array becomes a File; the explicit null initialiser means a body
     * without files yields null, not an empty list.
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
    /**
     * This is also null, not empty, when workable_servers is absent.
     */
    @SerializedName("workable_servers")
    @Expose
    public List<String> workableServers = null;

    public Integer getCreated() {
        return created;
    }

    public void setCreated(Integer created) {
        this.created = created;
    }

    public String getD1() {
        return dataOne;
    }

    public void setD1(String dataOne) {
        this.dataOne = dataOne;
    }

    public String getD2() {
        return dataTwo;
    }

    public void setD2(String dataTwo) {
        this.dataTwo = dataTwo;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public List<File> getFiles() {
        return files;
    }

    public void setFiles(List<File> files) {
        this.files = files;
    }

    public Integer getFilesCount() {
        return filesCount;
    }

    public void setFilesCount(Integer filesCount) {
        this.filesCount = filesCount;
    }

    public Integer getItemLastUpdated() {
        return itemLastUpdated;
    }

    public void setItemLastUpdated(Integer itemLastUpdated) {
        this.itemLastUpdated = itemLastUpdated;
    }

    public Integer getItemSize() {
        return itemSize;
    }

    public void setItemSize(Integer itemSize) {
        this.itemSize = itemSize;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public Integer getUniq() {
        return uniq;
    }

    public void setUniq(Integer uniq) {
        this.uniq = uniq;
    }

    public List<String> getWorkableServers() {
        return workableServers;
    }

    public void setWorkableServers(List<String> workableServers) {
        this.workableServers = workableServers;
    }

}
