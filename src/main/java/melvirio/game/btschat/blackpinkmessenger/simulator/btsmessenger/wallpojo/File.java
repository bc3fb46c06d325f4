/*
 * Describes one entry of the files array in the ArtiListStatus, GeetaStatus and MainWallStatus
 * responses, with Gson filling each field from the JSON key named in its @SerializedName. Every
 * field is a String, so sizes, times and lengths arrive as text and must be parsed by callers.
 * Gson's String adapter also takes a JSON number or boolean here and keeps its text form. Keys
 * absent from an entry leave the field null.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.wallpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class File {

    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("source")
    @Expose
    public String source;
    @SerializedName("mtime")
    @Expose
    public String mtime;
    @SerializedName("size")
    @Expose
    public String size;
    @SerializedName("md5")
    @Expose
    public String md5;
    @SerializedName("crc32")
    @Expose
    public String crc32;
    @SerializedName("sha1")
    @Expose
    public String sha1;
    @SerializedName("format")
    @Expose
    public String format;
    @SerializedName("rotation")
    @Expose
    public String rotation;
    @SerializedName("btih")
    @Expose
    public String btih;
    @SerializedName("original")
    @Expose
    public String original;
    /**
     * length is the one key File maps that WallFile does not, so an entry read as WallFile drops
     * it.
     */
    @SerializedName("length")
    @Expose
    public String length;

    /**
     * Accessors only read and write the fields; nothing converts, validates or caches.
     */
    public String getBtih() {
        return btih;
    }

    public String getCrc32() {
        return crc32;
    }

    public String getFormat() {
        return format;
    }

    public String getLength() {
        return length;
    }

    public String getMd5() {
        return md5;
    }

    public String getMtime() {
        return mtime;
    }

    public String getName() {
        return name;
    }

    public String getOriginal() {
        return original;
    }

    public String getRotation() {
        return rotation;
    }

    public String getSha1() {
        return sha1;
    }

    public String getSize() {
        return size;
    }

    public String getSource() {
        return source;
    }

    public void setBtih(String btih) {
        this.btih = btih;
    }

    public void setCrc32(String crc32) {
        this.crc32 = crc32;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public void setRotation(String rotation) {
        this.rotation = rotation;
    }

    public void setSha1(String sha1) {
        this.sha1 = sha1;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
