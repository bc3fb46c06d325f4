/*
 * Holds one listed recording and its selection flag, which starts false and changes only through
 * setSelected or a direct field write.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.modelCustomChat;

import java.io.File;

/**
 * A saved recording in the video list; duration in milliseconds.
 */
public class VideoModel {
    public String videoPath;
    public String videoName;
    public long duration;
    public boolean selected;

    public VideoModel(String videoPath, String videoName, long duration) {
        this.videoPath = videoPath;
        this.videoName = videoName;
        this.duration = duration;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoName() {
        return videoName;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Builds a new File from videoPath on each call; deleting that file does not change this
     * model's fields.
     */
    public File getFile() {
        return new File(videoPath);
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
