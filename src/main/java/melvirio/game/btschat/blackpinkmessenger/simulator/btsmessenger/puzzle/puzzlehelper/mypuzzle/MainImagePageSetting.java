/*
 * Styles the puzzle page from the colour stored under "num_color_fondo" in the "MisPreferencias"
 * preferences. The values -2 and 0 have fixed colours, and any other value yields darker shades by
 * scaling its HSV saturation and value. setImagePage reads that colour and "posicion_color",
 * clears the container or adds a translucent scaled Constants.bmp, then calls setPageColor for
 * border and fill. The getters return shades of the same stored colour for other widgets.
 * resetGameLevel counts restarts in "valor_ads" to relaunch either the current activity or
 * BaseActivity.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.puzzlehelper.mypuzzle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper.Constants;

public class MainImagePageSetting {

    public static void setPageColor(Context context, int color, int mode, int position) {
        Activity activity = (Activity) context;
        RelativeLayout pageLayout = (RelativeLayout) activity.findViewById(R.id.layout1);
        RelativeLayout containerLayout = (RelativeLayout) activity.findViewById(R.id.layoutContenedor);
        // The same stroke width pads the image in setImagePage, which keeps the picture inside
        // this border.
        int strokeWidth = SliceSizeDrag.sliceSizeStroke(context, 1);
        int fillColor = -4077622;
        // -2 and 0 each get a fixed border colour and leave layout1 untouched. Their fill is a
        // fixed colour in mode 1 and transparent (0) otherwise.
        if (color == -2) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setStroke(strokeWidth, -13275996);
            if (mode == 1) {
                drawable.setColor(-4077622);
            } else {
                drawable.setColor(0);
            }
            containerLayout.setBackgroundDrawable(drawable);
        } else if (color == 0) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setStroke(strokeWidth, -1256257);
            if (mode == 1) {
                drawable.setColor(-4077622);
            } else {
                drawable.setColor(0);
            }
            containerLayout.setBackgroundDrawable(drawable);
        } else if (position == 0) {
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            hsv[1] *= 0.6F;
            hsv[2] *= 0.5F;
            hsv[0] *= 1.0F;
            pageLayout.setBackgroundColor(Color.HSVToColor(hsv));
            Color.colorToHSV(color, hsv);
            hsv[1] *= 0.7F;
            hsv[2] *= 0.4F;
            hsv[0] *= 1.0F;
            int darkColor = Color.HSVToColor(hsv);
            int background = mode != 1 ? darkColor : fillColor;
            GradientDrawable drawable = new GradientDrawable();
            Color.colorToHSV(color, hsv);
            hsv[1] *= 0.8F;
            hsv[2] *= 0.8F;
            hsv[0] *= 1.0F;
            drawable.setStroke(strokeWidth, Color.HSVToColor(hsv));
            drawable.setColor(background);
            containerLayout.setBackgroundDrawable(drawable);
        } else {
            // Other positions get only the border shade, with a transparent fill unless mode is 1.
            float[] hsv = new float[3];
            int background = mode != 1 ? 0 : fillColor;
            GradientDrawable drawable = new GradientDrawable();
            Color.colorToHSV(color, hsv);
            hsv[1] *= 0.8F;
            hsv[2] *= 0.8F;
            hsv[0] *= 1.0F;
            drawable.setStroke(strokeWidth, Color.HSVToColor(hsv));
            drawable.setColor(background);
            containerLayout.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Mode 0 clears the container and only restyles it. Any other mode adds a new ImageView on top
     * of existing children, then restyles with that mode.
     */
    public static void setImagePage(Context context, int mode, int width, int height) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        int color = sharedPreferences.getInt("num_color_fondo", -2);
        int position = sharedPreferences.getInt("posicion_color", 0);
        RelativeLayout relativeLayout = (RelativeLayout) ((Activity) context).findViewById(R.id.layoutContenedor);
        if (mode == 0) {
            relativeLayout.removeAllViews();
            setPageColor(context, color, mode, position);
            return;
        }
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        relativeLayout.addView(imageView);
        context.getResources().getIdentifier(GamePlayActivity.imageFilePath, "drawable", context.getPackageName());
        context.getResources();
        // Scales the shared Constants.bmp to exactly width by height, and FIT_XY stretches it over
        // the view's bounds.
        Bitmap bitmap = Bitmap.createScaledBitmap(GamePlayActivity.imageSource == -1 ? Constants.bmp : Constants.bmp, width, height, true);
        imageView.setImageBitmap(bitmap);
        // setAlpha(int) takes 0 to 255, so 150 draws the picture partly transparent over the
        // container background.
        imageView.setAlpha(150);
        int strokeWidth = SliceSizeDrag.sliceSizeStroke(context, 1);
        imageView.setPadding(strokeWidth, strokeWidth, strokeWidth, strokeWidth);
        setPageColor(context, color, mode, position);
    }

    /**
     * 0 maps to a fixed colour and -2 is returned as is. Other colours get saturation ×0.8 and
     * value ×0.3.
     */
    public static int layoutColor1(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        int color = sharedPreferences.getInt("num_color_fondo", -2);
        if (color == 0) {
            return -14795429;
        }
        if (color == -2) {
            return color;
        }
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[1] *= 0.8F;
        hsv[2] *= 0.3F;
        hsv[0] *= 1.0F;
        return Color.HSVToColor(hsv);
    }

    public static int colorSize(Context context, int color) {
        if (color != 0 && color != -2) {
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            hsv[1] *= 0.8F;
            hsv[2] *= 0.3F;
            hsv[0] *= 1.0F;
            // Takes the layoutColor1 shade, keeps its low 24 RGB bits and sets alpha to 0xdd (221
            // of 255). 0 and -2 return a fixed colour instead.
            return Color.HSVToColor(hsv) & 0xffffff | 0xdd000000;
        }
        return -903987877;
    }

    /**
     * 0 and -2 pass through unchanged. Other colours get saturation ×0.8 and value ×0.5.
     */
    public static int selectLayoutColor(Context context) {
        int color = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE).getInt("num_color_fondo", -2);
        if (color != 0 && color != -2) {
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            hsv[1] *= 0.8F;
            hsv[2] *= 0.5F;
            hsv[0] *= 1.0F;
            color = Color.HSVToColor(hsv);
        }
        return color;
    }

    /**
     * Counts 0 to 3 in valor_ads are incremented and the current activity's intent is relaunched.
     * A count of 4 or more resets to 0 and opens BaseActivity, so starting from 0, every fifth
     * call goes there. commit writes synchronously before the activity finishes.
     */
    public static void resetGameLevel(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        int adsCount = sharedPreferences.getInt("valor_ads", 0);
        Intent intent = null;
        if (adsCount > 3) {
            edit.putInt("valor_ads", 0);
            edit.commit();
            intent = new Intent(context, BaseActivity.class);
        } else {
            edit.putInt("valor_ads", adsCount + 1);
            edit.commit();
            intent = ((Activity) context).getIntent();
        }
        // Both targets get the same extras: the current image name, para_cargar 0, and the image
        // source as estilo.
        intent.putExtra("nombre_imagen", GamePlayActivity.imageFilePath);
        intent.putExtra("para_cargar", 0);
        intent.putExtra("estilo", GamePlayActivity.imageSource);
        ((Activity) context).finish();
        context.startActivity(intent);
    }

    /**
     * Only 0 passes through, and -2 is converted like any colour. The ×0.6 and ×0.5 scaling
     * matches the layout1 shade in setPageColor.
     */
    public static int colorPickerPopUp(Context context) {
        int color = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE).getInt("num_color_fondo", -2);
        if (color == 0) {
            return color;
        }
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[1] *= 0.6F;
        hsv[2] *= 0.5F;
        hsv[0] *= 1.0F;
        return Color.HSVToColor(hsv);
    }

    /**
     * 0 gives the same constant as the colour-0 border in setPageColor, and -2 gives 0. -10263197
     * has its own fixed result, and other colours get setPageColor's ×0.8 and ×0.8 border shade.
     */
    public static int getColorPickerCode(Context context) {
        int color = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE).getInt("num_color_fondo", -2);
        if (color == 0) {
            return -1256257;
        }
        if (color == -2) {
            return 0;
        }
        if (color == -10263197) {
            return -11513520;
        }
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[1] *= 0.8F;
        hsv[2] *= 0.8F;
        hsv[0] *= 1.0F;
        return Color.HSVToColor(hsv);
    }

    /**
     * Uses the given colour rather than the stored one as the banerAlternativo border. The three
     * special values map to the same fixed colours as in setPageColor and getColorPickerCode, and
     * other colours are used unscaled. The fill is a fixed constant, and nothing is drawn when the
     * view is absent.
     */
    public static void colorAdd(Context context, int color) {
        ImageView imageView = (ImageView) ((Activity) context).findViewById(R.id.banerAlternativo);
        int sliceSizeStroke = SliceSizeDrag.sliceSizeStrokeAddView(context);
        if (color == -2) {
            color = -13275996;
        } else if (color == -10263197) {
            color = -11513520;
        } else if (color == 0) {
            color = -1256257;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(sliceSizeStroke, color);
        gradientDrawable.setColor(1073741824);
        if (imageView != null) {
            imageView.setBackgroundDrawable(gradientDrawable);
        }
    }
}
