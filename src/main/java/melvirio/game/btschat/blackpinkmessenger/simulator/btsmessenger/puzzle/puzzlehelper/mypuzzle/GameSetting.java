/*
 * Shows the puzzle's settings panels as full-screen popups and saves each choice as an int in the
 * "MisPreferencias" shared preferences. gamePlaySettings opens the main panel, with sound and help
 * toggles, an optional preview of the puzzle image, and buttons that lead to the other two panels.
 * The reset button opens gameSettingReset, which chooses piece count, piece style and two on/off
 * flags, and hands off to MainImagePageSetting.resetGameLevel on accept. The color button opens
 * theamBackgroundSetting, which takes a color from a palette image or from three fixed buttons.
 * The main and reset panels share the popup field, so their close and key handlers act on
 * whichever panel that field holds; the color panel keeps its own local window.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.puzzlehelper.mypuzzle;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.Constants;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import unnamed.AdHelper;
import unnamed.AdListenerCallback;
import unnamed.NativeAdLoadedListener;

public class GameSetting {
    /**
     * Static, so each new GameSetting replaces it for every instance and every listener already
     * attached. theamBackgroundSetting casts it to Activity to find botonConfig, so it must be an
     * Activity whenever that panel is used.
     */
    public static Context context;

    /**
     * adjustEnabled, orderEnabled, soundEnabled and helpEnabled hold 0 for off and 1 for on. Each
     * is written to its own preference key on every toggle.
     */
    public int adjustEnabled;
    public LinearLayout adContainer;
    /**
     * Read from "posicion_color" each time the color panel opens, and passed unchanged to every
     * setPageColor call.
     */
    public int colorPosition;
    public int orderEnabled;
    /**
     * Holds one of 16, 36, 64, 100, 144, 196 or 256, the squares of 4 through 16 in steps of 2. It
     * comes from "num_piezas", which defaults to 16.
     */
    public int pieceCount;
    /**
     * Holds the main panel or the reset panel, whichever was opened last; it is null after reset
     * or accept.
     */
    public PopupWindow popup;
    public SharedPreferences prefs;
    /**
     * Pixel size of the display, read once in the constructor. Every popup is this size, and all
     * offsets and sizes below are percentages of these two values.
     */
    public int screenHeight = 0;
    public int screenWidth = 0;
    public int soundEnabled;
    public int helpEnabled;

    /**
     * Mode 0 is MODE_PRIVATE. Sound and help both count as on (1) until a value has been saved.
     */
    public GameSetting(Context context2) {
        context = context2;
        SharedPreferences sharedPreferences = context2.getSharedPreferences("MisPreferencias", 0);
        this.prefs = sharedPreferences;
        this.soundEnabled = sharedPreferences.getInt("num_sonido", 1);
        this.helpEnabled = this.prefs.getInt("num_ayuda", 1);
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Returns 1 for any key that has never been saved. Keys whose default is 0, such as
     * "estilo_pieza" and "num_ajuste", are therefore read from prefs directly.
     */
    public int edit_getInt(String str) {
        if (str.equalsIgnoreCase("num_sonido")) {
            return this.prefs.getInt(str, 1);
        }
        return this.prefs.getInt(str, 1);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * getInt right afterwards in the same process already sees the new value.
     */
    public void edit_put(String str, int i) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putInt(str, i);
        edit.apply();
    }

    /**
     * i and i2 are passed on to setImagePage and theamBackgroundSetting, and they are halved to
     * size the preview image.
     */
    public void gamePlaySettings(final int i, final int i2) {
        // "layout_inflater" is Context.LAYOUT_INFLATER_SERVICE.
        View inflate = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.game_slice_setting_popup, null);
        PopupWindow popupWindow = new PopupWindow(inflate, this.screenWidth, this.screenHeight);
        this.popup = popupWindow;
        popupWindow.setAnimationStyle(R.style.animationName);
        this.adContainer = (LinearLayout) inflate.findViewById(R.id.adcontainer);
        ((AdView) inflate.findViewById(R.id.adviewRect)).loadAd(new AdRequest.Builder().build());
        ImageView imageView = (ImageView) inflate.findViewById(R.id.cerrar);
        final Button button = (Button) inflate.findViewById(R.id.sonido);
        final Button button2 = (Button) inflate.findViewById(R.id.imagenFondo);
        final Button button3 = (Button) inflate.findViewById(R.id.colorFondo);
        Button button4 = (Button) inflate.findViewById(R.id.reset);
        final Button button5 = button;
        final Button button6 = button2;
        final int i3 = i;
        final int i4 = i2;
        final Button button7 = button3;
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                GameSetting.this.popup.dismiss();
            }
        });
        // The saved value is re-read so the button matches what GameSound checks before it plays.
        // bg_burbone marks off and bg_scooter marks on.
        this.soundEnabled = edit_getInt("num_sonido");
        if (this.soundEnabled == 0) {
            button.setBackgroundResource(R.drawable.bg_burbone);
        } else {
            button.setBackgroundResource(R.drawable.bg_scooter);
        }
        button5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Logs the value from before the flip.
                AdHelper.logWithValue(AdHelper.newBuilder("bt_sonido numm "), GameSetting.this.soundEnabled, "TAG");
                if (GameSetting.this.soundEnabled == 0) {
                    button5.setBackgroundResource(R.drawable.bg_scooter);
                    GameSetting.this.soundEnabled = 1;
                } else {
                    button5.setBackgroundResource(R.drawable.bg_burbone);
                    GameSetting.this.soundEnabled = 0;
                }
                GameSetting gameSetting = GameSetting.this;
                // Saved at once. GameSound reads "num_sonido" on every soundPref call, so the next
                // effect already follows the new setting.
                gameSetting.edit_put("num_sonido", gameSetting.soundEnabled);
            }
        });
        // The helpEnabled value re-read here also decides, further down, whether the preview image
        // is shown.
        this.helpEnabled = edit_getInt("num_ayuda");
        if (this.helpEnabled == 0) {
            button6.setBackgroundResource(R.drawable.bg_burbone);
        } else {
            button6.setBackgroundResource(R.drawable.bg_scooter);
        }
        button6.setSoundEffectsEnabled(false);
        button6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (GameSetting.this.helpEnabled == 0) {
                    GameSetting.this.helpEnabled = 1;
                    button6.setBackgroundResource(R.drawable.bg_scooter);
                } else {
                    GameSetting.this.helpEnabled = 0;
                    button6.setBackgroundResource(R.drawable.bg_burbone);
                }
                // setImagePage gets the new help value and the size before it is saved. The
                // preview in this panel is built only when the panel opens, so it does not change
                // until the panel is reopened.
                MainImagePageSetting.setImagePage(GameSetting.context, GameSetting.this.helpEnabled, i3, i4);
                GameSetting gameSetting = GameSetting.this;
                gameSetting.edit_put("num_ayuda", gameSetting.helpEnabled);
            }
        });
        ContextCompat.getDrawable(context, R.drawable.icon_back_1);
        button7.setPadding(5, 0, 5, 0);
        button7.setTextSize(10.0f);
        Drawable drawable2 = ContextCompat.getDrawable(context, R.drawable.btn_colores);
        AdHelper.setScaledBounds(this.screenHeight, 7, 100, drawable2, 0, 0);
        button7.setCompoundDrawables((Drawable) null, (Drawable) null, drawable2, (Drawable) null);
        button7.setSoundEffectsEnabled(false);
        button7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // theamBackgroundSetting shows its own local window and leaves the popup field
                // alone. The dismiss that follows therefore closes this settings panel and leaves
                // the color panel on screen.
                GameSetting.this.theamBackgroundSetting(i3, i4);
                GameSetting.this.popup.dismiss();
            }
        });
        button4.setSoundEffectsEnabled(false);
        button4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                GameSetting.this.popup.dismiss();
                // The field is cleared before gameSettingReset stores the reset panel in it. From
                // then on, close and key handlers that read the field act on the reset panel.
                GameSetting.this.popup = null;
                GameSetting.this.gameSettingReset();
            }
        });
        ImageView imageView3 = (ImageView) inflate.findViewById(R.id.imgPuzzleImage);
        // The preview appears only when help is off (0). Its size is half of i by i2: for example,
        // 800 by 1200 gives a 400 by 600 bitmap. Tapping it closes the whole panel.
        if (this.helpEnabled == 0) {
            imageView3.setAdjustViewBounds(true);
            imageView3.setScaleType(ImageView.ScaleType.FIT_XY);
            String str = GamePlayActivity.imageFilePath;
            context.getResources().getIdentifier(str, "drawable", context.getPackageName());
            context.getResources();
            Bitmap bitmap = GamePlayActivity.imageSource == -1 ? Constants.bmp : Constants.bmp;
            imageView3.setImageBitmap(Bitmap.createScaledBitmap(bitmap, i / 2, i2 / 2, true));
            imageView3.startAnimation(AnimationUtils.loadAnimation(context, R.anim.animation_on2));
            imageView3.setSoundEffectsEnabled(false);
            imageView3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    GameSetting.this.popup.dismiss();
                }
            });
        }
        // Focus is needed so key events reach the OnKeyListener on the content view below.
        this.popup.setFocusable(true);
        this.popup.getContentView().setFocusableInTouchMode(true);
        // Gravity 1 is Gravity.CENTER_HORIZONTAL. A negative y moves the panel up by 8% of the
        // screen height; for example, a 1920 px screen gives -153.
        this.popup.showAtLocation(inflate, 1, 0, -((this.screenHeight * 8) / 100));
        this.popup.getContentView().setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Key code 82 is KEYCODE_MENU, 4 is KEYCODE_BACK and action 0 is ACTION_DOWN. Only
                // the first down event of either key closes the panel and is consumed; every other
                // key returns false and is passed on.
                if (i == 82 && keyEvent.getRepeatCount() == 0 && keyEvent.getAction() == 0) {
                    GameSetting.this.popup.dismiss();
                    return true;
                } else if (i != 4 || keyEvent.getRepeatCount() != 0 || keyEvent.getAction() != 0) {
                    return false;
                } else {
                    GameSetting.this.popup.dismiss();
                    return true;
                }
            }
        });
    }

    /**
     * Every choice on this panel is saved the moment it changes, so closing with the X keeps the
     * new values. Only the accept button goes on to call resetGameLevel.
     */
    public void gameSettingReset() {
        View inflate = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.slice_size_popup, null);
        PopupWindow popupWindow = new PopupWindow(inflate, this.screenWidth, this.screenHeight);
        this.popup = popupWindow;
        popupWindow.setAnimationStyle(R.style.animationName);
        ((LinearLayout) inflate.findViewById(R.id.layout_popup_config)).setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        int i = (this.screenHeight * 10) / 100;
        SliceSizeDrag.sliceSizeStroke(context, 1);
        inflate.findViewById(R.id.layBack);
        this.adContainer = (LinearLayout) inflate.findViewById(R.id.adcontainer);
        // adContainer is taken from this layout before a native ad loader is started with
        // listeners built from this instance. A new request is made each time the panel opens.
        new AdLoader.Builder(context, context.getResources().getString(R.string.nativead)).forNativeAd(new NativeAdLoadedListener(this)).withAdListener(new AdListenerCallback(this)).build().loadAd(new AdRequest.Builder().build());
        ImageView imageView = (ImageView) inflate.findViewById(R.id.cerrar);
        imageView.setSoundEffectsEnabled(false);
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                GameSetting.this.popup.dismiss();
            }
        });
        int size_fuente = new SliceSizeDrag().size_fuente(context);
        // Piece style defaults to 0 and piece count to 16 when nothing has been saved.
        int i2 = this.prefs.getInt("estilo_pieza", 0);
        this.pieceCount = this.prefs.getInt("num_piezas", 16);
        final ImageView imageView2 = (ImageView) inflate.findViewById(R.id.estilo_pieza);
        TextView textView = (TextView) inflate.findViewById(R.id.textView2);
        Button button = (Button) inflate.findViewById(R.id.ordenar);
        Button button2 = (Button) inflate.findViewById(R.id.aceptar);
        final Button button3 = (Button) inflate.findViewById(R.id.ajuste);
        final TextView textView2 = textView;
        textView.setTextSize((float) size_fuente);
        textView2.setText(String.valueOf(this.pieceCount));
        SeekBar seekBar = (SeekBar) inflate.findViewById(R.id.seekBar1);
        // The range 0..70 is split into seven bands of ten, one per piece count. The thumb starts
        // in the middle of the band for the saved count: 36 puts it at 15. A saved count that is
        // not in the list leaves the thumb at its default position while the label still shows the
        // saved number.
        seekBar.setMax(70);
        int i3 = this.pieceCount;
        if (i3 == 16) {
            seekBar.setProgress(5);
        } else if (i3 == 36) {
            seekBar.setProgress(15);
        } else if (i3 == 64) {
            seekBar.setProgress(25);
        } else if (i3 == 100) {
            seekBar.setProgress(35);
        } else if (i3 == 144) {
            seekBar.setProgress(45);
        } else if (i3 == 196) {
            seekBar.setProgress(55);
        } else if (i3 == 256) {
            seekBar.setProgress(65);
        }
        // The bar is painted with a horizontal gradient from x 0 to 300 px. CLAMP repeats the end
        // colors past those points.
        LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 300.0f, 0.0f, new int[]{-16777216, -16776961, -16711936, -16711681, -65536, -65281, -256, -1}, (float[]) null, Shader.TileMode.CLAMP);
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
        shapeDrawable.getPaint().setShader(linearGradient);
        seekBar.setProgressDrawable(shapeDrawable);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Every progress value from 0 to 70 falls into one band, so the raw i assigned first
            // is always replaced. For example, 9 gives 16, 10 gives 36, 23 gives 64, and both 60
            // and 70 give 256. The label updates while dragging.
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                GameSetting.this.pieceCount = i;
                if (i >= 0 && i < 10) {
                    GameSetting.this.pieceCount = 16;
                } else if (i > 9 && i < 20) {
                    GameSetting.this.pieceCount = 36;
                } else if (i > 19 && i < 30) {
                    GameSetting.this.pieceCount = 64;
                } else if (i > 29 && i < 40) {
                    GameSetting.this.pieceCount = 100;
                } else if (i > 39 && i < 50) {
                    GameSetting.this.pieceCount = 144;
                } else if (i > 49 && i < 60) {
                    GameSetting.this.pieceCount = 196;
                } else if (i > 59) {
                    GameSetting.this.pieceCount = 256;
                }
                textView2.setText(String.valueOf(GameSetting.this.pieceCount));
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // The count is saved only when the finger lifts, not on each intermediate change.
            public void onStopTrackingTouch(SeekBar seekBar) {
                GameSetting gameSetting = GameSetting.this;
                gameSetting.edit_put("num_piezas", gameSetting.pieceCount);
            }
        });
        // Saved style 2 shows estilo3, and any value outside 0..2 shows estilo4.
        if (i2 == 0) {
            imageView2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.estilo0));
        } else if (i2 == 1) {
            imageView2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.estilo1));
        } else if (i2 == 2) {
            imageView2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.estilo3));
        } else {
            imageView2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.estilo4));
        }
        imageView2.setSoundEffectsEnabled(false);
        imageView2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Drawable drawable;
                // The next style comes from the saved value rather than a field, so each tap
                // continues from what was last stored. The cycle is 0→1→2→3→0, and any other
                // stored value starts again at 0.
                int i = prefs.getInt("estilo_pieza", 0);
                int i2 = 0;
                if (i == 0) {
                    drawable = ContextCompat.getDrawable(GameSetting.context, R.drawable.estilo1);
                    i2 = 1;
                } else if (i == 1) {
                    drawable = ContextCompat.getDrawable(GameSetting.context, R.drawable.estilo3);
                    i2 = 2;
                } else if (i == 2) {
                    drawable = ContextCompat.getDrawable(GameSetting.context, R.drawable.estilo4);
                    i2 = 3;
                } else {
                    drawable = ContextCompat.getDrawable(GameSetting.context, R.drawable.estilo0);
                }
                imageView2.setImageDrawable(drawable);
                GameSetting.this.edit_put("estilo_pieza", i2);
            }
        });
        // Adjust defaults to off (0). white_button marks off and round_button marks on, which is
        // the same scheme the order button uses.
        this.adjustEnabled = this.prefs.getInt("num_ajuste", 0);
        if (this.adjustEnabled == 0) {
            button3.setBackgroundResource(R.drawable.white_button);
        } else {
            button3.setBackgroundResource(R.drawable.round_button);
        }
        button3.setSoundEffectsEnabled(false);
        button3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (GameSetting.this.adjustEnabled == 0) {
                    GameSetting.this.adjustEnabled = 1;
                    button3.setBackgroundResource(R.drawable.round_button);
                } else {
                    GameSetting.this.adjustEnabled = 0;
                    button3.setBackgroundResource(R.drawable.white_button);
                }
                GameSetting gameSetting = GameSetting.this;
                gameSetting.edit_put("num_ajuste", gameSetting.adjustEnabled);
            }
        });
        // Unlike adjust, order defaults to on (1).
        this.orderEnabled = this.prefs.getInt("num_ordenar", 1);
        if (this.orderEnabled == 0) {
            button.setBackgroundResource(R.drawable.white_button);
        } else {
            button.setBackgroundResource(R.drawable.round_button);
        }
        button.setSoundEffectsEnabled(false);
        final Button button4 = button;
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (GameSetting.this.orderEnabled == 0) {
                    button4.setBackgroundResource(R.drawable.round_button);
                    GameSetting.this.orderEnabled = 1;
                    // The early return keeps the off branch below from running after the flag has
                    // been switched on.
                    GameSetting.this.edit_put("num_ordenar", 1);
                    return;
                }
                button4.setBackgroundResource(R.drawable.white_button);
                GameSetting.this.orderEnabled = 0;
                GameSetting.this.edit_put("num_ordenar", 0);
            }
        });
        button2.setSoundEffectsEnabled(false);
        button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // resetGameLevel runs only after this panel has been dismissed and the field
                // cleared.
                GameSetting.this.popup.dismiss();
                GameSetting.this.popup = null;
                MainImagePageSetting.resetGameLevel(GameSetting.context);
            }
        });
        this.popup.setFocusable(true);
        this.popup.getContentView().setFocusableInTouchMode(true);
        // Gravity 0 with offset 0,0 places the full-screen panel at the top-left corner.
        this.popup.showAtLocation(inflate, 0, 0, 0);
        this.popup.getContentView().setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == 82 && keyEvent.getRepeatCount() == 0 && keyEvent.getAction() == 0) {
                    GameSetting.this.popup.dismiss();
                    return true;
                } else if (i != 4 || keyEvent.getRepeatCount() != 0 || keyEvent.getAction() != 0) {
                    return false;
                } else {
                    GameSetting.this.popup.dismiss();
                    return true;
                }
            }
        });
    }

    public void toast(String str) {
        Toast.makeText(context.getApplicationContext(), str, Toast.LENGTH_SHORT).show();
    }

    /**
     * The window is kept in a local variable, so showing this panel leaves the popup field
     * unchanged.
     */
    public void theamBackgroundSetting(final int i, final int i2) {
        this.colorPosition = this.prefs.getInt("posicion_color", 0);
        View inflate = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.background_theam_popup, null);
        final PopupWindow popupWindow = new PopupWindow(inflate, this.screenWidth, this.screenHeight);
        popupWindow.setAnimationStyle(R.style.animationName);
        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.layoutColores);
        // -2 is WRAP_CONTENT.
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
        // The close button is a square 7% of the screen height on each side. It is centered
        // horizontally (rule 14 is CENTER_HORIZONTAL, -1 is TRUE) and sits 2% of the screen width
        // from the top.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((this.screenHeight * 7) / 100, (this.screenHeight * 7) / 100);
        layoutParams.addRule(14, -1);
        layoutParams.topMargin = (this.screenWidth * 2) / 100;
        Button button = (Button) inflate.findViewById(R.id.cerrar);
        button.setLayoutParams(layoutParams);
        button.setSoundEffectsEnabled(false);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams2.addRule(14, -1);
        // The palette starts 9% down and is 65% of the height tall, so it ends at 74%. The dark,
        // default and light buttons start at 74%, 81% and 88% and are each 7% tall, so they stack
        // directly beneath it. On a 2000 px screen the palette covers 180..1480 and the buttons
        // start at 1480, 1620 and 1760.
        layoutParams2.topMargin = (this.screenHeight * 9) / 100;
        Bitmap decodeResource = BitmapFactory.decodeResource(context.getResources(), R.drawable.colores);
        final Bitmap createScaledBitmap = Bitmap.createScaledBitmap(decodeResource, (this.screenWidth * 14) / 100, (this.screenHeight * 65) / 100, true);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(layoutParams2);
        imageView.setImageBitmap(createScaledBitmap);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        relativeLayout.addView(imageView);
        if (decodeResource != null) {
            decodeResource.recycle();
        }
        imageView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // On ACTION_DOWN the touch point is used directly as bitmap pixel coordinates,
                // since the view wraps the scaled bitmap. Returning true for every event keeps the
                // whole gesture in this view.
                if (motionEvent.getAction() == 0) {
                    int pixel = createScaledBitmap.getPixel((int) motionEvent.getX(), (int) motionEvent.getY());
                    // Each choice, whether from the palette or a fixed button, follows the same
                    // order: setPageColor, then colorAdd, then save to "num_color_fondo", then
                    // restyle botonConfig. For a palette pixel, botonConfig gets the color
                    // returned by colorSize.
                    MainImagePageSetting.setPageColor(GameSetting.context, pixel, GameSetting.this.helpEnabled, GameSetting.this.colorPosition);
                    MainImagePageSetting.colorAdd(GameSetting.context, pixel);
                    GameSetting.this.edit_put("num_color_fondo", pixel);
                    ((ImageView) ((Activity) GameSetting.context).findViewById(R.id.botonConfig)).setBackgroundColor(MainImagePageSetting.colorSize(GameSetting.context, pixel));
                }
                return true;
            }
        });
        ImageView imageView2 = (ImageView) inflate.findViewById(R.id.imageView1);
        imageView2.setSoundEffectsEnabled(false);
        imageView2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams((this.screenWidth * 14) / 100, (this.screenHeight * 7) / 100);
        layoutParams3.addRule(14, -1);
        layoutParams3.topMargin = (this.screenHeight * 88) / 100;
        Button button2 = (Button) inflate.findViewById(R.id.claro);
        button2.setLayoutParams(layoutParams3);
        button2.setSoundEffectsEnabled(false);
        button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // -2 is the stored value of the light choice.
                MainImagePageSetting.setPageColor(GameSetting.context, -2, GameSetting.this.helpEnabled, GameSetting.this.colorPosition);
                MainImagePageSetting.colorAdd(GameSetting.context, -2);
                GameSetting.this.edit_put("num_color_fondo", -2);
                ((ImageView) ((Activity) GameSetting.context).findViewById(R.id.botonConfig)).setBackgroundResource(R.drawable.degra_copa_final_claro);
            }
        });
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams((this.screenWidth * 14) / 100, (this.screenHeight * 7) / 100);
        layoutParams4.addRule(14, -1);
        layoutParams4.topMargin = (this.screenHeight * 74) / 100;
        Button button3 = (Button) inflate.findViewById(R.id.oscuro);
        button3.setLayoutParams(layoutParams4);
        button3.setSoundEffectsEnabled(false);
        button3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The dark choice is saved as a raw ARGB int and shares its botonConfig drawable
                // with the default choice.
                MainImagePageSetting.setPageColor(GameSetting.context, -10263197, GameSetting.this.helpEnabled, GameSetting.this.colorPosition);
                MainImagePageSetting.colorAdd(GameSetting.context, -10263197);
                GameSetting.this.edit_put("num_color_fondo", -10263197);
                ((ImageView) ((Activity) GameSetting.context).findViewById(R.id.botonConfig)).setBackgroundResource(R.drawable.degra_copa_final);
            }
        });
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams((this.screenWidth * 14) / 100, (this.screenHeight * 7) / 100);
        layoutParams5.addRule(14, -1);
        layoutParams5.topMargin = (this.screenHeight * 81) / 100;
        Button button4 = (Button) inflate.findViewById(R.id.defecto);
        button4.setLayoutParams(layoutParams5);
        button4.setSoundEffectsEnabled(false);
        button4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The default choice is saved as 0.
                MainImagePageSetting.setPageColor(GameSetting.context, 0, GameSetting.this.helpEnabled, GameSetting.this.colorPosition);
                MainImagePageSetting.colorAdd(GameSetting.context, 0);
                GameSetting.this.edit_put("num_color_fondo", 0);
                ((ImageView) ((Activity) GameSetting.context).findViewById(R.id.botonConfig)).setBackgroundResource(R.drawable.degra_copa_final);
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.getContentView().setFocusableInTouchMode(true);
        // The color panel uses the same centered, 8%-raised position as the main settings panel.
        popupWindow.showAtLocation(inflate, 1, 0, -((this.screenHeight * 8) / 100));
        popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == 82 && keyEvent.getRepeatCount() == 0 && keyEvent.getAction() == 0) {
                    popupWindow.dismiss();
                    return true;
                } else if (i != 4 || keyEvent.getRepeatCount() != 0 || keyEvent.getAction() != 0) {
                    return false;
                } else {
                    popupWindow.dismiss();
                    return true;
                }
            }
        });
    }
}
