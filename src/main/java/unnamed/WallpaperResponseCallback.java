/*
 * Handles the Retrofit reply to the wallpaper list request by writing into static state on
 * BtsWallpapersListMain and Constants. A body with a non-null d1 supplies the server and directory
 * values, the files list and the metadata. The metadata's comma-separated fields fill four
 * parallel lists, from which one WallPaperModel per title is built into homelist before the
 * adapter is notified. Any other outcome only closes the progress dialog and shows a toast.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities.BtsWallpapersListMain;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.Constants;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.wallmodels.WallPaperModel;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.wallpojo.MainWallStatus;

import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WallpaperResponseCallback implements Callback<MainWallStatus> {
    public final BtsWallpapersListMain activity;

    public WallpaperResponseCallback(BtsWallpapersListMain btsWallpapersListMain) {
        this.activity = btsWallpapersListMain;
    }

    @Override
    public void onResponse(Call<MainWallStatus> call, Response<MainWallStatus> response) {
        // Closed before anything else so that it goes away whatever the outcome; progressDialog is
        // static and must already exist.
        BtsWallpapersListMain.progressDialog.dismiss();
        // This check and the next are exact opposites, so exactly one of the two branches runs.
        if (response.body() == null || response.body().getD1() == null) {
            Toast.makeText(this.activity, "Server problem try again", Toast.LENGTH_LONG).show();
        }
        if (response.body() != null && response.body().getD1() != null) {
            response.body().toString();
            new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            Constants.server = response.body().getD1();
            Constants.direct = response.body().getDir();
            // files is replaced on each response, while titles, identifiers, items and itemsimg
            // are appended to without being cleared.
            BtsWallpapersListMain.files = new ArrayList<>();
            BtsWallpapersListMain.files.addAll(response.body().getFiles());
            BtsWallpapersListMain.mMetadata = response.body().getMetadata();
            // Splits on commas and trims the whitespace around them. For example, "Cats ,
            // Dogs,Birds," gives [Cats, Dogs, Birds], because trailing empty parts are dropped. A
            // null metadata value throws NullPointerException.
            ArrayList arrayList = new ArrayList(Arrays.asList(BtsWallpapersListMain.mMetadata.getWallpaperCategory().split("\\s*,\\s*")));
            BtsWallpapersListMain.titles.addAll(arrayList);
            ArrayList arrayList2 = new ArrayList(Arrays.asList(BtsWallpapersListMain.mMetadata.getWallpaperIdentifiers().split("\\s*,\\s*")));
            BtsWallpapersListMain.identifiers.addAll(arrayList2);
            ArrayList arrayList3 = new ArrayList(Arrays.asList(BtsWallpapersListMain.mMetadata.getWallpaperItem().split("\\s*,\\s*")));
            BtsWallpapersListMain.items.addAll(arrayList3);
            ArrayList arrayList4 = new ArrayList(Arrays.asList(BtsWallpapersListMain.mMetadata.getWallpaperImage().split("\\s*,\\s*")));
            BtsWallpapersListMain.itemsimg.addAll(arrayList4);
            // With no titles nothing is rebuilt, yet the closing toast still shows.
            if (BtsWallpapersListMain.titles.size() > 0) {
                BtsWallpapersListMain activity = this.activity;
                String server = Constants.server;
                String direct = Constants.direct;
                BtsWallpapersListMain.homelist.clear();
                // itemsimg, identifiers and items are read at the same index i, so each needs at
                // least as many entries as titles. For example, 3 titles with 2 images throw
                // IndexOutOfBoundsException at i = 2.
                for (int i = 0; i < BtsWallpapersListMain.titles.size(); i++) {
                    activity.filesm1.clear();
                    activity.filesm2.clear();
                    WallPaperModel model = new WallPaperModel();
                    model.setWallimg(BtsWallpapersListMain.itemsimg.get(i));
                    // The title serves as the display name, the original name and the subject.
                    model.setWallname(BtsWallpapersListMain.titles.get(i));
                    model.setWalloriginalname(BtsWallpapersListMain.titles.get(i));
                    model.setWallidenti(BtsWallpapersListMain.identifiers.get(i));
                    model.setWallsubject(BtsWallpapersListMain.titles.get(i));
                    model.setWallitems(BtsWallpapersListMain.items.get(i));
                    // server and direct were read once before the loop, so every model gets the
                    // same pair.
                    model.setDirect(direct);
                    model.setServer(server);
                    BtsWallpapersListMain.homelist.add(model);
                }
                if (BtsWallpapersListMain.homelist.size() > 0) {
                    // adpt is static and must be set before a response arrives.
                    BtsWallpapersListMain.adpt.notifyDataSetChanged();
                }
            }
            Toast.makeText(this.activity, "Enjoy App", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<MainWallStatus> call, Throwable throwable) {
        BtsWallpapersListMain.progressDialog.dismiss();
        // throwable.toString() gives the class name plus any message, and it is shown in both the
        // log and the toast.
        Log.d("TAG", " SERVER DOWN " + throwable.toString());
        Toast.makeText(this.activity, " SERVER DOWN " + throwable.toString(), Toast.LENGTH_LONG).show();
    }
}
