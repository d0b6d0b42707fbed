// Stand-in for the promo web service behind Globals.strURL, Globals.strURLCategory and
// Globals.strBanner, whose hosts can't be reached here: a small HTTP server on 127.0.0.1 that
// answers each route the parsers call by selecting from a catalogue file (apps, with the lists and
// categories each belongs to, and the categories), and serves the images the catalogue names from
// the images folder beside it. Point the Globals URL fields at baseUrl() + "app/service",
// baseUrl() + "app" and baseUrl() + "app/images/".
//
// Answers are {"status":true,"ac_link":..,"privacy_link":..,"data":[..]}, or {"status":false} for
// an unknown list, category or app id. Images are named by file in the catalogue; the answers give
// full URLs, except the ad images of /app_link lists (banner, interstitial, native), which the app
// prefixes with Globals.strBanner itself.
package promoservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class PromoService {
    private static final String APP_LINK = "/app/service/app_link/";
    private static final String IMAGES = "/app/images/";

    private final JSONObject catalogue;
    private final File imageDir;
    private final HttpServer server;

    public PromoService(File catalogueFile) throws IOException, JSONException {
        catalogue = new JSONObject(new String(Files.readAllBytes(catalogueFile.toPath()), StandardCharsets.UTF_8));
        imageDir = new File(catalogueFile.getParentFile(), "images");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith(IMAGES)) {
                File image = new File(imageDir, new File(path.substring(IMAGES.length())).getName());
                if (!image.isFile()) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
                }
                return;
            }
            JSONObject answer = answer(exchange, path);
            if (answer == null) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject answer(HttpExchange exchange, String path) throws IOException, JSONException {
        if (path.startsWith(APP_LINK)) {
            // /app/service/app_link/<list>/<app id>
            String[] parts = path.substring(APP_LINK.length()).split("/");
            if (parts.length != 2 || !parts[1].equals(catalogue.getString("app_id"))) {
                return failure();
            }
            return appsIn("lists", parts[0], false);
        }
        switch (path) {
            case "/app/service/newLaunches":
                return appsIn("lists", "newLaunches", true);
            case "/app/featureCategory":
                return appsIn("lists", "featureCategory", true);
            case "/app/topCategory":
                return appsIn("lists", "topCategory", true);
            case "/app/serverCategory":
                return categories();
            case "/app/serverCategoryAppData":
                if (!"POST".equals(exchange.getRequestMethod())) {
                    return null;
                }
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                return appsIn("categories", formField(body, "category_type"), true);
            default:
                return null;
        }
    }

    /**
     * The apps whose array under key holds name; no such app means an unknown list or category.
     */
    private JSONObject appsIn(String key, String name, boolean fullBannerUrl) throws JSONException {
        JSONArray apps = catalogue.getJSONArray("apps");
        JSONArray data = new JSONArray();
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = apps.getJSONObject(i);
            JSONArray memberOf = app.getJSONArray(key);
            for (int j = 0; j < memberOf.length(); j++) {
                if (memberOf.getString(j).equals(name)) {
                    data.put(appEntry(app, fullBannerUrl));
                    break;
                }
            }
        }
        return data.length() == 0 ? failure() : success(data);
    }

    private JSONObject appEntry(JSONObject app, boolean fullBannerUrl) throws JSONException {
        JSONObject entry = new JSONObject();
        for (String field : new String[]{"application_name", "application_link", "package_name", "interstitial", "native", "desc"}) {
            entry.put(field, app.getString(field));
        }
        entry.put("icon_link", imageUrl(app.getString("icon_link")));
        entry.put("banner", fullBannerUrl ? imageUrl(app.getString("banner")) : app.getString("banner"));
        return entry;
    }

    private JSONObject categories() throws JSONException {
        JSONArray categories = catalogue.getJSONArray("categories");
        JSONArray data = new JSONArray();
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.getJSONObject(i);
            data.put(new JSONObject()
                    .put("server_category_name", category.getString("server_category_name"))
                    .put("server_category_banner", imageUrl(category.getString("server_category_banner"))));
        }
        return success(data);
    }

    private String imageUrl(String file) {
        return baseUrl() + IMAGES.substring(1) + file;
    }

    private JSONObject success(JSONArray data) throws JSONException {
        return new JSONObject()
                .put("status", true)
                .put("ac_link", catalogue.getString("ac_link"))
                .put("privacy_link", catalogue.getString("privacy_link"))
                .put("data", data);
    }

    private static JSONObject failure() throws JSONException {
        return new JSONObject().put("status", false);
    }

    private static String formField(String body, String name) {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
