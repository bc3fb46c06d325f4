package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.utilsCustomChat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileNotFoundException;

public class Utils {

    /**
     * Loads a picture for display at up to half its size, reading the URI twice: once for bounds
     * only, once for pixels.
     */
    public static Bitmap decodeUri(Activity act, Uri contentUri) throws FileNotFoundException {
        // Decode image size
        // The new size we want to scale to
        final int REQUIRED_SIZE = 500;
        int scale = 1;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(act.getContentResolver().openInputStream(contentUri), null, o);
        // Halve the image only when both halved sides stay at least REQUIRED_SIZE.
        int width_tmp = o.outWidth, height_tmp = o.outHeight;
        // With 1200 x 1000 the halves are 600 and 500, so scale is 2 and the result is 600 x 500;
        // with 1200 x 900 the height half is 450, so the full image is decoded.
        if (width_tmp / 2 >= REQUIRED_SIZE && height_tmp / 2 >= REQUIRED_SIZE) {
            scale = 2;
        } else {
            new BitmapFactory.Options().inSampleSize = 1;
        }

        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        return BitmapFactory.decodeStream(act.getContentResolver().openInputStream(contentUri), null, o2);
    }
}
