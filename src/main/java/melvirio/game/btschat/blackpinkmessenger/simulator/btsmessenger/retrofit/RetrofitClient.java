package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit used by ApiUtils; the wallpojo classes are read with Gson. Callbacks run on
 * the main thread, as the callers expect (Retrofit picks that itself only on a Dalvik VM).
 */
public class RetrofitClient {

    public static Retrofit getClient(String baseUrl) {
        // A new instance is built on every call. Retrofit's builder throws unless baseUrl ends
        // with "/".
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
