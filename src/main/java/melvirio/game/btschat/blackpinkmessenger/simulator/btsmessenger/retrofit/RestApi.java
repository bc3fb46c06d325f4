/*
 * Declares three Retrofit GET calls whose target URL is passed in on each call through @Url and
 * resolved against the client's base URL. Each method only fixes which wallpojo type the response
 * body is converted into.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.retrofit;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.wallpojo.ArtiListStatus;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.wallpojo.MainWallStatus;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.wallpojo.WallStatus;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface RestApi {
    @GET
    Call<MainWallStatus> getData(@Url String url);
    @GET
    Call<WallStatus> getImageByCatData(@Url String url);
    @GET
    Call<ArtiListStatus> getAudioData(@Url String url);
}
