/*
 * Holds the metadata object nested in each status response (ArtiListStatus, GeetaStatus,
 * MainWallStatus, WallStatus), with Gson filling each field from the key in its @SerializedName.
 * Most values are single strings and only collection is a list, so the JSON shape for each key
 * must match. A string where an array is declared, or an array where a string is declared, makes
 * Gson fail the whole response. Keys not sent leave their field null.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.wallpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Metadata {

    @SerializedName("addeddate")
    @Expose
    public String addeddate;
    /**
     * collection is read as a JSON array of strings and stays null, not empty, when the key is
     * absent; a single string value here fails the parse.
     */
    @SerializedName("collection")
    @Expose
    public List<String> collection = null;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("identifier")
    @Expose
    public String identifier;
    @SerializedName("mediatype")
    @Expose
    public String mediatype;
    @SerializedName("publicdate")
    @Expose
    public String publicdate;
    @SerializedName("scanner")
    @Expose
    public String scanner;
    /**
     * subject is a plain String, so a body that sends an array for it cannot be parsed into this
     * class.
     */
    @SerializedName("subject")
    @Expose
    public String subject;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("uploader")
    @Expose
    public String uploader;
    /**
     * The four wallpaper_ keys map to camelCase fields, so the Java name and the JSON key differ;
     * only the annotation decides which key is read.
     */
    @SerializedName("wallpaper_category")
    @Expose
    public String wallpaperCategory;
    @SerializedName("wallpaper_identifiers")
    @Expose
    public String wallpaperIdentifiers;
    @SerializedName("wallpaper_image")
    @Expose
    public String wallpaperImage;
    @SerializedName("wallpaper_item")
    @Expose
    public String wallpaperItem;

    /**
     * Accessors hand back the stored references, so the collection list returned by its getter is
     * the same object the field holds, and edits to it change this Metadata.
     */
    public String getAddeddate() {
        return addeddate;
    }

    public List<String> getCollection() {
        return collection;
    }

    public String getDescription() {
        return description;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getMediatype() {
        return mediatype;
    }

    public String getPublicdate() {
        return publicdate;
    }

    public String getScanner() {
        return scanner;
    }

    public String getSubject() {
        return subject;
    }

    public String getTitle() {
        return title;
    }

    public String getUploader() {
        return uploader;
    }

    public String getWallpaperCategory() {
        return wallpaperCategory;
    }

    public String getWallpaperIdentifiers() {
        return wallpaperIdentifiers;
    }

    public String getWallpaperImage() {
        return wallpaperImage;
    }

    public String getWallpaperItem() {
        return wallpaperItem;
    }

    public void setAddeddate(String addeddate) {
        this.addeddate = addeddate;
    }

    public void setCollection(List<String> collection) {
        this.collection = collection;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setMediatype(String mediatype) {
        this.mediatype = mediatype;
    }

    public void setPublicdate(String publicdate) {
        this.publicdate = publicdate;
    }

    public void setScanner(String scanner) {
        this.scanner = scanner;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUploader(String uploader) {
        this.uploader = uploader;
    }

    public void setWallpaperCategory(String wallpaperCategory) {
        this.wallpaperCategory = wallpaperCategory;
    }

    public void setWallpaperIdentifiers(String wallpaperIdentifiers) {
        this.wallpaperIdentifiers = wallpaperIdentifiers;
    }

    public void setWallpaperImage(String wallpaperImage) {
        this.wallpaperImage = wallpaperImage;
    }

    public void setWallpaperItem(String wallpaperItem) {
        this.wallpaperItem = wallpaperItem;
    }

}
