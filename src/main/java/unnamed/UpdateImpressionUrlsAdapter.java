/*
 * Bridges zzcae callbacks to UpdateImpressionUrlsCallback. zze hands its URI list to onSuccess and
 * zzf hands its string to onFailure, unchanged and on the calling thread.
 */
package unnamed;

import android.net.Uri;

import com.google.android.gms.ads.query.UpdateImpressionUrlsCallback;
import com.google.android.gms.internal.ads.zzcae;

import java.util.List;

public final class UpdateImpressionUrlsAdapter extends zzcae {
    public final UpdateImpressionUrlsCallback callback;

    public UpdateImpressionUrlsAdapter(UpdateImpressionUrlsCallback updateImpressionUrlsCallback) {
        this.callback = updateImpressionUrlsCallback;
    }

    @Override
    public final void zze(List<Uri> list) {
        this.callback.onSuccess(list);
    }

    @Override
    public final void zzf(String str) {
        this.callback.onFailure(str);
    }
}
