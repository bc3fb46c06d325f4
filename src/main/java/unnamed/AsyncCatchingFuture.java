/*
 * Configures CatchingFuture with an input future, an exception type and an asynchronous fallback.
 * applyFallback turns a caught throwable into a new future, and setResult passes such a future on
 * to zzr.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbtv;
import com.google.android.gms.internal.ads.zzcmw;
import com.google.android.gms.internal.ads.zzdym;
import com.google.android.gms.internal.ads.zzfaw;
import com.google.android.gms.internal.ads.zzflx;
import com.google.android.gms.internal.ads.zzfrk;
import com.google.android.gms.internal.ads.zzfsm;

import java.io.IOException;

import org.json.JSONException;

public final class AsyncCatchingFuture<V, X extends Throwable> extends CatchingFuture {
    public AsyncCatchingFuture(zzfsm<? extends V> inputFuture, Class<X> exceptionType, zzfrk<? super X, ? extends V> fallback) {
        super(inputFuture, exceptionType, fallback);
    }

    @Override
    public final void setResult(Object obj) {
        // obj must be a zzfsm; any other type throws ClassCastException at this cast.
        zzr((zzfsm) obj);
    }

    @Override
    public final Object applyFallback(Object obj, Throwable th) throws RemoteException, zzbtv, zzcmw, zzdym, zzfaw, IOException, JSONException {
        zzfrk function = (zzfrk) obj;
        // The fallback's future is returned as is, without waiting for it to complete.
        zzfsm future = function.zza(th);
        zzflx.zzd(future, "AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", function);
        return future;
    }
}
