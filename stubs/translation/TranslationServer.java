/*
 * Stand-in for the translation HTTP API, a server these machines can't reach: a small server on the JDK's
 * HTTP server, bound to loopback. GET /translate?q=TEXT&from=auto&to=LANG answers
 * {"from":"auto","to":LANG,"trans_result":[{"src":LINE,"dst":"[LANG] LINE"}, ...]}, the text marked with the
 * target language. Start: java translation.TranslationServer [port] (18080 by default, as the app's
 * translate_base_url string names).
 */
package translation;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class TranslationServer {
    public static final int DEFAULT_PORT = 18080;

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/translate", exchange -> {
            Map<String, String> query = new HashMap<>();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
                String[] nameValue = pair.split("=", 2);
                query.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
            }
            String to = query.getOrDefault("to", "zh");
            JsonObject answer = new JsonObject();
            // The from value is echoed back as sent, so auto stays auto, where a translation
            // service would report the language it detected.
            answer.addProperty("from", query.getOrDefault("from", "auto"));
            answer.addProperty("to", to);
            JsonArray results = new JsonArray();
            for (String line : query.getOrDefault("q", "").split("\n")) {
                JsonObject result = new JsonObject();
                result.addProperty("src", line);
                result.addProperty("dst", "[" + to + "] " + line);
                results.add(result);
            }
            answer.add("trans_result", results);
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("translation stand-in on 127.0.0.1:" + (args.length > 0 ? args[0] : DEFAULT_PORT));
    }
}
