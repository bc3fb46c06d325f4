/*
 * Stand-in for archive.org (its metadata API and its download servers), which cannot be reached
 * here. A small HTTPS server on port 443 serving the items in stubs/archive/items/<identifier>/:
 *   GET /metadata/<identifier>   the item's metadata JSON, computed from its folder at each request
 *                                ({} for an unknown identifier, as archive.org answers)
 *   GET /items/<identifier>/<name>  the file itself (the "dir" of the metadata is /items/<identifier>)
 * The app's own URLs stay: https://archive.org/metadata/... and https://<d1><dir>/<name>.
 *
 * Start it with ArchiveServer.start() (idempotent, once per JVM), before the first request. The
 * JVM must run with (surefire's argLine in pom.xml sets them; the certificate is made by keytool
 * at build time in target/archive-tls/):
 *   -Djdk.net.hosts.file=target/archive-tls/hosts   start() writes it: archive.org and D1 -> the
 *                                                  loopback address it listens on (127.x.y.z,
 *                                                  from the process id, so JVMs do not collide)
 *   -Djavax.net.ssl.trustStore=target/archive-tls/trust.p12 -Djavax.net.ssl.trustStorePassword=archive
 * Item folder: property archive.items (default stubs/archive/items); key store: archive.keystore
 * (default target/archive-tls/server.p12). main() starts it and keeps running, with no other
 * class needed: java -Djdk.net.hosts.file=target/archive-tls/hosts stubs/archive/ArchiveServer.java
 *
 * Per item folder: the files, plus metadata.json (not listed) with the fields no file can give.
 * files[] are sorted by name; a file <base>_thumb.jpg is a derivative of <base>.<ext>; an MP3's
 * "length" (seconds) is summed from its frame headers.
 */
package archive;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

public final class ArchiveServer {

    /** The download host the metadata names as d1 and server. */
    public static final String D1 = "ia800100.us.archive.org";
    public static final String PASSWORD = "archive";
    static final String META = "metadata.json";

    private static SSLServerSocket server;

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("archive.org stand-in listening on " + System.getProperty("archive.address") + ":443");
    }

    /** Starts the server once per JVM (also across class loaders); later calls do nothing. */
    public static synchronized void start() throws Exception {
        if (server != null || System.getProperty("archive.address") != null) {
            return;
        }
        long pid = ProcessHandle.current().pid();
        String address = "127.1." + (pid / 250 % 250 + 1) + "." + (pid % 250 + 2);
        String hosts = System.getProperty("jdk.net.hosts.file");
        if (hosts == null) {
            address = "127.0.0.1";
        } else {
            Files.write(new File(hosts).toPath(), (address + " archive.org " + D1 + "\n127.0.0.1 localhost\n")
                    .getBytes(StandardCharsets.UTF_8));
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("archive.keystore", "target/archive-tls/server.p12"))) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(keyStore, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        // A plain socket loop rather than com.sun.net.httpserver, which refuses a request path
        // that starts with "//" (the app asks for https://<d1>/<dir>/<name>, dir starting with "/").
        SSLServerSocket s = (SSLServerSocket) ssl.getServerSocketFactory().createServerSocket(443, 50, InetAddress.getByName(address));
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "archive-stand-in");
            t.setDaemon(true);
            return t;
        });
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket socket = s.accept();
                    pool.execute(() -> handle(socket));
                } catch (IOException e) {
                    return;
                }
            }
        }, "archive-stand-in-accept");
        accept.start();
        server = s;
        System.setProperty("archive.address", address);
    }

    /** One GET per connection: the request line's path, then the headers, which are not needed. */
    static void handle(Socket socket) {
        try (Socket exchange = socket) {
            InputStream in = exchange.getInputStream();
            String path = line(in).split(" ")[1].split("\\?")[0];
            while (!line(in).isEmpty()) {
            }
            answer(exchange.getOutputStream(), path);
        } catch (Exception e) {
            // the client went away
        }
    }

    static String line(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                throw new IOException("connection closed");
            }
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    static void answer(OutputStream exchange, String path) throws IOException {
        String[] parts = path.replaceAll("/+", "/").split("/");
        File items = new File(System.getProperty("archive.items", "stubs/archive/items"));
        try {
            if (parts.length == 3 && parts[1].equals("metadata")) {
                File item = new File(items, parts[2]);
                String json = item.isDirectory() ? metadata(item) : "{}";
                send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
            } else if (parts.length == 4 && parts[1].equals("items") && !parts[3].equals(META)
                    && new File(items, parts[2] + "/" + parts[3]).isFile()) {
                File file = new File(items, parts[2] + "/" + parts[3]);
                send(exchange, 200, mime(file.getName()), Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static String metadata(File item) throws Exception {
        StringBuilder files = new StringBuilder();
        int count = 0;
        String[] names = item.list();
        Arrays.sort(names);
        for (String name : names) {
            if (name.equals(META)) {
                continue;
            }
            File f = new File(item, name);
            String original = original(name, names);
            files.append(count++ == 0 ? "" : ",").append("{\"name\":").append(quote(name))
                    .append(",\"size\":").append(quote(String.valueOf(f.length())))
                    .append(",\"md5\":").append(quote(md5(f)))
                    .append(",\"format\":").append(quote(format(name)))
                    .append(",\"source\":").append(quote(original == null ? "original" : "derivative"));
            // Only <base>_thumb.jpg files are marked derivative. On archive.org the source field
            // follows how each file was produced, so other derived files would show as originals
            // here.
            if (original != null) {
                files.append(",\"original\":").append(quote(original));
            }
            if (name.toLowerCase(Locale.ROOT).endsWith(".mp3")) {
                String length = String.format(Locale.ROOT, "%.2f", mp3Seconds(Files.readAllBytes(f.toPath())));
                files.append(",\"length\":").append(quote(length));
            }
            files.append("}");
        }
        // the item's metadata.json (an object), with the identifier put first
        File meta = new File(item, META);
        String fields = meta.isFile() ? new String(Files.readAllBytes(meta.toPath()), StandardCharsets.UTF_8).trim() : "{}";
        fields = fields.substring(1, fields.length() - 1).trim();
        return "{\"d1\":" + quote(D1) + ",\"server\":" + quote(D1) + ",\"dir\":" + quote("/items/" + item.getName())
                + ",\"files_count\":" + count
                + ",\"files\":[" + files + "],\"metadata\":{\"identifier\":" + quote(item.getName())
                + (fields.isEmpty() ? "" : "," + fields) + "}}";
    }

    static String quote(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** For <base>_thumb.jpg: the other file named <base>.<ext>; null for an original. */
    static String original(String name, String[] names) {
        if (!name.endsWith("_thumb.jpg")) {
            return null;
        }
        String base = name.substring(0, name.length() - "_thumb.jpg".length());
        for (String other : names) {
            if (!other.equals(name) && other.startsWith(base + ".")) {
                return other;
            }
        }
        return null;
    }

    static String format(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith("_thumb.jpg")) {
            return "JPEG Thumb";
        } else if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "JPEG";
        } else if (n.endsWith(".png")) {
            return "PNG";
        } else if (n.endsWith(".mp3")) {
            // Every MP3 is named "VBR MP3" whatever its bitrate mode, while archive.org names
            // constant-bitrate MP3s by their bitrate.
            return "VBR MP3";
        }
        return "Unknown";
    }

    static String mime(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        return n.endsWith(".png") ? "image/png" : n.endsWith(".mp3") ? "audio/mpeg"
                : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
    }

    static String md5(File f) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(f.toPath()))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** Duration of an MPEG audio layer III stream: samples per frame / sample rate, over all frames. */
    static double mp3Seconds(byte[] d) {
        int i = 0;
        if (d.length > 10 && d[0] == 'I' && d[1] == 'D' && d[2] == '3') {
            i = 10 + ((d[6] & 0x7f) << 21 | (d[7] & 0x7f) << 14 | (d[8] & 0x7f) << 7 | (d[9] & 0x7f));
        }
        int[] v1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
        int[] v2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
        int[] rates = {44100, 48000, 32000};
        double seconds = 0;
        while (i + 4 <= d.length) {
            int h = (d[i] & 0xff) << 24 | (d[i + 1] & 0xff) << 16 | (d[i + 2] & 0xff) << 8 | (d[i + 3] & 0xff);
            int version = h >>> 19 & 3; // 3: MPEG 1, 2: MPEG 2, 0: MPEG 2.5
            int bitrateIndex = h >>> 12 & 15;
            int rateIndex = h >>> 10 & 3;
            if ((h >>> 21) != 0x7ff || version == 1 || (h >>> 17 & 3) != 1 || bitrateIndex == 0
                    || bitrateIndex == 15 || rateIndex == 3) {
                i++;
                continue;
            }
            int rate = rates[rateIndex] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
            int samples = version == 3 ? 1152 : 576;
            int bitrate = (version == 3 ? v1 : v2)[bitrateIndex] * 1000;
            i += samples / 8 * bitrate / rate + (h >>> 9 & 1);
            seconds += (double) samples / rate;
        }
        return seconds;
    }

    static void send(OutputStream exchange, int status, String type, byte[] body) throws IOException {
        // Every answer closes the connection and any status other than 200 gets the reason phrase
        // "Error". A real server such as archive.org keeps HTTP/1.1 connections alive and sends
        // the standard phrases, such as "Not Found".
        exchange.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        exchange.write(body);
        exchange.flush();
    }

    private ArchiveServer() {
    }
}
