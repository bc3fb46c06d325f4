/*
 * Shared Lottie JsonReader key set; selectName returns 0–3 following this key order.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class FontOptions {

    public static final JsonReader.Options FONT_NAMES = JsonReader.Options.of("fFamily", "fName", "fStyle", "ascent");
}
