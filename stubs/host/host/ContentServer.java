// Stands in for the app's content server (configs.php, get.php and the clip files): HTTPS on 127.0.0.1, served from stubs/server.
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.LocalDate;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings: system properties content.port, content.keystore (PKCS12, password changeit) and
 * content.data (the folder of the data files and files/); environment SECU_KEY and SECU_IV (the
 * native-lib settings the app decrypts with). A data file holds "config" (the five sections PreConfigFetcher
 * reads; "{host}" in it becomes 127.0.0.1:port) and "clips" (file, tags, days_old, duration, premium).
 * A data file that is not JSON is answered as it is, for the app's error paths.
 */
public class ContentServer {
    private static HttpsServer server;

    private static String host;
    private static String text;
    private static JSONObject data;

    /** Starts serving the given data file of content.data, stopping a running server first. */
    public static synchronized void start(String dataFileName) throws Exception {
        stop();
        int port = Integer.getInteger("content.port", 18443);
        host = "127.0.0.1:" + port;
        text = new String(Files.readAllBytes(dir().resolve(dataFileName)), StandardCharsets.UTF_8);
        try {
            data = new JSONObject(text.replace("{host}", host));
        } catch (JSONException e) {
            data = null;
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("content.keystore"))) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", ContentServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static Path dir() {
        return Paths.get(System.getProperty("content.data"));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            Path file = dir().resolve("files").resolve(path.replaceFirst("^/files/", ""));
            if (method.equals("POST") && path.equals("/anime-live-wallpaper/configs.php")) {
                send(exchange, "application/json", (data == null ? text : data.getJSONObject("config").toString()).getBytes(StandardCharsets.UTF_8));
            } else if (method.equals("POST") && path.equals("/anime-live-wallpaper/get.php")) {
                send(exchange, "application/json", (data == null ? text : rows(offset(exchange.getRequestURI().getQuery()))).getBytes(StandardCharsets.UTF_8));
            } else if (method.equals("GET") && path.startsWith("/files/") && Files.isRegularFile(file)) {
                send(exchange, path.endsWith(".png") ? "image/png" : "video/mp4", Files.readAllBytes(file));
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private static int offset(String query) {
        for (String pair : (query == null ? "" : query).split("&")) {
            if (pair.startsWith("offset=")) {
                return Integer.parseInt(pair.substring(7));
            }
        }
        return 0;
    }

    /** {"data": the clips from offset on, "totalCount": all clips}; created is today minus days_old. */
    private static String rows(int offset) throws Exception {
        JSONArray clips = data.getJSONArray("clips");
        JSONArray rows = new JSONArray();
        for (int i = offset; i < clips.length(); i++) {
            JSONObject clip = clips.getJSONObject(i);
            String url = "https://" + host + "/files/" + clip.getString("file");
            rows.put(new JSONObject()
                    .put("thumb", encrypt(url + ".png"))
                    .put("created", LocalDate.now().minusDays(clip.getInt("days_old")).toString())
                    .put("opath", encrypt(url + ".mp4"))
                    .put("tags", clip.getString("tags"))
                    .put("duration", clip.getString("duration"))
                    .put("premium", clip.getInt("premium")));
        }
        return new JSONObject().put("data", rows).put("totalCount", clips.length()).toString();
    }

    /** As the app's Cipher.encrypt: key right-padded with '0' or cut to 16 chars, AES/CBC/PKCS5Padding, Base64. */
    private static String encrypt(String value) throws Exception {
        String key = (System.getenv("SECU_KEY") + "0000000000000000").substring(0, 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.ISO_8859_1), "AES"),
                new IvParameterSpec(System.getenv("SECU_IV").getBytes(StandardCharsets.ISO_8859_1)));
        return Base64.getEncoder().encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)));
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
