/*
 * okhttp task that, when run, calls a on the r field of the connection enclosing reader, passing
 * the stored Settings.
 */
package unnamed;

import java.io.IOException;

import okhttp3.internal.NamedRunnable;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Settings;

public class SendSettingsTask extends NamedRunnable {
    public final Settings settings;
    public final Http2Connection.d reader;

    public SendSettingsTask(Http2Connection.d reader, String name, Object[] args, Settings settings) {
        super(name, args);
        this.reader = reader;
        this.settings = settings;
    }

    @Override
    public void execute() {
        try {
            this.reader.this$0.r.a(this.settings);
        } catch (IOException e) {
            // The IOException is not rethrown; that connection is passed to Http2Connection.a
            // instead.
            Http2Connection.a(this.reader.this$0);
        }
    }
}
