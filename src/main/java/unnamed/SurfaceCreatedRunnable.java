/*
 * Runnable that, each time it runs, calls b on the held zzcip with "surfaceCreated" and an empty
 * string array.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcip;

public final class SurfaceCreatedRunnable implements Runnable {
    public final zzcip target;

    public SurfaceCreatedRunnable(zzcip target) {
        this.target = target;
    }

    @Override
    public final void run() {
        zzcip target = this.target;
        String[] strArr = new String[0];
        int i = zzcip.s;
        target.b("surfaceCreated", strArr);
    }
}
