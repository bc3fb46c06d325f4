package unnamed;

import android.widget.Toast;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.RingtoneList;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.ToolHelper;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.wallpojo.ArtiListStatus;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.wallpojo.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for RingtoneList's item metadata: fills the static song list with the audio
 * files, keeps server, dir and list in the cache RingtoneList reads on its next start, and
 * refreshes the list.
 */
public class AudioDataCallback implements Callback<ArtiListStatus> {
    public final RingtoneList activity;

    public AudioDataCallback(RingtoneList ringtoneList) {
        this.activity = ringtoneList;
    }

    @Override
    public void onResponse(Call<ArtiListStatus> call, Response<ArtiListStatus> response) {
        // Dismissed before any check, so the dialog closes on every path.
        RingtoneList.progressDialog.dismiss();
        ArtiListStatus body = response.body();
        // A missing body or file list returns before clearing, so the previous songs and cache
        // stay as they were.
        if (body == null || body.getFiles() == null) {
            Toast.makeText(activity, "Server problem try again", Toast.LENGTH_LONG).show();
            return;
        }
        ToolHelper.serverc = body.getD1();
        ToolHelper.directc = body.getDir();
        RingtoneList.Songs.clear();
        // Rows show each file's length and cut the name at ".mp3".
        for (File file : body.getFiles()) {
            // endsWith is case-sensitive, so a name ending in ".MP3" is skipped, as is any file
            // without a length.
            if (file.getLength() != null && file.getName().endsWith(".mp3")) {
                RingtoneList.Songs.add(file);
            }
        }
        // Saved after filtering, so the cache holds only the kept files, with server and dir from
        // this same reply.
        activity.prefHelper.setArray("songsc", RingtoneList.Songs);
        activity.prefHelper.setString("serverc", ToolHelper.serverc);
        activity.prefHelper.setString("directc", ToolHelper.directc);
        activity.adpt.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Call<ArtiListStatus> call, Throwable throwable) {
        RingtoneList.progressDialog.dismiss();
        Toast.makeText(activity, " SERVER DOWN " + throwable, Toast.LENGTH_LONG).show();
    }
}
