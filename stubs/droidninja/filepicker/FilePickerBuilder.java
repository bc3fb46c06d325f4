/*
 * Stand-in for droidninja.filepicker's FilePickerBuilder (the FilePicker library, not served):
 * only the members the app calls. pickPhoto opens FilePickerActivity, which lets the system's
 * image picker choose the photo and answers request 233 with the file paths under
 * "SELECTED_PHOTOS".
 */
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class FilePickerBuilder {
    public static final int REQUEST_CODE_PHOTO = 233;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    private final Intent options = new Intent();

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        options.putExtra(FilePickerActivity.EXTRA_MAX_COUNT, maxCount);
        return this;
    }

    public FilePickerBuilder setSelectedFiles(ArrayList<String> selectedFiles) {
        options.putStringArrayListExtra(KEY_SELECTED_PHOTOS, selectedFiles);
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        options.putExtra(FilePickerActivity.EXTRA_THEME, theme);
        return this;
    }

    public void pickPhoto(Activity activity) {
        Intent intent = new Intent(options).setClass(activity, FilePickerActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE_PHOTO);
    }
}
