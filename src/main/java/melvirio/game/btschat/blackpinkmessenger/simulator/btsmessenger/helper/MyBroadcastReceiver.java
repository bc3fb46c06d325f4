/*
 * Turns a broadcast carrying contact and media details into a launch of the call screen, copying
 * the name, number, image and video paths, position, id and origin extras onto a new activity
 * intent.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.CallScreenActivity;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.utils.Tools;

public class MyBroadcastReceiver extends BroadcastReceiver {

    /**
     * These fields hold the last received extras; each onReceive overwrites them.
     */
    public String name;
    public String number;
    public String imgpath;
    public int id;
    public int position;
    public String isFrom;
    public String videopath;
    public int seconds1;

    @SuppressLint("WrongConstant")
    @Override
    public void onReceive(Context context, Intent intent) {
        name = intent.getStringExtra("name");
        number = intent.getStringExtra("number");
        imgpath = intent.getStringExtra("imgpath");
        videopath = intent.getStringExtra("videopath");
        isFrom = intent.getStringExtra(Tools.isFrom);
        // Missing int extras default to 0 and missing strings stay null; both are passed on
        // unchanged.
        id = intent.getIntExtra("id",0);
        position = intent.getIntExtra("position",0);
        seconds1=intent.getIntExtra("seconds",0);
        System.out.println("is from==brodcast"+isFrom);
        try {
            // Uses the application context and asks for a new task, because a receiver has no
            // activity to start from.
            Intent intent1 = new Intent(context.getApplicationContext(),
                    CallScreenActivity.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.putExtra("name", name);
            intent1.putExtra("number", number);
            intent1.putExtra("imgpath", imgpath);
            intent1.putExtra("videopath", videopath);
            intent1.putExtra("position", position);
            intent1.putExtra("id", id);
            intent1.putExtra(Tools.isFrom, isFrom);
            context.startActivity(intent1);
        } catch (Exception e) {
            Log.e("TAG", "" + e.getMessage());
        }
    }
}
