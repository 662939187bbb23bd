// Stand-in for the app's web service: the in-memory state (users, ads, images, inbox ...), the seed
// data it starts from, and the JSON shapes that several endpoints share.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Store {

    /** A logical error: answered with HTTP 200 and this ResultCode and ResultMessageUser. */
    static final class Fail extends RuntimeException {
        final long code;

        Fail(long code, String userMessage) {
            super(userMessage);
            this.code = code;
        }
    }

    static final class Cat {
        String no, name, flags = "", placeid = "";
        Cat parent;
        /** The blocks of the category's form fields (StructBlocks); none without ONLYUSERSTRUCT. */
        JsonArray blocks = new JsonArray();
        final List<Cat> children = new ArrayList<>();
        final List<String> keywords = new ArrayList<>();

        String pathName() {
            return parent == null ? name : parent.pathName() + " > " + name;
        }

        boolean within(String catid) {
            return catid == null || catid.isEmpty() || "0".equals(catid) || no.equals(catid) || no.startsWith(catid + "_");
        }
    }

    static final class Place {
        int zipid, cityid, stateid, suburbid;
        String zip, city, country, state, suburb;
        double lat, lon;
    }

    static final class Contact {
        int id, typid;
        String value, country = "D";
        boolean verified;
    }

    static final class User {
        long elmid;
        String cusno, email, salt, pwHash, tempPw, securitykey, firstname = "", lastname = "", nickname = "", facebookid = "";
        boolean confirmed, newsletter, reminderAd = true, reminderAbo = true;
        int credits;
        long created;
        final List<Contact> contacts = new ArrayList<>();

        String displayName() {
            if (!nickname.isEmpty()) return nickname;
            if (!firstname.isEmpty()) return (firstname + " " + lastname).trim();
            return email.substring(0, email.indexOf('@') < 0 ? email.length() : email.indexOf('@'));
        }
    }

    static final class Ad {
        String no, password, cusno, headline = "", text = "", price = "", pricetype = "", email = "", phone = "",
                classtype = "OF", customertype = "private", deviceid = "", adsource = "", customerurl = "";
        String status = "active";
        Cat cat;
        Place place;
        List<Long> pics = new ArrayList<>();
        JsonArray struct = new JsonArray();
        long created, date, views, found;
        boolean topad, highlighted, autopush;
        int autopushFrequency;
        final List<JsonObject> upsells = new ArrayList<>();

        boolean active() {
            return "active".equals(status);
        }
    }

    static final class Msg {
        String id, from, to, text, extended = "";
        long created;
        boolean read, system;
        final List<String> attachments = new ArrayList<>();
    }

    static final class Conv {
        String id, adno, buyer, seller, buyerName;
        long created, updated;
        final List<Msg> messages = new ArrayList<>();
        final Set<String> hiddenFor = new HashSet<>(), blockedBy = new HashSet<>();

        String other(String cusno) {
            return cusno.equals(buyer) ? seller : buyer;
        }
    }

    /** An uploaded file: an inbox attachment (by its key) or an ad picture. */
    static final class Media {
        /** messageId: the id the upload answered, which the reply carrying this medium gets. */
        String key, name, type, messageId;
        byte[] bytes;
    }

    static final class Phone {
        String code;
        int sends, tries;
    }

    final String base;
    final JsonObject seed;
    final List<Cat> tops = new ArrayList<>();
    final Map<String, Cat> cats = new LinkedHashMap<>();
    final List<Place> places = new ArrayList<>();

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Ad> ads = new LinkedHashMap<>();
    final Map<Long, byte[]> images = new HashMap<>();
    final Map<String, Media> media = new HashMap<>();
    final Map<String, Set<String>> favorites = new HashMap<>();
    final Map<Long, JsonObject> searches = new LinkedHashMap<>();
    final Map<Long, String> searchOwners = new HashMap<>();
    final Map<String, Conv> convs = new LinkedHashMap<>();
    final Map<String, Phone> phones = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    /** deviceid -> the push token registered for it and the customer it is registered to ("" after logout). */
    final Map<String, JsonObject> devices = new HashMap<>();
    final Set<String> reservedAdNumbers = new HashSet<>();
    /** Most active ads a customer may have (set by /_stub/insertlimit); -1 = no limit. */
    int insertLimit = -1;
    final Map<String, List<JsonObject>> orders = new HashMap<>();
    final JsonArray outbox = new JsonArray();
    final JsonArray reports = new JsonArray();
    boolean paymentsAllowed;
    /** The update notice that GetAppMessage answers (set by /_stub/appmessage); none while null. */
    JsonObject appMessage;
    /** Modules in maintenance (set by /_stub/maintenance) and when their maintenance ends, in ms. */
    final Map<String, Long> maintenanceUntil = new HashMap<>();
    /** The device recon signals of each recon session (the app's sessionid), merged over its uploads. */
    final Map<String, JsonObject> recon = new HashMap<>();

    private final SecureRandom random = new SecureRandom();
    private long sequence = 100000;

    Store(JsonObject seed, String base) {
        this.seed = seed;
        this.base = base;
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            tops.add(readCat(e.getAsJsonObject(), null));
        }
        for (JsonElement e : seed.getAsJsonArray("places")) {
            JsonArray a = e.getAsJsonArray();
            Place p = new Place();
            p.zipid = a.get(0).getAsInt();
            p.zip = a.get(1).getAsString();
            p.cityid = a.get(2).getAsInt();
            p.city = a.get(3).getAsString();
            p.country = a.get(4).getAsString();
            p.stateid = a.get(5).getAsInt();
            p.state = a.get(6).getAsString();
            p.suburbid = a.get(7).getAsInt();
            p.suburb = a.get(8).getAsString();
            p.lat = a.get(9).getAsDouble();
            p.lon = a.get(10).getAsDouble();
            places.add(p);
        }
    }

    private Cat readCat(JsonObject o, Cat parent) {
        Cat c = new Cat();
        c.parent = parent;
        c.no = parent == null ? o.get("id").getAsString() : parent.no + "_" + o.get("id").getAsString();
        c.name = o.get("name").getAsString();
        if (o.has("flags")) c.flags = o.get("flags").getAsString();
        if (o.has("placeid")) c.placeid = o.get("placeid").getAsString();
        if (o.has("blocks")) c.blocks = o.getAsJsonArray("blocks");
        if (o.has("keywords")) o.getAsJsonArray("keywords").forEach(k -> c.keywords.add(k.getAsString()));
        cats.put(c.no, c);
        if (o.has("children")) o.getAsJsonArray("children").forEach(k -> c.children.add(readCat(k.getAsJsonObject(), c)));
        return c;
    }

    // ---- ids, time, hashing

    long next() {
        return ++sequence;
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String digest(String algorithm, byte[] data) {
        try {
            return hex(MessageDigest.getInstance(algorithm).digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hashPassword(String salt, String password) {
        return digest("SHA-256", (salt + password).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String rfcDate(long millis) {
        return new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.ENGLISH).format(new Date(millis));
    }

    // ---- lookups

    Cat catByPlaceId(String placeid) {
        for (Cat c : cats.values()) if (c.children.isEmpty() && c.placeid.equals(placeid)) return c;
        return null;
    }

    Place place(String zipcodeid, String zipcode, String cityid) {
        for (Place p : places) if (String.valueOf(p.zipid).equals(zipcodeid)) return p;
        for (Place p : places) if (p.zip.equals(zipcode)) return p;
        for (Place p : places) if (String.valueOf(p.cityid).equals(cityid)) return p;
        return null;
    }

    User userByEmail(String email) {
        if (email == null) return null;
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    User userByElmid(String elmid) {
        for (User u : users.values()) if (String.valueOf(u.elmid).equals(elmid)) return u;
        return null;
    }

    /** The customer an id names: an elmid, or a customer number (the push-up booking after publishing sends that as elmid). */
    User customer(String id) {
        User u = userByElmid(id);
        return u != null ? u : users.get(id);
    }

    /** Creates a customer for an e-mail address, without a password until one is registered. */
    User createUser(String email) {
        User u = new User();
        u.elmid = next();
        u.cusno = String.valueOf(next());
        u.email = email.trim();
        u.salt = randomHex(8);
        u.securitykey = randomHex(16);
        u.created = now();
        Contact c = new Contact();
        c.id = (int) next();
        c.typid = 74;
        c.value = u.email;
        u.contacts.add(c);
        users.put(u.cusno, u);
        return u;
    }

    /** The user named by an id param (elmid or a customer number) and securitykey; refused when they do not match. */
    User auth(Req r, String idParam) {
        User u = optAuth(r, idParam);
        if (u == null) throw new Fail(401, "Ihre Anmeldung ist abgelaufen. Bitte melden Sie sich erneut an.");
        return u;
    }

    User optAuth(Req r, String idParam) {
        String id = r.s(idParam), key = r.s("securitykey");
        if (id == null || id.isEmpty() || key == null) return null;
        User u = "elmid".equals(idParam) ? userByElmid(id) : users.get(id);
        return u != null && u.securitykey.equals(key) ? u : null;
    }

    /** Key of a viewer's favorites: the customer when logged in, else the device. */
    String viewerKey(Req r, String cusParam) {
        User u = optAuth(r, cusParam);
        if (u != null) return "u" + u.cusno;
        String device = r.s("deviceid");
        return device == null || device.isEmpty() ? null : "d" + device;
    }

    Ad liveAd(String adno) {
        Ad a = adno == null ? null : ads.get(adno.trim());
        if (a == null || "deleted".equals(a.status)) throw new Fail(409, "Diese Anzeige ist nicht mehr vorhanden.");
        return a;
    }

    void mail(String kind, String to, String subject, String text) {
        outbox.add(o("kind", kind, "to", to, "subject", subject, "text", text, "time", now() / 1000));
    }

    // ---- shared JSON shapes

    String imageUrl(long number, String size) {
        return base + "img/" + number + "_" + size + ".jpg";
    }

    JsonObject category(Cat c) {
        return o("catpathno", c.no, "catname", c.name, "cattypid", c.children.isEmpty() ? "CAT" : "SEC",
                "caticonurl", "", "catinsertflags", c.flags, "adplaceid", c.placeid, "comment", "");
    }

    JsonObject geoInfo(Place p, int position) {
        return o("cityid", p.cityid, "cityname", p.city, "country", p.country, "state", p.state, "stateid", String.valueOf(p.stateid),
                "suburb", p.suburb, "suburbid", p.suburbid, "zipcode", p.zip, "zipcodeid", p.zipid,
                "latdegree", degrees(p.lat), "latdecimal", p.lat, "londegree", degrees(p.lon), "londecimal", p.lon,
                "vtlat", Math.round(p.lat * 1e5), "vtlong", Math.round(p.lon * 1e5), "position", position);
    }

    private static String degrees(double d) {
        int deg = (int) d, min = (int) ((d - deg) * 60), sec = (int) Math.round(((d - deg) * 60 - min) * 60);
        return deg + "°" + min + "'" + sec + "\"";
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371.0 * 2 * Math.asin(Math.sqrt(h));
    }

    /** The AdResult of an ad: ref = {lat, lon} for the distance or null; withEmail adds the e-mail contact, owner the password. */
    JsonObject adResult(Ad a, String viewerKey, double[] ref, boolean withEmail, boolean owner) {
        Cat c = a.cat;
        Place p = a.place;
        JsonArray images = new JsonArray();
        for (int i = 0; i < a.pics.size(); i++) {
            long n = a.pics.get(i);
            images.add(o("position", i + 1, "number", String.valueOf(n), "url", imageUrl(n, "l"), "thumburl", imageUrl(n, "t")));
        }
        JsonArray contacts = new JsonArray();
        if (!a.phone.isEmpty()) {
            String digits = a.phone.replaceAll("[^0-9]", "");
            boolean mobile = digits.matches("(00|0)?(49|43|41)?0?1[5-7].*") || digits.matches("0?1[5-7].*");
            contacts.add(o("position", 1, "verified", phoneVerified(users.get(a.cusno), a.phone), "type", mobile ? "h" : "t", "contact", a.phone));
        }
        if (withEmail && !a.email.isEmpty()) contacts.add(o("position", contacts.size() + 1, "verified", true, "type", "e", "contact", a.email));
        StringBuilder structText = new StringBuilder();
        for (JsonElement s : a.struct) {
            JsonElement v = s.getAsJsonObject().get("value");
            if (v != null && !v.isJsonNull()) structText.append(structText.length() == 0 ? "" : ", ").append(v.getAsString());
        }
        int bookmarked = 0;
        for (Set<String> f : favorites.values()) if (f.contains(a.no)) bookmarked++;
        User owner_ = users.get(a.cusno);
        // an ad in a category with push-ups shows its push-up state in My ads, the others the upsell button
        boolean pushUps = !seed.getAsJsonObject("upsell").getAsJsonArray("noAutoPushPlaceids").contains(new JsonPrimitive(c.placeid));
        JsonObject j = o("adnumber", a.no, "adsource", a.adsource, "adstatus", "", "active", a.active(), "proofreading", "0",
                "headline", a.headline, "text", a.text, "structtext", structText.toString(),
                "price", a.price, "pricecurrency", "EUR", "pricetype", a.pricetype,
                "city", p.city, "cityid", String.valueOf(p.cityid), "cityzip", p.zip, "zipcodeid", String.valueOf(p.zipid),
                "suburbid", String.valueOf(p.suburbid), "country", p.country,
                "citylatdecimal", String.valueOf(p.lat), "citylondecimal", String.valueOf(p.lon),
                "distance", ref == null ? "" : String.valueOf(Math.round(km(ref[0], ref[1], p.lat, p.lon) * 1000)),
                "placeid", c.placeid, "catname", c.name, "catpathname", c.pathName(), "catpathnos", c.no, "catinsertflags", c.flags,
                "classtype", a.classtype, "customertype", a.customertype,
                "customerregistrationdate", owner_ == null ? "" : rfcDate(owner_.created),
                "cusno", a.cusno, "showOtherCustomerAds", true, "hrefurl", base + "anzeige/" + a.no, "customerurl", a.customerurl, "facebookid", "",
                "date", rfcDate(a.date), "timestamp", String.valueOf(a.date / 1000), "adimages", String.valueOf(a.pics.size()),
                "showUpsellButton", owner && a.active() && !pushUps, "recommendedUpsell", "",
                "isautopush", a.autopushFrequency > 0, "isautopushactive", a.autopush, "autoPushActive", pushUps ? a.autopush : null,
                "autoPushFrequency", a.autopushFrequency, "autoPushHeader", a.autopush ? "Push-Up aktiv" : "", "autoPushHeaderColour", "",
                "autoPushDescription", owner && owner_ != null ? Shop.autoPushDescription(owner_) : "",
                "isbookmarked", viewerKey != null && favorites.getOrDefault(viewerKey, Set.of()).contains(a.no),
                "istoplist", false, "istopad", a.topad, "ishighlighted", a.highlighted,
                "countFound", a.found, "countOpenend", a.views, "countBookmarked", bookmarked,
                "AdImage", images, "AdContact", contacts, "Struct", a.struct, "Upsells", a.upsells);
        if (owner) j.addProperty("adpassword", a.password);
        return j;
    }

    static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("[^0-9]", "").replaceFirst("^0+", "");
    }

    /** A phone number counts as verified when the customer has a verified contact ending in the same digits. */
    static boolean phoneVerified(User u, String phone) {
        if (u == null || digits(phone).isEmpty()) return false;
        for (Contact c : u.contacts) {
            if (c.verified && c.typid != 74 && (digits(c.value).endsWith(digits(phone)) || digits(phone).endsWith(digits(c.value)))) return true;
        }
        return false;
    }

    // ---- JSON helpers

    /** A JsonObject of key/value pairs; values may be JSON elements, strings, numbers, booleans, lists or null. */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], v(kv[i + 1]));
        return j;
    }

    static JsonElement v(Object x) {
        if (x == null) return JsonNull.INSTANCE;
        if (x instanceof JsonElement) return (JsonElement) x;
        if (x instanceof String) return new JsonPrimitive((String) x);
        if (x instanceof Number) return new JsonPrimitive((Number) x);
        if (x instanceof Boolean) return new JsonPrimitive((Boolean) x);
        if (x instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object y : (Collection<?>) x) a.add(v(y));
            return a;
        }
        return new JsonPrimitive(String.valueOf(x));
    }

    static <T> List<T> page(List<T> all, int offset, int count) {
        int from = Math.max(0, Math.min(offset, all.size()));
        return new ArrayList<>(all.subList(from, Math.max(from, Math.min(all.size(), from + Math.max(0, count)))));
    }

    static <K, V> Set<V> set(Map<K, Set<V>> m, K key) {
        return m.computeIfAbsent(key, k -> new LinkedHashSet<>());
    }
}
