// Stands in for the servers of the three marketplace sites (Wallapop, Milanuncios, Vinted) that
// the saved searches ask: answers their search paths on 127.0.0.1 from a catalogue data file.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The catalogue file holds one array of items per site ("wallapop", "milanuncios", "vinted"), each
 * item in the JSON shape the site answers with. It is read again on every request, so a changed
 * file changes the next answers. An item matches when its title and description hold every word
 * of the request and its price lies within the request's bounds; the page picks the slice.
 */
public class MarketplaceServer {
    public static final String SESSION_COOKIE = "_vinted_fr_session";

    public final File catalogue;
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();
    private HttpServer http;

    public MarketplaceServer(File catalogue) {
        this.catalogue = catalogue;
    }

    // Starts on the given port of 127.0.0.1 (0 picks a free one) and returns the base address
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::answer);
        http.start();
        return address();
    }

    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String body;
        int status = HttpURLConnection.HTTP_OK;
        switch (exchange.getRequestURI().getPath()) {
            case "/api/v3/general/search":
                // Wallapop: offset paging by start, 40 items a page
                body = search("wallapop", "search_objects", query.get("keywords"), query.get("min_sale_price"),
                        query.get("max_sale_price"), number(query.get("start"), 0), 40);
                break;
            case "/api/v2/snb/listado.php": {
                // Milanuncios: pag is 1-based, rpag items a page
                int perPage = number(query.get("rpag"), 30);
                body = search("milanuncios", "anuncios", query.get("palabras"), query.get("preciod"),
                        query.get("precioh"), (number(query.get("pag"), 1) - 1) * perPage, perPage);
                break;
            }
            case "/vetements": {
                // Vinted's catalogue page opens a session; the items API wants its cookie
                String session = UUID.randomUUID().toString();
                sessions.add(session);
                exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + session + "; Path=/; HttpOnly");
                exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
                // The page holds only a title with the search text and an empty body, unlike
                // Vinted's real catalogue page, which lists items; the session cookie set above is
                // what the items path below relies on.
                body = "<!DOCTYPE html><html><head><title>" + query.getOrDefault("search_text", "")
                        + "</title></head><body></body></html>";
                send(exchange, 200, body);
                return;
            }
            case "/api/v2/items": {
                String session = cookie(exchange, SESSION_COOKIE);
                if (session == null || !sessions.contains(session)) {
                    status = HttpURLConnection.HTTP_UNAUTHORIZED;
                    body = "{\"code\":100,\"message\":\"Invalid authentication token\"}";
                    break;
                }
                int perPage = number(query.get("per_page"), 24);
                body = search("vinted", "items", query.get("search_text"), query.get("price_from"),
                        query.get("price_to"), (number(query.get("page"), 1) - 1) * perPage, perPage);
                break;
            }
            default:
                status = HttpURLConnection.HTTP_NOT_FOUND;
                body = "{\"message\":\"Not found\"}";
        }
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        send(exchange, status, body);
    }

    private String search(String site, String listKey, String words, String minPrice, String maxPrice, int offset, int count)
            throws IOException {
        JsonArray items;
        try (Reader reader = Files.newBufferedReader(catalogue.toPath(), StandardCharsets.UTF_8)) {
            items = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray(site);
        }
        JsonArray found = new JsonArray();
        int matched = 0;
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            double price = price(item);
            if (!holdsWords(item, words) || (minPrice != null && price < Double.parseDouble(minPrice))
                    || (maxPrice != null && price > Double.parseDouble(maxPrice))) {
                continue;
            }
            if (matched >= offset && matched < offset + count) {
                found.add(item);
            }
            matched++;
        }
        JsonObject answer = new JsonObject();
        answer.add(listKey, found);
        return answer.toString();
    }

    // Words are split at spaces, '+' and quotes, so "jacket \"red\"" and "jacket+red" both ask for
    // two words
    private static boolean holdsWords(JsonObject item, String words) {
        if (words == null) {
            return true;
        }
        String text = (text(item, "title") + " " + text(item, "titulo") + " " + text(item, "description") + " "
                + text(item, "storytelling") + " " + text(item, "texto")).toLowerCase(Locale.ROOT);
        for (String word : words.toLowerCase(Locale.ROOT).split("[\\s+\"]+")) {
            if (!word.isEmpty() && !text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    // Wallapop's sale_price, Vinted's price_numeric, Milanuncios' advertising.price or precio
    // ("1.250 €")
    private static double price(JsonObject item) {
        if (item.has("sale_price")) {
            return item.get("sale_price").getAsDouble();
        }
        if (item.has("price_numeric")) {
            return item.get("price_numeric").getAsDouble();
        }
        if (item.has("advertising") && item.getAsJsonObject("advertising").has("price")) {
            return item.getAsJsonObject("advertising").get("price").getAsDouble();
        }
        return Double.parseDouble(text(item, "precio").replace(".", "").replace(" €", ""));
    }

    private static String text(JsonObject item, String key) {
        return item.has(key) ? item.get(key).getAsString() : "";
    }

    private static int number(String value, int otherwise) {
        return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value);
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static String cookie(HttpExchange exchange, String name) {
        List<String> headers = exchange.getRequestHeaders().get("Cookie");
        if (headers != null) {
            for (String header : headers) {
                for (String part : header.split(";")) {
                    String[] pair = part.trim().split("=", 2);
                    if (pair.length == 2 && pair[0].equals(name)) {
                        return pair[1];
                    }
                }
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // Runs the server alone: MarketplaceServer <port> [catalogue file]
    public static void main(String[] args) throws IOException {
        MarketplaceServer server = new MarketplaceServer(new File(args.length > 1 ? args[1] : "stubs/server/catalogue.json"));
        System.out.println(server.start(Integer.parseInt(args[0])));
    }
}
