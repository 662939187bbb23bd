// Stand-in for the app's web service (the API behind TeldetecJsonApi, the count.php view counter, the device
// recon upload and the image URLs, partner pages and mailed-link pages it hands out): a small in-memory server on 127.0.0.1 only.
//   StubServer server = StubServer.start(0);  server.url();  server.stop();
//   java -cp target/classes:target/lib/* stubserver.StubServer --port 8080   (or env STUB_PORT; 0 = free port)
// Every API call is answered with HTTP 200 and {"ServiceResult":{"ServiceInfo":{...,"ResultCode":1},...}};
// logical errors carry another ResultCode and a ResultMessageUser. Test-only hooks live under /_stub/.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static stubserver.Store.o;

public final class StubServer {

    /** One API function: answers the payload keys that go next to ServiceInfo, or throws Store.Fail. */
    interface Api {
        JsonObject call(Store s, Req r);
    }

    private static final Map<String, Api> ROUTES = new HashMap<>();

    static {
        Accounts.routes(ROUTES);
        Ads.routes(ROUTES);
        Inbox.routes(ROUTES);
        Shop.routes(ROUTES);
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final Pattern FILE = Pattern.compile("/(img|att)/([A-Za-z0-9]+?)(?:_[trsml])?\\.jpg");
    private static final Pattern PARTNER = Pattern.compile("/partner/([A-Za-z0-9]+)\\.html");

    private final HttpServer http;
    private final ExecutorService pool;
    private final JsonObject seed;
    private Store store;

    private StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        store = new Store(seed, url());
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free one. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL, "http://127.0.0.1:<port>/". */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        String port = System.getenv("STUB_PORT");
        for (int i = 0; i + 1 < args.length; i++) if ("--port".equals(args[i])) port = args[i + 1];
        StubServer s = start(port == null || port.isEmpty() ? 0 : Integer.parseInt(port));
        System.out.println("listening on " + s.url());
        System.out.flush();
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getRawPath();
            Matcher file = FILE.matcher(path), partner = PARTNER.matcher(path);
            synchronized (this) {
                if (file.matches()) {
                    serveFile(ex, file.group(1), file.group(2));
                } else if (partner.matches()) {
                    // the page of an imported ad on the partner's site
                    Store.Ad ad = store.ads.get(partner.group(1));
                    write(ex, "text/html; charset=utf-8", ad == null || ad.adsource.isEmpty() ? null : ("<html><head><title>" + ad.headline
                            + "</title></head><body><h1>" + ad.headline + "</h1><p>" + ad.text + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
                } else if (path.endsWith("count.php")) {
                    Req r = new Req("count", ex.getRequestURI().getRawQuery(), null, body);
                    Store.Ad ad = store.ads.get(r.s("adno", ""));
                    if (ad != null) ad.views++;
                    send(ex, 200, "application/json; charset=utf-8",
                            o("value", String.valueOf(ad == null ? 0 : ad.views), "label", "Aufrufe"));
                } else if ("/".equals(path) && new Req("link", ex.getRequestURI().getRawQuery(), null, body).s("target") != null) {
                    // the web page of a mailed link (/?target=email_confirm&token=...): a meta refresh to the app's link,
                    // the same query with target as app-parameter
                    String link = url() + "?" + ex.getRequestURI().getRawQuery().replaceFirst("(^|&)target=", "$1app-parameter=");
                    write(ex, "text/html; charset=utf-8", ("<html><head><meta http-equiv=\"refresh\" content=\"0; url='"
                            + link.replace("&", "&amp;") + "'\"></head><body></body></html>").getBytes(StandardCharsets.UTF_8));
                } else if (path.matches("/recon(/[^/]+)?")) {
                    recon(ex, new Req("recon", ex.getRequestURI().getRawQuery(), null, body));
                } else if (path.startsWith("/_stub/")) {
                    hook(ex, path.substring(7), new Req("hook", ex.getRequestURI().getRawQuery(), null, body));
                } else {
                    String name = path.replaceAll("/+$", "");
                    name = name.substring(name.lastIndexOf('/') + 1);
                    Req r = new Req(name, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"), body);
                    send(ex, 200, "application/json; charset=utf-8", call(r));
                }
            }
        }
    }

    private JsonObject call(Req r) {
        Api api = ROUTES.get(r.name.toLowerCase());
        JsonObject payload = new JsonObject();
        String message = "";
        try {
            if (api == null) throw new Store.Fail(404, "Unbekannte Funktion " + r.name);
            payload = api.call(store, r);
            message = r.userMessage;
        } catch (Store.Fail f) {
            r.code = f.code;
            message = f.getMessage();
        } catch (RuntimeException e) {
            e.printStackTrace();
            r.code = 500;
            message = "Ein Fehler ist aufgetreten. Bitte versuchen Sie es später erneut.";
        }
        long nowMs = Store.now();
        JsonObject result = o("ServiceInfo", o("ResultState", r.code == 1 ? "OK" : "ERROR", "ResultCode", r.code,
                "ResultMessage", message, "ResultMessageUser", message, "ResultMessageAdditional", "",
                "apiEnv", "stub", "apiVersion", "1", "apiFunction", r.name, "apiServerName", "127.0.0.1", "apiCall", r.name,
                "Date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(nowMs)), "Timestamp", String.valueOf(nowMs / 1000),
                "ExecutionTime", "0", "ServerNumber", "1"));
        for (Map.Entry<String, JsonElement> e : payload.entrySet()) result.add(e.getKey(), e.getValue());
        return o("ServiceResult", result);
    }

    /** Test-only hooks, never called by the app. */
    private void hook(HttpExchange ex, String name, Req r) throws IOException {
        JsonObject answer;
        switch (name) {
            case "outbox":
                answer = o("mails", store.outbox);
                break;
            case "phonecodes":
                JsonObject codes = new JsonObject();
                store.phones.forEach((k, p) -> codes.addProperty(k, p.code));
                answer = o("codes", codes);
                break;
            case "payments":
                store.paymentsAllowed = "1".equals(r.s("allow")) || "true".equals(r.s("allow"));
                answer = o("paymentsAllowed", store.paymentsAllowed);
                break;
            case "appmessage":
                // the operator publishes an update notice (one version with one detail line); no title withdraws it
                store.appMessage = r.s("title") == null ? null : o("text", o("title", r.s("title", ""), "text", r.s("text", "")),
                        "versions", List.of(o("version", r.s("version", ""), "order", "1", "title", r.s("versiontitle", ""),
                                "details", List.of(o("order", "1", "text", r.s("detail", ""))))));
                answer = o("appMessage", store.appMessage);
                break;
            case "maintenance":
                // a module (customercenter, insert ...) is in maintenance for the next hour; on=0 ends it
                if ("1".equals(r.s("on"))) store.maintenanceUntil.put(r.s("module", ""), Store.now() + 3600000L);
                else store.maintenanceUntil.remove(r.s("module", ""));
                answer = o("maintenance", store.maintenanceUntil.keySet());
                break;
            case "devices":
                // the push token and customer registered for each device (MessagingRegisterUser)
                JsonObject devices = new JsonObject();
                store.devices.forEach(devices::add);
                answer = o("devices", devices);
                break;
            case "reset":
                store = new Store(seed, url());
                answer = o("reset", true);
                break;
            case "insertlimit":
                // a customer may have at most n active ads, after which InsertAd answers 411; n=-1 (or none) lifts it
                store.insertLimit = r.i("n", -1);
                answer = o("insertLimit", store.insertLimit);
                break;
            case "backdate":
                // the ad (adno) went online `days` days ago; the renew screen offers the free renewal only to older ads
                Store.Ad old = store.liveAd(r.s("adno"));
                old.created = old.date = Store.now() - r.l("days", 0) * 86400000L;
                answer = o("date", Store.rfcDate(old.date));
                break;
            default:
                send(ex, 404, "text/plain", null);
                return;
        }
        send(ex, 200, "application/json; charset=utf-8", answer);
    }

    /**
     * The device recon upload (com.mivevel.recon, GET /recon[/zone]): s is base64 of an IV and the signals JSON,
     * AES/CBC-encrypted with the key ec. The signals are merged into the recon session si; the answer names the
     * device (from the app's lasting cookie uc), sets the session cookie and its lifetime in minutes.
     */
    private void recon(HttpExchange ex, Req r) throws IOException {
        JsonObject signals;
        try {
            byte[] data = Base64.getDecoder().decode(r.s("s", ""));
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(r.s("ec", "").getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(data, 0, 16));
            signals = JsonParser.parseString(new String(aes.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            send(ex, 400, "application/json; charset=utf-8", o("error", "Die Signale sind unlesbar."));
            return;
        }
        String session = r.s("si", ""), device = Store.digest("SHA-256", r.s("uc", session).getBytes(StandardCharsets.UTF_8)).substring(0, 32);
        JsonObject kept = store.recon.computeIfAbsent(session, k -> o("device_id", device, "customer", r.s("c", "")));
        signals.entrySet().forEach(e -> kept.add(e.getKey(), e.getValue()));
        ex.getResponseHeaders().add("Set-Cookie", "_sim_si=" + r.s("sc", session) + "; Path=/");
        ex.getResponseHeaders().set("X-Sim-Client-P", "30");
        send(ex, 200, "application/json; charset=utf-8", o("data", o("device_id", device, "session_id", session)));
    }

    private void serveFile(HttpExchange ex, String kind, String key) throws IOException {
        byte[] bytes = null;
        if ("img".equals(kind)) {
            try {
                bytes = store.images.get(Long.parseLong(key));
            } catch (NumberFormatException ignored) {
                // not an image number
            }
        } else if (store.media.containsKey(key)) {
            bytes = store.media.get(key).bytes;
        }
        write(ex, "image/jpeg", bytes);
    }

    /** Answers the bytes, or 404 when there are none. */
    private static void write(HttpExchange ex, String type, byte[] bytes) throws IOException {
        if (bytes == null) {
            send(ex, 404, "text/plain", null);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void send(HttpExchange ex, int status, String type, JsonObject json) throws IOException {
        byte[] bytes = json == null ? new byte[0] : GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
