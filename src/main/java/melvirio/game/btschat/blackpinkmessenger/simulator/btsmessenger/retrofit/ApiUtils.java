/*
 * Builds Retrofit RestApi services from RetrofitClient with the archive.org base URL; both getters
 * produce services against that same host.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.retrofit;

public class ApiUtils {

    public ApiUtils() {
    }

    public static RestApi getService() {
        return RetrofitClient.getClient("https://archive.org/").create(RestApi.class);
    }

    public static RestApi getService1() {
        return RetrofitClient.getClient("https://archive.org/").create(RestApi.class);
    }
}
