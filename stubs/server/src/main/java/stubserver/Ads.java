// Stand-in for the app's web service: categories, places, ads (post, edit, status, pictures),
// search, my ads, favorites and saved searches.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.Store.Ad;
import static stubserver.Store.Cat;
import static stubserver.Store.Fail;
import static stubserver.Store.Place;
import static stubserver.Store.User;
import static stubserver.Store.o;

final class Ads {

    private Ads() {
    }

    static void routes(Map<String, StubServer.Api> m) {
        m.put("getcategory", (s, r) -> {
            String catid = r.s("catid", "0");
            Cat parent = "0".equals(catid) ? null : s.cats.get(catid);
            if (!"0".equals(catid) && parent == null) throw new Fail(10, "Diese Kategorie gibt es nicht.");
            return categories(s, parent == null ? s.tops : parent.children);
        });
        m.put("getcategorymatches", Ads::categoryMatches);
        m.put("getgeoinfos", Ads::geoInfos);
        m.put("getads", Ads::getAds);
        m.put("getaddetail", (s, r) -> {
            Ad a = s.liveAd(r.s("adnumber"));
            if (!a.active()) throw new Fail(409, "Diese Anzeige ist nicht mehr vorhanden.");
            return o("AdResult", s.adResult(a, s.viewerKey(r, "custno"), coordinates(r), false, false));
        });
        m.put("readad", (s, r) -> o("AdResult", s.adResult(s.liveAd(r.s("adnumber")), null, null, true, true)));
        m.put("getsearchautocomplete", Ads::autocomplete);
        m.put("getadnumber", (s, r) -> {
            String no = String.valueOf(s.next());
            s.reservedAdNumbers.add(no);
            return o("AdInfoSet", o("adnumber", no));
        });
        m.put("structblocks", (s, r) -> {
            Cat c = s.catByPlaceId(r.s("placeid", ""));
            if (c == null) throw new Fail(10, "Diese Kategorie gibt es nicht.");
            return o("StructBlocks", o("name", c.name, "blocks", c.blocks));
        });
        m.put("uploadmedia", Ads::uploadMedia);
        m.put("insertad", Ads::insertAd);
        m.put("updatead", (s, r) -> {
            Ad a = ownAd(s, r.s("adnumber"), r.s("adpassword"));
            fill(s, r, a);
            return o("AdResultSet", o("Ad", o("adnumber", a.no, "password", a.password, "customerid", a.cusno,
                    "proofreading", "0", "url", s.base + "anzeige/" + a.no)));
        });
        m.put("changeadstatus", Ads::changeStatus);
        m.put("gallalingetadlist", Ads::myAds);
        m.put("observead", (s, r) -> {
            Store.set(s.favorites, favoritesKey(s, r)).add(s.liveAd(r.s("adno")).no);
            return new JsonObject();
        });
        m.put("unobservead", (s, r) -> {
            Store.set(s.favorites, favoritesKey(s, r)).remove(r.s("adno", ""));
            return new JsonObject();
        });
        m.put("getobservedads", (s, r) -> {
            String key = favoritesKey(s, r);
            List<Ad> list = new ArrayList<>();
            for (String no : Store.set(s.favorites, key)) {
                Ad a = s.ads.get(no);
                if (a != null && !"deleted".equals(a.status)) list.add(0, a);
            }
            return adResultSet(s, list, Store.page(list, r.i("offset", 0), r.i("count", 20)), key, null);
        });
        m.put("remembersearchsave", Ads::saveSearches);
        m.put("remembersearchget", (s, r) -> {
            String owner = searchOwner(s, r.s("elmid"), r.s("securitykey"), r.s("deviceid"));
            List<JsonObject> all = new ArrayList<>();
            s.searches.forEach((id, search) -> {
                if (owner.equals(s.searchOwners.get(id))) all.add(search);
            });
            List<JsonObject> page = Store.page(all, r.i("offset", 0), r.i("count", 50));
            return o("RemSearchResultSet", o("count", page.size(), "totalhits", all.size(), "RemSearches", page));
        });
        m.put("remembersearchgetsingle", (s, r) -> {
            JsonObject search = s.searches.get(r.l("searchid", -1));
            if (search == null) throw new Fail(10, "Diese Suche ist nicht mehr gespeichert.");
            return o("RemSearchResultSet", search);
        });
        m.put("remembersearchdelete", (s, r) -> {
            long id = r.l("searchid", -1);
            String owner = searchOwner(s, r.s("elmid"), r.s("securitykey"), r.s("deviceid"));
            if (!owner.equals(s.searchOwners.get(id))) throw new Fail(10, "Diese Suche ist nicht mehr gespeichert.");
            s.searches.remove(id);
            s.searchOwners.remove(id);
            return new JsonObject();
        });
    }

    private static JsonObject categories(Store s, List<Cat> list) {
        JsonArray a = new JsonArray();
        for (Cat c : list) a.add(s.category(c));
        return o("Categories", a);
    }

    /** Leaf categories whose keywords or name occur in the headline, best first. */
    private static JsonObject categoryMatches(Store s, Req r) {
        String headline = " " + r.s("search", "").toLowerCase().replaceAll("[^\\p{L}\\p{N}-]+", " ") + " ";
        Map<Cat, Integer> scores = new LinkedHashMap<>();
        for (Cat c : s.cats.values()) {
            if (!c.children.isEmpty()) continue;
            int score = 0;
            for (String k : c.keywords) if (headline.contains(" " + k + " ") || headline.contains(" " + k)) score += 2;
            for (String w : c.name.toLowerCase().split("[^\\p{L}]+")) if (w.length() > 2 && headline.contains(w)) score++;
            if (score > 0) scores.put(c, score);
        }
        List<Cat> best = new ArrayList<>(scores.keySet());
        best.sort(Comparator.comparing(scores::get).reversed());
        return categories(s, best.subList(0, Math.min(5, best.size())));
    }

    private static JsonObject geoInfos(Store s, Req r) {
        String country = r.s("country", "");
        country = "DE".equalsIgnoreCase(country) ? "D" : "AT".equalsIgnoreCase(country) ? "A" : country;
        String search = r.s("search", "").trim().toLowerCase();
        Double glat = r.d("glat"), glon = r.d("glon");
        List<Place> hits = new ArrayList<>();
        for (Place p : s.places) if (country.isEmpty() || p.country.equalsIgnoreCase(country)) hits.add(p);
        if (search.isEmpty() && glat != null && glon != null) {
            double lat = glat / 1e5, lon = glon / 1e5;
            hits.sort(Comparator.comparingDouble(p -> Store.km(lat, lon, p.lat, p.lon)));
            hits = Store.page(hits, 0, 5);
        } else {
            hits.removeIf(p -> {
                String words = " " + p.zip + " " + p.city.toLowerCase() + " " + p.suburb.toLowerCase();
                for (String t : search.split("[\\s,]+")) if (!t.isEmpty() && !words.contains(" " + t)) return true;
                return search.isEmpty();
            });
            hits = Store.page(hits, 0, 20);
        }
        JsonArray list = new JsonArray();
        for (int i = 0; i < hits.size(); i++) list.add(s.geoInfo(hits.get(i), i + 1));
        return o("GeoListing", o("GeoInfo", list, "querytime", "0.001", "totalhits", hits.size()));
    }

    /** vtlat/vtlong (or glat/glong), degrees x 100000, as {lat, lon}; null when absent or 0/0 (the app's "no place"). */
    static double[] coordinates(Req r) {
        Double lat = r.d("vtlat"), lon = r.d("vtlong");
        if (lat == null || lon == null) {
            lat = r.d("glat");
            lon = r.d("glong");
        }
        return lat == null || lon == null || (lat == 0 && lon == 0) ? null : new double[]{lat / 1e5, lon / 1e5};
    }

    private static Double price(Ad a) {
        try {
            return Double.valueOf(a.price.replace(',', '.'));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject getAds(Store s, Req r) {
        String viewer = s.viewerKey(r, "custno");
        double[] ref = coordinates(r);
        String customer = r.s("customerno"), catid = r.s("catid", "0"), classtype = r.s("classtype", "OFWA");
        String[] words = r.s("search", "").toLowerCase().trim().split("\\s+");
        List<String> only = List.of(r.s("only", "").toLowerCase().split(","));
        Double min = r.d("pricemin"), max = r.d("pricemax");
        Long radius = r.s("radius") == null || ref == null ? null : r.l("radius", 0);
        Long since = r.s("datebegin") == null ? null : Instant.parse(r.s("datebegin")).toEpochMilli();
        List<Ad> hits = new ArrayList<>();
        for (Ad a : s.ads.values()) {
            if (!a.active() || (customer != null && !customer.equals(a.cusno)) || !a.cat.within(catid)) continue;
            String haystack = (a.headline + " " + a.text + " " + a.cat.name).toLowerCase();
            boolean match = true;
            for (String w : words) match &= haystack.contains(w);
            Double price = price(a);
            if ("FREE".equalsIgnoreCase(r.s("price", ""))) match &= "zu verschenken".equals(a.pricetype);
            if (min != null) match &= price != null && price >= min;
            if (max != null) match &= price != null && price <= max;
            if (classtype.equals("OF") || classtype.equals("WA")) match &= classtype.equals(a.classtype);
            if (only.contains("private") || only.contains("commercial")) match &= only.contains(a.customertype);
            if (only.contains("images")) match &= !a.pics.isEmpty();
            if (radius != null) match &= Store.km(ref[0], ref[1], a.place.lat, a.place.lon) <= radius;
            if (since != null) match &= a.date > since;
            if (match) hits.add(a);
        }
        Comparator<Ad> newest = Comparator.comparingLong((Ad a) -> a.date).reversed();
        Comparator<Ad> byPrice = Comparator.comparing(Ads::price, Comparator.nullsLast(Comparator.naturalOrder()));
        String sorting = r.s("sorting", "distance,datetime_desc");
        if ("price_asc".equals(sorting)) hits.sort(byPrice.thenComparing(newest));
        else if ("price_desc".equals(sorting)) hits.sort(Comparator.comparing(Ads::price, Comparator.nullsFirst(Comparator.<Double>naturalOrder())).reversed());
        else if (sorting.startsWith("distance") && ref != null) hits.sort(Comparator.comparingDouble((Ad a) -> Math.round(Store.km(ref[0], ref[1], a.place.lat, a.place.lon))).thenComparing(newest));
        else hits.sort(newest);
        int size = Math.max(1, r.i("dispads", 20));
        List<Ad> page = Store.page(hits, (Math.max(1, r.i("pageno", 1)) - 1) * size, size);
        page.forEach(a -> a.found++);
        return adResultSet(s, hits, page, viewer, ref);
    }

    private static JsonObject adResultSet(Store s, List<Ad> all, List<Ad> page, String viewer, double[] ref) {
        JsonArray list = new JsonArray();
        boolean erotic = false;
        for (Ad a : page) {
            list.add(s.adResult(a, viewer, ref, false, false));
            erotic |= a.cat.flags.contains("EROTIC");
        }
        long active = s.ads.values().stream().filter(Ad::active).count();
        User u = viewer != null && viewer.startsWith("u") ? s.users.get(viewer.substring(1)) : null;
        return o("AdResultSet", o("hits", String.valueOf(page.size()), "totalhits", String.valueOf(all.size()),
                "totalads", String.valueOf(active), "eroticsearch", erotic, "autoPushCredit", u == null ? 0 : u.credits,
                "autoPushState", "", "AdResult", list));
    }

    private static JsonObject autocomplete(Store s, Req r) {
        String q = r.s("q", "").trim().toLowerCase();
        Map<String, Cat> suggestions = new LinkedHashMap<>();
        if (!q.isEmpty()) {
            for (Cat c : s.cats.values()) if (c.children.isEmpty() && c.name.toLowerCase().contains(q)) suggestions.putIfAbsent(c.name, c);
            for (Ad a : s.ads.values()) {
                if (a.active() && a.cat.within(r.s("catid", "0")) && a.headline.toLowerCase().contains(q)) suggestions.putIfAbsent(a.headline, a.cat);
            }
        }
        JsonArray list = new JsonArray();
        suggestions.entrySet().stream().limit(10).forEach(e -> list.add(o("suggestion", e.getKey(), "category",
                o("id", e.getValue().no, "name", e.getValue().name, "url", "", "hidden", false, "highlight", false))));
        return o("Suggestions", list);
    }

    private static final Pattern ITEM = Pattern.compile("<QwsMediaItem([^>]*)>\\s*<!\\[CDATA\\[(.*?)]]>", Pattern.DOTALL);
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

    /** Stores each base64 JPEG of the QWS XML; answers its number in url/thumburl and echoes its file name. */
    private static JsonObject uploadMedia(Store s, Req r) {
        Matcher m = ITEM.matcher(r.need("qwsxmlrequest", "mindestens ein Bild"));
        JsonArray medias = new JsonArray();
        List<String> errors = new ArrayList<>();
        while (m.find()) {
            Matcher name = NAME.matcher(m.group(1));
            String filename = name.find() ? name.group(1) : "";
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(m.group(2).trim());
            } catch (IllegalArgumentException e) {
                bytes = new byte[0];
            }
            if (bytes.length < 3 || (bytes[0] & 0xff) != 0xff || (bytes[1] & 0xff) != 0xd8) {
                errors.add(filename + ": kein JPEG-Bild");
                continue;
            }
            long n = s.next();
            s.images.put(n, bytes);
            medias.add(o("url", s.imageUrl(n, "l"), "sid", String.valueOf(n), "md5", Store.digest("MD5", bytes),
                    "position", String.valueOf(medias.size() + 1), "filename", filename, "thumburl", s.imageUrl(n, "t")));
        }
        if (medias.size() == 0) throw new Fail(10, errors.isEmpty() ? "Es wurde kein Bild empfangen." : String.join("; ", errors));
        return o("QwsMediaUploadResultSet", o("mediauploads", String.valueOf(medias.size()), "QwsMedia", medias),
                "QwsMediaUploadExceptionSet", o("exceptions", String.join("; ", errors)));
    }

    /** Sets the fields InsertAd and UpdateAd both send. The category comes only from placeid. */
    private static void fill(Store s, Req r, Ad a) {
        a.headline = r.need("headline", "einen Titel");
        a.text = r.need("text", "einen Text");
        a.cat = s.catByPlaceId(r.s("placeid", ""));
        if (a.cat == null) throw new Fail(10, "Bitte wählen Sie eine Kategorie.");
        a.place = s.place(r.s("zipcodeid"), r.s("zipcode"), r.s("cityid"));
        if (a.place == null) throw new Fail(10, "Bitte geben Sie einen gültigen Ort an.");
        a.email = r.need("mail", "Ihre E-Mail-Adresse");
        a.phone = r.s("phone", "");
        a.price = r.s("price", "");
        String pricetype = r.s("pricetype", "");
        a.pricetype = "free".equals(pricetype) ? "zu verschenken" : pricetype;
        a.classtype = "WA".equalsIgnoreCase(r.s("adtype", "")) ? "WA" : "OF";
        a.customertype = "commercial".equalsIgnoreCase(r.s("customertype", "")) ? "commercial" : "private";
        List<Long> pics = new ArrayList<>();
        for (String p : r.s("pic", "").split(";")) {
            if (p.trim().isEmpty()) continue;
            long n = Long.parseLong(p.trim().replaceAll("\\D", ""));
            if (!s.images.containsKey(n)) throw new Fail(10, "Ein Bild der Anzeige ist nicht mehr vorhanden. Bitte laden Sie es erneut hoch.");
            pics.add(n);
        }
        a.pics = pics;
        a.struct = new JsonArray();
        try {
            JsonArray given = JsonParser.parseString(r.s("structdata", "[]")).getAsJsonArray();
            for (JsonElement e : given) {
                JsonObject g = e.getAsJsonObject();
                int type = g.has("type") ? g.get("type").getAsInt() : 0;
                // a value keeps the key it was posted with, else the key of the category's field of its type
                JsonObject field = field(a.cat, type);
                a.struct.add(o("id", a.struct.size() + 1, "value", g.has("value") ? g.get("value").getAsString() : "",
                        "type", type, "typename", field == null ? "" : field.get("hint").getAsString(),
                        "key", g.has("key") ? g.get("key").getAsString() : field == null ? "" : field.get("key").getAsString()));
                // the form's price field is the ad's price (the app hides its own price fields for it)
                if (field != null && "PRICE".equals(field.get("inputType").getAsString()) && g.has("value")) a.price = g.get("value").getAsString();
            }
        } catch (RuntimeException e) {
            throw new Fail(10, "Die Zusatzangaben der Anzeige sind ungültig.");
        }
        if (r.s("deviceid") != null) a.deviceid = r.s("deviceid");
    }

    /** The entry of the category's blocks that takes values of the type (struct data type), or null. */
    private static JsonObject field(Cat c, int type) {
        for (JsonElement b : c.blocks) {
            for (JsonElement e : b.getAsJsonObject().getAsJsonArray("entries")) {
                if (e.getAsJsonObject().get("structDataType").getAsInt() == type) return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject insertAd(Store s, Req r) {
        Ad a = new Ad();
        fill(s, r, a);
        User u = s.userByEmail(a.email);
        String cusno = u == null ? "" : u.cusno;
        if (s.insertLimit >= 0 && s.ads.values().stream().filter(x -> x.active() && cusno.equals(x.cusno)).count() >= s.insertLimit) {
            throw new Fail(411, "Sie haben die Höchstzahl aktiver Anzeigen erreicht. Bitte deaktivieren oder löschen Sie zuerst eine Anzeige.");
        }
        boolean created = u == null;
        if (created) u = s.createUser(a.email);
        if ("1".equals(r.s("newsletter"))) u.newsletter = true;
        String reserved = r.s("adnumber", "");
        a.no = s.reservedAdNumbers.remove(reserved) ? reserved : String.valueOf(s.next());
        a.password = s.randomHex(4);
        a.cusno = u.cusno;
        a.created = a.date = Store.now();
        // an imported partner ad ("import, immoscout" ...) links to its page on the partner's site, served at /partner/<adno>.html
        a.adsource = r.s("adsource", "");
        a.customerurl = r.s("customerurl", a.adsource.isEmpty() ? "" : s.base + "partner/" + a.no + ".html");
        s.ads.put(a.no, a);
        String url = s.base + "anzeige/" + a.no;
        s.mail("insert", u.email, "Ihre Anzeige \"" + a.headline + "\" ist online", url + " Passwort: " + a.password);
        return o("AdResultSet", o("Ad", o("adnumber", a.no, "customerid", u.cusno, "password", a.password, "url", url,
                "proofreading", "0", "customercreated", created)));
    }

    static Ad ownAd(Store s, String adno, String password) {
        Ad a = s.liveAd(adno);
        if (!a.password.equals(password)) throw new Fail(10, "Das Passwort der Anzeige ist falsch.");
        return a;
    }

    private static JsonObject changeStatus(Store s, Req r) {
        Ad a = ownAd(s, r.s("adno"), r.s("password"));
        switch (r.s("actn", "")) {
            case "deactivate":
                a.status = "inactive";
                break;
            case "activate":
                a.status = "active";
                break;
            case "delete":
                a.status = "deleted";
                break;
            case "unchangedcontinue":
                a.status = "active";
                a.date = Store.now();
                break;
            default:
                throw new Fail(10, "Unbekannte Aktion.");
        }
        return new JsonObject();
    }

    private static JsonObject myAds(Store s, Req r) {
        User u = s.auth(r, "elmid");
        List<Ad> own = new ArrayList<>();
        int active = 0;
        for (Ad a : s.ads.values()) {
            if (!u.cusno.equals(a.cusno) || "deleted".equals(a.status)) continue;
            own.add(a);
            if (a.active()) active++;
        }
        own.sort(Comparator.comparingLong((Ad a) -> a.date).reversed());
        int count = Math.max(1, r.i("count", 20)), offset = r.i("offset", 0);
        JsonArray list = new JsonArray();
        for (Ad a : Store.page(own, offset, count)) list.add(s.adResult(a, "u" + u.cusno, null, true, true));
        JsonArray frequencies = new JsonArray();
        for (JsonElement f : s.seed.getAsJsonObject("upsell").getAsJsonArray("autoPushFrequencies")) {
            frequencies.add(o("runtime", f.getAsJsonObject().get("runtime"), "description", f.getAsJsonObject().get("description")));
        }
        return o("AdResultSet", o("hits", list.size(), "totalhits", own.size(), "totalads", own.size(), "ads_active", active,
                "ads_inactive", own.size() - active, "page", offset / count + 1, "pagecount", (own.size() + count - 1) / count,
                "autoPushCredit", u.credits, "autoPushState", Shop.creditState(u), "autoPushFrequencies", frequencies, "AdResult", list));
    }

    private static String favoritesKey(Store s, Req r) {
        String key = s.viewerKey(r, "cusno");
        if (key == null) throw new Fail(10, "Merken ist ohne Geräte-ID nicht möglich.");
        return key;
    }

    private static String searchOwner(Store s, String elmid, String securitykey, String deviceid) {
        User u = elmid == null ? null : s.userByElmid(elmid);
        if (u != null && u.securitykey.equals(securitykey)) return "u" + u.cusno;
        if (deviceid == null || deviceid.isEmpty()) throw new Fail(10, "Suchen können ohne Geräte-ID nicht gespeichert werden.");
        return "d" + deviceid;
    }

    private static JsonObject saveSearches(Store s, Req r) {
        JsonObject data;
        try {
            data = JsonParser.parseString(r.need("data", "die Suche")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(10, "Die Suche ist ungültig.");
        }
        String owner = searchOwner(s, text(data, "elmID"), text(data, "securityKey"), text(data, "deviceID"));
        JsonArray ids = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("searches")) {
            JsonObject g = e.getAsJsonObject();
            long id = s.next();
            Place p = s.place(text(g, "zipcodeid"), null, text(g, "cityid"));
            Cat c = s.cats.get(text(g, "catid"));
            s.searches.put(id, o("searchid", id, "search", text(g, "search"), "name", text(g, "name"),
                    "catid", text(g, "catid"), "catname", c == null ? "Alle Kategorien" : c.name,
                    "pricemin", number(g, "pricemin"), "pricemax", number(g, "pricemax"), "price", text(g, "price"),
                    "cityid", p == null ? null : p.cityid, "zipcodevalue", p == null ? "" : p.zip, "cityname", p == null ? "" : p.city,
                    "radius", number(g, "radius"), "vtlat", p == null ? null : Math.round(p.lat * 1e5),
                    "vtlong", p == null ? null : Math.round(p.lon * 1e5), "zipcodeid", p == null ? null : p.zipid,
                    "suburbid", p == null ? null : p.suburbid, "suburbname", p == null ? "" : p.suburb,
                    "sorting", text(g, "sorting"), "commercial", number(g, "commercial"), "dealtype", text(g, "dealtype")));
            s.searchOwners.put(id, owner);
            ids.add(o("searchID", id));
        }
        return o("RememberSearchSave", o("searches", ids.size(), "RememberSearch", ids));
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Integer number(JsonObject o, String key) {
        try {
            return Integer.valueOf(text(o, key));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
