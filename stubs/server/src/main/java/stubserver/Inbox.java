// Stand-in for the app's web service: SendMail (contact the advertiser, report, recommend) and the
// inbox (conversations per viewer, replies, attachments, delete, block).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Store.Ad;
import static stubserver.Store.Conv;
import static stubserver.Store.Fail;
import static stubserver.Store.Media;
import static stubserver.Store.Msg;
import static stubserver.Store.User;
import static stubserver.Store.o;

final class Inbox {

    private Inbox() {
    }

    static void routes(Map<String, StubServer.Api> m) {
        m.put("sendmail", Inbox::sendMail);
        m.put("inboxgetconversationlist", Inbox::list);
        m.put("inboxgetconversationmessages", Inbox::messages);
        m.put("inboxreplyconversation", (s, r) -> {
            User u = s.auth(r, "cusno");
            List<String> keys = r.list("attachment");
            for (String k : keys) if (!s.media.containsKey(k)) throw new Fail(10, "Ein Anhang ist nicht mehr vorhanden.");
            post(s, conversation(s, r, u), u.cusno, r.s("message", ""), "", keys);
            return new JsonObject();
        });
        m.put("inboxuploadmedia", Inbox::upload);
        m.put("inboxgetattachmenturl", Inbox::attachmentUrls);
        m.put("inboxdeleteconversation", (s, r) -> {
            User u = s.auth(r, "cusno");
            JsonArray done = new JsonArray();
            for (String id : r.list("conversationid")) {
                Conv c = s.convs.get(id);
                if (c != null && (u.cusno.equals(c.buyer) || u.cusno.equals(c.seller))) {
                    c.hiddenFor.add(u.cusno);
                    done.add(id);
                }
            }
            if (done.size() < r.list("conversationid").size()) {
                r.code = 10202;
                r.userMessage = "Nicht alle Unterhaltungen konnten gelöscht werden.";
            }
            return o("DeleteConversationResult", o("succeeded", done));
        });
        m.put("inboxblockconversation", (s, r) -> {
            User u = s.auth(r, "cusno");
            Conv c = conversation(s, r, u);
            c.blockedBy.add(u.cusno);
            if ("1".equals(r.s("reportuser"))) s.mail("report", "support", "Nutzer gemeldet", "Unterhaltung " + c.id + ", Nutzer " + c.other(u.cusno));
            return new JsonObject();
        });
        m.put("inboxgetconversationid", (s, r) -> {
            User u = s.auth(r, "cusno");
            for (Conv c : s.convs.values()) {
                if (c.adno.equals(r.s("adno")) && (u.cusno.equals(c.buyer) || u.cusno.equals(c.seller)) && !c.hiddenFor.contains(u.cusno)) {
                    return o("GetConversationIdResult", o("conversationId", c.id));
                }
            }
            throw new Fail(10, "Zu dieser Anzeige gibt es keine Unterhaltung.");
        });
    }

    private static JsonObject sendMail(Store s, Req r) {
        Ad a = s.liveAd(r.s("adnumber"));
        String url = s.base + "anzeige/" + a.no;
        switch (r.s("mailtype", "")) {
            case "answerad":
                if (!a.active()) throw new Fail(409, "Diese Anzeige ist nicht mehr vorhanden.");
                String from = r.need("mailfrom", "Ihre E-Mail-Adresse"), text = r.need("message", "eine Nachricht");
                User buyer = s.userByEmail(from);
                if (buyer == null) buyer = s.createUser(from);
                if (buyer.cusno.equals(a.cusno)) throw new Fail(10, "Sie können nicht auf Ihre eigene Anzeige antworten.");
                Conv c = null;
                for (Conv x : s.convs.values()) if (x.adno.equals(a.no) && x.buyer.equals(buyer.cusno)) c = x;
                if (c == null) {
                    c = new Conv();
                    c.id = String.valueOf(s.next());
                    c.adno = a.no;
                    c.buyer = buyer.cusno;
                    c.seller = a.cusno;
                    c.created = Store.now() / 1000;
                    s.convs.put(c.id, c);
                }
                c.buyerName = r.s("inquiryname", buyer.displayName());
                String extended = (r.s("inquiryprice", "").isEmpty() ? "" : "Preisvorschlag: " + r.s("inquiryprice") + " €")
                        + (r.s("inquiryphone", "").isEmpty() ? "" : " Telefon: " + r.s("inquiryphone"));
                post(s, c, buyer.cusno, text, extended.trim(), List.of());
                s.mail("answerad", s.users.get(a.cusno).email, "Neue Nachricht zu \"" + a.headline + "\"", text);
                break;
            case "reportbadad":
                s.mail("report", "support", r.s("subject", a.headline), r.s("message", "") + " (Anzeige " + a.no + ", " + r.s("mailfrom", "") + ")");
                break;
            case "recommendad":
                s.mail("recommend", r.need("mailto", "eine E-Mail-Adresse"), a.headline, r.s("message", "") + " " + url);
                break;
            default:
                throw new Fail(10, "Unbekannte Nachrichtenart.");
        }
        return new JsonObject();
    }

    /** Appends a message; refused once either side has blocked the conversation. Shows it again to whoever had deleted it. */
    private static void post(Store s, Conv c, String from, String text, String extended, List<String> attachments) {
        if (!c.blockedBy.isEmpty()) {
            throw new Fail(10, c.blockedBy.contains(from) ? "Sie haben diese Unterhaltung blockiert."
                    : "Der Empfänger möchte in dieser Unterhaltung keine Nachrichten mehr erhalten.");
        }
        if (text.trim().isEmpty() && attachments.isEmpty()) throw new Fail(10, "Bitte geben Sie eine Nachricht ein.");
        Msg m = new Msg();
        m.id = attachments.isEmpty() ? String.valueOf(s.next()) : s.media.get(attachments.get(0)).messageId;
        m.from = from;
        m.to = c.other(from);
        m.text = text;
        m.extended = extended;
        m.created = Store.now() / 1000;
        m.attachments.addAll(attachments);
        c.messages.add(m);
        c.updated = m.created;
        c.hiddenFor.clear();
    }

    private static Conv conversation(Store s, Req r, User u) {
        Conv c = s.convs.get(r.s("conversationid", ""));
        if (c == null || !(u.cusno.equals(c.buyer) || u.cusno.equals(c.seller))) throw new Fail(10, "Diese Unterhaltung gibt es nicht.");
        return c;
    }

    private static String name(Store s, Conv c, String cusno) {
        return cusno.equals(c.buyer) ? c.buyerName : s.users.get(cusno).displayName();
    }

    private static String adState(Ad a) {
        return a == null ? "DELETED" : a.status.toUpperCase();
    }

    private static String adPic(Store s, Ad a, String size) {
        return a == null || a.pics.isEmpty() ? "" : s.imageUrl(a.pics.get(0), size);
    }

    private static JsonObject list(Store s, Req r) {
        User u = s.auth(r, "cusno");
        long newer = r.bound("newerthan", Long.MIN_VALUE), older = r.bound("olderthan", Long.MAX_VALUE);
        List<Conv> mine = new ArrayList<>();
        for (Conv c : s.convs.values()) {
            if ((u.cusno.equals(c.buyer) || u.cusno.equals(c.seller)) && !c.hiddenFor.contains(u.cusno)) mine.add(c);
        }
        mine.sort(Comparator.comparingLong((Conv c) -> c.updated).reversed());
        List<Conv> page = new ArrayList<>();
        for (Conv c : mine) if (c.updated > newer && c.updated < older) page.add(c);
        page = Store.page(page, 0, r.i("limit", 20));
        JsonArray list = new JsonArray();
        for (Conv c : page) {
            Ad a = s.ads.get(c.adno);
            Msg last = c.messages.get(c.messages.size() - 1);
            list.add(o("conversationId", c.id, "fromTitle", "Nachricht von " + name(s, c, c.other(u.cusno)),
                    "totalMessages", c.messages.size(), "adno", Long.parseLong(c.adno), "adState", adState(a),
                    "adTitle", a == null ? "" : a.headline, "adPic", adPic(s, a, r.s("thumbsize", "t")),
                    "latestMessage", o("message", last.text, "isFromMe", last.from.equals(u.cusno), "isRead", last.read,
                            "hasAttachments", !last.attachments.isEmpty(), "isSystemMessage", last.system, "created", last.created),
                    "created", c.created, "updated", c.updated));
        }
        return o("ConversationListResult", o("total", mine.size(),
                "oldest", page.isEmpty() ? 0 : page.get(page.size() - 1).updated, "newest", page.isEmpty() ? 0 : page.get(0).updated,
                "conversation", list));
    }

    private static JsonObject messages(Store s, Req r) {
        User u = s.auth(r, "cusno");
        Conv c = conversation(s, r, u);
        long newer = r.bound("newerthan", Long.MIN_VALUE), older = r.bound("olderthan", Long.MAX_VALUE);
        List<Msg> shown = new ArrayList<>();
        for (Msg m : c.messages) if (m.created > newer && m.created < older) shown.add(m);
        int limit = r.i("limit", shown.size());
        shown = Store.page(shown, shown.size() - limit, limit);
        JsonArray list = new JsonArray();
        for (Msg m : shown) {
            JsonArray attachments = new JsonArray();
            for (String key : m.attachments) {
                Media md = s.media.get(key);
                attachments.add(o("name", md.name, "type", md.type, "urlExpires", Store.now() / 1000 + 3600, "thumbUrl", s.base + "att/" + key + "_t.jpg"));
            }
            list.add(o("messageId", m.id, "sender", name(s, c, m.from), "senderUserId", m.from, "recipient", name(s, c, m.to),
                    "recipientUserId", m.to, "message", m.text, "extendedText", m.extended, "isRead", m.read,
                    "isSystemMessage", m.system, "isFromMe", m.from.equals(u.cusno), "created", m.created, "attachments", attachments));
            if (m.to.equals(u.cusno)) m.read = true;
        }
        Ad a = s.ads.get(c.adno);
        return o("ConversationMessagesResult", o("oldest", shown.isEmpty() ? 0 : shown.get(0).created,
                "newest", shown.isEmpty() ? 0 : shown.get(shown.size() - 1).created, "adNumber", Long.parseLong(c.adno),
                "adTitle", a == null ? "" : a.headline, "adState", adState(a), "adPic", adPic(s, a, "t"), "message", list));
    }

    private static JsonObject upload(Store s, Req r) {
        JsonArray done = new JsonArray(), failed = new JsonArray();
        String messageId = String.valueOf(s.next());
        for (Req.Part p : r.files) {
            if (!p.type.startsWith("image/") || p.bytes.length == 0) {
                failed.add(p.filename);
                continue;
            }
            Media md = new Media();
            md.key = s.randomHex(8);
            md.name = p.filename;
            md.type = p.type;
            md.bytes = p.bytes;
            md.messageId = messageId;
            s.media.put(md.key, md);
            done.add(o("index", done.size() + failed.size(), "path", md.key, "thumb", s.base + "att/" + md.key + "_t.jpg", "name", md.name, "type", md.type));
        }
        if (done.size() == 0) throw new Fail(10, "Es wurde kein Bild empfangen.");
        if (failed.size() > 0) {
            r.code = 10;
            r.userMessage = "Nicht alle Bilder konnten hochgeladen werden.";
        }
        return o("InboxUploadMediaResultSet", o("messageid", messageId, "total", done.size(), "InboxMedia", done),
                "InboxUploadMediaErrorSet", o("total", failed.size(), "InboxMedia", failed));
    }

    private static JsonObject attachmentUrls(Store s, Req r) {
        User u = s.auth(r, "cusno");
        for (Conv c : s.convs.values()) {
            if (!(u.cusno.equals(c.buyer) || u.cusno.equals(c.seller))) continue;
            for (Msg m : c.messages) {
                if (!m.id.equals(r.s("messageid"))) continue;
                JsonArray list = new JsonArray();
                for (String key : m.attachments) {
                    Media md = s.media.get(key);
                    if (r.list("attachment").isEmpty() || r.list("attachment").contains(md.name) || r.list("attachment").contains(key)) {
                        list.add(o("name", md.name, "url", s.base + "att/" + key + "_l.jpg", "expires", Store.now() / 1000 + 3600));
                    }
                }
                return o("AttachmentUrlResult", o("attachments", list));
            }
        }
        throw new Fail(10, "Diese Nachricht gibt es nicht.");
    }
}
