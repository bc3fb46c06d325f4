/*
 * Runs the home screen: a banner ad, an interstitial load, rate and share links, a start button
 * that opens the image categories, and a full-screen settings popup. The popup reads and writes
 * puzzle options in the SharedPreferences file "MisPreferencias" through sharePrefData. Style,
 * adjust, order and sound changes are stored on each tap, while the piece count is stored only
 * when the popup closes. onCreate must run first, because it binds the views, records the screen
 * size passed to the popup, and creates the imageSelection object that the popup writes into.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.BtsCategoryImages;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import unnamed.AdHelper;
import unnamed.FullScreenCallback2;
import unnamed.InterstitialLoadCallback3;
import unnamed.MobileAdsInitListener;

public class BtsHomeActivity
        extends AppCompatActivity {

    @BindView(R.id.llShare)
    public LinearLayout llShare;
    @BindView(R.id.llRate)
    public LinearLayout llRate;

    @BindView(R.id.ivBack)
    public ImageView ivBack;
    @BindView(R.id.laysettings)
    public LinearLayout laysettings;
    @BindView(R.id.laystartgame)
    public LinearLayout laystartgame;
    /**
     * Home screen banner, loaded once in onCreate.
     */
    public AdView adView;
    /**
     * Read by onBackPressed; nothing in this class assigns it, so while it stays null, Back goes
     * straight to the exit dialog.
     */
    public InterstitialAd mInterstitialAd;
    /**
     * Static, so every instance shares one value; it is reloaded from "num_sonido" (default 1)
     * each time the popup opens and toggled between 0 and 1.
     */
    public static int num_sonido;
    /**
     * Holds the stored "num_piezas" value (default 16) until the seek bar moves; after that it is
     * always one of 16, 36, 64, 100, 144, 196 or 256.
     */
    public int pieceCount;
    public int adjustStyle;
    public int orderEnabled;
    public int screenWidth;
    public int screenHeight;

    /**
     * Piece count as it was when the popup opened or was last saved; the dismiss listener compares
     * against it to decide whether to write.
     */
    public int savedPieceCount;
    /**
     * Plain instance made with new in onCreate; in this class it only receives the piece count
     * from the popup.
     */
    public ImageSelectionActivity imageSelection;

    /**
     * Inflates the settings layout into a popup of width by height pixels, loads the stored
     * options into fields and controls, wires one listener per control, then shows the popup over
     * the whole window.
     */
    public void createDrawerGameSetting(final Context context, int width, int height) {
        ImageView imageView;
        Button button;
        Button button2;
        Button button3;
        SeekBar seekBar;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        View view = layoutInflater.inflate(R.layout.game_slice_style_setting, null);
        PopupWindow popupWindow = new PopupWindow(view, width, height);
        SharedPreferences sharedPreferences = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        // First-run defaults are adjust 0, style 0 and 16 pieces.
        this.adjustStyle = sharedPreferences.getInt("num_ajuste", 0);
        int savedStyle = sharedPreferences.getInt("estilo_pieza", 0);
        this.pieceCount = sharedPreferences.getInt("num_piezas", 16);
        sharedPreferences.getInt("posicion", 1);
        AdView adView = (AdView) view.findViewById(R.id.adviewRectm);
        // The popup has its own ad view, so every opening sends a new ad request.
        adView.loadAd(new AdRequest.Builder().build());
        imageView = (ImageView) view.findViewById(R.id.imgBack);
        imageView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        this.savedPieceCount = this.pieceCount;
        TextView textView = (TextView) view.findViewById(R.id.textView2);
        textView.setText(String.valueOf((int) this.pieceCount));
        seekBar = (SeekBar) view.findViewById(R.id.seekBar1);
        // Seven bands of ten progress steps map to seven square piece counts: 16, 36, 64, 100,
        // 144, 196 and 256 (4x4 up to 16x16).
        seekBar.setMax(70);
        // Each stored count is placed mid-band. For example, 64 goes to progress 25, inside 20 to
        // 29, which the listener maps back to 64. The listener is attached only afterwards, so
        // this setProgress leaves pieceCount alone. A count outside the list leaves the bar where
        // the layout put it.
        if (this.pieceCount == 16) {
            seekBar.setProgress(5);
        } else if (this.pieceCount == 36) {
            seekBar.setProgress(15);
        } else if (this.pieceCount == 64) {
            seekBar.setProgress(25);
        } else if (this.pieceCount == 100) {
            seekBar.setProgress(35);
        } else if (this.pieceCount == 144) {
            seekBar.setProgress(45);
        } else if (this.pieceCount == 196) {
            seekBar.setProgress(55);
        } else if (this.pieceCount == 256) {
            seekBar.setProgress(65);
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // The raw progress is always overwritten, because the max of 70 keeps progress in
                // 0..70 and the branches cover that whole range; for example, progress 47 gives
                // 144.
                BtsHomeActivity.this.pieceCount = progress;
                if (progress >= 0 && progress < 10) {
                    BtsHomeActivity.this.pieceCount = 16;
                } else if (progress > 9 && progress < 20) {
                    BtsHomeActivity.this.pieceCount = 36;
                } else if (progress > 19 && progress < 30) {
                    BtsHomeActivity.this.pieceCount = 64;
                } else if (progress > 29 && progress < 40) {
                    BtsHomeActivity.this.pieceCount = 100;
                } else if (progress > 39 && progress < 50) {
                    BtsHomeActivity.this.pieceCount = 144;
                } else if (progress > 49 && progress < 60) {
                    BtsHomeActivity.this.pieceCount = 196;
                } else if (progress > 59) {
                    BtsHomeActivity.this.pieceCount = 256;
                }
                textView.setText(String.valueOf((int) BtsHomeActivity.this.pieceCount));
            }

            public void onStartTrackingTouch(SeekBar bar) {
            }

            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        ImageView ivAdd = (ImageView) view.findViewById(R.id.estilo_pieza);
        ivAdd.setPadding(5, 5, 5, 5);
        // Any style value other than 0, 1 and 3 falls through to the estilo4 icon.
        if (savedStyle == 0) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.estilo0);
            // Bounds are integer percentages of the popup height; with a height of 1920, 9% and 7%
            // truncate to 172 by 134 pixels.
            drawable.setBounds(0, 0, height * 9 / 100, height * 7 / 100);
            ivAdd.setImageDrawable(drawable);
        } else if (savedStyle == 1) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.estilo1);
            AdHelper.setBoundsPercent(height, 7, 100, drawable, 0, 0);
            ivAdd.setImageDrawable(drawable);
        } else if (savedStyle == 3) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.estilo3);
            AdHelper.setBoundsPercent(height, 7, 100, drawable, 0, 0);
            ivAdd.setImageDrawable(drawable);
        } else {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.estilo4);
            AdHelper.setBoundsPercent(height, 7, 100, drawable, 0, 0);
            ivAdd.setImageDrawable(drawable);
        }

        ivAdd.setSoundEffectsEnabled(false);
        ivAdd.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                Drawable drawable;
                // The style is reread from preferences rather than taken from savedStyle, so
                // repeated taps keep advancing; an unknown stored value restarts the cycle at 0.
                SharedPreferences sharedPreferences2 = sharedPreferences;
                // Cycle through the piece styles 0 -> 1 -> 3 -> 4 -> 0
                int style = sharedPreferences2.getInt("estilo_pieza", 0);
                if (style == 0) {
                    drawable = ContextCompat.getDrawable(context, R.drawable.estilo1);
                    AdHelper.setBoundsPercent(height, 7, 100, drawable, 0, 0);
                    style = 1;
                } else if (style == 1) {
                    drawable = ContextCompat.getDrawable(context, R.drawable.estilo3);
                    drawable.setBounds(0, 0, height * 7 / 100, height * 7 / 100);
                    style = 3;
                } else if (style == 3) {
                    drawable = ContextCompat.getDrawable(context, R.drawable.estilo4);
                    AdHelper.setBoundsPercent(height, 7, 100, drawable, 0, 0);
                    style = 4;
                } else {
                    drawable = ContextCompat.getDrawable(context, R.drawable.estilo0);
                    drawable.setBounds(0, 0, height * 9 / 100, height * 7 / 100);
                    style = 0;
                }
                ivAdd.setImageDrawable(drawable);
                // Stored on every tap, unlike the piece count, which waits for dismissal.
                BtsHomeActivity.this.sharePrefData(context, "estilo_pieza", style);
            }
        });
        button = (Button) view.findViewById(R.id.ajuste);
        // adjustStyle 0 shows bg_burbone and 1 shows bg_scooter; the click listener keeps the same
        // pairing.
        if (this.adjustStyle == 0) {
            button.setBackgroundResource(R.drawable.bg_burbone);
        } else {
            button.setBackgroundResource(R.drawable.bg_scooter);
        }

        button.setSoundEffectsEnabled(false);
        button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                BtsHomeActivity btsGameSlideStyle = BtsHomeActivity.this;
                if (btsGameSlideStyle.adjustStyle == 0) {
                    btsGameSlideStyle.adjustStyle = 1;
                    button.setBackgroundResource(R.drawable.bg_scooter);
                } else {
                    btsGameSlideStyle.adjustStyle = 0;
                    button.setBackgroundResource(R.drawable.bg_burbone);
                }

                // Persisted immediately after each flip between 0 and 1.
                sharePrefData(context, "num_ajuste", BtsHomeActivity.this.adjustStyle);
            }
        });
        // Defaults to 1 when nothing is stored.
        this.orderEnabled = sharedPreferences.getInt("num_ordenar", 1);
        view.findViewById(R.id.layOrder);
        button2 = (Button) view.findViewById(R.id.ordenar);
        if (this.orderEnabled == 0) {
            button2.setBackgroundResource(R.drawable.bg_scooter);
        } else {
            button2.setBackgroundResource(R.drawable.bg_burbone);
        }
        button2.setSoundEffectsEnabled(false);
        button2.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Each tap flips the value between 0 and 1 and stores it; the early return stops
                // the second branch from undoing the first.
                if (BtsHomeActivity.this.orderEnabled == 0) {
                    button2.setBackgroundResource(R.drawable.bg_scooter);
                    BtsHomeActivity.this.orderEnabled = 1;
                    BtsHomeActivity.this.sharePrefData(context, "num_ordenar", 1);
                    return;
                }
                button2.setBackgroundResource(R.drawable.bg_burbone);
                BtsHomeActivity.this.orderEnabled = 0;
                BtsHomeActivity.this.sharePrefData(context, "num_ordenar", 0);
            }
        });
        view.findViewById(R.id.laySound);
        button3 = (Button) view.findViewById(R.id.sonido);
        // Reloaded from preferences each time the popup opens, so the static value follows the
        // stored one.
        BtsHomeActivity.num_sonido = sharedPreferences.getInt("num_sonido", 1);
        if (BtsHomeActivity.num_sonido == 0) {
            button3.setBackgroundResource(R.drawable.bg_burbone);
        } else {
            button3.setBackgroundResource(R.drawable.bg_scooter);
        }
        button3.setPadding(5, 5, 5, 5);
        button3.setSoundEffectsEnabled(false);
        button3.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                if (BtsHomeActivity.num_sonido == 0) {
                    button3.setBackgroundResource(R.drawable.bg_scooter);
                    BtsHomeActivity.num_sonido = 1;
                } else {
                    button3.setBackgroundResource(R.drawable.bg_burbone);
                    BtsHomeActivity.num_sonido = 0;

                }

                // The new 0 or 1 is written right away.
                BtsHomeActivity.this.sharePrefData(context, "num_sonido", BtsHomeActivity.num_sonido);
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Only a changed count is written, both to imageSelection and to preferences;
                // savedPieceCount then moves up, so a later dismiss with no new change writes
                // nothing.
                int saved = savedPieceCount;
                int current = pieceCount;
                if (saved != current) {
                    imageSelection.pieceCount = current;
                    sharePrefData(BtsHomeActivity.this, "num_piezas", pieceCount);
                    savedPieceCount = pieceCount;
                }
            }
        });
        // Focus is needed for the content view to receive the key events that the listener below
        // handles.
        popupWindow.setFocusable(true);
        popupWindow.getContentView().setFocusableInTouchMode(true);
        // Anchored at the top-left of the decor view; with the full display size from onCreate, it
        // covers the screen.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {

            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the first ACTION_DOWN of MENU or BACK is handled, so a held key dismisses the
                // popup once.
                if (keyCode == KeyEvent.KEYCODE_MENU && keyEvent.getRepeatCount() == 0 && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    popupWindow.dismiss();
                    return true;
                }

                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0 && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    popupWindow.dismiss();
                    return true;
                }

                // Other keys, and repeats or key-up events, pass through unhandled.
                return false;
            }
        });
    }

    public BtsHomeActivity() {
    }

    /**
     * Yes closes this activity, No only closes the dialog, and Rate Us opens this package's store
     * page over http.
     */
    public final void showExitDialog() {
        AlertDialog.Builder builderAlert = new AlertDialog.Builder(this);
        builderAlert.setMessage("Are you sure you want to go back to home page???");
        builderAlert.setCancelable(true);
        builderAlert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                BtsHomeActivity.this.finish();
            }
        });

        builderAlert.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        builderAlert.setNeutralButton(
                "Rate Us",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                        startActivity(i);

                    }
                });

        builderAlert.create();
        builderAlert.show();
    }

    @Override
    public void onBackPressed() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(BtsHomeActivity.this);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenCallback2(this));
        } else
            showExitDialog();


    }

    @Override
    @SuppressLint("MissingPermission")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_homecp);
        // Binding has to come first, because it fills ivBack, llRate, llShare, laystartgame and
        // laysettings, which the listeners below use.
        ButterKnife.bind(this);

        // The SDK is initialised twice: first with an empty listener, and again below with
        // MobileAdsInitListener after the banner request.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        MobileAds.initialize(this, new MobileAdsInitListener(this));
        AdRequest adRequest2 = new AdRequest.Builder().build();
        // Requests the interstitial for the unit id in R.string.interad; the result goes to
        // InterstitialLoadCallback3, which is given this activity.
        InterstitialAd.load(this, getString(R.string.interad), adRequest2, new InterstitialLoadCallback3(this));

        this.ivBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Sends the back icon through the same interstitial-or-dialog path as the system
                // Back key.
                BtsHomeActivity.this.onBackPressed();
            }
        });

        llRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateUs();
            }
        });


        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });


        // Must exist before the settings popup can be dismissed, since the dismiss listener writes
        // into it.
        imageSelection = new ImageSelectionActivity();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Display size in pixels, later used as the popup's width and height.
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;


        laystartgame.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(BtsHomeActivity.this, BtsCategoryImages.class);
                BtsHomeActivity.this.startActivity(intent);
            }
        });
        laysettings.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                createDrawerGameSetting(BtsHomeActivity.this, screenWidth, screenHeight);
            }
        });

    }

    /**
     * Shows only a toast; any exception is swallowed.
     */
    public void openPrivacyPolicy() {
        try {
            Toast.makeText(this, "Set Your Privacy Policy", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
        }
    }

    /**
     * Tries the market: scheme first; if no installed app handles it, the
     * ActivityNotFoundException leads to the https store page instead.
     */
    public void rateUs() {
        Uri mUri;
        String packageName = getPackageName();

        try {
            mUri = Uri.parse("market://details?id=" + packageName);
            startActivity(new Intent(Intent.ACTION_VIEW, mUri));
        } catch (ActivityNotFoundException ex) {
            final StringBuilder url = new StringBuilder();
            url.append("https://play.google.com/store/apps/details?id=");
            url.append(packageName);

            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())));
        }
    }

    /**
     * Sends a plain-text message with the store link through a chooser; any exception is
     * swallowed, so nothing appears if sharing cannot start.
     */
    public void shareApp() {
        try {
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT,
                    getResources().getString(R.string.app_name));
            String message = "\nLet me recommend you this application\n\n";
            message = message + "https://play.google.com/store/apps/details?id="
                    + getPackageName() + "\n\n";
            share.putExtra(Intent.EXTRA_TEXT, message);
            startActivity(Intent.createChooser(share, "Share"));
        } catch (Exception e) {
        }
    }

    /**
     * Writes one int into the same "MisPreferencias" file that the popup reads; commit() writes
     * synchronously, and its boolean result is not checked.
     */
    public void sharePrefData(Context context, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }


}
