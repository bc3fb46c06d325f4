/*
 * Builds puzzle-piece bitmaps from drawables named by a style prefix followed by a number, and
 * prepares image tiles. The static selectors imageDemoSlice, numberOfImageSlice and sliceTriangle
 * turn a piece number into a drawable number and a rotation, then pass them to imageBitmapChange,
 * which decodes the resource and applies a Matrix. bitmapImageSliceDrawable uses its own table for
 * the lookup and returns the drawable as decoded. The instance methods work on supplied bitmaps:
 * changeHue recolours pixels by alpha, and getImageBitmap cuts a square tile and lays a relief
 * image over it using the constructor's Context. decodeFile reads a bitmap from a file path.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.DisplayMetrics;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

@SuppressWarnings("deprecation")
public class CreateBitmap  {
    /**
     * The Context stored by the constructor; getImageBitmap reads the relief drawable through it,
     * so that method needs an instance, while the static methods take a Context argument.
     */
    public Context context;

    public CreateBitmap(Context con) {
        context = con;
        context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int AnchoPantalla = dm.widthPixels;
    }

    public static Bitmap imageBitmapChange(Context context, int angle,
                                            int piece_number, int scale, String style) {
        Bitmap myNewBitmap;
        // The drawable name is the style prefix followed by the piece number, so style "pieza_4_"
        // with piece 3 looks up "pieza_4_3". The id comes from a name lookup at run time, so a
        // renamed drawable is not caught at compile time.
        int id = context.getResources().
                getIdentifier(style + String.valueOf(piece_number), "drawable",
                        context.getPackageName());
        Bitmap srcBitmap = BitmapFactory.decodeResource(context.getResources(), id);
        Matrix matrix = new Matrix();
        // scale selects the transform: 0 rotates by angle degrees, and any other value reuses
        // angle as a scale factor, x by angle and y by -angle, so angle 1 gives a vertical mirror.
        // Every caller in this class passes 0.
        if(scale == 0) {
            matrix.postRotate(angle);
        }
        else {
            matrix.preScale(angle, angle * -1);
        }
        // The matrix covers the whole source with filtering on; for 90 or 270 degrees the result
        // has its width and height swapped.
        myNewBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(),
        srcBitmap.getHeight(), matrix, true);
        return myNewBitmap;
    }

    public static Bitmap bitmapImageSliceDrawable(Context context,
                                                  int piece_number, String style) {
        // Piece numbers outside the table are used as they are
        int x = piece_number;
        // Fourteen piece numbers share nine drawables: pieces 1 and 2 both load drawable 1, and
        // piece 8 loads drawable 3. Unlike the other selectors, this one applies no rotation.
        switch (piece_number) {
            case 0: x = 0; break;
            case 1: x = 1; break;
            case 2: x = 1; break;
            case 3: x = 2; break;
            case 4: x = 3; break;
            case 5: x = 4; break;
            case 6: x = 4; break;
            case 7: x = 5; break;
            case 8: x = 3; break;
            case 9: x = 5; break;
            case 10: x = 6; break;
            case 11: x = 7; break;
            case 12: x = 7; break;
            case 13: x = 8; break;
        }
        int id = context.getResources().
                getIdentifier(style+String.valueOf(x),"drawable",
                        context.getPackageName());
        return BitmapFactory.decodeResource(context.getResources(), id);
    }

    public static Bitmap imageDemoSlice(Context context, int piece_number )  {
        switch (piece_number) {
            // Eight demo slots reuse four "pieza_3r_" drawables without rotation, so slots 3 and 5
            // both give drawable 2. Any other number returns null, so callers must check for it.
            case 0 : return imageBitmapChange(context, 0, 0, 0, "pieza_3r_");
            case 1 : return imageBitmapChange(context, 0, 1, 0, "pieza_3r_");
            case 2 : return imageBitmapChange(context, 0, 1, 0, "pieza_3r_");
            case 3 : return imageBitmapChange(context, 0, 2, 0, "pieza_3r_");
            case 4 : return imageBitmapChange(context, 0, 3, 0, "pieza_3r_");
            case 5 : return imageBitmapChange(context, 0, 2, 0, "pieza_3r_");
            case 6 : return imageBitmapChange(context, 0, 0, 0, "pieza_3r_");
            case 7 : return imageBitmapChange(context, 0, 3, 0, "pieza_3r_");

            default : return null;
        }
    }

    public static Bitmap numberOfImageSlice(Context context, int piece_number,
                                            String style) {
        // Fourteen slots come from four base drawables turned in steps of 90 degrees. Slot 4 is
        // drawable 2 rotated 270 degrees, and slot 11 is the same drawable rotated 180. Numbers
        // outside 0 to 13 return null.
        switch (piece_number) {
            case 0 : return imageBitmapChange(context, 0, 0, 0, style);
            case 1 : return imageBitmapChange(context, 0, 1, 0, style);
            case 2 : return imageBitmapChange(context, 0, 2, 0, style);
            case 3 : return imageBitmapChange(context, 90, 0, 0, style);
            case 4 : return imageBitmapChange(context, 270, 2, 0, style);
            case 5 : return imageBitmapChange(context, 0, 3, 0, style);
            case 6 : return imageBitmapChange(context, 90, 3, 0, style);
            case 7 : return imageBitmapChange(context, 90, 1, 0, style);
            case 8 : return imageBitmapChange(context, 270, 1, 0, style);
            case 9 : return imageBitmapChange(context, 90, 2, 0, style);
            case 10 : return imageBitmapChange(context, 270, 0, 0, style);
            case 11 : return imageBitmapChange(context, 180, 2, 0, style);
            case 12 : return imageBitmapChange(context, 180, 1, 0, style);
            case 13 : return imageBitmapChange(context, 180, 0, 0, style);
            default : return null;
        }
    }

    public static Bitmap decodeFile(String fichero, int tamanoFinal) {
         Bitmap b = null;
		 FileInputStream fis = null;
        // An opening failure is caught here and only printed, so decoding still runs afterwards
        // with fis left null.
        try {
            fis = new FileInputStream(new File(fichero));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        b = BitmapFactory.decodeStream(fis, null, null);

		// The stream is closed only if it was opened; a failure to close is printed and the
		// decoded bitmap is still returned.
		if (fis != null) {

            try
            {
                fis.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
		return b;
	}

    public static Bitmap sliceTriangle(Context context, int piece_number, int size)
    {
        String style = "";
        // Sizes above 8 pick the "pieza_4_p_" set and all others "pieza_4_". With piece 5, size 9
        // loads "pieza_4_p_5" and size 8 loads "pieza_4_5".
        if ( size > 8 ) {
            style = "pieza_4_p_";
        }
        else {
            style = "pieza_4_";
        }

        // Piece numbers 0 to 13 map one to one onto drawable numbers without rotation; any other
        // number returns null.
        switch (piece_number) {
            case 0 : return imageBitmapChange(context, 0, 0, 0, style);
            case 1 : return imageBitmapChange(context, 0, 1, 0, style);
            case 2 : return imageBitmapChange(context, 0, 2, 0, style);
            case 3 : return imageBitmapChange(context, 0, 3, 0, style);
            case 4 : return imageBitmapChange(context, 0, 4, 0, style);
            case 5 : return imageBitmapChange(context, 0, 5, 0, style);
            case 6 : return imageBitmapChange(context, 0, 6, 0, style);
            case 7 : return imageBitmapChange(context, 0, 7, 0, style);
            case 8 : return imageBitmapChange(context, 0, 8, 0, style);
            case 9 : return imageBitmapChange(context, 0, 9, 0, style);
            case 10 : return imageBitmapChange(context, 0, 10, 0, style);
            case 11 : return imageBitmapChange(context, 0, 11, 0, style);
            case 12 : return imageBitmapChange(context, 0, 12, 0, style);
            case 13 : return imageBitmapChange(context, 0, 13, 0, style);
            default : return null;
        }
    }


    //Cambia todos los pixels (no transparentes) por color.
    public  Bitmap changeHue(Bitmap miBitmap)
    {
        // The result is a fresh bitmap with the same size and config as the source; only pixels
        // written by the loop differ from its starting contents.
        Bitmap rb = Bitmap.createBitmap(miBitmap.getWidth(), miBitmap.getHeight(), miBitmap.getConfig());

        for (int i = 0; i < miBitmap.getWidth(); i++) {
            for (int j = 0; j < miBitmap.getHeight(); j++) {
                int Opaco = Color.alpha(miBitmap.getPixel(i, j));

                // Color.alpha yields 0 to 255. Alpha above 240 becomes white and alpha from 1 to
                // 239 becomes blue, so 255 gives white and 128 gives blue. Alpha of exactly 0 or
                // exactly 240 is never written.
                if (Opaco > 240)
                {
                    rb.setPixel(i, j,  Color.WHITE);
                }

                if (Opaco < 240 && Opaco > 0)
                {
                    rb.setPixel(i, j, Color.BLUE);
                }
            }
        }
        return rb;
    }



    /**
     * Cuts a square of side ancho_alto with its top-left at (x, y), so x + ancho_alto and y +
     * ancho_alto must stay within the source, or Bitmap.createBitmap throws
     * IllegalArgumentException. The relief is scaled to the same side, so a 120 pixel tile gets a
     * 120 by 120 relief.
     */
    public Bitmap getImageBitmap(Bitmap miBitmap, int x, int y, int ancho_alto,int mipuntuacion, int crono )
    {
        //Creo un BITMAP a partir del BITMAP de la imagen y la lleno de datos.
        Bitmap resultado = Bitmap.createBitmap(miBitmap, x, y, ancho_alto, ancho_alto, null, true);

        //Crea un nuevo bitmap y lo llena de datos con el relieve cuadrado
        Bitmap auxi = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.cuadrado_relieve)), ancho_alto, ancho_alto, true);

        //Crea una nueva imagen con el ancho, alto y configuración del recorte.
        Bitmap resultado_final = Bitmap.createBitmap( resultado.getWidth(), resultado.getHeight(), resultado.getConfig());

        //Se dibuja el recorte de la imagen y encima el relieve.
        Canvas canvas = new Canvas(resultado_final);
        // The crop is drawn first and the relief second, so the relief lies on top; swapping these
        // two calls would paint the crop over the relief.
        canvas.drawBitmap(resultado, new Matrix(), null);
        canvas.drawBitmap(auxi, new Matrix(), null);

        // The intermediates are recycled only after both draws have copied their pixels into
        // resultado_final; recycling them earlier would make drawBitmap fail on a recycled bitmap.
        resultado.recycle();
        auxi.recycle();

        return resultado_final;
    }
}
