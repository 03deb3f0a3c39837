// Stands in for the app's backend: answers BuildConfig.HOST + "api2/<method>" with ApiResponse envelopes and serves images.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class Server {

    static class ApiException extends RuntimeException {
        final int code;

        ApiException(int code, String description) {
            super(description);
            this.code = code;
        }
    }

    private final Gson gson = new Gson();
    private final Store store;
    private final Api api;
    private final HttpServer http;

    public Server(int port, String seedPath) throws IOException {
        store = new Store(seedPath);
        api = new Api(store);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        Server server = new Server(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/server/seed.json");
        System.out.println("Сервер запущен: http://127.0.0.1:" + server.getPort() + "/");
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void reset() {
        synchronized (store) {
            store.reset();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        Object answer = null;
        String type = "image/png";
        int status = 200;
        synchronized (store) {
            if (path.startsWith("/api2/")) {
                JsonObject envelope = new JsonObject();
                try {
                    answer = api.call(path.substring(6), new Request(store, query(exchange.getRequestURI().getRawQuery()),
                            body, exchange.getRequestHeaders().getFirst("Content-Type")));
                    type = "application/octet-stream";
                    envelope.addProperty("status", "ok");
                    envelope.add("data", absolute(gson.toJsonTree(answer), "http://" + exchange.getRequestHeaders().getFirst("Host")));
                } catch (ApiException e) {
                    JsonObject error = new JsonObject();
                    error.addProperty("code", e.code);
                    error.addProperty("description", e.getMessage());
                    envelope.addProperty("status", "error");
                    envelope.add("error", error);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    status = 500;
                }
                if (!(answer instanceof byte[])) {
                    answer = envelope.toString().getBytes(StandardCharsets.UTF_8);
                    type = "application/json; charset=utf-8";
                }
            } else if (path.endsWith(".png")) {
                String name = path.substring(path.lastIndexOf('/') + 1);
                answer = store.files.containsKey(name) ? store.files.get(name) : image(name);
            } else {
                answer = new byte[0];
                status = 404;
            }
        }
        byte[] bytes = (byte[]) answer;
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    // Image paths in the store start with "/img/"; answers carry them as full URLs of this server.
    private static JsonElement absolute(JsonElement element, String host) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                entry.setValue(absolute(entry.getValue(), host));
            }
        } else if (element.isJsonArray()) {
            for (int i = 0; i < element.getAsJsonArray().size(); i++) {
                element.getAsJsonArray().set(i, absolute(element.getAsJsonArray().get(i), host));
            }
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()
                && element.getAsString().startsWith("/img/")) {
            return new com.google.gson.JsonPrimitive(host + element.getAsString());
        }
        return element;
    }

    // A map image is drawn with its stands; any other image is a square of a colour taken from its name.
    private byte[] image(String name) throws IOException {
        JsonObject map = null;
        for (JsonElement element : store.list("maps")) {
            String image = Store.str(element.getAsJsonObject(), "image");
            if (image != null && image.endsWith("/" + name)) {
                map = element.getAsJsonObject();
            }
        }
        BufferedImage picture = new BufferedImage(map != null ? 800 : 96, map != null ? 600 : 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(map != null ? new Color(0xEEEEEE) : new Color(Color.HSBtoRGB((name.hashCode() & 0xFF) / 255f, 0.5f, 0.8f)));
        g.fillRect(0, 0, picture.getWidth(), picture.getHeight());
        if (map != null) {
            for (JsonElement element : map.getAsJsonArray("records")) {
                JsonObject record = element.getAsJsonObject();
                g.setColor(new Color(0x90A4AE));
                g.fillRect(Store.num(record, "x"), Store.num(record, "y"), Store.num(record, "width"), Store.num(record, "height"));
                g.setColor(Color.DARK_GRAY);
                g.drawRect(Store.num(record, "x"), Store.num(record, "y"), Store.num(record, "width"), Store.num(record, "height"));
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", out);
        return out.toByteArray();
    }
}
