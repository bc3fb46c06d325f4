/*
 * Shows a full-screen popup where the user picks a square region of a gallery bitmap, then hands
 * the chosen mode and region to ImageSelectionActivity.GameStartIntent. createGalleryPhotoCrop
 * sizes the image to 92% of the screen width (or 90% of its height), centres the square vertically
 * and sends touches to dragImageTop; createGalleryImage fills the screen width, centres the square
 * horizontally and sends touches to dragImagePotation. The create method sets imageWidth,
 * imageHeight, scaledBitmap and the view fields. The handler then moves or resizes the selection
 * view, keeping its layout margins equal to pixel offsets inside scaledBitmap, and stores the
 * result in savedLeft, savedTop and cropSide when the finger lifts. Two buttons switch between a
 * rectangular mode (-4), with the draggable square over the whole image, and a square mode (-3),
 * which shows the image stretched to a square; a third button confirms, and closing without
 * confirming restores the host activity's selection views.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;

import java.io.File;

/**
 * Each call to a create method overwrites the shared view, size and bitmap fields, so the touch
 * handlers always act on the popup built last.
 */
public class GalleryPhotoPick {

    public Context context;
    public int screenWidth;
    public int screenHeight;

    /**
     * Copy of the gallery image scaled to exactly imageWidth by imageHeight, so a selection's
     * margins and side can be passed straight to Bitmap.createBitmap as pixel coordinates;
     * recycled and set to null when the popup closes.
     */
    public Bitmap scaledBitmap;
    /**
     * The draggable selection square; each move or resize shows in it the crop of scaledBitmap
     * under its rectangle.
     */
    public ImageView imageView;
    /**
     * Overlay placed on the selection; it is given the selection's layout params after every
     * change so the two stay aligned.
     */
    public ImageView frameView;

    /**
     * Container holding the full image and the selection; its left and top offsets are added to
     * the selection margins in the right and bottom edge handlers.
     */
    public RelativeLayout mainLayout;

    /**
     * -4 for the rectangular view with the draggable square, -3 for the square view; passed on
     * unchanged when the user confirms.
     */
    public int selectionMode;
    /**
     * Top-left of the selection inside scaledBitmap, set when the popup is built and again on each
     * ACTION_UP; these, not the live layout params, are what confirm sends.
     */
    public int savedLeft,savedTop;
    /**
     * Displayed image size in pixels, and the bounds that every margin clamp checks against.
     */
    public int imageWidth,imageHeight;
    /**
     * Side of the selection square as of the last finger lift, or its starting side.
     */
    public int cropSide;
    /**
     * Set to 1 by the confirm button before the popup is dismissed; while it is 0 the dismiss
     * listener treats closing as a cancel.
     */
    public int confirmed;
    /**
     * Signed edge movement for the current resize step: positive shrinks the square, negative
     * grows it.
     */
    public int delta;
    /**
     * All four are captured on ACTION_DOWN and reused by every following move of the same gesture.
     */
    public float touchOffsetX,touchOffsetY,touchOffsetRight,touchOffsetBottom;
    /**
     * Touch point in the view's own coordinates at ACTION_DOWN, used only to pick the handle zone.
     */
    public float touchDownX,touchDownY;
    /**
     * dragMode 0 moves the square, while 1 to 4 resize it from the top, right, bottom or left
     * edge; handleSize is one eighth of the side, the cell of the 8 by 8 grid the handle zones are
     * built on.
     */
    public int dragMode,handleSize =0;

    /**
     * Caches the display size in pixels once; every size in this class is a percentage of these
     * two values.
     */
    public GalleryPhotoPick(Context context) {
        this.context = context;
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Touch handler for the landscape layout built by createGalleryImage, where the square can be
     * no taller than imageHeight. It edits the view's own layout params in place, clamps them
     * inside the image, applies them and refreshes the view with the crop of scaledBitmap at the
     * new rectangle; frameView is synced by the caller.
     */
    public void dragImagePotation(MotionEvent event, final View v){

        // Smallest allowed side, 30% of the screen width; on a 1080 px wide screen that is 324 px.
        final int minSize= 30 * screenWidth / 100;

        // This is the view's live params object, so each field written below takes effect when
        // setLayoutParams is called with it.
        RelativeLayout.LayoutParams parametros = (RelativeLayout.LayoutParams)v.getLayoutParams();

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:

                    // Distance from the touch to the right edge, kept non-negative; the right edge
                    // handler adds it to the raw x to find where the finger puts that edge.
                    touchOffsetRight = v.getWidth() - event.getX();

                    if(touchOffsetRight<0){
                        touchOffsetRight = touchOffsetRight * -1;
                    }

                    // Distance from the touch to the bottom edge, used the same way by the bottom
                    // edge handler.
                    touchOffsetBottom = v.getHeight() - event.getY();

                    if(touchOffsetBottom<0){
                        touchOffsetBottom = touchOffsetBottom * -1;
                    }

                    // Left and top minus the raw touch point; adding the raw point of a later move
                    // gives the position that keeps the same spot of the square under the finger.
                    touchOffsetX = v.getLeft() - event.getRawX();
                    touchOffsetY = v.getTop() - event.getRawY();

                    touchDownX = event.getX();
                    touchDownY = event.getY();

                    // With an 810 px square handleSize is 101, so the top handle is x between 202
                    // and 606 with y below 202; the zones use strict comparisons, so a touch
                    // exactly on a boundary matches none.
                    handleSize = v.getWidth()/8;

                    // pick the edge handle touched: top, right, bottom or left
                    if(touchDownX>2*handleSize&&touchDownY<2*handleSize&&touchDownX<6*handleSize) {
                        dragMode=1;
                    } else if(touchDownX>6*handleSize&&touchDownY>2*handleSize&&touchDownY<6*handleSize){
                        dragMode = 2;
                    } else if(touchDownX>2*handleSize&&touchDownX<6*handleSize&&touchDownY>6*handleSize){
                        dragMode = 3;
                    } else if(touchDownX<2*handleSize&&touchDownY>2*handleSize&&touchDownY<6*handleSize){
                        dragMode = 4;
                    }

                    // Corners, the centre and boundary touches leave dragMode at 0 from the last
                    // ACTION_UP (or the field default), so the following moves drag the square
                    // instead of resizing it.
                    break;
                case MotionEvent.ACTION_UP:

                    // Stores where the square ended up so the confirm button can send it; the
                    // margins equal the crop's offset in scaledBitmap.
                    savedTop = parametros.topMargin;
                    savedLeft = parametros.leftMargin;

                    // Resetting here means the next gesture moves the square unless its
                    // ACTION_DOWN lands on a handle.
                    dragMode = 0;

                    // The side is read from the laid-out view, not from the params.
                    cropSide =v.getWidth();

                    break;
                case MotionEvent.ACTION_MOVE:

                    // Move: the new top-left keeps the grab point under the finger, then it is
                    // clamped into the image.
                    if (dragMode == 0) {

                        parametros.leftMargin = (int) (event.getRawX() + touchOffsetX);
                        parametros.topMargin = (int) (event.getRawY() + touchOffsetY);

                        // Clamps keep the square inside the image: top from 0 to imageHeight minus
                        // side, left from 0 to imageWidth minus side. With a 1080 by 810 image and
                        // a 600 side, a left of 520 becomes 480.
                        if (parametros.topMargin < 0) {
                            parametros.topMargin = 0;
                        }
                        if (parametros.topMargin + parametros.height > imageHeight) {
                            parametros.topMargin = imageHeight - parametros.height;
                        }
                        if (parametros.leftMargin < 0) {
                            parametros.leftMargin = 0;
                        }

                        if (parametros.leftMargin + parametros.width > imageWidth) {
                            parametros.leftMargin = imageWidth - parametros.width;
                        }

                        // Cropping at the clamped margins shows exactly the part of scaledBitmap
                        // under the square; a rectangle reaching past the bitmap would make
                        // createBitmap throw.
                        Bitmap cropBitmap = Bitmap.createBitmap(scaledBitmap, parametros.leftMargin, parametros.topMargin, parametros.width, parametros.height);
                        ((ImageView)v).setImageBitmap(cropBitmap);
                        v.setLayoutParams(parametros);
                    }
                    // Top edge: the square shrinks or grows about its centre, so the top and left
                    // margins both move by delta while the side changes by twice delta.
                    if (dragMode == 1) {

                        // Raw y plus touchOffsetY is where the top would be if it followed the
                        // finger, and subtracting the current top leaves the movement not yet
                        // applied. Example: grabbed with the top at 100, top now at 120 after
                        // earlier steps, finger 40 px lower than at grab time gives delta 20.
                        delta = (int) (event.getRawY() + touchOffsetY);

                        delta = delta - v.getTop();

                        // If this step would take the side below minSize, the step is dropped and
                        // the side is set straight to minSize. Example: side 400, minSize 324 and
                        // delta 90 give 400 < 414, so the side becomes 324.
                        if (v.getWidth() < delta+ minSize) {
                            delta = 0;
                            parametros.height =  minSize;
                            parametros.width =  minSize;
                        }

                        // Top moves down by delta and the side loses delta at each end; the
                        // matching left shift follows after the vertical clamp.
                        parametros.topMargin += delta;
                        parametros.height -= delta * 2;
                        parametros.width -= delta * 2;

                        // The square can be no taller than the displayed image.
                        if (parametros.height > imageHeight) {
                            parametros.height = imageHeight;
                            parametros.width = imageHeight;
                        }

                        // Applied before the position clamps; the same params object is applied
                        // again after them, so the view ends the step with the clamped values.
                        v.setLayoutParams(parametros);

                        // Vertical clamp. If the square is pinned at the top while spanning the
                        // full height, or pinning its bottom pushes the top to 0 or above, delta
                        // is zeroed so the horizontal shift below does not move the square
                        // sideways for a growth that was clamped away.
                        if (parametros.topMargin < 0) {
                            parametros.topMargin = 0;
                            if(0 + parametros.height >= imageHeight){
                                delta = 0;
                            }
                        } else {
                            if (parametros.topMargin + parametros.height > imageHeight) {
                                parametros.topMargin = imageHeight - parametros.height;
                                if(parametros.topMargin<=0){
                                    parametros.topMargin = 0;
                                    delta = 0;
                                }
                            }
                        }

                        // The horizontal shift by the surviving delta keeps the resize centred;
                        // the usual left clamps follow.
                        parametros.leftMargin += delta;

                        if (parametros.leftMargin < 0) {
                            parametros.leftMargin = 0;
                        }

                        if (parametros.leftMargin + parametros.width > imageWidth) {
                            parametros.leftMargin = imageWidth - parametros.width;
                        }

                        v.setLayoutParams(parametros);

                        // Refreshes the square with the crop at the final, clamped rectangle.
                        Bitmap cropBitmap = Bitmap.createBitmap(scaledBitmap, parametros.leftMargin, parametros.topMargin, parametros.width, parametros.height);
                        ((ImageView)v).setImageBitmap(cropBitmap);
                    }
                    // Right edge: same centred resize, with delta measured at the right edge.
                    if (dragMode == 2) {

                        // Raw x plus the grab distance to the right edge is where the finger puts
                        // that edge; subtracting it from the edge position built from leftMargin,
                        // the side and mainLayout's left gives delta, positive when the finger
                        // moves left into the square.
                        delta = (int) (event.getRawX() + touchOffsetRight);
                        delta = parametros.leftMargin + parametros.width + mainLayout.getLeft() - delta;

                        if (v.getWidth() < delta+ minSize) {
                            delta = 0;
                            parametros.height =  minSize;
                            parametros.width =  minSize;
                        }

                        parametros.topMargin += delta;
                        parametros.width -= delta * 2;
                        parametros.height -= delta * 2;

                        if (parametros.height > imageHeight) {
                            parametros.height = imageHeight;
                            parametros.width = imageHeight;
                        }

                        v.setLayoutParams(parametros);

                        // Unlike the top handler, pinning a full-height square also sets topMargin
                        // to imageHeight minus the side, which is 0 once the side has been capped
                        // to imageHeight above.
                        if (parametros.topMargin < 0) {
                            parametros.topMargin = 0;
                            if(0 + parametros.height >= imageHeight){
                                parametros.topMargin = imageHeight - parametros.height;
                                delta = 0;
                            }
                        } else {
                            if (parametros.topMargin + parametros.height > imageHeight) {
                                parametros.topMargin = imageHeight - parametros.height;
                                if(parametros.topMargin<=0){
                                    parametros.topMargin = 0;
                                    delta = 0;
                                }
                            }
                        }

                        parametros.leftMargin += delta;

                        if (parametros.leftMargin < 0) {
                            parametros.leftMargin = 0;
                        }

                        if (parametros.leftMargin + parametros.width > imageWidth) {
                            parametros.leftMargin = imageWidth - parametros.width;
                        }

                        v.setLayoutParams(parametros);

                        Bitmap cropBitmap = Bitmap.createBitmap(scaledBitmap, parametros.leftMargin, parametros.topMargin, parametros.width, parametros.height);
                        ((ImageView)v).setImageBitmap(cropBitmap);
                    }
                    // Bottom edge: delta is the bottom edge position built from mainLayout's top,
                    // topMargin and the side, minus where the finger puts that edge, so moving the
                    // finger up shrinks the square.
                    if (dragMode == 3) {

                        delta = (int) (event.getRawY() + touchOffsetBottom);
                        delta = mainLayout.getTop() + parametros.topMargin + parametros.height - delta;

                        if (v.getWidth() < delta+ minSize) {
                            delta = 0;
                            parametros.height =  minSize;
                            parametros.width =  minSize;
                        }

                        parametros.topMargin += delta;
                        parametros.width -= delta * 2;
                        parametros.height -= delta * 2;

                        if (parametros.height > imageHeight) {
                            parametros.height = imageHeight;
                            parametros.width = imageHeight;
                        }

                        v.setLayoutParams(parametros);

                        if (parametros.topMargin < 0) {
                            parametros.topMargin = 0;
                            if(0 + parametros.height >= imageHeight){
                                parametros.topMargin = imageHeight - parametros.height;
                                delta = 0;
                            }
                        } else {
                            if (parametros.topMargin + parametros.height > imageHeight) {
                                parametros.topMargin = imageHeight - parametros.height;
                                if(parametros.topMargin<=0){
                                    parametros.topMargin = 0;
                                    delta = 0;
                                }
                            }
                        }

                        parametros.leftMargin += delta;

                        if (parametros.leftMargin < 0) {
                            parametros.leftMargin = 0;
                        }

                        if (parametros.leftMargin + parametros.width > imageWidth) {
                            parametros.leftMargin = imageWidth - parametros.width;
                        }

                        v.setLayoutParams(parametros);

                        Bitmap cropBitmap = Bitmap.createBitmap(scaledBitmap, parametros.leftMargin, parametros.topMargin, parametros.width, parametros.height);
                        ((ImageView)v).setImageBitmap(cropBitmap);
                    }
                    // Left edge: delta is the finger's unapplied horizontal movement, as for the
                    // top handle with x in place of y, so moving right shrinks the square.
                    if (dragMode == 4) {

                        delta = (int) (event.getRawX() + touchOffsetX);
                        delta = delta - v.getLeft();

                        if (v.getWidth() < delta+ minSize) {
                            delta = 0;
                            parametros.height =  minSize;
                            parametros.width =  minSize;
                        }

                        // Even for a left edge drag the top moves by delta too, so the centre
                        // stays where it was.
                        parametros.topMargin += delta ;
                        parametros.height -= delta * 2;
                        parametros.width -= delta * 2;

                        if (parametros.height > imageHeight) {
                            parametros.height = imageHeight;
                            parametros.width = imageHeight;
                        }

                        v.setLayoutParams(parametros);

                        if (parametros.topMargin < 0) {
                            parametros.topMargin = 0;
                            if(0 + parametros.height >= imageHeight){
                                delta = 0;
                            }
                        } else {
                            if (parametros.topMargin + parametros.height > imageHeight) {
                                parametros.topMargin = imageHeight - parametros.height;
                                if(parametros.topMargin<=0){
                                    parametros.topMargin = 0;
                                    delta = 0;
                                }
                            }
                        }

                        parametros.leftMargin += delta;

                        if (parametros.leftMargin < 0) {
                            parametros.leftMargin = 0;
                        }

                        if (parametros.leftMargin + parametros.width > imageWidth) {
                            parametros.leftMargin = imageWidth - parametros.width;
                        }

                        v.setLayoutParams(parametros);

                        Bitmap cropBitmap = Bitmap.createBitmap(scaledBitmap, parametros.leftMargin, parametros.topMargin, parametros.width, parametros.height);
                        ((ImageView)v).setImageBitmap(cropBitmap);
                    }

                    break;
            }
    }

    /**
     * Touch handler for the portrait layout built by createGalleryPhotoCrop. It picks handles and
     * measures delta the same way as dragImagePotation, but caps the side at imageWidth, clamps
     * left before top, keeps frameView on the same params itself and always draws the crop into
     * the imageView field rather than into v.
     */
    public void dragImageTop(MotionEvent event, final View v){

        final int minSize= 30 * screenWidth / 100;

        RelativeLayout.LayoutParams parametros = (RelativeLayout.LayoutParams)v.getLayoutParams();

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                touchOffsetRight = v.getWidth() - event.getX();

                if(touchOffsetRight<0){
                    touchOffsetRight = touchOffsetRight * -1;
                }

                touchOffsetBottom = v.getHeight() - event.getY();

                if(touchOffsetBottom<0){
                    touchOffsetBottom = touchOffsetBottom * -1;
                }


                touchOffsetX = v.getLeft() - event.getRawX();
                touchOffsetY = v.getTop() - event.getRawY();

                touchDownX = event.getX();
                touchDownY = event.getY();

                handleSize = v.getWidth()/8;

                // pick the edge handle touched: top, right, bottom or left
                if(touchDownX>2*handleSize&&touchDownY<2*handleSize&&touchDownX<6*handleSize) {
                    dragMode=1;
                } else if(touchDownX>6*handleSize&&touchDownY>2*handleSize&&touchDownY<6*handleSize){
                    dragMode = 2;
                } else if(touchDownX>2*handleSize&&touchDownX<6*handleSize&&touchDownY>6*handleSize){
                    dragMode = 3;
                } else if(touchDownX<2*handleSize&&touchDownY>2*handleSize&&touchDownY<6*handleSize){
                    dragMode = 4;
                }

                break;
            case MotionEvent.ACTION_UP:

                // Stored from imageView's laid-out position rather than from the params.
                savedTop = imageView.getTop();
                savedLeft = imageView.getLeft();

                dragMode = 0;

                cropSide =imageView.getWidth();

                break;
            case MotionEvent.ACTION_MOVE:

                // Move: the bounds here use the view's measured size, not the params' width and
                // height.
                if (dragMode == 0) {

                    parametros.leftMargin = (int) (event.getRawX() + touchOffsetX);
                    parametros.topMargin = (int) (event.getRawY() + touchOffsetY);

                    if (parametros.topMargin < 0) {
                        parametros.topMargin = 0;
                    }
                    if (parametros.topMargin + v.getHeight() > imageHeight) {
                        parametros.topMargin = imageHeight - v.getHeight();
                    }
                    if (parametros.leftMargin < 0) {
                        parametros.leftMargin = 0;
                    }

                    if (parametros.leftMargin + v.getWidth() > imageWidth) {
                        parametros.leftMargin = imageWidth - v.getWidth();
                    }

                    v.setLayoutParams(parametros);
                    // frameView is given the same params object, so the overlay and the selection
                    // share one rectangle.
                    frameView.setLayoutParams(parametros);

                    imageView.setImageBitmap( Bitmap.createBitmap(scaledBitmap, parametros.leftMargin, parametros.topMargin, parametros.width, parametros.height));
                }
                // Top edge: here the horizontal clamp, with its delta zeroing, comes first and the
                // vertical shift second, because in this layout the side is capped by imageWidth.
                if (dragMode == 1) {

                    delta = (int) (event.getRawY() + touchOffsetY);

                    delta = delta - v.getTop();

                    if (v.getWidth() < delta+ minSize) {
                        delta = 0;
                        parametros.height =  minSize;
                        parametros.width =  minSize;
                    }

                    // The left margin moves by delta now and the top margin after the clamp, so
                    // the resize stays centred.
                    parametros.leftMargin += delta;
                    parametros.height -= delta * 2;
                    parametros.width -= delta * 2;

                    // Side capped at the image width, for example 993 px for a 993 by 1324
                    // display.
                    if (parametros.width > imageWidth) {
                        parametros.width = imageWidth;
                        parametros.height = imageWidth;
                    }

                    v.setLayoutParams(parametros);

                    // When the square is pinned at a side and cannot shift, delta is zeroed so the
                    // top is not moved by a growth that was clamped away.
                    if (parametros.leftMargin < 0) {
                        parametros.leftMargin = 0;
                        if(0 + parametros.width >= imageWidth){
                            delta = 0;
                        }
                    } else {
                        if (parametros.leftMargin + parametros.width > imageWidth) {
                            parametros.leftMargin = imageWidth - parametros.width;
                            if (parametros.leftMargin <=0){
                                parametros.leftMargin = 0;
                                delta = 0;
                            }
                        }
                    }

                    // Vertical shift by the surviving delta, then clamped into 0 to imageHeight
                    // minus side.
                    parametros.topMargin += delta;

                    if (parametros.topMargin < 0) {
                        parametros.topMargin = 0;
                    }

                    if (parametros.topMargin + parametros.height > imageHeight) {
                        parametros.topMargin = imageHeight - parametros.height;
                    }

                    v.setLayoutParams(parametros);
                    frameView.setLayoutParams(parametros);

                    imageView.setImageBitmap( Bitmap.createBitmap(scaledBitmap, parametros.leftMargin, parametros.topMargin, parametros.width, parametros.height));
                }
                // Right edge, with delta measured as in dragImagePotation.
                if (dragMode == 2) {

                    delta = (int) (event.getRawX() + touchOffsetRight);
                    delta = parametros.leftMargin + parametros.width + mainLayout.getLeft() - delta;

                    if (v.getWidth() < delta+ minSize) {
                        delta = 0;
                        parametros.height =  minSize;
                        parametros.width =  minSize;
                    }

                    parametros.leftMargin += delta;
                    parametros.width -= delta * 2;
                    parametros.height -= delta * 2;

                    if (parametros.width > imageWidth) {
                        parametros.height = imageWidth;
                        parametros.width = imageWidth;
                    }

                    v.setLayoutParams(parametros);

                    if (parametros.leftMargin < 0) {
                        parametros.leftMargin = 0;
                        // A square pinned at the left with the full width gets leftMargin
                        // imageWidth minus the side, which is 0 after the cap above.
                        if(0 + parametros.width >= imageWidth){
                            parametros.leftMargin = imageWidth - parametros.width;
                            delta = 0;
                        }
                    } else {
                        if (parametros.leftMargin + parametros.width > imageWidth) {
                            parametros.leftMargin = imageWidth - parametros.width;
                            if (parametros.leftMargin <=0){
                                parametros.leftMargin = 0;
                                delta = 0;
                            }
                        }
                    }

                    parametros.topMargin += delta;

                    if (parametros.topMargin < 0) {
                        parametros.topMargin = 0;
                    }

                    if (parametros.topMargin + parametros.height > imageHeight) {
                        parametros.topMargin = imageHeight - parametros.height;
                    }

                    v.setLayoutParams(parametros);
                    frameView.setLayoutParams(parametros);

                    imageView.setImageBitmap( Bitmap.createBitmap(scaledBitmap, parametros.leftMargin, parametros.topMargin, parametros.width, parametros.height));
                }
                // Bottom edge, with delta measured as in dragImagePotation.
                if (dragMode == 3) {

                    delta = (int) (event.getRawY() + touchOffsetBottom);
                    delta = mainLayout.getTop() + parametros.topMargin + parametros.height - delta;

                    if (v.getWidth() < delta+ minSize) {
                        delta = 0;
                        parametros.height =  minSize;
                        parametros.width =  minSize;
                    }

                    parametros.leftMargin += delta;
                    parametros.width -= delta * 2;
                    parametros.height -= delta * 2;

                    if (parametros.width > imageWidth) {
                        parametros.width = imageWidth;
                        parametros.height = imageWidth;
                    }

                    v.setLayoutParams(parametros);

                    if (parametros.leftMargin < 0) {
                        parametros.leftMargin = 0;
                        if(0 + parametros.width >= imageWidth){
                            parametros.leftMargin = imageWidth - parametros.width;
                            delta = 0;
                        }
                    } else {
                        if (parametros.leftMargin + parametros.width > imageWidth) {
                            parametros.leftMargin = imageWidth - parametros.width;
                            if (parametros.leftMargin <=0){
                                parametros.leftMargin = 0;
                                delta = 0;
                            }
                        }
                    }

                    parametros.topMargin += delta;

                    if (parametros.topMargin < 0) {
                        parametros.topMargin = 0;
                    }

                    if (parametros.topMargin + parametros.height > imageHeight) {
                        parametros.topMargin = imageHeight - parametros.height;
                    }

                    v.setLayoutParams(parametros);
                    frameView.setLayoutParams(parametros);

                    imageView.setImageBitmap( Bitmap.createBitmap(scaledBitmap, parametros.leftMargin, parametros.topMargin, parametros.width, parametros.height));
                }
                // Left edge, with delta measured as in dragImagePotation.
                if (dragMode == 4) {

                    delta = (int) (event.getRawX() + touchOffsetX);
                    delta = delta - v.getLeft();

                    if (v.getWidth() < delta+ minSize) {
                        delta = 0;
                        parametros.height =  minSize;
                        parametros.width =  minSize;
                    }

                    parametros.leftMargin += delta ;
                    parametros.height -= delta * 2;
                    parametros.width -= delta * 2;

                    if (parametros.width > imageWidth) {
                        parametros.width = imageWidth;
                        parametros.height = imageWidth;
                    }

                    v.setLayoutParams(parametros);

                    if (parametros.leftMargin < 0) {
                        parametros.leftMargin = 0;
                        if(0 + parametros.width >= imageWidth){
                            delta = 0;
                        }
                    } else {
                        if (parametros.leftMargin + parametros.width > imageWidth) {
                            parametros.leftMargin = imageWidth - parametros.width;
                            if (parametros.leftMargin <=0){
                                parametros.leftMargin = 0;
                                delta = 0;
                            }
                        }
                    }

                    parametros.topMargin += delta;

                    if (parametros.topMargin < 0) {
                        parametros.topMargin = 0;
                    }

                    if (parametros.topMargin + parametros.height > imageHeight) {
                        parametros.topMargin = imageHeight - parametros.height;
                    }

                    v.setLayoutParams(parametros);
                    frameView.setLayoutParams(parametros);

                    imageView.setImageBitmap( Bitmap.createBitmap(scaledBitmap, parametros.leftMargin, parametros.topMargin, parametros.width, parametros.height));
                }

                break;
        }
    }

    /**
     * Builds the portrait crop popup: the image fills 92% of the screen width unless that would
     * exceed 90% of the screen height, the selection starts as a full-width square centred
     * vertically, and touches on it go to dragImageTop. The context must be an Activity, since the
     * dismiss listener casts it to look up views.
     */
    public void createGalleryPhotoCrop(Bitmap galleryBitmap) {

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View popupView = layoutInflater.inflate(R.layout.gallery_image_crop,null);

        // The popup is given the full screen size right after it is created.
        final PopupWindow popupWindow = new PopupWindow(popupView,ActionBar.LayoutParams.WRAP_CONTENT,ActionBar.LayoutParams.WRAP_CONTENT);

        popupWindow.setWidth(screenWidth);
        popupWindow.setHeight(screenHeight);

        ImageView lienzo;
        final RelativeLayout cuadrado;

        imageView = (ImageView)popupView.findViewById(R.id.imgTransfarant2);
        cuadrado = (RelativeLayout)popupView.findViewById(R.id.layout_cuadrado);
        // Padding from SliceSizeDrag, applied evenly on all four sides of the square mode
        // container.
        int padding = SliceSizeDrag.sliceSizeStrokeAddView(context);
        cuadrado.setPadding(padding,padding,padding,padding);
        frameView = (ImageView)popupView.findViewById(R.id.imgTransfarant1);

        // Rectangular mode is shown first; the square container stays hidden until its button is
        // pressed.
        cuadrado.setVisibility(View.GONE);
        mainLayout = (RelativeLayout)popupView.findViewById(R.id.layMain);

        // Example: on a 1080 by 1920 screen a 3000 by 4000 photo gets width 993 and height 993 *
        // 4000 / 3000 = 1324, under the cap of 1728.
        imageWidth = 92 * screenWidth / 100;
        imageHeight = imageWidth * galleryBitmap.getHeight() / galleryBitmap.getWidth();

        // Images that are too tall are fitted to 90% of the screen height and the width follows
        // the aspect ratio: a 1000 by 3000 photo would be 2979 tall, so it becomes 576 by 1728.
        if (imageHeight > 90 * screenHeight / 100) {
            imageHeight = 90 * screenHeight / 100;
            imageWidth = imageHeight * galleryBitmap.getWidth() / galleryBitmap.getHeight();
        }

        // rectangular selection
        selectionMode = -4;

        // A stretched square copy for the square mode view; scaledBitmap is reassigned below, so
        // the drag handler and the dismiss listener only ever see the aspect-correct copy.
        scaledBitmap = Bitmap.createScaledBitmap(galleryBitmap, imageWidth, imageWidth, true);

        // The square mode container is imageWidth on each side, centred horizontally and 5% of the
        // screen height from the top, the same offset mainLayout gets below.
        final RelativeLayout.LayoutParams parametros = new RelativeLayout.LayoutParams(imageWidth,imageWidth);
        parametros.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        parametros.topMargin = 5 * screenHeight / 100;
        cuadrado.setLayoutParams(parametros);

        lienzo = (ImageView)popupView.findViewById(R.id.im_cuadrado);
        lienzo.setImageBitmap(scaledBitmap);

        RelativeLayout.LayoutParams parametros2 = new RelativeLayout.LayoutParams(imageWidth,imageHeight);
        parametros2.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        parametros2.topMargin = 5 * screenHeight / 100;
        mainLayout.setLayoutParams(parametros2);

        lienzo = (ImageView)popupView.findViewById(R.id.im_hv);

        lienzo.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth,imageHeight));

        // Exactly imageWidth by imageHeight pixels, which is what lets the selection's margins be
        // used as crop offsets.
        scaledBitmap = Bitmap.createScaledBitmap(galleryBitmap, imageWidth, imageHeight, true);

        lienzo.setImageBitmap(scaledBitmap);

        // Starting selection: a square as wide as the image, centred vertically. In the 993 by
        // 1324 example topMargin is (1324 - 993) / 2 = 165; this layout expects the image to be at
        // least as tall as it is wide.
        final RelativeLayout.LayoutParams parametros3 = new RelativeLayout.LayoutParams(imageWidth,imageWidth);
        parametros3.topMargin = ( imageHeight - imageWidth ) /2;

        // Saved right away so that confirming without touching sends this starting square;
        // savedLeft and cropSide are set to match below.
        savedTop = parametros3.topMargin;

        imageView.setLayoutParams(parametros3);

        // Shows the starting crop in the selection before any touch.
        imageView.setImageBitmap(Bitmap.createBitmap(scaledBitmap, 0, parametros3.topMargin, parametros3.width, parametros3.height));

        SliceSizeDrag sizeDrag = new SliceSizeDrag();
        int bgFrame = sizeDrag.sliceSizeDragDrwable(context,4);

        frameView.setBackgroundResource(bgFrame);
        // frameView shares the selection's params object from the start.
        frameView.setLayoutParams(parametros3);

        final ImageView fondoNegro = (ImageView)popupView.findViewById(R.id.telonNegro);

        fondoNegro.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth,imageHeight));

        savedLeft = 0;
        cropSide = imageWidth;


        // Returning true consumes ACTION_DOWN, so the MOVE and UP events of the same gesture keep
        // coming to this listener.
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                dragImageTop(event, v);

                return true;
            }
        });

        // A stored num_sonido of 0 turns off click sounds on the three buttons; a missing value
        // counts as 1, sound on.
        SharedPreferences preferenciasSonido = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        int Seleccion= preferenciasSonido.getInt("num_sonido", 1);

        final Button desactivado1 = (Button)popupView.findViewById(R.id.button2);

        final RelativeLayout.LayoutParams desactivado1LayParam = new RelativeLayout.LayoutParams(24*screenWidth/100, 16*screenWidth/100);

        final Button activado = (Button)popupView.findViewById(R.id.oscuro);

        // Back to rectangular mode: only mainLayout is shown, and each mode button stays disabled
        // while its own mode is active.
        activado.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectionMode = -4;
                cuadrado.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                activado.setEnabled(false);
                desactivado1.setEnabled(true);
            }
        });

        final RelativeLayout.LayoutParams desactivado1LayParam2 = new RelativeLayout.LayoutParams(24*screenWidth/100, 16*screenWidth/100);

        desactivado1LayParam2.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);

        // Square mode hides mainLayout, and with it the draggable selection, but leaves savedLeft,
        // savedTop and cropSide as they were.
        desactivado1.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {

                // square selection
                selectionMode = -3;
                mainLayout.setVisibility(View.GONE);
                cuadrado.setVisibility(View.VISIBLE);
                desactivado1.setEnabled(false);
                activado.setEnabled(true);

            }
        });

        final RelativeLayout.LayoutParams desactivado2LayParam = new RelativeLayout.LayoutParams(24*screenWidth/100, 16*screenWidth/100);

        desactivado2LayParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);

        desactivado2LayParam.rightMargin = 2 * screenWidth / 100;

        Button desactivado2 = (Button)popupView.findViewById(R.id.button3);
        desactivado2.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Set before dismiss, because dismissing runs the dismiss listener, which must see
                // the popup as confirmed and skip the cancel path.
                confirmed = 1;

                popupWindow.dismiss();

                // Sends the mode together with the last saved square; in square mode these still
                // hold what the rectangular selection last had.
                ImageSelectionActivity.GameStartIntent(context,selectionMode,savedLeft,savedTop,imageWidth,imageHeight,cropSide);

            }
        });

        if (Seleccion == 0) {
            activado.setSoundEffectsEnabled(false);
            desactivado1.setSoundEffectsEnabled(false);
            desactivado2.setSoundEffectsEnabled(false);

        }

        // A background, outside touchability and focus let a touch outside the popup or the back
        // key close it, which reaches the dismiss listener as a cancel.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(popupView, Gravity.CENTER_HORIZONTAL,0,0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                // Recycles the aspect-correct copy; the stretched square copy shown in square mode
                // is not held by any field.
                if(scaledBitmap!=null){
                    scaledBitmap.recycle();
                    scaledBitmap=null;
                }

                // Cancel path: hides the host activity's progress bar, deletes the temporary file
                // under the app's external files folder if present and shows the two selection
                // containers again.
                if (confirmed == 0) {
                    ((RelativeLayout)((Activity) context).findViewById(R.id.layProgressBar)).setVisibility(View.GONE);
                    String path = String.valueOf(context.getExternalFilesDir(context.getString(R.string.app_name)));
                    File file = new File(path + "/ajpk-tmp/tmp" + ".smg");
                    if (file.exists()) {
                        file.delete();
                    }
                    ((LinearLayout) ((Activity)context).findViewById(R.id.contenedor_selec2)).setVisibility(View.VISIBLE);
                    ((LinearLayout) ((Activity)context).findViewById(R.id.contenedor_selec1)).setVisibility(View.VISIBLE);

                }
            }
        });

    }

    /**
     * Builds the landscape version of the popup: the image spans the full screen width, the square
     * mode container and mainLayout are centred in the popup, the selection starts as a
     * full-height square centred horizontally, and touches go to dragImagePotation. Buttons, the
     * sound setting, confirm and dismiss work as in createGalleryPhotoCrop.
     */
    public void createGalleryImage(final Bitmap galleryBitmap) {

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View popupView = layoutInflater.inflate(R.layout.gallery_image_crop,null);

        final PopupWindow popupWindow = new PopupWindow(popupView,ActionBar.LayoutParams.WRAP_CONTENT,ActionBar.LayoutParams.WRAP_CONTENT);

        popupWindow.setWidth(screenWidth);
        popupWindow.setHeight(screenHeight);

        ImageView lienzo;
        final RelativeLayout cuadrado;

        imageView = (ImageView)popupView.findViewById(R.id.imgTransfarant2);
        cuadrado = (RelativeLayout)popupView.findViewById(R.id.layout_cuadrado);
        int padding = SliceSizeDrag.sliceSizeStrokeAddView(context);
        cuadrado.setPadding(padding,padding,padding,padding);
        frameView = (ImageView)popupView.findViewById(R.id.imgTransfarant1);

        cuadrado.setVisibility(View.GONE);
        mainLayout = (RelativeLayout)popupView.findViewById(R.id.layMain);

        // No height cap here: a 4000 by 3000 photo on a 1080 px wide screen is shown at 1080 by
        // 810.
        imageWidth = screenWidth;
        imageHeight = imageWidth * galleryBitmap.getHeight() / galleryBitmap.getWidth();

        // rectangular selection
        selectionMode = -4;

        // The square mode copy is stretched to imageHeight on each side.
        scaledBitmap = Bitmap.createScaledBitmap(galleryBitmap, imageHeight, imageHeight, true);

        final RelativeLayout.LayoutParams parametros = new RelativeLayout.LayoutParams(imageHeight,imageHeight);
        parametros.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
        cuadrado.setLayoutParams(parametros);

        lienzo = (ImageView)popupView.findViewById(R.id.im_cuadrado);
        lienzo.setImageBitmap(scaledBitmap);
        lienzo.setLayoutParams(new RelativeLayout.LayoutParams(imageHeight,imageHeight));

        // Replaces the square copy with one of exactly imageWidth by imageHeight, the bitmap the
        // drag handler crops from.
        scaledBitmap = Bitmap.createScaledBitmap(galleryBitmap, imageWidth, imageHeight, true);

        RelativeLayout.LayoutParams parametros2 = new RelativeLayout.LayoutParams(imageWidth,imageHeight);
        parametros2.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
        mainLayout.setLayoutParams(parametros2);

        lienzo = (ImageView)popupView.findViewById(R.id.im_hv);

        lienzo.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth,imageHeight));

        lienzo.setImageBitmap(scaledBitmap);

        // Starting selection: a full-height square centred horizontally, e.g. leftMargin (1080 -
        // 810) / 2 = 135 with side 810; savedTop and cropSide are set to match below.
        final RelativeLayout.LayoutParams parametros3 = new RelativeLayout.LayoutParams(imageHeight,imageHeight);
        parametros3.leftMargin = ( imageWidth - imageHeight ) /2;

        savedLeft = parametros3.leftMargin;

        imageView.setLayoutParams(parametros3);

        // Shows the starting crop in the selection before any touch.
        imageView.setImageBitmap(Bitmap.createBitmap(scaledBitmap, parametros3.leftMargin, 0, parametros3.width, parametros3.height));

        SliceSizeDrag sizeDrag = new SliceSizeDrag();
        int bgFrame = sizeDrag.sliceSizeDragDrwable(context,4);

        frameView.setBackgroundResource(bgFrame);
        frameView.setLayoutParams(parametros3);

        final ImageView fondoNegro = (ImageView)popupView.findViewById(R.id.telonNegro);

        fondoNegro.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth,imageHeight));

        savedTop = 0;
        cropSide = imageHeight;


        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                dragImagePotation(event, v);

                // dragImagePotation leaves frameView alone, so the listener copies the selection's
                // params to it after every event.
                frameView.setLayoutParams(v.getLayoutParams());

                return true;
            }
        });

        SharedPreferences preferenciasSonido = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        int Seleccion= preferenciasSonido.getInt("num_sonido", 1);

        final Button desactivado1 = (Button)popupView.findViewById(R.id.button2);

        final Button activado = (Button)popupView.findViewById(R.id.oscuro);
        // Text size for this button comes from SliceSizeDrag.
        activado.setTextSize(sizeDrag.sliceSizeFormat(context));

        activado.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectionMode = -4;
                cuadrado.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                activado.setEnabled(false);
                desactivado1.setEnabled(true);
            }
        });

        final RelativeLayout.LayoutParams desactivado1LayParam2 = new RelativeLayout.LayoutParams(26*screenWidth/100, 18*screenWidth/100);

        desactivado1LayParam2.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);

        desactivado1.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {

                // square selection
                selectionMode = -3;
                mainLayout.setVisibility(View.GONE);
                cuadrado.setVisibility(View.VISIBLE);
                desactivado1.setEnabled(false);
                activado.setEnabled(true);

            }
        });

        final RelativeLayout.LayoutParams desactivado2LayParam = new RelativeLayout.LayoutParams(26*screenWidth/100, 18*screenWidth/100);

        desactivado2LayParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);

        desactivado2LayParam.rightMargin = 2 * screenWidth / 100;

        Button desactivado2 = (Button)popupView.findViewById(R.id.button3);
        desactivado2.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Set before dismiss so the dismiss listener skips the cancel path.
                confirmed = 1;

                popupWindow.dismiss();

                // Sends the mode and the last saved square, the same as in the portrait popup.
                ImageSelectionActivity.GameStartIntent(context,selectionMode,savedLeft,savedTop,imageWidth,imageHeight,cropSide);

            }
        });

        if (Seleccion == 0) {
            activado.setSoundEffectsEnabled(false);
            desactivado1.setSoundEffectsEnabled(false);
            desactivado2.setSoundEffectsEnabled(false);

        }

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(popupView, Gravity.CENTER_HORIZONTAL,0,0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                if(scaledBitmap!=null){
                    scaledBitmap.recycle();
                    scaledBitmap=null;
                }

                // Same cancel handling as in the portrait popup.
                if (confirmed == 0) {
                    ((RelativeLayout)((Activity) context).findViewById(R.id.layProgressBar)).setVisibility(View.GONE);
                    String path = String.valueOf(context.getExternalFilesDir(context.getString(R.string.app_name)));
                    File file = new File(path + "/ajpk-tmp/tmp" + ".smg");
                    if (file.exists()) {
                        file.delete();
                    }
                    ((LinearLayout) ((Activity)context).findViewById(R.id.contenedor_selec2)).setVisibility(View.VISIBLE);
                    ((LinearLayout) ((Activity)context).findViewById(R.id.contenedor_selec1)).setVisibility(View.VISIBLE);

                }
            }
        });

    }

}
