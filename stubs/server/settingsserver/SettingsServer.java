/*
 * Stand-in for the settings server that hands out the cross-promotion app data. It is not the
 * real server: a small HTTP server on 127.0.0.1 that answers from stubs/server/apps.tsv.
 *   GET  .../getsetting?amid=N  the AppMaster rows whose AMID is above N, with all trending
 *                               rows; both flags "0" when no row is above N
 *   POST .../setdownload        {"success":"1"}, whatever the body
 *   GET  /icons/N.png           a placeholder icon
 */
package settingsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

public class SettingsServer {
    private static final String API = "/appAdmin/index.php/api/";
    private static final String[] COLUMNS = {"AMID", "DAID", "PackageName", "AppName", "IconPath", "FullScreenPath", "Category", "Status"};
    private final HttpServer server;
    private final Path data;

    public SettingsServer(Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(API + "getsetting", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String query = exchange.getRequestURI().getQuery();
                int amid = Integer.parseInt(query.substring(query.indexOf("amid=") + 5).split("&")[0]);
                send(exchange, "application/json", settings(amid).toString().getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext(API + "setdownload", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.getRequestBody().readAllBytes();
                send(exchange, "application/json", "{\"success\":\"1\"}".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/icons/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                send(exchange, "image/png", Files.readAllBytes(Paths.get("src/main/res/drawable/ic_app.png")));
            }
        });
        server.start();
    }

    public static SettingsServer start() throws IOException {
        return new SettingsServer(Paths.get("stubs/server/apps.tsv"));
    }

    /** The address that ServerConfig.SettingUrl takes, ready for "amid=" to follow. */
    public String settingUrl() {
        return base() + API + "getsetting?";
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private JSONObject settings(int amid) throws IOException {
        try {
            JSONArray apps = new JSONArray(), tranding = new JSONArray();
            List<String> lines = Files.readAllLines(data, StandardCharsets.UTF_8);
            for (String line : lines) {
                String[] fields = line.split("\t", -1);
                if (line.startsWith("#")) {
                    continue;
                }
                if (!fields[8].isEmpty()) {
                    tranding.put(new JSONObject().put("TTID", fields[8]).put("AMID", fields[0]));
                }
                if (Integer.parseInt(fields[0]) <= amid) {
                    continue;
                }
                JSONObject app = new JSONObject();
                for (int i = 0; i < COLUMNS.length; i++) {
                    app.put(COLUMNS[i], fields[i]);
                }
                app.put("IconPath", base() + fields[4]);
                apps.put(app);
            }
            String success = apps.length() > 0 ? "1" : "0";
            return new JSONObject().put("AppDataSuccess", success).put("TodayTrandingSuccess", success)
                    .put("AppMaster", apps).put("TodayTrandingMaster", tranding);
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
