/*
 * Builds the puzzle game's settings popups and stores each choice as an int in the
 * "MisPreferencias" preferences file. The constructor reads the sound and help values and the
 * screen size. Each popup uses that screen size for its full-screen window and for layout sizes
 * given as percentages of the screen. gamePlaySettings shows the main popup; its colour button
 * opens theamBackgroundSetting and its reset button opens gameSettingReset, and each of those
 * clicks also dismisses the main popup. Button handlers flip the in-memory field, swap the button
 * background and save through edit_put, and several also call MainImagePageSetting so the game
 * screen follows the change.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import unnamed.AdHelper;

public class GameSetting {
  /**
   * Static, so it is shared by every instance and each constructor call replaces it; the anonymous
   * listeners read it through the class name. The colour handlers cast it to Activity, so the
   * context passed in must be an Activity for them to work.
   */
  public static Context context;
  /**
   * Holds whichever of the main or reset popups was built last, since gamePlaySettings and
   * gameSettingReset both assign it; the colour popup uses its own local window instead.
   */
  public PopupWindow popupWindow;
  /**
   * 0 or 1, loaded and saved under "num_ajuste" only while the reset popup is open.
   */
  public int adjustMode;

  /**
   * 0 or 1, saved under "posicion_color"; it picks the light button's drawable and is passed to
   * every setPageColor call.
   */
  public int colorPosition;
  /**
   * 0 or 1, saved under "num_ayuda"; at 0 the main popup shows the puzzle preview image.
   */
  public int helpMode;
  /**
   * Saved under "num_piezas"; the slider only ever sets 16, 36, 64, 100, 144, 196 or 256.
   */
  public int pieceCount;
  /**
   * Filled from the display metrics in the constructor and used for every popup size and
   * percentage-based layout.
   */
  public int screenHeight = 0;
  public int screenWidth = 0;

  public SharedPreferences preferences;

  /**
   * 0 means sound off; any other value counts as on, matching the check in GameSound.
   */
  public int soundMode;
  /**
   * 0 or 1, saved under "num_ordenar" and defaulting to 1 when never set.
   */
  public int sortMode;

  /**
   * Only sound and help are loaded here, defaulting to on (1) and off (0); piece count, adjust,
   * sort and colour position are read when their popups open.
   */
  public GameSetting(Context context) {
    this.context = context;
    preferences = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
    this.soundMode = preferences.getInt("num_sonido", 1);
    this.helpMode = preferences.getInt("num_ayuda", 0);
    this.screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
    this.screenHeight = this.context.getResources().getDisplayMetrics().heightPixels;
  }


  /**
   * widthToast and heightToast are halved to size the preview image, and are passed on to
   * MainImagePageSetting and to the colour popup.
   */
  public void gamePlaySettings(final int widthToast, final int heightToast) {
    final Button colorFondoButton;

    final ImageView imgPuzzleImage;

    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    View popupView = layoutInflater.inflate(R.layout.game_slice_setting_popup, null);

    popupWindow = new PopupWindow(popupView, this.screenWidth, this.screenHeight);
    popupWindow.setAnimationStyle(R.style.animationName);


    ImageView backArrows = (ImageView) popupView.findViewById(R.id.imgBack);
    final Button sonidoButton = (Button) popupView.findViewById(R.id.sonido);
    final Button imagenFondoButton = (Button) popupView.findViewById(R.id.imagenFondo);
    Button resetButton = (Button) popupView.findViewById(R.id.reset);
    colorFondoButton = (Button) popupView.findViewById(R.id.colorFondo);

    // A new ad request is sent each time this popup is built.
    AdView adViewRect = (AdView)popupView. findViewById(R.id.adviewRect);
adViewRect.loadAd(new AdRequest.Builder().build());


    backArrows.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        popupWindow.dismiss();
      }
    });

    // The background reflects the stored state: bg_burbone for off (0), bg_scooter for on.
    if (this.soundMode == 0) {
      sonidoButton.setBackgroundResource(R.drawable.bg_burbone);
    } else {
      sonidoButton.setBackgroundResource(R.drawable.bg_scooter);
    }
    sonidoButton.setSoundEffectsEnabled(false);
    sonidoButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        // The toggle writes only 0 or 1, so a stored value other than 0 turns into 0 on the first
        // click.
        if (GameSetting.this.soundMode == 0) {
          sonidoButton.setBackgroundResource(R.drawable.bg_scooter);
          GameSetting.this.soundMode= 1;
          GameSetting.this.edit_put("num_sonido", 1);
        } else {
          sonidoButton.setBackgroundResource(R.drawable.bg_burbone);
          GameSetting.this.soundMode= 0;
          GameSetting.this.edit_put("num_sonido", 0);
        }
      }
    });


    if (helpMode == 0) {
      imagenFondoButton.setBackgroundResource(R.drawable.bg_burbone);
    } else {
      imagenFondoButton.setBackgroundResource(R.drawable.bg_scooter);
    }
    imagenFondoButton.setSoundEffectsEnabled(false);
    imagenFondoButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        if (GameSetting.this.helpMode == 0)
        {
          GameSetting.this.helpMode = 1;
          imagenFondoButton.setBackgroundResource(R.drawable.bg_scooter);
        }
        else
        {
          GameSetting.this.helpMode = 0;
          imagenFondoButton.setBackgroundResource(R.drawable.bg_burbone);
        }
        // The game page is updated with the new helpMode before that value is saved.
        MainImagePageSetting.setImagePage(GameSetting.context, GameSetting.this.helpMode, widthToast, heightToast);
        GameSetting.this.edit_put("num_ayuda", GameSetting.this.helpMode);
      }
    });


    ContextCompat.getDrawable(this.context,R.drawable.icon_back_1);
    colorFondoButton.setPadding(5, 0, 5, 0);
    colorFondoButton.setTextSize(10);
    // setCompoundDrawables draws with the drawable's current bounds, so any sizing must be done on
    // drawable1 before that call.
    Drawable drawable1 = ContextCompat.getDrawable(this.context,R.drawable.btn_colores);
    AdHelper.resizeDrawable(this.screenHeight, 7, 100, drawable1, 0, 0);
    colorFondoButton.setCompoundDrawables(null, null, drawable1, null);
    colorFondoButton.setSoundEffectsEnabled(false);
    colorFondoButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        // The colour popup is shown first and the main popup is dismissed afterwards.
        GameSetting.this.theamBackgroundSetting(widthToast, heightToast);
        GameSetting.this.popupWindow.dismiss();
      }
    });

    resetButton.setSoundEffectsEnabled(false);
    resetButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        GameSetting.this.popupWindow.dismiss();
        // The field is cleared here and then set again by gameSettingReset to its own popup.
        GameSetting.this.popupWindow= null;
        GameSetting.this.gameSettingReset();
      }
    });


    imgPuzzleImage = (ImageView) popupView.findViewById(R.id.imgPuzzleImage);
    // The preview is filled in only when help is off; otherwise the image view is left as the
    // layout defines it.
    if (helpMode == 0) {
      imgPuzzleImage.setAdjustViewBounds(true);
      imgPuzzleImage.setScaleType(ScaleType.FIT_XY);



      // imagePath names a drawable resource when imageStyle is -1 and a file path otherwise;
      // getIdentifier returns 0 when no drawable of that name exists.
      int imageId = this.context.getResources().getIdentifier(BtsStaticGamePlayActivity.imagePath, "drawable", this.context.getPackageName());
      Resources resources = this.context.getResources();
      Bitmap bit = BtsStaticGamePlayActivity.imageStyle == -1
        ? BitmapFactory.decodeResource(resources,  imageId)
        : BitmapFactory.decodeFile(BtsStaticGamePlayActivity.imagePath);

      // Half of each given size, e.g. 1080 by 1920 becomes 540 by 960.
      Bitmap resized = Bitmap.createScaledBitmap(
        bit,
       widthToast / 2,
      heightToast / 2, true
      );
      imgPuzzleImage.setImageBitmap(resized);


      Animation animation= AnimationUtils.loadAnimation(this.context,R.anim.animation_on2);
      imgPuzzleImage.startAnimation(animation);
      imgPuzzleImage.setSoundEffectsEnabled(false);
      // Tapping the preview closes the popup.
      imgPuzzleImage.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          popupWindow.dismiss();
        }
      });
    }
    // The popup and its content must be focusable for the key listener below to receive MENU and
    // BACK.
    popupWindow.setFocusable(true);
    popupWindow.getContentView().setFocusableInTouchMode(true);
    // The popup is centred horizontally; the y offset lifts the popup by 8% of screen height, e.g.
    // 160 px on a 2000 px screen.
    popupWindow.showAtLocation(popupView, Gravity.CENTER_HORIZONTAL, 0, -this.screenHeight * 8 / 100);
    popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
      public boolean onKey(View v, int keyCode, KeyEvent event)
      {
        // Only the first key-down of MENU or BACK closes the popup, so holding the key or its
        // key-up does nothing more.
        if ((keyCode == KeyEvent.KEYCODE_MENU) && (event.getRepeatCount() == 0) && (event.getAction() == KeyEvent.ACTION_DOWN))
        {
          GameSetting.this.popupWindow.dismiss();
          return true;
        }
        // BACK is handled the same way as MENU; other keys return false so they pass on.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0) && (event.getAction() == KeyEvent.ACTION_DOWN))
        {
          GameSetting.this.popupWindow.dismiss();
          return true;
        }
        return false;
      }
    });
  }


  /* Reset game */
  public void gameSettingReset() {
    // Builds the piece-settings popup: a slider for the piece count, a tap-to-cycle piece style,
    // and adjust and sort toggles. Each control saves its own value as it changes. The accept
    // button only closes the popup and asks MainImagePageSetting to reset the level, while the
    // close button dismisses without a reset.
    final int num_piezas;

    final Button ordenarButton;
    final Button ajusteButton;

    final ImageView estilo_pieza;


    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    final View popupView = layoutInflater.inflate(R.layout.slice_size_popup, null);

    this.popupWindow = new PopupWindow(popupView,screenWidth, screenHeight);
    popupWindow.setAnimationStyle(R.style.animationName);
    LinearLayout popup_entero_layout = (LinearLayout) popupView.findViewById(R.id.layout_popup_config);
    // -1 is MATCH_PARENT, so the root layout fills the full-screen popup.
    RelativeLayout.LayoutParams layoutParameters1 = new RelativeLayout.LayoutParams(-1,-1);


    popup_entero_layout.setLayoutParams(layoutParameters1);
    int alto = screenHeight * 10 / 100;


    SliceSizeDrag.sliceSizeStroke(this.context, 1);


    popupView.findViewById(R.id.layBack);


    final ImageView cerrarButton = (ImageView)popupView.  findViewById(R.id.cerrar);

    cerrarButton.setSoundEffectsEnabled(false);
    cerrarButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        popupWindow.dismiss();

      }
    });

    // The returned value is used only as the text size of the piece-count label.
    num_piezas = new SliceSizeDrag().size_fuente(this.context);

    // The stored piece style, 0 to 4, chooses which estilo drawable is shown at first.
    int componentSlidingSpeed = this.preferences.getInt("estilo_pieza", 0);
    // Defaults to 16 pieces when nothing has been saved.
    this.pieceCount= this.preferences.getInt("num_piezas", 16);

    estilo_pieza = (ImageView) popupView.findViewById(R.id.estilo_pieza);

    final TextView valor = (TextView) popupView.findViewById(R.id.textView2);

    ordenarButton = (Button) popupView.findViewById(R.id.ordenar);
    final Button aceptarButton = (Button) popupView.findViewById(R.id.aceptar);
    ajusteButton = (Button) popupView.findViewById(R.id.ajuste);
    valor.setTextSize(num_piezas);
    valor.setText(String.valueOf(this.pieceCount));
    final SeekBar seekBar = (SeekBar) popupView.findViewById(R.id.seekBar1);


    // The range 0 to 70 is split into bands of ten, one per count, and the stored count starts the
    // thumb in the middle of its band, e.g. 64 gives 25. A stored value outside the seven counts
    // leaves the progress untouched.
    seekBar.setMax(70);
    if (this.pieceCount== 16) {
      seekBar.setProgress(5);
    } else if (this.pieceCount== 36) {
      seekBar.setProgress(15);
    } else if (this.pieceCount== 64) {
      seekBar.setProgress(25);
    } else if (this.pieceCount== 100) {
      seekBar.setProgress(35);
    } else if (this.pieceCount== 144) {
      seekBar.setProgress(45);
    } else if (this.pieceCount== 196) {
      seekBar.setProgress(55);
    } else if (this.pieceCount== 256) {
      seekBar.setProgress(65);
    }
    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress maps to the squares of 4, 6, … 16: 0–9 gives 16, 10–19 gives 36, and so on up
        // to 60–70, which gives 256; e.g. progress 47 gives 144.
        GameSetting.this.pieceCount = progress;
        if ((progress >= 0) && (progress < 10)) {
          GameSetting.this.pieceCount = 16;
        } else if ((progress > 9) && (progress < 20)) {
          GameSetting.this.pieceCount= 36;
        } else if ((progress > 19) && (progress < 30)) {
          GameSetting.this.pieceCount= 64;
        } else if ((progress > 29) && (progress < 40)) {
          GameSetting.this.pieceCount= 100;
        } else if ((progress > 39) && (progress < 50)) {
          GameSetting.this.pieceCount= 144;
        } else if ((progress > 49) && (progress < 60)) {
          GameSetting.this.pieceCount= 196;
        } else if ((progress > 59)) {
          GameSetting.this.pieceCount= 256;
        }
        valor.setText(String.valueOf(GameSetting.this.pieceCount));
      }

      public void onStartTrackingTouch(SeekBar seekBar) {
      }

      public void onStopTrackingTouch(SeekBar seekBar) {
        // The count is saved only when the drag ends, so intermediate positions change just the
        // label.
        GameSetting.this.edit_put("num_piezas", GameSetting.this.pieceCount);
      }
    });
    Drawable naimo;
    // Style 4 and any unexpected stored value both show estilo4.
    if (componentSlidingSpeed == 0)
    {
      naimo =ContextCompat.getDrawable(GameSetting.context, R.drawable.estilo0);
    }
    else if (componentSlidingSpeed == 1)
    {
      naimo =ContextCompat.getDrawable(GameSetting.context, R.drawable.estilo1);
    }
    else if (componentSlidingSpeed == 2)
    {
      naimo = ContextCompat.getDrawable(GameSetting.context, R.drawable.estilo2);
    }
    else if (componentSlidingSpeed == 3)
    {
      naimo = ContextCompat.getDrawable(GameSetting.context, R.drawable.estilo3);
    }
    else
    {
      naimo = ContextCompat.getDrawable(GameSetting.context, R.drawable.estilo4);
    }
    estilo_pieza.setImageDrawable(naimo);
    estilo_pieza.setSoundEffectsEnabled(false);
    estilo_pieza.setOnClickListener(new View.OnClickListener() {

      public void onClick(View view) {
        // Cycle to the next piece style
        int currentStyle = GameSetting.this.preferences.getInt("estilo_pieza", 0);
        int esk = 0;
        Drawable nombre2;
        if (currentStyle == 0) {
          nombre2 = ContextCompat.getDrawable(GameSetting.context, R.drawable.estilo1);
          esk = 1;
        } else if (currentStyle == 1) {
          nombre2 = ContextCompat.getDrawable(GameSetting.context, R.drawable.estilo2);
          esk = 2;
        } else if (currentStyle == 2) {
          nombre2 = ContextCompat.getDrawable(GameSetting.context, R.drawable.estilo3);
          esk = 3;
        } else if (currentStyle == 3) {
          nombre2 = ContextCompat.getDrawable(GameSetting.context, R.drawable.estilo4);
          esk = 4;
        } else {
          nombre2 = ContextCompat.getDrawable(GameSetting.context, R.drawable.estilo0);
        }
        estilo_pieza.setImageDrawable(nombre2);
        GameSetting.this.edit_put("estilo_pieza", esk);
      }
    });


    // Adjust defaults to off (0); sort below defaults to on (1).
    adjustMode= this.preferences.getInt("num_ajuste", 0);
    ajusteButton.setSoundEffectsEnabled(false);
    if (this.adjustMode== 0) {
      ajusteButton.setBackgroundResource(R.drawable.white_button);
    } else {
      ajusteButton.setBackgroundResource(R.drawable.round_button);
    }
    ajusteButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        if (GameSetting.this.adjustMode== 0){


          GameSetting.this.adjustMode= 1;


          ajusteButton.setBackgroundResource(R.drawable.round_button);
        }else {

          GameSetting.this.adjustMode= 0;

          ajusteButton.setBackgroundResource(R.drawable.white_button);
        }

        GameSetting.this.edit_put("num_ajuste", GameSetting.this.adjustMode);
      }
    });
    sortMode = this.preferences.getInt("num_ordenar", 1);
    if (this.sortMode == 0) {
      ordenarButton.setBackgroundResource(R.drawable.white_button);
    } else {
      ordenarButton.setBackgroundResource(R.drawable.round_button);
    }
    ordenarButton.setSoundEffectsEnabled(false);
    ordenarButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {

        if (sortMode == 0) {
          ordenarButton.setBackgroundResource(R.drawable.round_button);
          sortMode= 1;
          GameSetting.this.edit_put("num_ordenar", 1);
        } else {
          ordenarButton. setBackgroundResource(R.drawable.white_button);
          sortMode= 0;
          GameSetting.this. edit_put("num_ordenar", 0);
        }
      }
    });


    aceptarButton.setSoundEffectsEnabled(false);
    aceptarButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View view) {
        // Every control has already saved its value, so accepting only closes the popup and resets
        // the level.
        popupWindow.dismiss();
        GameSetting.this.popupWindow = null;
        MainImagePageSetting.resetGameLevel(GameSetting.context);
      }
    });

    // Focus is needed here too so the key listener below can close the popup.
    this.popupWindow.setFocusable(true);
    this.popupWindow.getContentView().setFocusableInTouchMode(true);
    // With no gravity and no offset this full-screen popup sits at the top-left corner.
    this.popupWindow.showAtLocation(popupView, Gravity.NO_GRAVITY, 0, 0);
    popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {

      public boolean onKey(View v, int keyCode, KeyEvent event)
      {
        if ((keyCode == KeyEvent.KEYCODE_MENU) && (event.getRepeatCount() == 0) && (event.getAction() == KeyEvent.ACTION_DOWN))
        {
          GameSetting.this.popupWindow.dismiss();
          return true;
        }
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0) && (event.getAction() == KeyEvent.ACTION_DOWN))
        {
          GameSetting.this.popupWindow.dismiss();
          return true;
        }
        return false;
      }
    });

  }




  /**
   * Shows the colour popup in the local colorPopup, so it never replaces the popupWindow field. It
   * has a palette image to pick a colour from, plus light, dark and default buttons. Every choice
   * is applied through setPageColor and colorAdd, saved under "num_color_fondo", and reflected on
   * the activity's botonConfig view.
   */
  public void theamBackgroundSetting(final int width, int height)
  {
    RelativeLayout.LayoutParams layoutParameters9;
    RelativeLayout.LayoutParams layoutParameters3;
    RelativeLayout.LayoutParams layoutParameters7;
    int number;
    final Button claroButton;

    // Reloaded on every open, defaulting to 0.
    this.colorPosition = this.preferences.getInt("posicion_color", 0);
    LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View v = layoutInflater.inflate(R.layout.background_theam_popup, null);

    final PopupWindow colorPopup = new PopupWindow(v, this.screenWidth, this.screenHeight);
    colorPopup.setAnimationStyle(R.style.animationName);
    RelativeLayout colorLayout = (RelativeLayout)v. findViewById(R.id.layoutColores);
    // -2 is WRAP_CONTENT for the colour layout.
    layoutParameters9 = new RelativeLayout.LayoutParams(-2, -2);
    colorLayout.setLayoutParams(layoutParameters9);
    // The close button is a square 7% of screen height on each side, e.g. 140 px on a 2000 px
    // screen, with a top margin of 2% of the width.
    number = this.screenHeight * 7 / 100;
    layoutParameters3 = new RelativeLayout.LayoutParams(number, number);
    layoutParameters3.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
    layoutParameters3.topMargin = (this.screenWidth * 2 / 100);
    Button button = (Button)v. findViewById(R.id.cerrar);

    button.setLayoutParams(layoutParameters3);
    button.setSoundEffectsEnabled(false);
    button.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        colorPopup.dismiss();
      }


    });




    layoutParameters7 = new RelativeLayout.LayoutParams(-2, -2);
    layoutParameters7.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
    layoutParameters7.topMargin = (this.screenHeight * 9 / 100);

    final Bitmap bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.colores);
    // The palette is 14% of the width by 65% of the height, e.g. 151 by 1300 px on a 1080 by 2000
    // screen. It starts 9% down, so it ends at 74%, where the dark button begins.
    final Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, this.screenWidth * 14 / 100, this.screenHeight * 65 / 100, true);

    final ImageView colorImageView = new ImageView(this.context);
    colorImageView.setLayoutParams(layoutParameters7);
    colorImageView.setImageBitmap(scaledBitmap);
    colorImageView.setScaleType(ScaleType.FIT_XY);
    colorLayout.addView(colorImageView);
    // The unscaled original is recycled once the scaled copy exists; the view shows and the touch
    // handler samples only scaledBitmap.
    if (bitmap != null) {
      bitmap.recycle();
    }
    colorImageView.setOnTouchListener(new View.OnTouchListener() {

      public boolean onTouch(View v, MotionEvent event) {
        // Only the press picks a colour. The touch point is read as a pixel position in
        // scaledBitmap, and the view wraps that bitmap with FIT_XY.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

          int x = (int) event.getX();
          int y = (int) event.getY();

          int backgroundColor = scaledBitmap.getPixel(x, y);

          // The colour is applied to the page, recorded with colorAdd, saved, and then the config
          // view is tinted with the value colorSize returns.
          MainImagePageSetting.setPageColor(GameSetting.context, backgroundColor, GameSetting.this.helpMode, GameSetting.this.colorPosition);
          MainImagePageSetting.colorAdd(GameSetting.context, backgroundColor);
          GameSetting.this.edit_put("num_color_fondo", backgroundColor);
          ImageView backColorImageView = (ImageView)((Activity) GameSetting.context).findViewById(R.id.botonConfig);
          backColorImageView.setBackgroundColor(MainImagePageSetting.colorSize(GameSetting.context, backgroundColor));
        }
        // Returning true for every event makes the palette consume the whole gesture.
        return true;
      }


    });


    ImageView backArrowImageView = (ImageView)v.   findViewById(R.id.imageView1);

    backArrowImageView.setSoundEffectsEnabled(false);
    backArrowImageView.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        colorPopup.dismiss();

      }


    });


    // The light button is the same size as the others, 14% by 7%. It sits at 88%, below the dark
    // button at 74% and the default button at 81%, so each one starts where the one above ends.
    layoutParameters7 = new RelativeLayout.LayoutParams(this.screenWidth * 14 / 100, this.screenHeight * 7 / 100);
    layoutParameters7.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
    layoutParameters7.topMargin = (this.screenHeight * 88 / 100);
    claroButton = (Button)v. findViewById(R.id.claro);
    if (this.colorPosition== 0)
    {
      claroButton.setBackgroundResource(R.drawable.mainbackground);
    }
    else
    {
      claroButton.setBackgroundResource(R.drawable.fondo_claro_p_2);
    }

    claroButton.setLayoutParams(layoutParameters7);
    claroButton.setSoundEffectsEnabled(false);
    claroButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // Flipping colorPosition swaps the light button's drawable; the saved colour becomes -2
        // rather than a picked pixel.
        if (GameSetting.this.colorPosition == 0){

          GameSetting.this.colorPosition = 1;
          claroButton.setBackgroundResource(R.drawable.fondo_claro_p_2);
        }
        else {

          GameSetting.this.colorPosition = 0;
          claroButton.setBackgroundResource(R.drawable.mainbackground);
        }
        MainImagePageSetting.setPageColor(GameSetting.context, -2, GameSetting.this.helpMode, GameSetting.this.colorPosition);
        MainImagePageSetting.colorAdd(GameSetting.context, -2);
        GameSetting.this.edit_put("num_color_fondo", -2);
        GameSetting.this.edit_put("posicion_color",GameSetting.this.colorPosition);
        ImageView backImageView = (ImageView)((Activity) GameSetting.context).findViewById(R.id.botonConfig);
        backImageView.setBackgroundResource(R.drawable.degra_copa_final_claro);

      }

    });


    layoutParameters3 = new RelativeLayout.LayoutParams(this.screenWidth * 14 / 100, this.screenHeight * 7 / 100);
    layoutParameters3.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
    layoutParameters3.topMargin = (this.screenHeight * 74 / 100);

    Button oscuroButton = (Button)v. findViewById(R.id.oscuro);
    oscuroButton.setLayoutParams(layoutParameters3);
    oscuroButton.setSoundEffectsEnabled(false);
    oscuroButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A fixed colour value is applied and saved; unlike the light button, this does not change
        // colorPosition.
        MainImagePageSetting.setPageColor(GameSetting.context, -10263197, GameSetting.this.helpMode, GameSetting.this.colorPosition);
        MainImagePageSetting.colorAdd(GameSetting.context, -10263197);
        GameSetting.this.edit_put("num_color_fondo", -10263197);
        ImageView backImageView = (ImageView)((Activity) GameSetting.context).findViewById(R.id.botonConfig);
        backImageView.setBackgroundResource(R.drawable.degra_copa_final);

      }


    });

    layoutParameters7 = new RelativeLayout.LayoutParams(this.screenWidth * 14 / 100, this.screenHeight * 7 / 100);
    layoutParameters7.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
    layoutParameters7.topMargin = (this.screenHeight * 81 / 100);
    Button colorButton = (Button)v. findViewById(R.id.defecto);
    colorButton.setLayoutParams(layoutParameters7);
    colorButton.setSoundEffectsEnabled(false);
    colorButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // The default button applies and saves 0 as the colour, also leaving colorPosition
        // unchanged.
        MainImagePageSetting.setPageColor(GameSetting.context, 0, GameSetting.this.helpMode, GameSetting.this.colorPosition);
        MainImagePageSetting.colorAdd(GameSetting.context, 0);
        GameSetting.this.edit_put("num_color_fondo", 0);
        ImageView backImageView = (ImageView)((Activity) GameSetting.context).findViewById(R.id.botonConfig);
        backImageView.setBackgroundResource(R.drawable.degra_copa_final);


      }


    });

    colorPopup.setFocusable(true);
    colorPopup.getContentView().setFocusableInTouchMode(true);
    // Placed like the main popup: centred horizontally and raised by 8% of screen height.
    colorPopup.showAtLocation(v, Gravity.CENTER_HORIZONTAL, 0, -this.screenHeight * 8 / 100);
    colorPopup.getContentView().setOnKeyListener(new View.OnKeyListener() {

      public boolean onKey(View v, int keyCode, KeyEvent event)
      {
        if ((keyCode == KeyEvent.KEYCODE_MENU) && (event.getRepeatCount() == 0) && (event.getAction() == KeyEvent.ACTION_DOWN))
        {
          colorPopup.dismiss();
          return true;
        }
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0) && (event.getAction() == KeyEvent.ACTION_DOWN))
        {
          colorPopup.dismiss();
          return true;
        }
        return false;
      }


    });



  }


  public void toast(String str)
  {
    // The application context is used so the toast does not depend on the activity held in
    // context.
    Toast.makeText(this.context.getApplicationContext(), str, Toast.LENGTH_SHORT).show();
  }

  /**
   * Each call opens its own editor and writes one int. commit writes to storage before returning,
   * on whichever thread calls it; every caller here is a UI listener.
   */
  public void edit_put(String key, int id)
  {
    SharedPreferences.Editor editor = this.preferences.edit();
    editor.putInt(key, id);
    editor.commit();
  }
}
