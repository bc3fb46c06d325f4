/*
 * Reads the page color stored in the MisPreferencias preferences and turns it into the puzzle
 * screen's background, board border and derived colors; it also restarts the current level. The
 * key num_color_fondo defaults to -2. The values -2 and 0 are handled as two fixed themes. Any
 * other value is a base color whose shades come from scaling its HSV saturation and brightness,
 * leaving the hue as it is. setImagePage places the guide image and then calls setPageColor, and
 * several getters return the same shades setPageColor applies.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;

public class MainImagePageSetting {
    /**
     * The valor_ads counter goes 1, 2, 3, 4 on successive calls. On the fifth call it finds 4 > 3,
     * is reset to 0, and the restart goes to BaseActivity carrying the current extras. Otherwise
     * the current Activity's own intent is reused. commit writes synchronously, so the count is
     * stored before the Activity finishes.
     */
    public static void resetGameLevel(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        editor = preferences.edit();
        int valorads = preferences.getInt("valor_ads",0);
        Intent it;
        if (valorads>3) {
            editor.putInt("valor_ads",0); editor.commit();
            it = new Intent(context, BaseActivity.class).putExtras(((Activity) context).getIntent());
        }else {
            valorads++; editor.putInt("valor_ads",valorads); editor.commit();
            it = ((Activity) context).getIntent();
        }
        // Both branches receive the current image path and style, and para_cargar is set to 0
        // before the restart.
        it.putExtra("nombre_imagen", BtsStaticGamePlayActivity.imagePath);
        it.putExtra("para_cargar", 0);
        it.putExtra("estilo", BtsStaticGamePlayActivity.imageStyle);
        ((Activity) context).finish();
        context.startActivity(it);
    }

    /**
     * Returns 0 and -2 unchanged. Any other color keeps its hue, with saturation scaled to 0.8 and
     * brightness to 0.5. For example, HSV (200, 1.0, 1.0) becomes (200, 0.8, 0.5).
     */
    public static int selectLayoutColor(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        int argb = preferences.getInt("num_color_fondo", -2);
        if (argb != 0 && argb != -2) {
            float[] hsv = new float[3];
            Color.colorToHSV(argb, hsv);
            hsv[1] *= 0.8f;
            hsv[2] *= 0.5f;
            hsv[0] *= 1;
            argb = Color.HSVToColor(hsv);
        }
        return argb;
    }

    /**
     * Same HSV shading as selectLayoutColor but darker, with brightness scaled to 0.3. A stored 0
     * maps to a fixed color and -2 is returned as is.
     */
    public static int layoutColor1(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        int argb = preferences.getInt("num_color_fondo", -2);
        if (argb == 0) {
            return -14795429;
        }
        if (argb == -2) {
            return argb;
        }
        float[] hsv = new float[3];
        Color.colorToHSV(argb, hsv);
        hsv[1] *= 0.8f;
        hsv[2] *= 0.3f;
        hsv[0] *= 1;
        return Color.HSVToColor(hsv);
    }

    /**
     * The 0.8 saturation and 0.8 brightness shade matches the border stroke setPageColor draws for
     * custom colors. The two special cases map to the same fixed colors colorAdd uses for its
     * border. For -2 this returns 0 instead.
     */
    public static int getColorPickerCode(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        int argb = preferences.getInt("num_color_fondo", -2);
        if (argb == 0) return -1256257;
        else if (argb == -2) return 0;
        else if (argb == -10263197) return -11513520;
        float[] hsv = new float[3];
        Color.colorToHSV(argb, hsv);
        hsv[1] *= 0.8f;
        hsv[2] *= 0.8f;
        hsv[0] *= 1;
        return Color.HSVToColor(hsv);
    }

    /**
     * Only 0 is returned unchanged here; -2 goes through the HSV conversion like any other value.
     * The 0.6/0.5 scaling matches the page background setPageColor uses when posicion_color is 0.
     */
    public static int colorPickerPopUp(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        int argb = preferences.getInt("num_color_fondo", -2);
        if (argb == 0){
            return argb;
        }
        float[] hsv = new float[3];
        Color.colorToHSV(argb, hsv);

        hsv[1] *= 0.6f;
        hsv[2] *= 0.5f;
        hsv[0] *= 1;

        return Color.HSVToColor(hsv);
    }

    /**
     * opt 0 empties layoutContenedor and only recolors. Any other opt adds an ImageView to the
     * container without removing earlier children, then recolors with opt carried through.
     */
    public static void setImagePage(Context contexto, int opt, int w, int h) {
        ImageView image;
        SharedPreferences preferencias = contexto.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        int colorFondo = preferencias.getInt("num_color_fondo", -2);
        int posicionColor = preferencias.getInt("posicion_color", 0);

        RelativeLayout layoutContenedor = ((Activity) contexto).findViewById(R.id.layoutContenedor);
        if (opt == 0) {
            layoutContenedor.removeAllViews();
            setPageColor(contexto, colorFondo, opt, posicionColor);
            return;
        }
        image = new ImageView(contexto);
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        layoutContenedor.addView(image);

        Bitmap imagebitmap;
        // An imageStyle of -1 means imagePath is a drawable resource name looked up in this
        // package. Any other style decodes imagePath as a file path.
        int idh = contexto.getResources().getIdentifier(BtsStaticGamePlayActivity.imagePath, "drawable", contexto.getPackageName());
        imagebitmap = (BtsStaticGamePlayActivity.imageStyle == -1) ? BitmapFactory.decodeResource(contexto.getResources(), idh) :
                BitmapFactory.decodeFile(BtsStaticGamePlayActivity.imagePath);

        // The bitmap is stretched to exactly w×h, and FIT_XY keeps that stretch in the view. Alpha
        // 150 on the 0–255 scale leaves the image partly see-through, and the padding keeps it
        // inside the container's stroke.
        Bitmap imagen_s = Bitmap.createScaledBitmap(imagebitmap, w, h, true);
        image.setImageBitmap(imagen_s);
        image.setAlpha(150);
        int margenDouble = SliceSizeDrag.sliceSizeStroke(contexto,1);
        image.setPadding(margenDouble, margenDouble, margenDouble, margenDouble);

        setPageColor(contexto, colorFondo, opt, posicionColor);
    }

    /**
     * The special stored values -2, 0 and one fixed custom color are mapped to fixed stroke
     * colors. Any other value is used as the stroke color directly, over a translucent black fill.
     * The view may be absent from the layout, so it is only set when found.
     */
    public static void colorAdd(Context context, int color_recive) {
        ImageView image1 = ((Activity) context).findViewById(R.id.banerAlternativo);
        int stroke = SliceSizeDrag.sliceSizeStrokeAddView(context);
        int color = color_recive;
        if (color_recive == -2) color = -13275996;
        else if (color_recive == -10263197) color = -11513520;
        else if (color_recive == 0) color = -1256257;
        GradientDrawable gradient1 = new GradientDrawable();
        gradient1.setStroke(stroke, color);
        gradient1.setColor(0x40000000);
        if (image1 != null) image1.setBackgroundDrawable(gradient1);
    }

    /**
     * Returns a color with the 0.8/0.3 HSV shade, with its alpha channel replaced: masking with
     * 0x00ffffff drops the alpha, and OR-ing 0xdd000000 sets a fixed, mostly opaque alpha. The two
     * special values return one fixed color instead.
     */
    public static int colorSize(Context context, int color_r) {
        int color_recive = color_r;
        int color;
        float[] hsv;
        if (color_recive != 0 && color_recive != -2) {
            hsv = new float[3];
            Color.colorToHSV(color_recive, hsv);
            hsv[1] *= 0.8f;
            hsv[2] *= 0.3f;
            hsv[0] *= 1;
            color = Color.HSVToColor(hsv) & 0x00ffffff;
            color |= 0xdd000000;
        } else color = -903987877;
        return color;
    }

    /**
     * There are three branches on colorFondo: -2 and 0 each pair a background drawable with a
     * fixed stroke color, and any other value derives its colors from colorFondo. In every branch,
     * opt 1 fills the board with the same fixed color. With opt 0, the fill is transparent or a
     * derived shade, so the page shows through.
     */
    public static void setPageColor(Context context, int colorFondo, int opt, int posicionColor) {
        Activity activity = (Activity) context;
        RelativeLayout layoutPrincipal = activity.findViewById(R.id.layout1);
        RelativeLayout layoutfondo = activity.findViewById(R.id.layoutContenedor);
        int sliceSizeStroke = SliceSizeDrag.sliceSizeStroke(context,1);

        if (colorFondo == -2) {
            Drawable fondo = ContextCompat.getDrawable(context, R.drawable.mainbackground);
            fondo.setColorFilter(null);
            layoutPrincipal.setBackgroundResource(R.drawable.mainbackground);
            GradientDrawable gradient = new GradientDrawable();
            gradient.setStroke(sliceSizeStroke, -13275996);
            if (opt == 1) gradient.setColor(-4077622);
            else gradient.setColor(Color.TRANSPARENT);
            layoutfondo.setBackgroundDrawable(gradient);
        } else if (colorFondo == 0) {
            layoutPrincipal.setBackgroundResource(R.drawable.fondo_11);
            GradientDrawable gradient = new GradientDrawable();
            gradient.setStroke(sliceSizeStroke, -1256257);
            if (opt == 1) gradient.setColor(-4077622);
            else gradient.setColor(Color.TRANSPARENT);
            layoutfondo.setBackgroundDrawable(gradient);
        } else {
            // posicion_color 0 paints solid colors. The page uses a 0.6/0.5 shade, the board fill
            // 0.7/0.4 and the stroke 0.8/0.8. The hsv array is refilled from colorFondo before
            // each scaling, so the factors never compound.
            if (posicionColor == 0) {
                float[] hsv = new float[3];
                Color.colorToHSV(colorFondo, hsv);
                hsv[1] *= 0.6f;
                hsv[2] *= 0.5f;
                hsv[0] *= 1;
                layoutPrincipal.setBackgroundColor(Color.HSVToColor(hsv));
                Color.colorToHSV(colorFondo, hsv);
                hsv[1] *= 0.7f;
                hsv[2] *= 0.4f;
                hsv[0] *= 1;
                int gradientColor = Color.HSVToColor(hsv);

                GradientDrawable gradient = new GradientDrawable();
                Color.colorToHSV(colorFondo, hsv);
                hsv[1] *= 0.8f;
                hsv[2] *= 0.8f;
                hsv[0] *= 1;
                int bodercolor = Color.HSVToColor(hsv);
                gradient.setStroke(sliceSizeStroke, bodercolor);
                if (opt == 1) gradient.setColor(-4077622);
                else gradient.setColor(gradientColor);
                layoutfondo.setBackgroundDrawable(gradient);
            } else {
                // Otherwise the stock background drawable is kept and tinted with colorFondo in
                // SCREEN mode, which only lightens it. The stroke uses the same 0.8/0.8 shade as
                // the solid case.
                Drawable fondo = ContextCompat.getDrawable(context, R.drawable.mainbackground);
                fondo.setColorFilter(colorFondo, PorterDuff.Mode.SCREEN);
                layoutPrincipal.setBackgroundDrawable(fondo);

                float[] hsv = new float[3];
                int bodercolor;
                if (opt == 1) bodercolor = -4077622;
                else bodercolor = Color.TRANSPARENT;
                GradientDrawable gradient = new GradientDrawable();
                Color.colorToHSV(colorFondo, hsv);
                hsv[1] *= 0.8f;
                hsv[2] *= 0.8f;
                hsv[0] *= 1;
                gradient.setStroke(sliceSizeStroke, Color.HSVToColor(hsv));
                gradient.setColor(bodercolor);
                layoutfondo.setBackgroundDrawable(gradient);
            }
        }
    }
}
