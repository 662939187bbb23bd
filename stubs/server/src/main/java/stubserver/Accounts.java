// Stand-in for the app's web service: accounts (register, login, tokens, password), contacts,
// subscriptions, push registration and phone verification.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import static stubserver.Store.Contact;
import static stubserver.Store.Fail;
import static stubserver.Store.User;
import static stubserver.Store.o;

final class Accounts {

    private Accounts() {
    }

    static void routes(Map<String, StubServer.Api> m) {
        m.put("gallalinsaveregistration", Accounts::register);
        m.put("gallalinauthenticate", Accounts::authenticate);
        m.put("authenticatetoken", Accounts::authenticateToken);
        m.put("cusexists", (s, r) -> o("CustomerExists", o("customerExists", s.userByEmail(r.s("email")) != null)));
        m.put("gallalinsendpassword", Accounts::sendPassword);
        m.put("gallalinchangepassword", Accounts::changePassword);
        m.put("gallalinaccountinfo", (s, r) -> {
            User u = s.auth(r, "elmid");
            return o("AccountInfo", o("isCreditsUser", u.credits > 0, "creditLabel", u.credits + " Push-Ups"));
        });
        m.put("gallalingetlogintoken", (s, r) -> o("GetLoginTokenResult", o("token", token(s, s.auth(r, "cusno")))));
        m.put("facebooklogin", Accounts::facebookLogin);
        m.put("gallalingetsubscriptions", (s, r) -> o("GetSubscriptionsResult", subscriptions(s.auth(r, "elmid"))));
        m.put("gallalinupdatesubscription", (s, r) -> {
            User u = s.auth(r, "elmid");
            if (r.s("sendnewsletter") != null) u.newsletter = "1".equals(r.s("sendnewsletter"));
            if (r.s("reminderad") != null) u.reminderAd = "1".equals(r.s("reminderad"));
            if (r.s("reminderabo") != null) u.reminderAbo = "1".equals(r.s("reminderabo"));
            return o("UpdateSubscriptionResult", subscriptions(u));
        });
        m.put("gallalingetcontacts", (s, r) -> {
            User u = s.auth(r, "elmid");
            JsonArray items = new JsonArray();
            for (Contact c : u.contacts) items.add(contact(s, u, c));
            return o("GetContactsResult", o("GetContactsResultItem", items));
        });
        m.put("gallalinsavecontact", Accounts::saveContact);
        m.put("gallalindeletecontact", (s, r) -> {
            User u = s.auth(r, "elmid");
            Contact c = contactById(u, r.s("id"));
            if (c.typid == 74) throw new Fail(10, "Die E-Mail-Adresse Ihres Kontos kann nicht gelöscht werden.");
            u.contacts.remove(c);
            return new JsonObject();
        });
        m.put("messagingregisteruser", (s, r) -> {
            s.devices.put(r.s("deviceid", ""), o("notificationtoken", r.s("notificationtoken", ""), "customerno", r.s("customerno", "")));
            return new JsonObject();
        });
        m.put("phoneverificationsendcode", Accounts::sendCode);
        m.put("phoneverificationverifycode", Accounts::verifyCode);
        m.put("cusinfoforinsert", (s, r) -> {
            User u = s.userByElmid(r.s("elmid", ""));
            return o("CustInfoForInsert", o("showNewsletterRegistration", u == null || !u.newsletter, "showUwgNotification", false));
        });
    }

    static JsonObject authResult(User u, boolean changePassword) {
        return o("AuthenticateResult", o("firstname", u.firstname, "lastname", u.lastname, "cusno", u.cusno,
                "securitykey", u.securitykey, "elmid", u.elmid, "changePassword", changePassword));
    }

    private static String token(Store s, User u) {
        String token = s.randomHex(16);
        s.tokens.put(token, u.cusno);
        return token;
    }

    private static JsonObject register(Store s, Req r) {
        String email = r.need("email", "Ihre E-Mail-Adresse");
        String password = r.need("password", "ein Passwort");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(10, "Bitte geben Sie eine gültige E-Mail-Adresse an.");
        User u = s.userByEmail(email);
        if (u != null && u.pwHash != null) throw new Fail(10, "Diese E-Mail-Adresse ist bereits registriert.");
        if (u == null) u = s.createUser(email);
        u.pwHash = Store.hashPassword(u.salt, password);
        u.newsletter = "1".equals(r.s("newsletter"));
        s.mail("confirm", u.email, "Bitte bestätigen Sie Ihre E-Mail-Adresse",
                s.base + "?target=email_confirm&token=" + token(s, u));
        return o("SaveRegistrationResult", o("elmid", u.elmid, "success", true));
    }

    private static JsonObject authenticate(Store s, Req r) {
        User u = s.userByEmail(r.s("identifier"));
        String password = r.s("password", "");
        if (u != null && u.pwHash != null && u.pwHash.equals(Store.hashPassword(u.salt, password))) return authResult(u, false);
        if (u != null && u.tempPw != null && u.tempPw.equals(Store.hashPassword(u.salt, password))) return authResult(u, true);
        throw new Fail(10, "E-Mail-Adresse oder Passwort ist falsch.");
    }

    private static JsonObject authenticateToken(Store s, Req r) {
        String cusno = s.tokens.remove(r.s("token", ""));
        User u = cusno == null ? null : s.users.get(cusno);
        if (u == null) throw new Fail(216, "Dieser Link ist nicht mehr gültig.");
        u.confirmed = true;
        return authResult(u, false);
    }

    private static JsonObject sendPassword(Store s, Req r) {
        User u = s.userByEmail(r.need("identifier", "Ihre E-Mail-Adresse"));
        if (u == null) throw new Fail(10, "Zu dieser E-Mail-Adresse gibt es kein Konto.");
        String temp = s.randomHex(4);
        u.tempPw = Store.hashPassword(u.salt, temp);
        s.mail("password", u.email, "Ihr neues Passwort", temp);
        return o("SendPasswordResult", o("success", true));
    }

    private static JsonObject changePassword(Store s, Req r) {
        User u = s.auth(r, "elmid");
        String old = Store.hashPassword(u.salt, r.s("oldpassword", ""));
        if (!old.equals(u.pwHash) && !old.equals(u.tempPw)) throw new Fail(10, "Das bisherige Passwort ist falsch.");
        u.pwHash = Store.hashPassword(u.salt, r.need("newpassword", "ein neues Passwort"));
        u.tempPw = null;
        return o("ChangePasswordResult", o("success", true));
    }

    private static JsonObject facebookLogin(Store s, Req r) {
        String facebookid = r.need("facebookid", "Ihre Facebook-ID");
        User u = null;
        for (User x : s.users.values()) if (facebookid.equals(x.facebookid)) u = x;
        if (u == null) u = s.userByEmail(r.s("email"));
        if (u == null) u = s.createUser(r.need("email", "Ihre E-Mail-Adresse"));
        u.facebookid = facebookid;
        if (r.s("firstname") != null) u.firstname = r.s("firstname");
        if (r.s("lastname") != null) u.lastname = r.s("lastname");
        return o("LoginResult", o("cusno", u.cusno, "elmid", u.elmid, "securitykey", u.securitykey));
    }

    private static JsonObject subscriptions(User u) {
        return o("sendNewsletter", u.newsletter, "sendReminderAd", u.reminderAd, "sendReminderAbo", u.reminderAbo);
    }

    private static Contact contactById(User u, String id) {
        for (Contact c : u.contacts) if (String.valueOf(c.id).equals(id)) return c;
        throw new Fail(10, "Dieser Kontakt ist nicht vorhanden.");
    }

    private static JsonObject contact(Store s, User u, Contact c) {
        int used = 0;
        for (Store.Ad a : s.ads.values()) {
            if (u.cusno.equals(a.cusno) && !"deleted".equals(a.status)
                    && (c.value.equalsIgnoreCase(a.email) || (c.typid != 74 && Store.digits(c.value).equals(Store.digits(a.phone))))) used++;
        }
        String typname = c.typid == 70 ? "Telefon" : c.typid == 72 ? "Mobil" : c.typid == 73 ? "Fax" : "E-Mail";
        return o("id", c.id, "part1", "", "part2", c.value, "value", c.value, "inetname", "", "typid", c.typid, "typname", typname,
                "verified", c.verified, "candelete", c.typid != 74 && used == 0, "used", used, "country", c.country);
    }

    private static JsonObject saveContact(Store s, Req r) {
        User u = s.auth(r, "elmid");
        String value = r.need("value", "eine Telefonnummer oder E-Mail-Adresse");
        Contact c;
        if (r.s("id") != null) {
            c = contactById(u, r.s("id"));
        } else {
            c = new Contact();
            c.id = (int) s.next();
            u.contacts.add(c);
        }
        if (!value.equals(c.value)) c.verified = false;
        c.value = value;
        c.country = r.s("country", c.country);
        c.typid = r.i("typid", c.typid == 0 ? 72 : c.typid);
        return o("SaveContactResult", o("SaveContactResultItem", contact(s, u, c)));
    }

    /** Codes are kept per account and phone number under "elmid:digits" (see /_stub/phonecodes). */
    private static String phoneKey(User u, Req r) {
        return u.elmid + ":" + Store.digits(r.need("phoneNumber", "eine Telefonnummer"));
    }

    private static JsonObject sendCode(Store s, Req r) {
        User u = s.auth(r, "elmid");
        Store.Phone p = s.phones.computeIfAbsent(phoneKey(u, r), k -> new Store.Phone());
        if (p.sends >= 3) throw new Fail(429, "Zu viele Anfragen. Bitte versuchen Sie es später erneut.");
        p.sends++;
        p.tries = 0;
        p.code = s.randomDigits(4);
        s.mail(r.s("via", "sms"), r.s("countryCode", "") + " " + r.s("phoneNumber"), "Bestätigungscode", p.code);
        return new JsonObject();
    }

    private static JsonObject verifyCode(Store s, Req r) {
        User u = s.auth(r, "elmid");
        String key = phoneKey(u, r);
        Store.Phone p = s.phones.get(key);
        if (p == null) throw new Fail(10, "Bitte fordern Sie zuerst einen Code an.");
        if (p.tries >= 5) throw new Fail(429, "Zu viele Versuche. Bitte fordern Sie einen neuen Code an.");
        if (!p.code.equals(r.s("code", "").trim())) {
            p.tries++;
            throw new Fail(60022, "Der eingegebene Code ist falsch.");
        }
        s.phones.remove(key);
        String phone = r.s("phoneNumber");
        Contact match = null;
        for (Contact c : u.contacts) if (c.typid != 74 && Store.digits(c.value).endsWith(Store.digits(phone))) match = c;
        if (match == null) {
            match = new Contact();
            match.id = (int) s.next();
            match.typid = "call".equals(r.s("via")) ? 70 : 72;
            match.value = phone;
            u.contacts.add(match);
        }
        match.verified = true;
        return new JsonObject();
    }
}
