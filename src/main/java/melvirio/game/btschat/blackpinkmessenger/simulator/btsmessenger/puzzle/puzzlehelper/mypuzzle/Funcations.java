/*
 * Shows a full-screen popup for choosing one of five puzzle image styles and lists, for each of
 * seven piece counts, a stored value and a best time for the chosen style. createFuncations builds
 * the views, fills the imageViews and lblTiempos arrays and marks the starting style.
 * imageSliceArray reads that style's row from the SQLite score table and writes it into the
 * labels, applyRotation flips a style icon, and timePickerFormat turns a second count into clock
 * text. The arrays and selectedIndex are shared state, so createFuncations must run before the
 * other methods touch them.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.puzzlehelper.mypuzzle;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;

import java.util.ArrayList;

import unnamed.AdHelper;

public class Funcations {

    /**
     * Index of the highlighted style button, 0 to 4; it is compared on each tap so that a repeat
     * tap on the current style does nothing.
     */
    public int selectedIndex;
    /**
     * One icon per style button, filled by createFuncations; applyRotation indexes it by style.
     */
    public ImageView imageViews[];
    /**
     * Seven text rows, one per piece count from 16 to 256, rewritten by imageSliceArray.
     */
    public TextView lblTiempos[];

    /**
     * isId is the style to highlight first and must be 0 to 4, since it indexes the five button
     * frames. Every size in the popup is derived from the screen's pixel width and height.
     */
    public void createFuncations(final int isId, Context context) {
        final int width = context.getResources().getDisplayMetrics().widthPixels;
        SharedPreferences prefs = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        // This pops up the options menu dialog.
        final int h = context.getResources().getDisplayMetrics().heightPixels;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popupView = inflater.inflate(R.layout.create_function_popup, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The popup is created as wrap-content but is then stretched to the full screen size.
        popupWindow.setWidth(width);
        popupWindow.setHeight(h);
        popupWindow.setAnimationStyle(R.style.animationName);
        RelativeLayout contenedorLBotones = (RelativeLayout) popupView.findViewById(R.id.contenedorLBotones);
        // The button column takes 36% of the screen width and the text rows get the other 64%; a
        // width of 1080 gives 388 and 692 pixels.
        contenedorLBotones.setLayoutParams(new RelativeLayout.LayoutParams(width * 36 / 100, RelativeLayout.LayoutParams.MATCH_PARENT));
        contenedorLBotones.setPadding(0, 0, 0, h * 2 / 100);
        Button btCerrar = (Button) popupView.findViewById(R.id.cerrar);
        LinearLayout llButtons = (LinearLayout) popupView.findViewById(R.id.lBotones);
        LinearLayout llLayoutTextos = (LinearLayout) popupView.findViewById(R.id.layoutTextos);
        SliceSizeDrag sF = new SliceSizeDrag();
        // The close button is a square 7% of the screen height, centred horizontally in the
        // column.
        btCerrar.setLayoutParams(new RelativeLayout.LayoutParams(h * 7 / 100, h * 7 / 100));
        ((RelativeLayout.LayoutParams) btCerrar.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // Defaults to 1 when nothing is stored, so style buttons keep their click sounds unless
        // the stored value is 0.
        final int num_sonido = prefs.getInt("num_sonido", 1);
        // The close button is always silent, whatever num_sonido holds.
        btCerrar.setSoundEffectsEnabled(false);
        btCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Both arrays are replaced on every call, so the labels and icons always belong to the
        // popup built last.
        lblTiempos = new TextView[7];
        imageViews = new ImageView[5];
        selectedIndex = isId;
        final FrameLayout[] frameLayout2 = new FrameLayout[7];
        // Each row is 12% of the screen height, with its text indented by 10% of the width and set
        // in the size SliceSizeDrag gives for this context.
        for (int i = 0; i < 7; i++) {
            frameLayout2[i] = new FrameLayout(context);
            lblTiempos[i] = new TextView(context);
            lblTiempos[i].setTextSize(sF.size_fuente(context));
            lblTiempos[i].setTextColor(Color.WHITE);
            lblTiempos[i].setGravity(Gravity.CENTER_VERTICAL);
            lblTiempos[i].setPadding(width * 10 / 100, 0, 0, 0);
            frameLayout2[i].addView(lblTiempos[i]);
            llLayoutTextos.addView(frameLayout2[i], new LinearLayout.LayoutParams(width - (width * 36 / 100), h * 12 / 100));
        }
        final FrameLayout[] vButtonFrame = new FrameLayout[5];
        // A single border drawable, a yellow stroke on a transparent fill, marks whichever style
        // is selected; it is moved between frames rather than built once per button.
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(SliceSizeDrag.sliceSizeStroke(context, 1), Color.parseColor("#FFCC00"));
        drawable.setColor(Color.TRANSPARENT);
        for (int i = 0; i < 5; i++) {
            // Each style frame is a square 15% of the screen height.
            RelativeLayout.LayoutParams paramRipple = new RelativeLayout.LayoutParams(h * 15 / 100, h * 15 / 100);
            paramRipple.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            vButtonFrame[i] = new FrameLayout(context);
            // The frame's id is its index, which the click handler reads back through v.getId() to
            // learn which style was tapped.
            vButtonFrame[i].setId(i);
            if (num_sonido == 0) {
                vButtonFrame[i].setSoundEffectsEnabled(false);
            }
            llButtons.addView(vButtonFrame[i], paramRipple);

            imageViews[i] = new ImageView(context);
            imageViews[i].setPadding(width * 3 / 100, width * 3 / 100, width * 3 / 100, width * 3 / 100);
            vButtonFrame[i].addView(imageViews[i]);
            imageViews[i].setId(i);
            // At creation only the frame for the starting style gets the border.
            if (i == isId)
                vButtonFrame[isId].setBackgroundDrawable(drawable);
            // Set a click listener on that View
            vButtonFrame[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Re-tapping the selected style skips everything below, so no animation runs
                    // and no database read happens.
                    if (selectedIndex != v.getId()) {
                        selectedIndex = v.getId();
                        // Puts the border on the tapped frame and clears it from the other four.
                        for (int i = 0; i < 5; i++) {
                            if (i == v.getId()) {
                                v.setBackgroundDrawable(drawable);
                            } else {
                                vButtonFrame[i].setBackgroundColor(Color.TRANSPARENT);
                            }
                        }
                        // Turns the tapped icon from 0 to -90 degrees as a flip.
                        applyRotation(0, -90, v.getId());

                        // Slides the text rows down by a full screen height over 500 ms and holds
                        // them there; 500 ms later a second slide brings them from one screen
                        // height above back into place.
                        TranslateAnimation translate = new TranslateAnimation(0.0f, 0.0f, 0.0f, h);
                        translate.setDuration(500);
                        translate.setFillAfter(true);
                        llLayoutTextos.startAnimation(translate);

                        Handler subLevelhandler = new Handler();
                        subLevelhandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                TranslateAnimation translate = new TranslateAnimation(0.0f, 0.0f, -h, 0.0f);
                                translate.setDuration(500);
                                translate.setFillAfter(true);
                                llLayoutTextos.startAnimation(translate);
                                translate.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                    }
                                });
                            }
                        }, 500);

                        // imageSliceArray posts its label update after 300 ms, while the rows are
                        // still off screen, so the new text arrives with the returning slide.
                        imageSliceArray(v.getId(), context);
                    }
                }
            });
        }
        // Each button shows the image of its own style.
        imageViews[0].setImageResource(R.drawable.estilo_0);
        imageViews[1].setImageResource(R.drawable.estilo_1);
        imageViews[2].setImageResource(R.drawable.estilo_2);
        imageViews[3].setImageResource(R.drawable.estilo_3);
        imageViews[4].setImageResource(R.drawable.estilo_4);
        // Both focus calls let the content view receive the key events handled below.
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.setFocusable(true);

        popupWindow.showAtLocation(popupView, Gravity.CENTER_HORIZONTAL, 0, 0);
        // Fills the labels for the starting style once the popup is on screen.
        imageSliceArray(selectedIndex, context);
        popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the first down press of the menu or back key closes the popup and consumes
                // the event; other keys return false and pass on.
                if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // dismiss your popup window here
                    popupWindow.dismiss();
                    return true;
                } else if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // dismiss your popup window here
                    popupWindow.dismiss();
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * Collects values for style imageId into a list, then fills the seven labels from it 300 ms
     * later through a Handler on the calling thread. Positions 0 to 6 are formatted as times after
     * the best-time string, and positions 7 to 13 are printed unchanged next to each piece count.
     */
    public void imageSliceArray(final int imageId, Context context) {
        final ArrayList<Integer> arrayMejorTiempoyFrases = new ArrayList<>();

        DataBaseSQLiteHelper conn = new DataBaseSQLiteHelper(context, "DBPuntuacion", null, 1);
        SQLiteDatabase db = conn.getWritableDatabase();
        if (db != null) {

            String[] campos = new String[]{"estilo_" + imageId};
            String[] usuario = new String[]{"nombre"};
            // An empty column array makes Android's query builder select all columns; the row is
            // picked where nombre equals "estilo_" plus the style index, for example "estilo_3".
            Cursor c = db.query("GameTimer", new String[]{},
                    usuario[0] + "=?", campos, null, null, null);

            // With no stored row the list is padded with 16 zeros, which covers positions 0 to 13,
            // so every label shows 0 and 00:00.
            if (c.getCount() == 0) {
                for (int i = 0; i < 16; i++) {
                    arrayMejorTiempoyFrases.add(0);
                }
            }

            if (c.moveToFirst()) {
                // Recorremos el cursor hasta que no haya más registros
                do {
                    arrayMejorTiempoyFrases.add(c.getInt(1));// 16
                    arrayMejorTiempoyFrases.add(c.getInt(2));// 36
                    arrayMejorTiempoyFrases.add(c.getInt(3));// 64
                    arrayMejorTiempoyFrases.add(c.getInt(4));// 100
                    arrayMejorTiempoyFrases.add(c.getInt(5));// 144
                    arrayMejorTiempoyFrases.add(c.getInt(6));// 196
                    arrayMejorTiempoyFrases.add(c.getInt(7));// 256
                    arrayMejorTiempoyFrases.add(c.getInt(8));
                    arrayMejorTiempoyFrases.add(c.getInt(9));
                    arrayMejorTiempoyFrases.add(c.getInt(10));
                    arrayMejorTiempoyFrases.add(c.getInt(11));
                    arrayMejorTiempoyFrases.add(c.getInt(12));
                    arrayMejorTiempoyFrases.add(c.getInt(13));
                    arrayMejorTiempoyFrases.add(c.getInt(14));

                } while (c.moveToNext());
            }

            db.close();
        }

        // Each row label starts with a piece count from 16 to 256, joined by AdHelper.concat to
        // the localized fichas string.
        final String fichas = context.getResources().getString(R.string.fichas);
        final String[] listaTiempos = {AdHelper.concat("16 ", fichas), AdHelper.concat("36 ", fichas),
                AdHelper.concat("64 ", fichas), AdHelper.concat("100 ",
                fichas), AdHelper.concat("144 ", fichas), AdHelper.concat("196 ",
                fichas), AdHelper.concat("256 ", fichas)};
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Row a pairs list entry a+7 with the piece count and entry a with the best-time
                // text; for a = 2 that means 64 pieces, entry 9 and time entry 2.
                for (int a = 0; a < 7; a++) {
                    lblTiempos[a]
                            .setText(listaTiempos[a]
                                    + ": "
                                    + arrayMejorTiempoyFrases.get(a + 7)
                                    + System.getProperty("line.separator")
                                    + context
                                    .getResources()
                                    .getString(
                                            R.string.mejor_tiempo)
                                    + ": "
                                    + timePickerFormat(arrayMejorTiempoyFrases
                                    .get(a)));
                }
            }
        }, 300);

    }

    /**
     * start and end are in degrees, and position picks the icon and must be 0 to 4. The pivot is
     * the icon's centre, so the view must already be laid out, or its size reads as 0 and the flip
     * turns about its corner.
     */
    public void applyRotation(float start, float end, final int position) {
        // Find the center of image
        final float centerX = imageViews[position].getWidth() / 2.0f;
        final float centerY = imageViews[position].getHeight() / 2.0f;

        // Create a new 3D rotation with the supplied parameter
        // The animation listener is used to trigger the next animation
        AnimationFlip3D rotation = new AnimationFlip3D(start, end, centerX,
                centerY);
        // The flip runs for 400 ms, speeds up as it goes and keeps its end angle; its listener
        // receives the same icon view for both of its view arguments.
        rotation.setDuration(400);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new NextGameView(true,
                imageViews[position], imageViews[position], 0));

        imageViews[position].startAnimation(rotation);
    }

    /**
     * Treats the input as whole seconds. Under an hour it gives mm:ss with two-digit padding, so
     * 125 gives 02:05; an hour or more gives h:mm:ss, so 3725 gives 1:02:05.
     */
    public String timePickerFormat(int milis) {
        int minutos = (int) (milis / 60.0f);
        int segundos = milis % 60;

        String minutoslabel = "";
        if (minutos < 10)
            minutoslabel = "0";
        String segundoslabel = ":";
        if (segundos < 10)
            segundoslabel = ":0";

        // Hours are not padded, so 3600 seconds shows as 1:00:00 and 36000 as 10:00:00.
        if (minutos < 60) {
            return minutoslabel + String.valueOf(minutos) + segundoslabel
                    + String.valueOf(segundos);
        } else {
            int horas = minutos / 60;
            minutos = minutos % 60;

            minutoslabel = "0";
            if (minutos >= 10)
                minutoslabel = "";

            segundoslabel = ":0";
            if (segundos >= 10)
                segundoslabel = ":";
            return String.valueOf(horas) + ":" + minutoslabel
                    + String.valueOf(minutos) + segundoslabel
                    + String.valueOf(segundos);
        }
    }
}
