/*
 * Shows a full-screen popup in which the user places a square crop frame over a picture, then
 * passes the frame's geometry to ImageSelectionActivity.GameStartIntent. createGalleryImage lays
 * the picture out at full screen width and drives its frame with dragImagePotation;
 * createGalleryPhotoCrop fits it inside 92% of the width and 90% of the height and drives its
 * frame with dragImageTop. Both create methods store the scaled picture in croppedBitmap and its
 * displayed size in cropWidth and squareSize, and the touch handlers read those fields, so a
 * create method must run before any touch arrives. Touch-down picks move or edge-resize in
 * dragMode, moves update the frame's margins and redraw the slice under it, and touch-up saves
 * cropX, cropY and frameSize for the confirm button.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.puzzlehelper.mypuzzle;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;

import java.io.File;

/**
 * Two popups shown from one instance would share these fields, since both create methods and both
 * drag handlers write them.
 */
public class GalleryPhotoPick {

    /**
     * Value of toggleState while the full picture in mainLayout is shown; each popup opens in this
     * state and the button with id oscuro restores it.
     */
    private static final int BUTTON_LARGE = -4;
    /**
     * Value of toggleState while the square view layout_cuadrado is shown instead; set by the
     * button with id button2.
     */
    private static final int SCREEN_HORIZONTAL = -3;

    /**
     * Scaled picture that the crop frame samples: moves rebuild the overlay image from a region of
     * it, so it must stay unrecycled until the popup is dismissed, where it is recycled and
     * nulled.
     */
    public Bitmap croppedBitmap;
    public RelativeLayout mainLayout;
    public ImageView borderView;
    /**
     * Displayed width of the picture in pixels; the right bound for the frame's leftMargin plus
     * width, and the cap on the frame side in dragImageTop.
     */
    public int cropWidth;
    /**
     * Signed resize step of the current move event: positive shrinks the frame, negative grows it,
     * and it is zeroed when a clamp would otherwise shift the frame.
     */
    public int delta;
    /**
     * Frame side passed on at confirm; starts as the initial frame's side and is refreshed on
     * touch-up.
     */
    public int frameSize;
    /**
     * One eighth of the frame side, measured at touch-down; the frame is treated as an 8 by 8 grid
     * and the middle bands two cells deep along the edges act as resize handles.
     */
    public int handleSize = 0;
    /**
     * Chosen at touch-down and reset to 0 at touch-up; a touch-down outside the four edge bands
     * leaves it at 0, so corners and the centre move the frame.
     */
    public int dragMode;
    /**
     * Touch-down point in the frame's own coordinates, used only to pick dragMode.
     */
    public float touchDownX;
    public float touchDownY;
    /**
     * Frame origin minus the raw screen touch-down point; adding a later raw point gives where the
     * origin would be had it followed the finger.
     */
    public float touchOffsetX;
    public float touchOffsetY;
    public Context context;
    public int screenWidth;
    public int screenHeight;
    /**
     * Displayed height of the picture in pixels and the bound for topMargin plus height; in
     * createGalleryImage it is also the side of the initial frame and of the square view.
     */
    public int squareSize;
    public ImageView overlayView;
    /**
     * Top-left of the frame inside the displayed picture, saved on touch-up and handed on at
     * confirm.
     */
    public int cropX;
    public int cropY;
    /**
     * Distance from the touch-down point to the frame's right edge; adding it to a later raw x
     * gives the screen x the right edge would have if it followed the finger. bottomOffset does
     * the same vertically.
     */
    public float rightOffset;
    public float bottomOffset;
    /**
     * Set to 1 by the confirm button before dismissing, so the dismiss listener skips the cancel
     * clean-up; no shown code sets it back to 0.
     */
    public int confirmed;
    /**
     * Which of the two views is shown, BUTTON_LARGE or SCREEN_HORIZONTAL; passed on at confirm.
     */
    public int toggleState;

    /**
     * Reads the display size once; the popups are sized to it and both drag handlers derive their
     * minimum frame side from screenWidth.
     */
    public GalleryPhotoPick(Context context) {
        this.context = context;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    /**
     * Expects a picture at least as wide as it is tall: the frame's side is the scaled height, and
     * its left margin (cropWidth - squareSize) / 2 must not be negative for Bitmap.createBitmap to
     * accept the region.
     */
    public void createGalleryImage(Bitmap inputBitmap) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.gallery_image_crop, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(screenWidth);
        popupWindow.setHeight(screenHeight);
        // overlayView shows the slice of the picture under the frame and receives the touches;
        // borderView (imgTransfarant1) draws the frame's outline over it.
        overlayView = (ImageView) popupView.findViewById(R.id.imgTransfarant2);
        final RelativeLayout squareLayout = (RelativeLayout) popupView.findViewById(R.id.layout_cuadrado);
        // Pads the square view on all sides by the stroke size SliceSizeDrag reports.
        int sizeSliceStroke = SliceSizeDrag.sliceSizeStrokeAddView(context);
        squareLayout.setPadding(sizeSliceStroke, sizeSliceStroke, sizeSliceStroke, sizeSliceStroke);
        borderView = (ImageView) popupView.findViewById(R.id.imgTransfarant1);
        squareLayout.setVisibility(View.GONE);
        mainLayout = (RelativeLayout) popupView.findViewById(R.id.layMain);
        cropWidth = screenWidth;
        // Scales the height with the width to keep the aspect ratio, multiplying before dividing
        // to keep integer precision: a 1600 by 1200 picture on a 1080 wide screen gives 1200 *
        // 1080 / 1600 = 810.
        int cropHeight = inputBitmap.getHeight() * cropWidth / inputBitmap.getWidth();
        squareSize = cropHeight;
        // The square view gets the whole picture squeezed to squareSize by squareSize;
        // croppedBitmap is reassigned below, after which this bitmap is held by squareImage alone.
        croppedBitmap = Bitmap.createScaledBitmap(inputBitmap, squareSize, squareSize, true);
        toggleState = BUTTON_LARGE;
        RelativeLayout.LayoutParams squareParams = new RelativeLayout.LayoutParams(squareSize, squareSize);
        squareParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        squareLayout.setLayoutParams(squareParams);
        ImageView squareImage = (ImageView) popupView.findViewById(R.id.im_cuadrado);
        squareImage.setImageBitmap(croppedBitmap);
        RelativeLayout.LayoutParams squareImageParams = new RelativeLayout.LayoutParams(squareSize, squareSize);
        squareImage.setLayoutParams(squareImageParams);
        // Replaces croppedBitmap with the aspect-kept copy that the frame samples from and the
        // dismiss listener recycles.
        croppedBitmap = Bitmap.createScaledBitmap(inputBitmap, cropWidth, squareSize, true);
        RelativeLayout.LayoutParams layoutParams2072 = new RelativeLayout.LayoutParams(cropWidth, squareSize);
        layoutParams2072.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        mainLayout.setLayoutParams(layoutParams2072);
        ImageView horizontalImageView = (ImageView) popupView.findViewById(R.id.im_hv);
        RelativeLayout.LayoutParams paramsHV = new RelativeLayout.LayoutParams(cropWidth, squareSize);
        horizontalImageView.setLayoutParams(paramsHV);
        horizontalImageView.setImageBitmap(croppedBitmap);
        RelativeLayout.LayoutParams overlayLayoutParams = new RelativeLayout.LayoutParams(squareSize, squareSize);
        // Centres the frame horizontally: with cropWidth 1080 and squareSize 810, cropX = 135, and
        // the frame spans the full height with cropY 0.
        cropX = (cropWidth - squareSize) / 2;
        overlayLayoutParams.leftMargin = cropX;
        overlayView.setLayoutParams(overlayLayoutParams);
        // The overlay starts out showing exactly the slice under the frame.
        overlayView.setImageBitmap(Bitmap.createBitmap(croppedBitmap, overlayLayoutParams.leftMargin, 0, squareSize, squareSize));
        SliceSizeDrag sliceSizeDrag = new SliceSizeDrag();
        int strokeResource = sliceSizeDrag.sliceSizeDragDrwable(context, 4);
        borderView.setBackgroundResource(strokeResource);
        // borderView is given the very same LayoutParams object as overlayView, so edits made to
        // it through the overlay also reach the border.
        borderView.setLayoutParams(overlayLayoutParams);
        ImageView blackScreen = (ImageView) popupView.findViewById(R.id.telonNegro);
        RelativeLayout.LayoutParams blackScreenParams = new RelativeLayout.LayoutParams(cropWidth, squareSize);
        blackScreen.setLayoutParams(blackScreenParams);
        cropY = 0;
        // Starting frameSize at the initial side means confirming without touching still passes a
        // real frame size.
        frameSize = squareSize;
        overlayView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dragImagePotation(event, v);
                // Re-applies the overlay's params to the border after the handler runs so the
                // outline tracks the frame; dragImagePotation itself updates only the overlay.
                borderView.setLayoutParams(v.getLayoutParams());
                return true;
            }
        });
        // A stored num_sonido of 0 turns off click sounds on the three buttons; the default of 1
        // keeps them.
        SharedPreferences preferences = context.getSharedPreferences("MisPreferencias", 0);
        int soundEnabled = preferences.getInt("num_sonido", 1);
        final Button verticalButton = (Button) popupView.findViewById(R.id.button2);
        final Button cancelButton = (Button) popupView.findViewById(R.id.oscuro);
        cancelButton.setTextSize(sliceSizeDrag.sliceSizeFormat(context));
        // The oscuro button and button2 toggle between the two views: pressing one disables it and
        // enables the other, so the enabled button is the one that switches to the hidden view.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleState = BUTTON_LARGE;
                squareLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                cancelButton.setEnabled(false);
                verticalButton.setEnabled(true);
            }
        });
        int btnWidth = screenWidth * 26 / 100;
        int btnHeight = screenWidth * 18 / 100;
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(btnWidth, btnHeight);
        btnParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        verticalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleState = SCREEN_HORIZONTAL;
                mainLayout.setVisibility(View.GONE);
                squareLayout.setVisibility(View.VISIBLE);
                verticalButton.setEnabled(false);
                cancelButton.setEnabled(true);
            }
        });
        btnWidth = screenWidth * 26 / 100;
        btnHeight = screenWidth * 18 / 100;
        RelativeLayout.LayoutParams btnParams2 = new RelativeLayout.LayoutParams(btnWidth, btnHeight);
        btnParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        btnParams2.rightMargin = screenWidth * 2 / 100;
        Button confirmButton = (Button) popupView.findViewById(R.id.button3);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // confirmed is set before dismiss because dismissing runs the dismiss listener,
                // which on 0 would hide the progress bar, delete the temp file and show the
                // selection containers again.
                confirmed = 1;
                popupWindow.dismiss();
                // Only ints are passed, so recycling croppedBitmap on dismissal does not affect
                // what the next screen receives.
                ImageSelectionActivity.GameStartIntent(context, toggleState, cropX, cropY, cropWidth, squareSize, frameSize);
            }
        });
        // Sound preference read above is applied to all three buttons here.
        if (soundEnabled == 0) {
            cancelButton.setSoundEffectsEnabled(false);
            verticalButton.setSoundEffectsEnabled(false);
            confirmButton.setSoundEffectsEnabled(false);
        }
        // A background drawable together with outside-touchable and focusable lets a tap outside
        // or the back key dismiss the popup, which counts as cancelling since confirmed stays 0.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Gravity value 1 is Gravity.CENTER_HORIZONTAL; the popup already has the full screen
        // size.
        popupWindow.showAtLocation(popupView, 1, 0, 0);
        // Runs on every dismissal, confirmed or not.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Frees the sampled bitmap; the drag handlers must not run after this point
                // because they read croppedBitmap.
                if (croppedBitmap != null) {
                    croppedBitmap.recycle();
                    croppedBitmap = null;
                }
                // Cancel path. The casts require the context to be an Activity whose layout
                // contains these ids.
                if (confirmed == 0) {
                    RelativeLayout progressContainer = (RelativeLayout) ((Activity) context).findViewById(R.id.layProgressBar);
                    progressContainer.setVisibility(View.GONE);
                    // Removes the temporary file ajpk-tmp/tmp.smg inside the external files folder
                    // named by R.string.app_name, if it exists.
                    File directory = new File(String.valueOf(context.getExternalFilesDir(context.getString(R.string.app_name))) + "/ajpk-tmp/tmp.smg");
                    if (directory.exists()) {
                        directory.delete();
                    }
                    // Makes both selection containers visible again.
                    LinearLayout mainContainer1 = (LinearLayout) ((Activity) context).findViewById(R.id.contenedor_selec2);
                    mainContainer1.setVisibility(View.VISIBLE);
                    LinearLayout mainContainer2 = (LinearLayout) ((Activity) context).findViewById(R.id.contenedor_selec1);
                    mainContainer2.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Portrait counterpart of createGalleryImage: fits the picture inside 92% of the screen width
     * and 90% of its height, places a frame as wide as the picture centred vertically, and drives
     * it with dragImageTop. Expects a picture at least as tall as it is wide, since cropY =
     * (squareSize - cropWidth) / 2 must not be negative.
     */
    public void createGalleryPhotoCrop(Bitmap bitmap) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupLayout = layoutInflater.inflate(R.layout.gallery_image_crop, null);
        final PopupWindow focusedPopup = new PopupWindow(popupLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        focusedPopup.setWidth(screenWidth);
        focusedPopup.setHeight(screenHeight);
        cropWidth = (screenWidth * 92) / 100;
        squareSize = (bitmap.getHeight() * cropWidth) / bitmap.getWidth();
        int maxHeight = (screenHeight * 90) / 100;
        // Height-bound case recomputes the width from the capped height. On a 1080 by 1920 screen
        // a 1000 by 2000 picture gives cropWidth 993 and height 1986, over the 1728 cap, so
        // squareSize = 1728 and cropWidth = 1000 * 1728 / 2000 = 864.
        if (squareSize > maxHeight) {
            squareSize = maxHeight;
            cropWidth = (bitmap.getWidth() * squareSize) / bitmap.getHeight();
        }
        overlayView = (ImageView) popupLayout.findViewById(R.id.imgTransfarant2);
        final RelativeLayout imageCropLayout = (RelativeLayout) popupLayout.findViewById(R.id.layout_cuadrado);
        int stroke = SliceSizeDrag.sliceSizeStrokeAddView(context);
        imageCropLayout.setPadding(stroke, stroke, stroke, stroke);
        borderView = (ImageView) popupLayout.findViewById(R.id.imgTransfarant1);
        imageCropLayout.setVisibility(View.GONE);
        mainLayout = (RelativeLayout) popupLayout.findViewById(R.id.layMain);
        toggleState = BUTTON_LARGE;
        // Square view gets the whole picture squeezed to cropWidth by cropWidth; croppedBitmap is
        // then replaced by the aspect-kept copy below.
        croppedBitmap = Bitmap.createScaledBitmap(bitmap, cropWidth, cropWidth, true);
        RelativeLayout.LayoutParams square = new RelativeLayout.LayoutParams(cropWidth, cropWidth);
        square.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        // Both layouts sit 5% of the screen height below the top and are centred horizontally,
        // instead of centred in the parent.
        square.topMargin = (screenHeight * 5) / 100;
        imageCropLayout.setLayoutParams(square);
        ((ImageView) popupLayout.findViewById(R.id.im_cuadrado)).setImageBitmap(croppedBitmap);
        RelativeLayout.LayoutParams cropParams = new RelativeLayout.LayoutParams(cropWidth, squareSize);
        cropParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        cropParams.topMargin = (screenHeight * 5) / 100;
        mainLayout.setLayoutParams(cropParams);
        ImageView imgView = (ImageView) popupLayout.findViewById(R.id.im_hv);
        imgView.setLayoutParams(new RelativeLayout.LayoutParams(cropWidth, squareSize));
        croppedBitmap = Bitmap.createScaledBitmap(bitmap, cropWidth, squareSize, true);
        imgView.setImageBitmap(croppedBitmap);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cropWidth, cropWidth);
        // Centres the frame vertically: with squareSize 1728 and cropWidth 864, cropY = 432, and
        // cropX is 0 because the frame spans the full width.
        cropY = (squareSize - cropWidth) / 2;
        params.topMargin = cropY;
        overlayView.setLayoutParams(params);
        // Shares params with borderView below, as in createGalleryImage.
        overlayView.setImageBitmap(Bitmap.createBitmap(croppedBitmap, 0, params.topMargin, cropWidth, cropWidth));
        SliceSizeDrag dragResource = new SliceSizeDrag();
        int strokeRes = dragResource.sliceSizeDragDrwable(context, 4);
        borderView.setBackgroundResource(strokeRes);
        borderView.setLayoutParams(params);
        ImageView darkScreen = (ImageView) popupLayout.findViewById(R.id.telonNegro);
        darkScreen.setLayoutParams(new RelativeLayout.LayoutParams(cropWidth, squareSize));
        cropX = 0;
        // Frame side starts as the full picture width.
        frameSize = cropWidth;
        overlayView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // dragImageTop sets borderView itself during moves, so no re-apply follows here.
                dragImageTop(event, v);
                return true;
            }
        });
        SharedPreferences prefs = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        int soundFlag = prefs.getInt("num_sonido", 1);
        final Button btnMain = (Button) popupLayout.findViewById(R.id.button2);
        int toggleSize = (screenWidth * 24) / 100;
        int toggleHeight = (screenWidth * 16) / 100;
        RelativeLayout.LayoutParams toggleParams = new RelativeLayout.LayoutParams(toggleSize, toggleHeight);
        final Button oscBtn = (Button) popupLayout.findViewById(R.id.oscuro);
        // Same two-way toggle as in createGalleryImage.
        oscBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleState = BUTTON_LARGE;
                imageCropLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                oscBtn.setEnabled(false);
                btnMain.setEnabled(true);
            }
        });
        int secondBtnSize = (screenWidth * 24) / 100;
        int secondBtnHeight = (screenWidth * 16) / 100;
        RelativeLayout.LayoutParams secondParams = new RelativeLayout.LayoutParams(secondBtnSize, secondBtnHeight);
        secondParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        btnMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleState = SCREEN_HORIZONTAL;
                mainLayout.setVisibility(View.GONE);
                imageCropLayout.setVisibility(View.VISIBLE);
                btnMain.setEnabled(false);
                oscBtn.setEnabled(true);
            }
        });
        int thirdBtnWidth = (screenWidth * 24) / 100;
        int thirdBtnHeight = (screenWidth * 16) / 100;
        RelativeLayout.LayoutParams thirdParams = new RelativeLayout.LayoutParams(thirdBtnWidth, thirdBtnHeight);
        thirdParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        thirdParams.rightMargin = (screenWidth * 2) / 100;
        Button finishBtn = (Button) popupLayout.findViewById(R.id.button3);
        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same ordering as in createGalleryImage: confirmed must be 1 before dismiss runs
                // the listener.
                confirmed = 1;
                focusedPopup.dismiss();
                ImageSelectionActivity.GameStartIntent(context, toggleState, cropX, cropY, cropWidth, squareSize, frameSize);
            }
        });
        if (soundFlag == 0) {
            oscBtn.setSoundEffectsEnabled(false);
            btnMain.setSoundEffectsEnabled(false);
            finishBtn.setSoundEffectsEnabled(false);
        }
        focusedPopup.setBackgroundDrawable(new BitmapDrawable());
        focusedPopup.setOutsideTouchable(true);
        focusedPopup.setFocusable(true);
        // Shown, then given the same dismiss handling as createGalleryImage.
        focusedPopup.showAtLocation(popupLayout, 1, 0, 0);
        focusedPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (croppedBitmap != null) {
                    croppedBitmap.recycle();
                    croppedBitmap = null;
                }
                // Cancel path: hides the progress bar, deletes the temporary file and shows the
                // selection containers, with the same Activity requirement.
                if (confirmed == 0) {
                    RelativeLayout progressContainer = (RelativeLayout) ((Activity) context).findViewById(R.id.layProgressBar);
                    progressContainer.setVisibility(View.GONE);
                    File directory = new File(String.valueOf(context.getExternalFilesDir(context.getString(R.string.app_name))) + "/ajpk-tmp/tmp.smg");
                    if (directory.exists()) {
                        directory.delete();
                    }
                    LinearLayout mainContainer1 = (LinearLayout) ((Activity) context).findViewById(R.id.contenedor_selec2);
                    mainContainer1.setVisibility(View.VISIBLE);
                    LinearLayout mainContainer2 = (LinearLayout) ((Activity) context).findViewById(R.id.contenedor_selec1);
                    mainContainer2.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Touch handler for the landscape frame from createGalleryImage: picks a mode on down, moves
     * or resizes the frame on move, and saves its geometry on up. Resizing is symmetric about the
     * centre, so the frame stays square while the dragged edge follows the finger; squareSize caps
     * the side and the frame is clamped inside cropWidth by squareSize.
     */
    public void dragImagePotation(MotionEvent event, View view) {
        // Minimum frame side, 30% of the screen width: 324 px on a 1080 wide screen.
        int dragThreshold = (screenWidth * 30) / 100;
        RelativeLayout.LayoutParams gestureParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // Actions 0, 1 and 2 are MotionEvent.ACTION_DOWN, ACTION_UP and ACTION_MOVE; other
        // actions, including cancel, change nothing.
        switch (event.getAction()) {
            case 0:
                // Absolute distance from the touch to the right and bottom edges, used by the
                // right and bottom resize modes.
                rightOffset = view.getWidth() - event.getX();
                if (rightOffset < 0.0f) {
                    rightOffset *= -1.0f;
                }
                bottomOffset = view.getHeight() - event.getY();
                if (bottomOffset < 0.0f) {
                    bottomOffset *= -1.0f;
                }
                // Example: frame left 100 and raw x 300 give touchOffsetX -200; a later raw x of
                // 350 puts the new left at 150.
                touchOffsetX = view.getLeft() - event.getRawX();
                touchOffsetY = view.getTop() - event.getRawY();
                touchDownX = event.getX();
                touchDownY = event.getY();
                // Example: a 400 px frame gives handleSize 50, so a touch at (200, 30) lies in the
                // top band (x between 100 and 300, y under 100) and selects mode 1.
                handleSize = view.getWidth() / 8;
                // dragMode 0 moves the frame; 1 to 4 resize it from the top, right, bottom or left edge
                if (touchDownX > handleSize * 2
                        && touchDownY < handleSize * 2
                        && touchDownX < handleSize * 6) {
                    dragMode = 1;
                    return;
                }
                if (touchDownX > handleSize * 6
                        && touchDownY > handleSize * 2
                        && touchDownY < handleSize * 6) {
                    dragMode = 2;
                    return;
                }
                if (touchDownX > handleSize * 2
                        && touchDownX < handleSize * 6
                        && touchDownY > handleSize * 6) {
                    dragMode = 3;
                    return;
                }
                if (touchDownX < handleSize * 2
                        && touchDownY > handleSize * 2
                        && touchDownY < handleSize * 6) {
                    dragMode = 4;
                }
                // A touch in a corner or the centre matches no band and leaves dragMode at 0 from
                // the last touch-up, so the frame is moved.
                return;
            case 1:
                // Saves the released frame position from its params and its side from the view's
                // laid-out width.
                cropY = gestureParams.topMargin;
                cropX = gestureParams.leftMargin;
                dragMode = 0;
                frameSize = view.getWidth();
                return;
            case 2:
                if (dragMode == 0) {
                    // Places the origin where the finger has carried it, then clamps it into the
                    // picture; with cropWidth 1080 and an 810 frame, leftMargin ranges from 0 to
                    // 270.
                    gestureParams.leftMargin = (int) (event.getRawX() + touchOffsetX);
                    gestureParams.topMargin = (int) (event.getRawY() + touchOffsetY);
                    if (gestureParams.topMargin < 0) {
                        gestureParams.topMargin = 0;
                    }
                    if (gestureParams.topMargin + gestureParams.height > squareSize) {
                        gestureParams.topMargin = squareSize - gestureParams.height;
                    }
                    if (gestureParams.leftMargin < 0) {
                        gestureParams.leftMargin = 0;
                    }
                    if (gestureParams.leftMargin + gestureParams.width > cropWidth) {
                        gestureParams.leftMargin = cropWidth - gestureParams.width;
                    }
                    ((ImageView) view).setImageBitmap(Bitmap.createBitmap(croppedBitmap, gestureParams.leftMargin, gestureParams.topMargin, gestureParams.width, gestureParams.height));
                    view.setLayoutParams(gestureParams);
                    return;
                }
                if (dragMode == 1) {
                    // Top edge: the finger-implied top minus the current laid-out top, so a
                    // downward drag gives a positive delta that shrinks the frame.
                    delta = (int) (event.getRawY() + touchOffsetY);
                    delta -= view.getTop();
                    // If the shrink would take the side below dragThreshold, the frame instead
                    // snaps to the minimum side at its current origin. With threshold 324, a 400
                    // frame and delta 100 give 400 < 424, so side 324 and delta 0.
                    if (view.getWidth() < delta + dragThreshold) {
                        delta = 0;
                        gestureParams.height = dragThreshold;
                        gestureParams.width = dragThreshold;
                    }
                    // Moves the top by delta and trims 2 * delta from both dimensions, so all four
                    // sides move in by delta: a 600 frame with delta 20 becomes 560, with top +20
                    // here and left +20 below.
                    gestureParams.topMargin += delta;
                    gestureParams.height -= delta * 2;
                    gestureParams.width -= delta * 2;
                    // Caps the side at the picture height, keeping the frame square.
                    if (gestureParams.height > squareSize) {
                        gestureParams.height = squareSize;
                        gestureParams.width = squareSize;
                    }
                    view.setLayoutParams(gestureParams);
                    // Pulls the frame back inside vertically; when it already fills the full
                    // height, delta is zeroed so the left shift below is skipped as well.
                    if (gestureParams.topMargin < 0) {
                        gestureParams.topMargin = 0;
                        if (0 + gestureParams.height >= squareSize) {
                            delta = 0;
                        }
                    } else if (gestureParams.topMargin + gestureParams.height > squareSize) {
                        gestureParams.topMargin = squareSize - gestureParams.height;
                        if (gestureParams.topMargin <= 0) {
                            gestureParams.topMargin = 0;
                            delta = 0;
                        }
                    }
                    // Applies the matching horizontal shift, then clamps the frame inside
                    // cropWidth.
                    gestureParams.leftMargin += delta;
                    if (gestureParams.leftMargin < 0) {
                        gestureParams.leftMargin = 0;
                    }
                    if (gestureParams.leftMargin + gestureParams.width > cropWidth) {
                        gestureParams.leftMargin = cropWidth - gestureParams.width;
                    }
                    view.setLayoutParams(gestureParams);
                    ((ImageView) view).setImageBitmap(Bitmap.createBitmap(croppedBitmap, gestureParams.leftMargin, gestureParams.topMargin, gestureParams.width, gestureParams.height));
                    return;
                }
                if (dragMode == 2) {
                    // Right edge: rawX + rightOffset is where the finger puts the right edge on
                    // screen, and the current right edge is mainLayout's left plus leftMargin plus
                    // width. Example: left 0, margin 100, width 500 give 600; with rightOffset 20
                    // and raw x 560 the finger edge is 580, so delta 20 shrinks the frame, while
                    // dragging outward gives a negative delta that grows it.
                    delta = (int) (event.getRawX() + rightOffset);
                    delta = mainLayout.getLeft() + gestureParams.leftMargin + gestureParams.width - delta;
                    if (view.getWidth() < delta + dragThreshold) {
                        delta = 0;
                        gestureParams.height = dragThreshold;
                        gestureParams.width = dragThreshold;
                    }
                    gestureParams.topMargin += delta;
                    gestureParams.width -= delta * 2;
                    gestureParams.height -= delta * 2;
                    if (gestureParams.height > squareSize) {
                        gestureParams.height = squareSize;
                        gestureParams.width = squareSize;
                    }
                    view.setLayoutParams(gestureParams);
                    // Same vertical clamp as the top mode, except that a frame filling the full
                    // height is also set to squareSize - height, which is 0 once the cap above has
                    // applied.
                    if (gestureParams.topMargin < 0) {
                        gestureParams.topMargin = 0;
                        if (0 + gestureParams.height >= squareSize) {
                            gestureParams.topMargin = squareSize - gestureParams.height;
                            delta = 0;
                        }
                    } else if (gestureParams.topMargin + gestureParams.height > squareSize) {
                        gestureParams.topMargin = squareSize - gestureParams.height;
                        if (gestureParams.topMargin <= 0) {
                            gestureParams.topMargin = 0;
                            delta = 0;
                        }
                    }
                    gestureParams.leftMargin += delta;
                    if (gestureParams.leftMargin < 0) {
                        gestureParams.leftMargin = 0;
                    }
                    if (gestureParams.leftMargin + gestureParams.width > cropWidth) {
                        gestureParams.leftMargin = cropWidth - gestureParams.width;
                    }
                    view.setLayoutParams(gestureParams);
                    ((ImageView) view).setImageBitmap(Bitmap.createBitmap(croppedBitmap, gestureParams.leftMargin, gestureParams.topMargin, gestureParams.width, gestureParams.height));
                    return;
                }
                if (dragMode == 3) {
                    // Bottom edge: mirrors the right-edge calculation along y using bottomOffset
                    // and mainLayout's top; an upward drag gives a positive delta.
                    delta = (int) (event.getRawY() + bottomOffset);
                    delta = mainLayout.getTop() + gestureParams.topMargin + gestureParams.height - delta;
                    if (view.getWidth() < delta + dragThreshold) {
                        delta = 0;
                        gestureParams.height = dragThreshold;
                        gestureParams.width = dragThreshold;
                    }
                    gestureParams.topMargin += delta;
                    gestureParams.width -= delta * 2;
                    gestureParams.height -= delta * 2;
                    if (gestureParams.height > squareSize) {
                        gestureParams.height = squareSize;
                        gestureParams.width = squareSize;
                    }
                    view.setLayoutParams(gestureParams);
                    if (gestureParams.topMargin < 0) {
                        gestureParams.topMargin = 0;
                        if (0 + gestureParams.height >= squareSize) {
                            gestureParams.topMargin = squareSize - gestureParams.height;
                            delta = 0;
                        }
                    } else if (gestureParams.topMargin + gestureParams.height > squareSize) {
                        gestureParams.topMargin = squareSize - gestureParams.height;
                        if (gestureParams.topMargin <= 0) {
                            gestureParams.topMargin = 0;
                            delta = 0;
                        }
                    }
                    gestureParams.leftMargin += delta;
                    if (gestureParams.leftMargin < 0) {
                        gestureParams.leftMargin = 0;
                    }
                    if (gestureParams.leftMargin + gestureParams.width > cropWidth) {
                        gestureParams.leftMargin = cropWidth - gestureParams.width;
                    }
                    view.setLayoutParams(gestureParams);
                    ((ImageView) view).setImageBitmap(Bitmap.createBitmap(croppedBitmap, gestureParams.leftMargin, gestureParams.topMargin, gestureParams.width, gestureParams.height));
                    return;
                }
                if (dragMode == 4) {
                    // Left edge: mirrors the top-edge calculation along x; a rightward drag gives
                    // a positive delta.
                    delta = (int) (event.getRawX() + touchOffsetX);
                    delta -= view.getLeft();
                    if (view.getWidth() < delta + dragThreshold) {
                        delta = 0;
                        gestureParams.height = dragThreshold;
                        gestureParams.width = dragThreshold;
                    }
                    gestureParams.topMargin += delta;
                    gestureParams.height -= delta * 2;
                    gestureParams.width -= delta * 2;
                    if (gestureParams.height > squareSize) {
                        gestureParams.height = squareSize;
                        gestureParams.width = squareSize;
                    }
                    view.setLayoutParams(gestureParams);
                    if (gestureParams.topMargin < 0) {
                        gestureParams.topMargin = 0;
                        if (0 + gestureParams.height >= squareSize) {
                            delta = 0;
                        }
                    } else if (gestureParams.topMargin + gestureParams.height > squareSize) {
                        gestureParams.topMargin = squareSize - gestureParams.height;
                        if (gestureParams.topMargin <= 0) {
                            gestureParams.topMargin = 0;
                            delta = 0;
                        }
                    }
                    gestureParams.leftMargin += delta;
                    if (gestureParams.leftMargin < 0) {
                        gestureParams.leftMargin = 0;
                    }
                    if (gestureParams.leftMargin + gestureParams.width > cropWidth) {
                        gestureParams.leftMargin = cropWidth - gestureParams.width;
                    }
                    view.setLayoutParams(gestureParams);
                    ((ImageView) view).setImageBitmap(Bitmap.createBitmap(croppedBitmap, gestureParams.leftMargin, gestureParams.topMargin, gestureParams.width, gestureParams.height));
                    return;
                }
                // Any other dragMode value changes nothing.
                return;
            default:
                return;
        }
    }

    /**
     * Touch handler for the portrait frame from createGalleryPhotoCrop. Down handling matches
     * dragImagePotation; resizing swaps the roles of the axes, capping the side at cropWidth and
     * clamping horizontally before the vertical shift, and moves in modes 0 to 4 also set
     * borderView directly.
     */
    public void dragImageTop(MotionEvent event, View view) {
        // Same 30% minimum side as dragImagePotation.
        int dragThreshold = (screenWidth * 30) / 100;
        RelativeLayout.LayoutParams gestureParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        switch (event.getAction()) {
            case 0:
                rightOffset = view.getWidth() - event.getX();
                if (rightOffset < 0.0f) {
                    rightOffset *= -1.0f;
                }
                bottomOffset = view.getHeight() - event.getY();
                if (bottomOffset < 0.0f) {
                    bottomOffset *= -1.0f;
                }
                touchOffsetX = view.getLeft() - event.getRawX();
                touchOffsetY = view.getTop() - event.getRawY();
                touchDownX = event.getX();
                touchDownY = event.getY();
                // Same 8 by 8 grid and band tests as dragImagePotation, with handleSize one eighth
                // of the laid-out side.
                handleSize = view.getWidth() / 8;
                if (touchDownX > handleSize * 2
                        && touchDownY < handleSize * 2
                        && touchDownX < handleSize * 6) {
                    dragMode = 1;
                    return;
                }
                if (touchDownX > handleSize * 6
                        && touchDownY > handleSize * 2
                        && touchDownY < handleSize * 6) {
                    dragMode = 2;
                    return;
                }
                if (touchDownX > handleSize * 2
                        && touchDownX < handleSize * 6
                        && touchDownY > handleSize * 6) {
                    dragMode = 3;
                    return;
                }
                if (touchDownX < handleSize * 2
                        && touchDownY > handleSize * 2
                        && touchDownY < handleSize * 6) {
                    dragMode = 4;
                }
                return;
            case 1:
                // Saves the overlay's laid-out position and width rather than its params, so the
                // values are those of the last layout pass.
                cropY = overlayView.getTop();
                cropX = overlayView.getLeft();
                dragMode = 0;
                frameSize = overlayView.getWidth();
                return;
            case 2:
                if (dragMode == 0) {
                    gestureParams.leftMargin = (int) (event.getRawX() + touchOffsetX);
                    gestureParams.topMargin = (int) (event.getRawY() + touchOffsetY);
                    if (gestureParams.topMargin < 0) {
                        gestureParams.topMargin = 0;
                    }
                    // Clamps with the laid-out size rather than the params' width and height.
                    if (gestureParams.topMargin + view.getHeight() > squareSize) {
                        gestureParams.topMargin = squareSize - view.getHeight();
                    }
                    if (gestureParams.leftMargin < 0) {
                        gestureParams.leftMargin = 0;
                    }
                    if (gestureParams.leftMargin + view.getWidth() > cropWidth) {
                        gestureParams.leftMargin = cropWidth - view.getWidth();
                    }
                    view.setLayoutParams(gestureParams);
                    // borderView gets the same params object so the outline follows the frame.
                    borderView.setLayoutParams(gestureParams);
                    overlayView.setImageBitmap(Bitmap.createBitmap(croppedBitmap, gestureParams.leftMargin, gestureParams.topMargin, gestureParams.width, gestureParams.height));
                    return;
                }
                if (dragMode == 1) {
                    // Top edge: same delta as in dragImagePotation, positive when dragging down.
                    delta = (int) (event.getRawY() + touchOffsetY);
                    delta -= view.getTop();
                    if (view.getWidth() < delta + dragThreshold) {
                        delta = 0;
                        gestureParams.height = dragThreshold;
                        gestureParams.width = dragThreshold;
                    }
                    // Horizontal shift comes first here, since width is the limiting dimension in
                    // this layout, then 2 * delta is trimmed from both dimensions.
                    gestureParams.leftMargin += delta;
                    gestureParams.height -= delta * 2;
                    gestureParams.width -= delta * 2;
                    // Caps the side at the picture width, keeping the frame square.
                    if (gestureParams.width > cropWidth) {
                        gestureParams.width = cropWidth;
                        gestureParams.height = cropWidth;
                    }
                    view.setLayoutParams(gestureParams);
                    // Pulls the frame back inside horizontally; a frame spanning the full width
                    // zeroes delta so the top shift below is skipped.
                    if (gestureParams.leftMargin < 0) {
                        gestureParams.leftMargin = 0;
                        if (0 + gestureParams.width >= cropWidth) {
                            delta = 0;
                        }
                    } else if (gestureParams.leftMargin + gestureParams.width > cropWidth) {
                        gestureParams.leftMargin = cropWidth - gestureParams.width;
                        if (gestureParams.leftMargin <= 0) {
                            gestureParams.leftMargin = 0;
                            delta = 0;
                        }
                    }
                    // Applies the vertical shift, then clamps the frame into the picture height.
                    gestureParams.topMargin += delta;
                    if (gestureParams.topMargin < 0) {
                        gestureParams.topMargin = 0;
                    }
                    if (gestureParams.topMargin + gestureParams.height > squareSize) {
                        gestureParams.topMargin = squareSize - gestureParams.height;
                    }
                    view.setLayoutParams(gestureParams);
                    borderView.setLayoutParams(gestureParams);
                    overlayView.setImageBitmap(Bitmap.createBitmap(croppedBitmap, gestureParams.leftMargin, gestureParams.topMargin, gestureParams.width, gestureParams.height));
                    return;
                }
                if (dragMode == 2) {
                    // Right edge: same screen-space delta as dragImagePotation, positive when
                    // dragging inward.
                    delta = (int) (event.getRawX() + rightOffset);
                    delta = mainLayout.getLeft() + gestureParams.leftMargin + gestureParams.width - delta;
                    if (view.getWidth() < delta + dragThreshold) {
                        delta = 0;
                        gestureParams.height = dragThreshold;
                        gestureParams.width = dragThreshold;
                    }
                    gestureParams.leftMargin += delta;
                    gestureParams.width -= delta * 2;
                    gestureParams.height -= delta * 2;
                    if (gestureParams.width > cropWidth) {
                        gestureParams.width = cropWidth;
                        gestureParams.height = cropWidth;
                    }
                    view.setLayoutParams(gestureParams);
                    // A frame filling the full width is set to cropWidth - width, which is 0 after
                    // the cap above.
                    if (gestureParams.leftMargin < 0) {
                        gestureParams.leftMargin = 0;
                        if (0 + gestureParams.width >= cropWidth) {
                            gestureParams.leftMargin = cropWidth - gestureParams.width;
                            delta = 0;
                        }
                    } else if (gestureParams.leftMargin + gestureParams.width > cropWidth) {
                        gestureParams.leftMargin = cropWidth - gestureParams.width;
                        if (gestureParams.leftMargin <= 0) {
                            gestureParams.leftMargin = 0;
                            delta = 0;
                        }
                    }
                    gestureParams.topMargin += delta;
                    if (gestureParams.topMargin < 0) {
                        gestureParams.topMargin = 0;
                    }
                    if (gestureParams.topMargin + gestureParams.height > squareSize) {
                        gestureParams.topMargin = squareSize - gestureParams.height;
                    }
                    view.setLayoutParams(gestureParams);
                    borderView.setLayoutParams(gestureParams);
                    overlayView.setImageBitmap(Bitmap.createBitmap(croppedBitmap, gestureParams.leftMargin, gestureParams.topMargin, gestureParams.width, gestureParams.height));
                    return;
                }
                if (dragMode == 3) {
                    // Bottom edge: positive when dragging up, as in dragImagePotation.
                    delta = (int) (event.getRawY() + bottomOffset);
                    delta = mainLayout.getTop() + gestureParams.topMargin + gestureParams.height - delta;
                    if (view.getWidth() < delta + dragThreshold) {
                        delta = 0;
                        gestureParams.height = dragThreshold;
                        gestureParams.width = dragThreshold;
                    }
                    gestureParams.leftMargin += delta;
                    gestureParams.width -= delta * 2;
                    gestureParams.height -= delta * 2;
                    if (gestureParams.width > cropWidth) {
                        gestureParams.width = cropWidth;
                        gestureParams.height = cropWidth;
                    }
                    view.setLayoutParams(gestureParams);
                    if (gestureParams.leftMargin < 0) {
                        gestureParams.leftMargin = 0;
                        if (0 + gestureParams.width >= cropWidth) {
                            gestureParams.leftMargin = cropWidth - gestureParams.width;
                            delta = 0;
                        }
                    } else if (gestureParams.leftMargin + gestureParams.width > cropWidth) {
                        gestureParams.leftMargin = cropWidth - gestureParams.width;
                        if (gestureParams.leftMargin <= 0) {
                            gestureParams.leftMargin = 0;
                            delta = 0;
                        }
                    }
                    gestureParams.topMargin += delta;
                    if (gestureParams.topMargin < 0) {
                        gestureParams.topMargin = 0;
                    }
                    if (gestureParams.topMargin + gestureParams.height > squareSize) {
                        gestureParams.topMargin = squareSize - gestureParams.height;
                    }
                    view.setLayoutParams(gestureParams);
                    borderView.setLayoutParams(gestureParams);
                    overlayView.setImageBitmap(Bitmap.createBitmap(croppedBitmap, gestureParams.leftMargin, gestureParams.topMargin, gestureParams.width, gestureParams.height));
                    return;
                }
                if (dragMode == 4) {
                    // Left edge: positive when dragging right.
                    delta = (int) (event.getRawX() + touchOffsetX);
                    delta -= view.getLeft();
                    if (view.getWidth() < delta + dragThreshold) {
                        delta = 0;
                        gestureParams.height = dragThreshold;
                        gestureParams.width = dragThreshold;
                    }
                    gestureParams.leftMargin += delta;
                    gestureParams.height -= delta * 2;
                    gestureParams.width -= delta * 2;
                    if (gestureParams.width > cropWidth) {
                        gestureParams.width = cropWidth;
                        gestureParams.height = cropWidth;
                    }
                    view.setLayoutParams(gestureParams);
                    if (gestureParams.leftMargin < 0) {
                        gestureParams.leftMargin = 0;
                        if (0 + gestureParams.width >= cropWidth) {
                            delta = 0;
                        }
                    } else if (gestureParams.leftMargin + gestureParams.width > cropWidth) {
                        gestureParams.leftMargin = cropWidth - gestureParams.width;
                        if (gestureParams.leftMargin <= 0) {
                            gestureParams.leftMargin = 0;
                            delta = 0;
                        }
                    }
                    gestureParams.topMargin += delta;
                    if (gestureParams.topMargin < 0) {
                        gestureParams.topMargin = 0;
                    }
                    if (gestureParams.topMargin + gestureParams.height > squareSize) {
                        gestureParams.topMargin = squareSize - gestureParams.height;
                    }
                    view.setLayoutParams(gestureParams);
                    borderView.setLayoutParams(gestureParams);
                    overlayView.setImageBitmap(Bitmap.createBitmap(croppedBitmap, gestureParams.leftMargin, gestureParams.topMargin, gestureParams.width, gestureParams.height));
                    return;
                }
                // Other dragMode values change nothing.
                return;
            default:
                return;
        }
    }
}
