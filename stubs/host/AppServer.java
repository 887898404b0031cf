// Stand-in for the app's servers (*.example hosts): a loopback HTTP server reached as the JVM's HTTP proxy, answering from a JSON data file.
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers by the end of the request path, whatever the host. Data file keys: "matches" (rows of
 * the ten list keys plus "preview" {the ten preview keys} and "sl", "gl"), "teams" (team name to
 * players {name, type}), "votes" (match id to {rows [player_name, captan, v_captan], voters [user
 * ids]}), "posts" (rows id, link, image, version), "settings" (package name to the ad settings and
 * promoted apps object). Images come from the folder "images" beside the data file.
 */
public class AppServer {
    private final JSONObject data;
    private final File images;
    private final HttpServer server;
    private final Map<String, Integer> downloads = new HashMap<>();

    private AppServer(File dataFile) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        images = new File(dataFile.getAbsoluteFile().getParentFile(), "images");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    public static AppServer start(File dataFile) throws IOException, JSONException {
        AppServer appServer = new AppServer(dataFile);
        appServer.server.start();
        return appServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Points the JVM's HTTP proxy at this server, so every *.example request reaches it. */
    public AppServer useAsProxy() {
        // These properties route plain-HTTP URL connections in this JVM through this server; HTTPS
        // connections read the separate https.proxyHost and https.proxyPort properties and do not
        // reach it.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** Downloads reported so far for the package. */
    public synchronized int downloads(String packageName) {
        return downloads.getOrDefault(packageName, 0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            int at = path.indexOf("/upload_images/");
            if (at >= 0) {
                File file = new File(images, path.substring(path.lastIndexOf('/') + 1));
                if (file.isFile()) {
                    send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
                } else {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Map<String, String> form = form(exchange.getRequestBody());
            String name = path.substring(path.lastIndexOf('/') + 1);
            Object answer = answer(name, form);
            if (answer == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject answer(String name, Map<String, String> form) throws JSONException {
        switch (name) {
            case "pre_match":
                return rooms(preMatch(form.getOrDefault("date", "")));
            case "match_player": {
                JSONArray players = data.getJSONObject("teams").optJSONArray(form.getOrDefault("team", ""));
                return rooms(players == null ? new JSONArray() : players);
            }
            case "match_detail": {
                JSONObject match = match(form.get("id"));
                return rooms(match == null ? new JSONArray() : new JSONArray().put(match.getJSONObject("preview")));
            }
            case "c_safe": {
                JSONObject match = match(form.get("id"));
                JSONArray rows = new JSONArray();
                if (match != null) {
                    rows.put(new JSONObject().put("sl", match.getString("sl")).put("gl", match.getString("gl")));
                }
                return rooms(rows);
            }
            case "vote":
                return vote(form.getOrDefault("id", ""), form.getOrDefault("user", ""));
            case "app_post_ads.php": {
                JSONArray rows = new JSONArray();
                JSONArray posts = data.getJSONArray("posts");
                for (int i = 0; i < posts.length(); i++) {
                    if (posts.getJSONObject(i).getString("id").equals(form.get("id"))) {
                        rows.put(posts.getJSONObject(i));
                    }
                }
                return rows.length() == 0 ? new JSONObject().put("error", true).put("message", "no post")
                        : new JSONObject().put("error", false).put("data", rows);
            }
            case "download_count.php": {
                String packageName = form.getOrDefault("package_name", "");
                synchronized (this) {
                    downloads.put(packageName, downloads(packageName) + 1);
                }
                return new JSONObject().put("status", "true");
            }
            case "ad_settings.php": {
                JSONObject settings = data.getJSONObject("settings").optJSONObject(form.getOrDefault("package_name", ""));
                return settings != null ? settings : new JSONObject().put("error", true).put("message", "unknown package");
            }
            default:
                return null;
        }
    }

    /** The list rows of the matches on or after the date, in date and time order. */
    private JSONArray preMatch(String date) throws JSONException {
        String[] keys = {"id", "name1", "name2", "icon1", "icon2", "date", "a1", "a2", "views", "time"};
        JSONArray matches = data.getJSONArray("matches");
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < matches.length(); i++) {
            JSONObject match = matches.getJSONObject(i);
            if (match.getString("date").compareTo(date) >= 0) {
                JSONObject row = new JSONObject();
                for (String key : keys) {
                    row.put(key, match.getString(key));
                }
                rows.add(row);
            }
        }
        rows.sort((a, b) -> (a.optString("date") + " " + a.optString("time"))
                .compareTo(b.optString("date") + " " + b.optString("time")));
        return new JSONArray(rows);
    }

    private JSONObject vote(String id, String user) throws JSONException {
        JSONObject votes = data.getJSONObject("votes").optJSONObject(id);
        if (votes == null || votes.getJSONArray("rows").length() == 0) {
            return new JSONObject().put("error", true).put("message", "no votes");
        }
        JSONArray voters = votes.getJSONArray("voters");
        int voted = 0;
        for (int i = 0; i < voters.length(); i++) {
            if (voters.getString(i).equals(user)) {
                voted = 1;
            }
        }
        return new JSONObject().put("error", false).put("user_vote", voted).put("data", votes.getJSONArray("rows"));
    }

    private JSONObject match(String id) throws JSONException {
        JSONArray matches = data.getJSONArray("matches");
        for (int i = 0; i < matches.length(); i++) {
            if (matches.getJSONObject(i).getString("id").equals(id)) {
                return matches.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject rooms(JSONArray rows) throws JSONException {
        return new JSONObject().put("error", false).put("chat_rooms", rows);
    }

    /** The form-encoded body: key=value pairs joined (and, from Volley, ended) by '&'. */
    private static Map<String, String> form(InputStream body) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        body.transferTo(bytes);
        Map<String, String> form = new HashMap<>();
        for (String pair : bytes.toString(StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
