/*
 * Writes a "params" name and object into a JsonWriter object that is already open, putting
 * error_description inside only when one was supplied.
 */
package unnamed;

import android.util.JsonWriter;

import com.google.android.gms.internal.ads.zzcgs;

import java.io.IOException;

public final class JsonWriteAction implements WriteAction {
    public final String errorDescription;

    public JsonWriteAction(String str) {
        this.errorDescription = str;
    }

    @Override
    public final void write(JsonWriter jsonWriter) throws IOException {
        String str = this.errorDescription;
        int i = zzcgs.zza;
        jsonWriter.name("params").beginObject();
        // A null description still writes "params":{}, an empty object.
        if (str != null) {
            jsonWriter.name("error_description").value(str);
        }
        jsonWriter.endObject();
    }
}
