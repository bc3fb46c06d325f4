/*
 * Scores a zzfo codec entry as 1, 0 or -1, using only its name field zza and the zzamq.zza check.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzamq;
import com.google.android.gms.internal.ads.zzfo;
import com.google.android.gms.internal.ads.zzge;

// Ranks software decoders first; below API 26 the MTK raw audio decoder is ranked last.
public final class CodecOrdering implements Ranker {
    /**
     * The ranker keeps no state, so this one instance can be shared.
     */
    public static final Ranker INSTANCE = new CodecOrdering();

    @Override
    public final int rank(Object obj) {
        zzfo codecInfo = (zzfo) obj;
        int i = zzge.zza;
        String str = codecInfo.zza;
        String str2 = "c2.android";
        if (str.startsWith("OMX.google") || str.startsWith(str2)) {
            return 1;
        }
        if (zzamq.zza >= 26) {
            return 0;
        }
        // Exact, case-sensitive match; any other name scores 0.
        return "OMX.MTK.AUDIO.DECODER.RAW".equals(codecInfo.zza) ? -1 : 0;
    }
}
