/*
 * Turns the server's answer for one category into the grid on BtsCategoryList. Both outcomes first
 * dismiss the shared static progress dialog, and a failure or an unusable body shows a long toast.
 * A usable body replaces homelist, builds a fresh HomeAdapter over it and installs that adapter on
 * reccatwallist with a three-column GridLayoutManager. The static adpt and gridLayoutManager are
 * overwritten on each usable response, so they hold the category loaded last.
 */
package unnamed;

import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities.BtsCategoryList;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.wallmodels.WallPaperModel;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.wallpojo.WallFile;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.wallpojo.WallStatus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback of one category's metadata: each thumbnail file becomes a WallPaperModel in
 * BtsCategoryList.homelist (thumbnail and its original, host and folder, category title), shown
 * in a three-column grid.
 */
public class WallpaperCallback implements Callback<WallStatus> {
    public final BtsCategoryList activity;
    public final String title;

    public WallpaperCallback(BtsCategoryList activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void onResponse(Call<WallStatus> call, Response<WallStatus> response) {
        BtsCategoryList.progressDialog.dismiss();
        WallStatus status = response.body();
        // A missing body, host (getD1) or file list returns before homelist is cleared, so the
        // grid keeps whatever it showed before.
        if (status == null || status.getD1() == null || status.getFiles() == null) {
            Toast.makeText(activity, "Server problem try again", Toast.LENGTH_LONG).show();
            return;
        }
        BtsCategoryList.homelist.clear();
        for (WallFile file : status.getFiles()) {
            // Only "JPEG Thumb" entries that name their original become models, one grid cell
            // each; three such entries among any number of other files give three cells.
            if ("JPEG Thumb".equals(file.getFormat()) && file.getOriginal() != null) {
                WallPaperModel model = new WallPaperModel();
                model.setWallname(file.getName());
                model.setWalloriginalname(file.getOriginal());
                model.setServer(status.getD1());
                model.setDirect(status.getDir());
                model.setWallsubject(title);
                BtsCategoryList.homelist.add(model);
            }
        }
        // HomeAdapter is an inner class, so it is created on this activity instance.
        BtsCategoryList.adpt = activity.new HomeAdapter(activity, BtsCategoryList.homelist);
        BtsCategoryList.gridLayoutManager = new GridLayoutManager(activity, 3);
        activity.reccatwallist.setLayoutManager(BtsCategoryList.gridLayoutManager);
        activity.reccatwallist.setAdapter(BtsCategoryList.adpt);
    }

    @Override
    public void onFailure(Call<WallStatus> call, Throwable throwable) {
        BtsCategoryList.progressDialog.dismiss();
        Toast.makeText(activity, " SERVER DOWN " + throwable, Toast.LENGTH_LONG).show();
    }
}
