// Stand-in for the app's web service: app start (device id, app message, maintenance, legal pages),
// NPS, and the paid extras (upsells, payment, autopush, credits). Payments answer unpaid: PaymentCommit
// is refused unless a test switched payments on through /_stub/payments?allow=1.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.Store.Ad;
import static stubserver.Store.Fail;
import static stubserver.Store.User;
import static stubserver.Store.o;

final class Shop {

    private Shop() {
    }

    static void routes(Map<String, StubServer.Api> m) {
        m.put("getdeviceid", (s, r) -> {
            String id = s.randomHex(16);
            s.devices.put(id, new JsonObject());
            return o("DeviceId", id);
        });
        m.put("getappmessage", (s, r) -> o("AppMessageResult", s.appMessage != null ? s.appMessage
                : o("text", o("title", "", "text", ""), "versions", new JsonArray())));
        m.put("getmaintenance", (s, r) -> {
            Long until = s.maintenanceUntil.get(r.s("modulename", ""));
            boolean on = until != null && until > Store.now();
            return o("Maintenance", o("hasmaintenance", on, "modulename", r.s("modulename", ""), "displayname", "",
                    "fromdatetime", "", "todatetime", on ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(until)) : "",
                    "fromtimestamp", "", "totimestamp", on ? String.valueOf(until / 1000) : "", "shownotice", on));
        });
        m.put("getinfo", (s, r) -> {
            String info = r.s("info", "");
            JsonElement html = s.seed.getAsJsonObject("legal").get(info);
            if (html == null) throw new Fail(10, "Diese Information gibt es nicht.");
            return o("Information", o(info, html));
        });
        m.put("savenps", (s, r) -> {
            s.mail("nps", "support", "Bewertung " + r.s("rating", ""), r.s("comment", "") + " (" + r.s("entrypoint", "") + ", Anzeige " + r.s("adno", "") + ")");
            return new JsonObject();
        });
        m.put("facebookfriendnotification", (s, r) -> {
            s.liveAd(r.s("adnumber"));
            return new JsonObject();
        });
        m.put("upselloptions", Shop::upsellOptions);
        m.put("paymentinfo", Shop::paymentInfo);
        m.put("paymentcommit", Shop::paymentCommit);
        m.put("autopushaction", Shop::autoPushAction);
        m.put("creditinfo", (s, r) -> {
            User u = s.auth(r, "elmid");
            return o("CreditInfo", o("autoPushState", creditState(u), "autoPushStateColour", "", "autoPushCredit", u.credits,
                    "autoPushFrequencies", catalog(s).get("autoPushFrequencies")));
        });
    }

    /** The credit state as the app maps it (charged, low, empty). */
    static String creditState(User u) {
        return u == null || u.credits == 0 ? "empty" : u.credits < 5 ? "low" : "charged";
    }

    private static JsonObject catalog(Store s) {
        return s.seed.getAsJsonObject("upsell");
    }

    private static JsonObject product(Store s, String priceValId) {
        for (String list : new String[]{"upsells", "autopushPackets", "renewals"}) {
            for (JsonElement e : catalog(s).getAsJsonArray(list)) {
                if (e.getAsJsonObject().get("priceValId").getAsString().equals(priceValId)) return e.getAsJsonObject();
            }
        }
        throw new Fail(10, "Dieses Produkt gibt es nicht.");
    }

    /**
     * The products for a category. A customer's push-up offer lists the packets: My credits asks under autopushPlaceid
     * with the elmid, the push-up booking after publishing under the ad's category with push-ups, with the customer
     * number. In a category without push-ups the renewal (the price id RenewPresenter looks for) comes with the upsells.
     */
    private static JsonObject upsellOptions(Store s, Req r) {
        boolean credits = catalog(s).get("autopushPlaceid").getAsString().equals(r.s("placeid"));
        if (!credits && s.catByPlaceId(r.s("placeid", "")) == null) throw new Fail(10, "Diese Kategorie gibt es nicht.");
        boolean autoPush = !catalog(s).getAsJsonArray("noAutoPushPlaceids").contains(new JsonPrimitive(r.s("placeid", "")));
        User u = s.customer(r.s("elmid", ""));
        JsonArray products = catalog(s).getAsJsonArray(credits || (autoPush && u != null) ? "autopushPackets" : "upsells").deepCopy();
        if (!autoPush) products.addAll(catalog(s).getAsJsonArray("renewals"));
        JsonArray upsells = new JsonArray();
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            if ("1".equals(r.s("exclfree")) && p.get("isFree").getAsBoolean()) continue;
            p.remove("effect");
            upsells.add(p);
        }
        return o("UpsellOptions", o("autoPush", autoPush, "autoPushCredit", u == null ? 0 : u.credits, "autoPushState", creditState(u),
                "autoPushStateColour", "", "autopushDiscount", false, "autopushDiscountImage", "",
                "autoPushFrequencies", catalog(s).get("autoPushFrequencies"), "upsells", upsells));
    }

    private static String euro(double value) {
        return String.format(Locale.GERMANY, "%.2f €", value);
    }

    private static String orderKey(Req r) {
        String adnumber = r.s("adnumber", "");
        return adnumber.isEmpty() ? "u" + r.s("elmid", "") : adnumber;
    }

    /** The lines of the order for the chosen products; the order is kept until PaymentCommit. */
    private static JsonObject paymentInfo(Store s, Req r) {
        if (r.list("pricevalid").isEmpty()) throw new Fail(10, "Bitte wählen Sie ein Produkt.");
        List<JsonObject> order = new ArrayList<>();
        JsonArray lines = new JsonArray();
        double total = 0;
        for (String id : r.list("pricevalid")) {
            JsonObject p = product(s, id);
            order.add(p);
            total += p.get("priceBrutto").getAsDouble();
            lines.add(o("leftText", p.get("headline").getAsString(), "leftBold", false, "rightText", euro(p.get("priceBrutto").getAsDouble()),
                    "rightBold", false, "dividerAfter", false));
        }
        lines.get(lines.size() - 1).getAsJsonObject().addProperty("dividerAfter", true);
        lines.add(o("leftText", "Gesamt (inkl. MwSt.)", "leftBold", true, "rightText", euro(total), "rightBold", true, "dividerAfter", false));
        s.orders.put(orderKey(r), order);
        return o("PaymentInfo", o("lines", lines));
    }

    private static JsonObject paymentCommit(Store s, Req r) {
        if (!s.paymentsAllowed) throw new Fail(10, "Die Zahlung konnte nicht bestätigt werden. Es wurde nichts gebucht.");
        r.need("transactionid", "eine Transaktion");
        Ad a = r.s("adnumber", "").isEmpty() ? null : Ads.ownAd(s, r.s("adnumber"), r.s("adpassword"));
        User u = a == null ? s.customer(r.s("elmid", "")) : s.users.get(a.cusno);
        List<JsonObject> order = s.orders.remove(orderKey(r));
        if (u == null || order == null) throw new Fail(10, "Es gibt keine offene Bestellung.");
        for (JsonObject p : order) {
            String effect = p.get("effect").getAsString();
            int runtime = p.get("runtime").getAsInt();
            if ("autopush".equals(effect)) {
                u.credits += p.get("autoPushCount").getAsInt() + (p.has("autoPushCountBonus") ? p.get("autoPushCountBonus").getAsInt() : 0);
            } else if (a != null && !effect.isEmpty()) {
                // the renewal puts the ad online again as new and highlights it
                if ("renew".equals(effect)) {
                    a.status = "active";
                    a.date = Store.now();
                }
                a.highlighted |= "highlight".equals(effect) || "renew".equals(effect);
                a.topad |= "topad".equals(effect);
                String until = new SimpleDateFormat("dd.MM.yyyy").format(new Date(Store.now() + runtime * 86400000L));
                a.upsells.add(o("description", p.get("headline").getAsString(), "until", until, "active", true, "runtime", runtime));
            }
        }
        return o("PaymentCommit", o("proofread", false, "adnumber", a == null ? "" : a.no, "password", a == null ? "" : a.password,
                "cusID", u.cusno, "placeID", a == null ? "" : a.cat.placeid, "url", a == null ? "" : s.base + "anzeige/" + a.no,
                "text", "Vielen Dank für Ihre Bestellung."));
    }

    private static JsonObject autoPushAction(Store s, Req r) {
        // the push-up booking after publishing sends the customer number as elmid and no security key
        User u = r.s("securitykey") == null ? s.customer(r.s("elmid", "")) : s.auth(r, "elmid");
        Ad a = s.liveAd(r.s("adnumber"));
        if (u == null || !a.cusno.equals(u.cusno)) throw new Fail(10, "Diese Anzeige gehört nicht zu Ihrem Konto.");
        switch (r.s("actn", "")) {
            case "start":
                if (u.credits <= 0) throw new Fail(10, "Sie haben kein Push-Up-Guthaben.");
                a.autopush = true;
                a.autopushFrequency = r.i("frequency", 1);
                break;
            case "stop":
                a.autopush = false;
                break;
            case "changeFrequency":
                a.autopushFrequency = r.i("frequency", a.autopushFrequency);
                break;
            default:
                throw new Fail(10, "Unbekannte Aktion.");
        }
        return o("AutoPushActionResult", o("autoPushActive", a.autopush, "autoPushFrequency", a.autopushFrequency,
                "autoPushHeader", a.autopush ? "Push-Up aktiv" : "Push-Up pausiert", "autoPushHeaderColour", "",
                "autoPushDescription", autoPushDescription(u)));
    }

    /** The credit line the push-up chooser of My ads shows under its header. */
    static String autoPushDescription(User u) {
        return u.credits == 0 ? "Kein Push-Up-Guthaben" : u.credits + " Push-Ups verfügbar";
    }
}
