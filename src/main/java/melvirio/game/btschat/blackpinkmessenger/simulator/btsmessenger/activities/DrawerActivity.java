/*
 * Serves as the app's home screen: a banner ad, a set of feature tiles and a slide-in side menu,
 * each opening a feature screen. Only the puzzle game and the wallpaper screens are gated by
 * checkPermissions, from both the tiles and onMenuClick; the other screens open directly. hideMenu
 * and showMenu animate the content card and record the menu state in menuHidden. The rating dialog
 * shown on back press reads menuHidden to decide between closing the menu and quitting. The share
 * and rate actions build store links from the package name.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.RingtoneList;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles.BtsHomeActivity;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.utils.Tools;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonHelper;
import unnamed.InitListener;
import unnamed.NavigationListener;

public class DrawerActivity extends AppCompatActivity {

    public static final int defaultIndex = 0;

    public AdView adView;
    public CardView contentCard;
    public Toolbar toolbar;
    public ActionBar actionBar;

    /**
     * menuHidden starts true to match the card's unscaled layout. hideMenu and showMenu set it as
     * soon as they start animating, and the dialog's exit button branches on it. isRateDialogShow
     * is set once showDialog displays the dialog.
     */
    public boolean menuHidden = true, isRateDialogShow = false;
    public LinearLayout navView;
    public FrameLayout adaptiveContainer;

    public RelativeLayout gameLayout, wallpaperLayout, ringtoneLayout, birthdayLayout, biographyLayout, chatVideoLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);

        chatVideoLayout = findViewById(R.id.relative_chat_videoCall);
        // Runs the permission check right after the layout is set, so the system prompt for any
        // missing permission appears at launch before the user taps a gated tile. Its return value
        // is ignored here.
        checkPermissions();
        adaptiveContainer = findViewById(R.id.fmAdaptive);
        // The ad SDK is initialised before the first banner request below, with an InitListener
        // built on this activity as the completion listener.
        MobileAds.initialize(this, new InitListener(DrawerActivity.this));
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.adbanner));
        adaptiveContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Inline adaptive banner for a fixed 320 dp width in the current orientation; the SDK
        // chooses the height. The size is set before loadAd because a banner must have a size
        // before it can load.
        AdSize adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(getApplicationContext(), 320);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

        gameLayout = findViewById(R.id.rlGame);
        wallpaperLayout = findViewById(R.id.rlWallpaper);
        ringtoneLayout = findViewById(R.id.rlRingtone);
        birthdayLayout = findViewById(R.id.rlBirthday);

        birthdayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myintent = new Intent(DrawerActivity.this, BirtthDayListActivity.class);
                startActivity(myintent);
            }
        });
        chatVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DrawerActivity.this, ChatAndVideoCallListActivity.class);
                startActivity(intent);
            }
        });


        gameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkPermissions returns false while any permission is missing, right after it
                // fires an asynchronous system request. So a tap that triggers the prompt shows
                // this toast, and the user must tap again after granting. The call in the else
                // branch re-issues the request for whatever is still missing.
                if (checkPermissions()){
                    Intent myintent = new Intent(DrawerActivity.this, BtsHomeActivity.class);
                    startActivity(myintent);
                }
                else{
                    String mString = "Please Allow Permissions to proceed";
                    Toast toast = Toast.makeText(DrawerActivity.this, mString,
                            Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    checkPermissions();
                }

            }
        });

        wallpaperLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gate as the game tile: the wallpaper list opens only when camera,
                // storage-read and set-wallpaper are all granted.
                if (checkPermissions()) {
                    Intent wallpaperIntent = new Intent(DrawerActivity.this, BtsWallpapersListMain.class);
                    startActivity(wallpaperIntent);
                }
                else{
                    String mString = "Please Allow Permissions to proceed";
                    Toast toast = Toast.makeText(DrawerActivity.this, mString,
                            Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    checkPermissions();
                }
            }
        });

        ringtoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ringtontintent = new Intent(DrawerActivity.this, RingtoneList.class);
                startActivity(ringtontintent);
            }
        });



        biographyLayout = findViewById(R.id.relative_biography);
        biographyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent biographyIntent = new Intent(DrawerActivity.this, BiographyActivity.class);
                startActivity(biographyIntent);
            }
        });
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_menu);
        // SRC_ATOP keeps the icon's alpha shape and paints its visible pixels in the blue colour,
        // so the menu icon shows as a solid blue glyph.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.blue_700), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);

        actionBar = getSupportActionBar();
        // Shows the tinted icon as the toolbar's navigation button; its clicks go to the listener
        // set on the toolbar at the end of onCreate.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(getString(R.string.app_name));

        contentCard = findViewById(R.id.main_content);
        navView = findViewById(R.id.nav_view);

        // Starts from the closed-menu state: full scale, no offset, square corners and menuHidden
        // true.
        hideMenu(contentCard);

        LinearLayout llChatAndVideo = (LinearLayout) navView.findViewById(R.id.llChatAndVideo);


        toolbar.setNavigationOnClickListener(new NavigationListener(DrawerActivity.this));

    }


    /**
     * Dispatches side-menu row clicks by view id. The menu is closed first, so the card is back in
     * place when the user returns; an id matching no branch only closes the menu. The game and
     * wallpaper rows use the same permission gate as the tiles.
     */
    public void onMenuClick(View view) {
        hideMenu(contentCard);
        if (view.getId() == R.id.llChatAndVideo){
            Intent questionListIntent = new Intent(getApplicationContext(), ChatAndVideoCallListActivity.class);
            startActivity(questionListIntent);
        }
        else if (view.getId() == R.id.llGame){
            if (checkPermissions()) {
                Intent myintent = new Intent(DrawerActivity.this, BtsHomeActivity.class);
                startActivity(myintent);
            }
            else{
                String mString = "Please Allow Permissions to proceed";
                Toast toast = Toast.makeText(DrawerActivity.this, mString,
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                checkPermissions();
            }
        }
        else if (view.getId() == R.id.llWallpaper){
           if (checkPermissions()) {
               Intent myintent = new Intent(DrawerActivity.this, BtsWallpapersListMain.class);
               startActivity(myintent);
           }  else{
               String mString = "Please Allow Permissions to proceed";
               Toast toast = Toast.makeText(DrawerActivity.this, mString,
                       Toast.LENGTH_SHORT);
               toast.setGravity(Gravity.CENTER, 0, 0);
               toast.show();
               checkPermissions();
           }
        }
        else if (view.getId() == R.id.llringTone){
            Intent myintent = new Intent(DrawerActivity.this, RingtoneList.class);
            startActivity(myintent);
        }
        else if (view.getId() == R.id.llBirthday){
            Intent myintent = new Intent(DrawerActivity.this, BirtthDayListActivity.class);
            startActivity(myintent);
        }
        else if (view.getId() == R.id.llShare){
            shareApp();
        }
        else if (view.getId() == R.id.llRate){
            rateUs();
        }

    }

    /**
     * Animates the card back to full scale and zero offset over 300 ms. The corner radius is
     * cleared only when the animation ends, so the card stays rounded while it slides back.
     * menuHidden is set before the animation runs, and the method returns null rather than an
     * animator.
     */
    public ObjectAnimator hideMenu(View content) {

        menuHidden = true;

        content.animate().scaleX(1f).scaleY(1f).translationX(0).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Rounds contentCard, not the passed view, so the corner change matches only when
                // callers pass contentCard, as every hideMenu call in this file does.
                contentCard.setRadius(Tools.dpToPx(getApplicationContext(), 0));
            }
        }).start();

        return null;
    }

    public ObjectAnimator showMenu(View content) {

        menuHidden = false;

        // Shrinks the card to 90% and shifts it right by half its width to expose the menu; a 1080
        // px wide card moves 540 px. getWidth is read at call time, so before layout it is 0 and
        // the card only shrinks.
        content.animate().scaleX(0.9f).scaleY(0.9f).translationX(content.getWidth() / 2.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The 10 dp radius is applied as the animation starts, so the card is rounded
                // while it shrinks.
                contentCard.setRadius(Tools.dpToPx(getApplicationContext(), 10));
            }
        }).start();
        return null;
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public final boolean checkPermissions(){
        boolean isPermissionOn = true;
        int cameraPermission = ContextCompat
                .checkSelfPermission(this, Manifest.permission.CAMERA);
        // Holds the READ_EXTERNAL_STORAGE status, which is added to the request list below when
        // not granted.
        int writePermission = ContextCompat
                .checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);



        final List<String> missingPermissions = new ArrayList<>();
        Log.e("TAG", "cameraPermission" +cameraPermission + " read " +writePermission);
        // check all required dynamic permissions
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.CAMERA);
        }
        int wallpaperPermission = ContextCompat
                .checkSelfPermission(this, Manifest.permission.SET_WALLPAPER);
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (wallpaperPermission != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.SET_WALLPAPER);
        }


        if (missingPermissions.isEmpty()) {
            isPermissionOn = true;
        } else {
            // Only the missing permissions are requested, so a second call after partial granting
            // prompts for the remainder only.
            ActivityCompat
                    .requestPermissions(this,
                            missingPermissions.toArray(new String[missingPermissions.size()]),
                            101);
            isPermissionOn = false;
        }

        return isPermissionOn;
    }

    @Override
    public void onBackPressed() {
        showDialog();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home item shows no toast, and any other item toasts its title; both then fall
        // through to the default handling.
        if (item.getItemId() == android.R.id.home) {

        } else {
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Tries the store app through a market: URI first. When no installed app handles that scheme,
     * the ActivityNotFoundException branch opens the web store page for the same package.
     */
    public void rateUs() {
        final String app_package_name = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" +
                    app_package_name)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(CommonHelper.buildUrl(
                            "https://play.google.com/store/apps/details?id=",
                            app_package_name).toString())));
        }
    }

    public void shareApp() {
        // Sends the app name as subject and a short recommendation with the web store link,
        // wrapped in a chooser titled Share. Any exception during setup or launch is caught and
        // ignored, so a failure shows nothing to the user.
        try {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            String shareMessage = "\nLet me recommend you this application\n\n";
            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(shareIntent, "Share"));
            return;
        } catch (Exception e) {
        }
        return;
    }

    /**
     * Builds a fresh cancelable dialog on each back press, with no title and a transparent window
     * so only the layout's own shape shows. The rating starts at 0. Star changes swap the emoji
     * and the rate button's background, Rate opens the web store page, and Exit either quits or
     * closes the menu.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.ratting_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final RatingBar ratingBar = dialog.findViewById(R.id.rb);
        ratingBar.setRating(0);
        final ImageView emojiImage = (ImageView) dialog.findViewById(R.id.ivEmoji);
        final Button rateButton = (Button) dialog.findViewById(R.id.btnRate);
        ((Button) dialog.findViewById(R.id.btnExit)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                if (menuHidden){
                // finishAffinity finishes this activity and the activities below it in the task
                // that share its affinity, so the app exits instead of returning to an earlier
                // screen.
                finishAffinity();}
                else{
                    // With the menu open, Exit only closes the menu and leaves the app running.
                    hideMenu(contentCard);
                }
            }
        });
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                StringBuilder stringBuilder = CommonHelper.newBuilder("state chnage==");
                stringBuilder.append(bar.getRating());
                System.out.println(stringBuilder.toString());
                stringBuilder = new StringBuilder();
                stringBuilder.append("state chnage==1");
                stringBuilder.append(rating);
                System.out.println(stringBuilder.toString());
                // Ratings are compared exactly. Only 0, 5, and whole or .5 values from 1 to 4.5
                // change the images; for example 2.5 shows star2. Any other value leaves them as
                // they were. Only 0 gives the button the gray background.
                if (rating == 0.0f) {
                    emojiImage.setImageResource(R.drawable.star0);
                    rateButton.setBackgroundResource(R.drawable.btn_gray_gradient);
                } else if (rating == 1.0f || ((double) rating) == 1.5d) {
                    emojiImage.setImageResource(R.drawable.star1);
                    rateButton.setBackgroundResource(R.drawable.rate_btn_gradient);
                    StringBuilder stringBuilder2 = CommonHelper.newBuilder("rating 1===");
                    stringBuilder2.append(ratingBar);
                    System.out.println(stringBuilder2.toString());
                } else if (rating == 2.0f || ((double) rating) == 2.5d) {
                    emojiImage.setImageResource(R.drawable.star2);
                    rateButton.setBackgroundResource(R.drawable.rate_btn_gradient);
                } else if (rating == 3.0f || ((double) rating) == 3.5d) {
                    emojiImage.setImageResource(R.drawable.star3);
                    rateButton.setBackgroundResource(R.drawable.rate_btn_gradient);
                } else if (rating == 4.0f || ((double) rating) == 4.5d) {
                    emojiImage.setImageResource(R.drawable.star4);
                    rateButton.setBackgroundResource(R.drawable.rate_btn_gradient);
                } else if (rating == 5.0f) {
                    emojiImage.setImageResource(R.drawable.star5);
                    rateButton.setBackgroundResource(R.drawable.rate_btn_gradient);
                }
            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Rate goes straight to the web store URL, unlike rateUs, which tries the market:
                // URI first. This click handler does not look at the chosen rating.
                StringBuilder stringBuilder = CommonHelper.newBuilder("https://play.google.com/store/apps/details?id=");
                stringBuilder.append(getPackageName());
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(stringBuilder.toString())));
                dialog.dismiss();
            }
        });
        dialog.show();
        isRateDialogShow = true;
    }
}
