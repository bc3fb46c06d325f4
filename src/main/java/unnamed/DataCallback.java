/*
 * Callback whose zza only casts its argument to zzda, so any other type throws ClassCastException.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzalj;
import com.google.android.gms.internal.ads.zzcz;
import com.google.android.gms.internal.ads.zzda;

public final class DataCallback implements zzalj {

    public DataCallback(zzcz source) {
    }

    @Override
    public final void zza(Object obj) {
        zzda data = (zzda) obj;
    }
}
