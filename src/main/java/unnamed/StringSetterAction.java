/*
 * Consumer that passes one fixed string to zzn on each zzcod it is given.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcod;

public final class StringSetterAction implements CodConsumer {
    public final String value;

    public StringSetterAction(String str) {
        this.value = str;
    }

    @Override
    public final void accept(zzcod target) {
        target.zzn(this.value);
    }
}
