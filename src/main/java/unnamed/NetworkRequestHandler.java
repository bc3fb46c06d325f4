/*
 * Picasso RequestHandler for http and https URIs. load fetches through the Downloader and prefers
 * a ready bitmap over the raw stream. It tags the result DISK for cached responses and NETWORK
 * otherwise. Fresh downloads with a known size are reported to the Dispatcher's handler.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.NetworkInfo;
import android.os.Handler;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;
import java.io.InputStream;

public class NetworkRequestHandler extends RequestHandler {
    public final Downloader downloader;
    public final Dispatcher dispatcher;

    public NetworkRequestHandler(Downloader downloader, Dispatcher dispatcher) {
        this.downloader = downloader;
        this.dispatcher = dispatcher;
    }

    @Override
    public boolean canHandleRequest(Request request) {
        String scheme = request.uri.getScheme();
        // The scheme comparison is exact and case-sensitive, and a null scheme is not handled.
        return "http".equals(scheme) || "https".equals(scheme);
    }

    @Override
    public int getRetryCount() {
        return 2;
    }

    @Override
    public boolean shouldRetry(boolean airplaneMode, NetworkInfo info) {
        // Retries when connectivity is unknown (null info) or connected; airplaneMode does not
        // affect the answer.
        return info == null || info.isConnected();
    }

    @Override
    public boolean supportsReplay() {
        return true;
    }

    @Override
    public RequestHandler.Result load(Request request, int i) throws IOException {
        Downloader.Response response = downloader.load(request.uri, request.networkPolicy);
        if (response == null) {
            return null;
        }
        Picasso.LoadedFrom from = response.cached ? Picasso.LoadedFrom.DISK : Picasso.LoadedFrom.NETWORK;
        Bitmap bitmap = response.getBitmap();
        if (bitmap != null) {
            return new RequestHandler.Result(bitmap, from);
        }
        InputStream inputStream = response.getInputStream();
        if (inputStream == null) {
            return null;
        }
        // A cached response that declares 0 bytes is rejected; the stream is closed first so it is
        // not left open.
        if (from == Picasso.LoadedFrom.DISK && response.getContentLength() == 0) {
            Utils.closeQuietly(inputStream);
            throw new ResponseException("Received response with 0 content-length header.");
        }
        // Only fresh downloads with a positive length are reported. For example, a 5000-byte body
        // posts message 4 carrying Long 5000 to the dispatcher's handler.
        if (from == Picasso.LoadedFrom.NETWORK && response.getContentLength() > 0) {
            Dispatcher dispatcher = this.dispatcher;
            long contentLength = response.getContentLength();
            Handler handler = dispatcher.handler;
            handler.sendMessage(handler.obtainMessage(4, Long.valueOf(contentLength)));
        }
        return new RequestHandler.Result(inputStream, from);
    }

    /**
     * Extends IOException, so load's callers handle it along with other I/O failures.
     */
    public static class ResponseException extends IOException {
        public ResponseException(String s) {
            super(s);
        }
    }
}
