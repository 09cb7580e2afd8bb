/*
 * STAND-IN for the B15 app's server (the real one can't be had). JDK only. Not the real server.
 * Answers the endpoints the app calls (strings FlashCards_url, Api_url, Dictionary_url point at
 * http://localhost:8615/), with the request and reply fields the app's code reads, working from
 * the data files beside this file: catalogue.txt (categories, books, lessons, cards), words.txt
 * (dictionary), settings.txt (app_version, app_price), profiles.txt (profiles per user code, kept
 * in memory once loaded) and public/flashcard/{Cat,Book}/<id>.png (placeholder pictures).
 * The licence calls always refuse: the stand-in holds no valid user code and no activation.
 * Payments are always left unpaid. Start by hand from the repo root:
 *     java stubs/server/B15Server.java [port]        (default port 8615)
 * Tests call B15Server.start(port) and B15Server.stop().
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.*;

public class B15Server {
    private static HttpServer server;
    private static Path dir;
    private static final List<String[]> catalogue = new ArrayList<>();
    private static final List<String[]> words = new ArrayList<>();
    private static final Properties settings = new Properties();
    private static final Map<String, Map<String, Object>> profiles = new LinkedHashMap<>();
    /** user code -> activated device codes; nothing ever adds one, so every licence check refuses. */
    private static final Map<String, Set<String>> activations = new HashMap<>();
    private static final Map<String, String> payments = new LinkedHashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8615;
        start(port);
        System.out.println("B15 server stand-in on http://localhost:" + port + "/ (data: " + dir.toAbsolutePath() + ")");
    }

    public static synchronized void start(int port) throws IOException {
        dir = Paths.get(System.getProperty("b15.server.data", "stubs/server"));
        catalogue.clear(); words.clear(); settings.clear(); profiles.clear(); activations.clear(); payments.clear();
        for (String line : lines("catalogue.txt")) catalogue.add(line.split("\\|", -1));
        for (String line : lines("words.txt")) words.add(line.split("\\|", -1));
        for (String line : lines("settings.txt")) { String[] kv = line.split("=", 2); settings.setProperty(kv[0].trim(), kv[1].trim()); }
        for (String line : lines("profiles.txt")) {
            String[] p = line.split("\\|", -1);
            profiles.put(p[0], profile(p[0], p[1], p[2], p[3], p[4], p[5], p[6]));
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", B15Server::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private static List<String> lines(String name) throws IOException {
        List<String> out = new ArrayList<>();
        for (String l : Files.readAllLines(dir.resolve(name), StandardCharsets.UTF_8))
            if (!l.isBlank() && !l.startsWith("#")) out.add(l.trim());
        return out;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            // "…/api/" + "/deactive_device" gives a double slash: any run of slashes counts as one
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, Object> in = body.isBlank() ? new HashMap<>() : asMap(new Json(body).value());
            if (path.startsWith("/public/flashcard/")) { picture(ex, path); return; }
            if (path.startsWith("/pay/result/")) { payPage(ex, path.substring("/pay/result/".length())); return; }
            Object reply = answer(path, in, ex);
            if (reply == null) send(ex, 404, "application/json", toJson(Map.of("error", "Not Found")));
            else send(ex, 200, "application/json", toJson(reply));
        } catch (RuntimeException e) {
            send(ex, 400, "application/json", toJson(Map.of("error", "Bad Request")));
        }
    }

    private static Object answer(String path, Map<String, Object> in, HttpExchange ex) {
        switch (path) {
            case "/api/flashcard/cat": return data(rows("cat", null), r -> obj("id", num(r[1]), "cat_en_name", r[3], "cat_fa_name", r[4]));
            case "/api/flashcard/book":
                return data(exists("cat", in.get("cat_id")) ? rows("book", in.get("cat_id")) : null, r -> {
                    List<String[]> lessons = rows("lesson", r[1]);
                    int cards = 0;
                    for (String[] l : lessons) cards += rows("card", l[1]).size();
                    return obj("id", num(r[1]), "book_en_name", r[3], "book_fa_name", r[4], "level", r[5],
                            "created_by", r[6], "tedad_bakhsh", String.valueOf(lessons.size()), "tedad_flash", String.valueOf(cards), "note", r[7]);
                });
            case "/api/flashcard/lesson":
                return data(exists("book", in.get("book_id")) ? rows("lesson", in.get("book_id")) : null,
                        r -> obj("id", num(r[1]), "lessen_en_name", r[3], "lessen_fa_name", r[4]));
            case "/api/flashcard/flash":
                return data(exists("lesson", in.get("lesson_id")) ? rows("card", in.get("lesson_id")) : null,
                        r -> obj("id", num(r[1]), "question", r[3], "answer", r[4]));
            case "/api/dictionary": return obj("result", translate(str(in, "Text2Translate"), str(in, "SourceLang"), str(in, "TargetLang")));
            case "/api/app_version": return obj("result", settings.getProperty("app_version"));
            case "/api/app_price": return obj("result", settings.getProperty("app_price"));
            case "/api/save_profile": {
                String code = str(in, "usercode");
                if (code.isEmpty()) return obj("result", "Profile Saved Failed");
                profiles.put(code, profile(code, str(in, "fullName"), str(in, "email"), str(in, "mobile"),
                        str(in, "age"), str(in, "jensiat"), str(in, "married")));
                return obj("result", "Profile Saved Successfully");
            }
            case "/api/get_profile_info": {
                Map<String, Object> p = profiles.get(str(in, "usercode"));
                return p != null ? p : obj("result", "Profile Not Found");
            }
            // No user code is ever valid here, so activating or moving an activation is refused.
            // uafoapp's caller reads only "Activate Success" or a reply without "result".
            case "/api/active_device": return obj("result", "UserCode Not Validate");
            case "/api/uafoapp": return obj("error", "UserCode Not Validate");
            case "/api/enable_check":
                return obj("result", devices(str(in, "usercode")).contains(str(in, "imei")) ? "Enable" : "Activation Not Found");
            case "/api/count_device": return obj("result", devices(str(in, "usercode")).size());
            case "/api/deactive_device":
                // Its caller shows an error dialog for a reply without "result".
                return devices(str(in, "usercode")).remove(str(in, "imei")) ? obj("result", "DeActive Success") : obj("error", "Activation Not Found");
            case "/pay/start_payment": {
                if (str(in, "fullName").isEmpty() || str(in, "email").isEmpty() || str(in, "phone").isEmpty())
                    return obj("result", "Missing Fields");
                String id = String.valueOf(payments.size() + 1);
                payments.put(id, "unpaid");
                String host = ex.getRequestHeaders().getFirst("Host");
                return obj("data", obj("pay_url", "http://" + host + "/pay/result/" + id, "status", "unpaid"));
            }
            default:
                if (path.startsWith("/api/profile_filled/") && path.length() > "/api/profile_filled/".length())
                    return obj("result", profiles.containsKey(path.substring("/api/profile_filled/".length()))
                            ? "Profile Already Filled" : "Profile Not Filled");
                return null;
        }
    }

    private static Set<String> devices(String userCode) {
        return activations.getOrDefault(userCode, new HashSet<>());
    }

    private static Map<String, Object> profile(String code, String name, String email, String mobile, String age, String gender, String married) {
        return obj("UserCode", code, "FullName", name, "Email", email, "Mobile", mobile, "Age", age, "Jensiat", gender, "Married", married);
    }

    /** The dictionary: words.txt lines are lang|lang|word|word and are read both ways. */
    private static String translate(String text, String source, String target) {
        String t = text.trim().toLowerCase(Locale.ROOT);
        for (String[] w : words) {
            for (int a = 0; a < 2; a++) {
                int b = 1 - a;
                if ((source.equals("auto") || source.equals(w[a])) && target.equals(w[b]) && w[2 + a].toLowerCase(Locale.ROOT).equals(t))
                    return w[2 + b];
            }
        }
        return "Not Found";
    }

    /** catalogue.txt lines are kind|id|parent|english|persian|… ; parent null means all of the kind. */
    private static List<String[]> rows(String kind, Object parent) {
        List<String[]> out = new ArrayList<>();
        for (String[] r : catalogue)
            if (r[0].equals(kind) && (parent == null || r[2].equals(String.valueOf(parent)))) out.add(r);
        return out;
    }

    private static boolean exists(String kind, Object id) {
        for (String[] r : catalogue) if (r[0].equals(kind) && r[1].equals(String.valueOf(id))) return true;
        return false;
    }

    /** {"data": [...]} or, for an unknown parent, a reply without "data". */
    private static Map<String, Object> data(List<String[]> found, java.util.function.Function<String[], Object> item) {
        if (found == null) return obj("result", "Not Found");
        List<Object> list = new ArrayList<>();
        for (String[] r : found) list.add(item.apply(r));
        return obj("data", list);
    }

    private static void picture(HttpExchange ex, String path) throws IOException {
        Path file = dir.resolve(path.substring(1)).normalize();
        if (!file.startsWith(dir.resolve("public").normalize()) || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "image/png", Files.readAllBytes(file));
    }

    private static void payPage(HttpExchange ex, String id) throws IOException {
        String state = payments.get(id);
        String text = state == null ? "No such payment." : "Payment " + id + ": the payment was not made (" + state + ").";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>B15 payment</title></head><body><h1>"
                + text + "</h1><p>\u067e\u0631\u062f\u0627\u062e\u062a \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f.</p></body></html>";
        send(ex, state == null ? 404 : 200, "text/html", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type.startsWith("image/") ? type : type + "; charset=utf-8");
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private static void send(HttpExchange ex, int code, String type, String json) throws IOException {
        send(ex, code, type, json.getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Object num(String s) { return Long.parseLong(s); }

    private static String str(Map<String, Object> in, String key) {
        Object v = in.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object o) {
        if (!(o instanceof Map)) throw new IllegalArgumentException("not an object");
        return (Map<String, Object>) o;
    }

    // ---- a tiny JSON writer and reader ----

    static String toJson(Object o) {
        if (o == null) return "null";
        if (o instanceof Number || o instanceof Boolean) return o.toString();
        if (o instanceof Map) {
            StringJoiner j = new StringJoiner(",", "{", "}");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) j.add(toJson(String.valueOf(e.getKey())) + ":" + toJson(e.getValue()));
            return j.toString();
        }
        if (o instanceof List) {
            StringJoiner j = new StringJoiner(",", "[", "]");
            for (Object v : (List<?>) o) j.add(toJson(v));
            return j.toString();
        }
        StringBuilder sb = new StringBuilder("\"");
        for (char c : o.toString().toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }

    static final class Json {
        private final String s;
        private int i;

        Json(String s) { this.s = s; }

        Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                skip();
                if (s.charAt(i) == '}') { i++; return m; }
                do {
                    skip();
                    String k = string();
                    skip();
                    expect(':');
                    m.put(k, value());
                    skip();
                } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != '}') throw new IllegalArgumentException("bad object");
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                skip();
                if (s.charAt(i) == ']') { i++; return l; }
                do { l.add(value()); skip(); } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != ']') throw new IllegalArgumentException("bad array");
                return l;
            }
            if (c == '"') return string();
            for (String w : new String[]{"true", "false", "null"})
                if (s.startsWith(w, i)) { i += w.length(); return w.equals("null") ? null : Boolean.valueOf(w); }
            int start = i;
            while (i < s.length() && "+-.eE0123456789".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            if (n.isEmpty()) throw new IllegalArgumentException("bad value");
            return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (s.charAt(i) != '"') {
                char c = s.charAt(i++);
                if (c != '\\') { sb.append(c); continue; }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': sb.append('\n'); break;
                    case 't': sb.append('\t'); break;
                    case 'r': sb.append('\r'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: sb.append(e);
                }
            }
            i++;
            return sb.toString();
        }

        private void expect(char c) {
            if (s.charAt(i++) != c) throw new IllegalArgumentException("expected " + c);
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }
    }
}
