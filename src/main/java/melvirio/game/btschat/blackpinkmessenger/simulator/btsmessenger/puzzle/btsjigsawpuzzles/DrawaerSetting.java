/*
 * Builds the settings popup and shows it over the activity's decor view. It reads the three
 * settings from preferences first, so the controls open on the saved values. The seek bar, both
 * toggles, close, accept and the key handler each get a listener object that holds this instance.
 * Through it they read and change adjustMode, sortMode and pieceCount. drawerMenu must run before
 * any of them fires, because it sets those fields and menuWindow.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;

/**
 * The MENU popup of the picture list: piece count, adjust and order modes, saved in
 * "MisPreferencias" as they change; accept restarts the screen with them.
 */
public class DrawaerSetting {
    /**
     * 0 shows the off icon on the adjust button and any other value shows the on icon; it is 0
     * when nothing is saved.
     */
    public int adjustMode;
    /**
     * Same on and off rule as adjustMode, but it is 1 when nothing is saved.
     */
    public int sortMode;
    /**
     * The total number of pieces on a square board, 16 when nothing is saved; its square root is
     * the side.
     */
    public int pieceCount;
    public PopupWindow menuWindow;

    public DrawaerSetting() {
    }

    public void drawerMenu(Activity activity, Context context, int width, int height) {
        SharedPreferences preferences = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        adjustMode = preferences.getInt("num_ajuste", 0);
        sortMode = preferences.getInt("num_ordenar", 1);
        pieceCount = preferences.getInt("num_piezas", 16);
        View view = activity.getLayoutInflater().inflate(R.layout.slice_size_popup, null);
        menuWindow = new PopupWindow(view, width, height);
        menuWindow.setAnimationStyle(R.style.animationName);

        TextView countLabel = view.findViewById(R.id.textView2);
        countLabel.setText(String.valueOf(pieceCount));
        SeekBar seekBar = view.findViewById(R.id.seekBar1);
        // 70 gives seven bands of ten. Integer division also folds odd sides together: 25 gives
        // sqrt 5, and 5 / 2 = 2, so the bar lands on 5, the same as 16.
        seekBar.setMax(70);
        // the middle of the count's band of ten: 16 -> 5, 36 -> 15 ... 256 -> 65
        seekBar.setProgress(((int) Math.sqrt(pieceCount) / 2 - 2) * 10 + 5);
        seekBar.setOnSeekBarChangeListener(new PieceCountSeekListener(this, countLabel, context));

        Drawable on = ContextCompat.getDrawable(context, R.drawable.bg_scooter);
        Drawable off = ContextCompat.getDrawable(context, R.drawable.bg_burbone);
        // Icon side is 4% of the popup height, so a height of 1000 px gives a 40 px square.
        int side = height * 4 / 100;
        // setCompoundDrawables uses each drawable's bounds exactly as they are set, so both icons
        // need them set before use.
        on.setBounds(0, 0, side, side);
        off.setBounds(0, 0, side, side);
        Button adjust = view.findViewById(R.id.ajuste);
        adjust.setCompoundDrawables(null, null, adjustMode == 0 ? off : on, null);
        adjust.setOnClickListener(new AdjustToggleListener(this, adjust, on, off, context));
        Button order = view.findViewById(R.id.ordenar);
        order.setCompoundDrawables(null, null, sortMode == 0 ? off : on, null);
        order.setOnClickListener(new OrderToggleListener(this, order, on, context, off));

        view.findViewById(R.id.cerrar).setOnClickListener(new DismissClickListener(this, menuWindow));
        view.findViewById(R.id.aceptar).setOnClickListener(new ResetLevelClickListener(this, menuWindow, activity));
        // A focusable popup takes key events, so the back key reaches the view's key listener
        // instead of the activity.
        menuWindow.setFocusable(true);
        // The view must be able to take focus in touch mode, or its key listener never receives
        // the back key.
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new MenuKeyDismissListener(this, menuWindow));
        menuWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
    }

    /** Saves one setting at once (commit), as the other settings screens do. */
    public void sharePrefData(Context context, String key, int value) {
        context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }
}
