package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A stand-in for the weather web service that the app reads (the real one cannot be reached from
 * here), for runs and tests on this machine. It listens on 127.0.0.1 only and answers the three
 * GET paths of {@code mobile.ble.weather.api.YahooService} with JSON taken from
 * {@code weather-data.json}, which is stored in the app's own JSON shape:
 * <ul>
 * <li>{@code resource/WeatherService;woeids=[ID,...]}: {@code {"weathers":[...],"meta":{...}}}
 * with the entries of the known ids; the list is empty for an unknown id.</li>
 * <li>{@code resource/WeatherSearch;text=[TEXT]}: the locations whose city, qualifiedName or
 * displayName contain TEXT, ignoring case.</li>
 * <li>{@code resource/WeatherLocationService.currentLocation}: the location of the woeid given at
 * construction, or 404 when the data has no such location.</li>
 * </ul>
 * Any other path gets 404. Temperatures in the data are whole degrees Celsius.
 * <p>
 * This is a small HTTP/1.1 server on a plain {@link ServerSocket}, one request per connection.
 * The JDK's com.sun.net.httpserver cannot serve these paths: OkHttp sends the brackets unencoded
 * ({@code ;woeids=[123]}) and that server answers such a request line with 400, because
 * java.net.URI refuses '[' in a path.
 * <p>
 * The data is read from the file named by the system property {@code standin.data} if set, else
 * from the class-path resource {@code standin/weather-data.json}, else from
 * {@code stubs/host/standin/weather-data.json} under the working directory.
 */
public class WeatherServer {

    public static final String DATA_RESOURCE = "standin/weather-data.json";

    private static final String WEATHER = "/resource/WeatherService;woeids=";
    private static final String SEARCH = "/resource/WeatherSearch;text=";
    private static final String CURRENT = "/resource/WeatherLocationService.currentLocation";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject data;
    private final long currentWoeid;
    private final ServerSocket socket;
    private final ExecutorService workers = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "weather-standin");
        t.setDaemon(true);
        return t;
    });
    private Thread acceptor;

    /**
     * Loads the data and binds 127.0.0.1:port at once (port 0 = any free port), so baseUrl() is
     * known before start().
     */
    public WeatherServer(int port, long currentWoeid) {
        this.currentWoeid = currentWoeid;
        this.data = loadData();
        try {
            socket = new ServerSocket(port, 50, InetAddress.getByAddress(new byte[]{127, 0, 0, 1}));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public synchronized void start() {
        if (acceptor != null) throw new IllegalStateException("already started");
        acceptor = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    workers.execute(() -> serve(client));
                } catch (IOException e) {
                    // closed by stop()
                } catch (RuntimeException e) {
                    // workers shut down by stop()
                }
            }
        }, "weather-standin-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public synchronized void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        workers.shutdownNow();
        if (acceptor != null) {
            try {
                acceptor.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** For example http://127.0.0.1:PORT/ (with the trailing slash that Retrofit needs). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Usage: WeatherServer PORT [WOEID]. Without a woeid, the first location of the data. */
    public static void main(String[] args) throws InterruptedException {
        if (args.length < 1) {
            System.err.println("usage: WeatherServer PORT [CURRENT_WOEID]");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        long woeid = args.length > 1 ? Long.parseLong(args[1])
                : loadData().getAsJsonArray("locations").get(0).getAsJsonObject().get("woeid").getAsLong();
        WeatherServer server = new WeatherServer(port, woeid);
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("weather stand-in at " + server.baseUrl() + " (current woeid " + woeid + ")");
        Thread.currentThread().join();
    }

    // ---- requests

    private void serve(Socket client) {
        try (Socket c = client) {
            c.setSoTimeout(10000);
            InputStream in = new BufferedInputStream(c.getInputStream());
            String requestLine = readLine(in);
            if (requestLine == null) return;
            String header;
            do {
                header = readLine(in);
            } while (header != null && !header.isEmpty());

            String[] parts = requestLine.split(" ");
            int status;
            String body;
            if (parts.length < 2) {
                status = 400;
                body = error("bad request line");
            } else if (!parts[0].equals("GET") && !parts[0].equals("HEAD")) {
                status = 405;
                body = error("only GET");
            } else {
                JsonElement answer = null;
                status = 404;
                try {
                    answer = answer(parts[1]);
                    if (answer != null) status = 200;
                } catch (IllegalArgumentException e) {
                    status = 400;
                }
                body = answer != null ? gson.toJson(answer)
                        : error((status == 400 ? "bad value: " : "not found: ") + parts[1]);
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            String head = "HTTP/1.1 " + status + " " + reason(status) + "\r\n"
                    + "Content-Type: application/json; charset=utf-8\r\n"
                    + "Content-Length: " + bytes.length + "\r\n"
                    + "Connection: close\r\n\r\n";
            OutputStream out = c.getOutputStream();
            out.write(head.getBytes(StandardCharsets.ISO_8859_1));
            if (!parts[0].equals("HEAD")) out.write(bytes);
            out.flush();
        } catch (IOException e) {
            // the client went away
        }
    }

    /** The JSON for a request target, or null for 404. Throws IllegalArgumentException on a bad value. */
    private JsonElement answer(String target) {
        String path = target;
        int query = path.indexOf('?');
        if (query >= 0) path = path.substring(0, query);

        if (path.equals(CURRENT)) {
            return location(currentWoeid);
        }
        if (path.startsWith(WEATHER)) {
            JsonArray weathers = new JsonArray();
            for (String id : value(path.substring(WEATHER.length())).split(",")) {
                long woeid = Long.parseLong(id.trim());
                for (JsonElement w : data.getAsJsonArray("weathers")) {
                    if (w.getAsJsonObject().get("woeid").getAsLong() == woeid) weathers.add(w);
                }
            }
            JsonObject result = new JsonObject();
            result.add("weathers", weathers);
            result.add("meta", data.get("meta"));
            return result;
        }
        if (path.startsWith(SEARCH)) {
            String text = value(path.substring(SEARCH.length())).toLowerCase(Locale.ROOT);
            JsonArray found = new JsonArray();
            for (JsonElement l : data.getAsJsonArray("locations")) {
                JsonObject loc = l.getAsJsonObject();
                if (contains(loc, "city", text) || contains(loc, "qualifiedName", text)
                        || contains(loc, "displayName", text)) {
                    found.add(loc);
                }
            }
            return found;
        }
        return null;
    }

    private JsonObject location(long woeid) {
        for (JsonElement l : data.getAsJsonArray("locations")) {
            if (l.getAsJsonObject().get("woeid").getAsLong() == woeid) return l.getAsJsonObject();
        }
        return null;
    }

    private static boolean contains(JsonObject loc, String key, String lowerText) {
        JsonElement v = loc.get(key);
        return v != null && v.isJsonPrimitive()
                && v.getAsString().toLowerCase(Locale.ROOT).contains(lowerText);
    }

    /** Percent-decodes a path value ('+' stays '+') and drops the surrounding '[' and ']'. */
    private static String value(String raw) {
        String v;
        try {
            v = URLDecoder.decode(raw.replace("+", "%2B"), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        if (v.startsWith("[") && v.endsWith("]") && v.length() >= 2) v = v.substring(1, v.length() - 1);
        return v;
    }

    private String error(String message) {
        JsonObject e = new JsonObject();
        e.addProperty("error", message);
        return gson.toJson(e);
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 400: return "Bad Request";
            case 404: return "Not Found";
            case 405: return "Method Not Allowed";
            default: return "Error";
        }
    }

    /** One header line in ISO-8859-1 without its CR LF, or null at end of stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            if (line.size() > 16384) throw new IOException("line too long");
            line.write(b);
        }
        if (b == -1 && line.size() == 0) return null;
        String s = new String(line.toByteArray(), StandardCharsets.ISO_8859_1);
        return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
    }

    // ---- data

    static JsonObject loadData() {
        try {
            String file = System.getProperty("standin.data");
            InputStream in = file == null ? WeatherServer.class.getClassLoader().getResourceAsStream(DATA_RESOURCE) : null;
            if (in == null) {
                File f = new File(file != null ? file : "stubs/host/" + DATA_RESOURCE);
                if (!f.isFile()) {
                    throw new IllegalStateException("weather data not found: neither the class-path resource "
                            + DATA_RESOURCE + " nor " + f.getAbsolutePath());
                }
                in = new FileInputStream(f);
            }
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Gson().fromJson(r, JsonObject.class);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
