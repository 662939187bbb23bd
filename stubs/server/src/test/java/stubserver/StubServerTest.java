// Stand-in for the app's web service: tests of the stub server's rules, through plain HTTP.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class StubServerTest {

    private static final String CONST = "application=classifieds&userid=YOUR_API_USER_ID&output=json";
    private final HttpClient client = HttpClient.newHttpClient();
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    // ---- helpers

    private static String form(String... kv) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            sb.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8));
        }
        return sb.toString();
    }

    private HttpResponse<byte[]> send(HttpRequest.Builder b) throws Exception {
        return client.send(b.build(), HttpResponse.BodyHandlers.ofByteArray());
    }

    private JsonObject parse(HttpResponse<byte[]> response) {
        assertEquals(200, response.statusCode());
        return JsonParser.parseString(new String(response.body(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** GET /name?const&kv... and answer the ServiceResult. */
    private JsonObject get(String name, String... kv) throws Exception {
        return parse(send(HttpRequest.newBuilder(URI.create(server.url() + name + "?" + CONST + form(kv))))).getAsJsonObject("ServiceResult");
    }

    /** POST with an urlencoded form body, the other params in the query. */
    private JsonObject post(String name, String body, String... kv) throws Exception {
        return parse(send(HttpRequest.newBuilder(URI.create(server.url() + name + "?" + CONST + form(kv)))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(body)))).getAsJsonObject("ServiceResult");
    }

    private JsonObject hook(String name) throws Exception {
        return parse(send(HttpRequest.newBuilder(URI.create(server.url() + "_stub/" + name))));
    }

    private static long code(JsonObject result) {
        return result.getAsJsonObject("ServiceInfo").get("ResultCode").getAsLong();
    }

    private static String userMessage(JsonObject result) {
        return result.getAsJsonObject("ServiceInfo").get("ResultMessageUser").getAsString();
    }

    private static byte[] jpeg() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** Registers and logs in; answers the AuthenticateResult. */
    private JsonObject account(String email) throws Exception {
        assertEquals(1, code(get("GallaLinSaveRegistration", "email", email, "password", "geheim1", "validate", "x", "newsletter", "0")));
        JsonObject login = get("GallaLinAuthenticate", "identifier", email, "password", "geheim1", "deviceid", "dev1");
        assertEquals(1, code(login));
        return login.getAsJsonObject("AuthenticateResult");
    }

    /** Uploads one picture and posts an ad in PKW (placeid 1101) at the given zipcodeid. */
    private JsonObject postAd(String mail, String headline, String price, String zipcodeid) throws Exception {
        String xml = "<QwsMediaUpload><QwsMediaList><QwsMediaItem name=\"IMG_1.jpg\" checksum=\"x\"><![CDATA["
                + Base64.getMimeEncoder().encodeToString(jpeg()) + "]]></QwsMediaItem></QwsMediaList></QwsMediaUpload>";
        JsonObject upload = post("UploadMedia", form("qwsxmlrequest", xml).substring(1), "showhash", "TRUE");
        JsonObject media = upload.getAsJsonObject("QwsMediaUploadResultSet").getAsJsonArray("QwsMedia").get(0).getAsJsonObject();
        assertEquals("IMG_1.jpg", media.get("filename").getAsString());
        String number = media.get("url").getAsString().replaceAll(".*/(\\d+)\\D*$", "$1");
        JsonObject insert = post("InsertAd", "", "headline", headline, "text", "Gepflegt, scheckheft", "mail", mail,
                "phone", "0170 1234567", "price", price, "pricetype", "vhb", "zipcodeid", zipcodeid, "placeid", "1101",
                "pic", number, "md5", "", "adtype", "OF", "customertype", "private", "structdata", "[{\"type\":7,\"value\":\"2015\"}]");
        assertEquals(1, code(insert));
        return insert.getAsJsonObject("AdResultSet").getAsJsonObject("Ad");
    }

    private JsonArray ads(String... kv) throws Exception {
        return get("GetAds", kv).getAsJsonObject("AdResultSet").getAsJsonArray("AdResult");
    }

    // ---- rules

    @Test
    public void registeredUserLogsInAndWrongPasswordIsRefused() throws Exception {
        JsonObject auth = account("anna@example.org");
        assertFalse(auth.get("securitykey").getAsString().isEmpty());
        assertEquals(1, code(get("GallaLinAccountInfo", "elmid", auth.get("elmid").getAsString(), "securitykey", auth.get("securitykey").getAsString())));

        JsonObject wrong = get("GallaLinAuthenticate", "identifier", "anna@example.org", "password", "falsch");
        assertNotEquals(1, code(wrong));
        assertNotEquals(211, code(wrong));
        assertFalse(userMessage(wrong).isEmpty());
        assertFalse(wrong.has("AuthenticateResult"));
        assertNotEquals(1, code(get("GallaLinSaveRegistration", "email", "anna@example.org", "password", "x")));
        assertNotEquals(1, code(get("GallaLinAccountInfo", "elmid", auth.get("elmid").getAsString(), "securitykey", "nope")));

        String link = hook("outbox").getAsJsonArray("mails").get(0).getAsJsonObject().get("text").getAsString();
        String token = link.substring(link.indexOf("token=") + 6);
        assertEquals(auth.get("cusno"), get("AuthenticateToken", "token", token).getAsJsonObject("AuthenticateResult").get("cusno"));
        assertEquals(216, code(get("AuthenticateToken", "token", token)));
    }

    @Test
    public void postedAdIsFoundServedEditedAndHidden() throws Exception {
        JsonObject ad = postAd("sven@example.org", "VW Golf Kombi", "4500", "1001"); // Berlin
        String no = ad.get("adnumber").getAsString(), password = ad.get("password").getAsString();
        assertTrue(ad.get("customercreated").getAsBoolean());

        JsonArray found = ads("search", "golf", "catid", "82", "vtlat", "5239060", "vtlong", "1306450", "radius", "50", "pricemax", "5000");
        assertEquals(1, found.size());
        JsonObject hit = found.get(0).getAsJsonObject();
        assertEquals(no, hit.get("adnumber").getAsString());
        assertTrue(Integer.parseInt(hit.get("distance").getAsString()) < 50000);
        assertFalse(hit.has("adpassword"));
        String thumb = hit.getAsJsonArray("AdImage").get(0).getAsJsonObject().get("thumburl").getAsString();
        for (char size : "trsml".toCharArray()) {
            HttpResponse<byte[]> img = send(HttpRequest.newBuilder(URI.create(thumb.replaceAll("_t\\.jpg$", "_" + size + ".jpg"))));
            assertEquals(200, img.statusCode());
            assertArrayEquals(new byte[]{(byte) 0xff, (byte) 0xd8}, java.util.Arrays.copyOf(img.body(), 2));
        }
        assertEquals(0, ads("search", "golf", "catid", "48").size());
        assertEquals(0, ads("vtlat", "4813740", "vtlong", "1157550", "radius", "50").size()); // München
        assertEquals(0, ads("pricemin", "5000").size());
        assertEquals(0, ads("classtype", "WA").size());
        assertEquals("2015", get("GetAdDetail", "adnumber", no).getAsJsonObject("AdResult").getAsJsonArray("Struct").get(0).getAsJsonObject().get("value").getAsString());

        String count = server.url() + "services/count.php?adno=" + no + "&label[]=klick&type=Detail";
        send(HttpRequest.newBuilder(URI.create(count)));
        assertEquals("2", parse(send(HttpRequest.newBuilder(URI.create(count)))).get("value").getAsString());

        assertEquals(10, code(get("UpdateAd", "adnumber", no, "adpassword", "falsch", "headline", "x")));
        assertEquals(1, code(get("UpdateAd", "adnumber", no, "adpassword", password, "headline", "VW Polo", "text", "Neu",
                "mail", "sven@example.org", "zipcodeid", "1001", "placeid", "1101", "price", "3000", "pricetype", "fp")));
        assertEquals(1, ads("search", "polo").size());
        assertEquals(0, ads("search", "golf").size());
        assertEquals(password, get("ReadAd", "adnumber", no).getAsJsonObject("AdResult").get("adpassword").getAsString());

        assertEquals(1, code(get("ChangeAdStatus", "adno", no, "password", password, "actn", "deactivate")));
        assertEquals(0, ads("search", "polo").size());
        assertEquals(409, code(get("GetAdDetail", "adnumber", no)));
        assertEquals(1, code(get("ChangeAdStatus", "adno", no, "password", password, "actn", "unchangedcontinue")));
        assertEquals(1, ads("search", "polo").size());
        assertEquals(1, code(get("ChangeAdStatus", "adno", no, "password", password, "actn", "delete")));
        assertEquals(409, code(get("ReadAd", "adnumber", no)));
    }

    @Test
    public void searchSortsByPriceAndDistance() throws Exception {
        postAd("sven@example.org", "Golf Berlin", "3000", "1001");
        postAd("sven@example.org", "Golf München", "1000", "1004");
        postAd("sven@example.org", "Golf Hamburg", "2000", "1003");
        assertEquals(List.of("Golf München", "Golf Hamburg", "Golf Berlin"), headlines(ads("search", "golf", "sorting", "price_asc")));
        assertEquals(List.of("Golf Berlin", "Golf Hamburg", "Golf München"), headlines(ads("search", "golf", "sorting", "price_desc")));
        assertEquals(List.of("Golf München", "Golf Berlin", "Golf Hamburg"),
                headlines(ads("search", "golf", "vtlat", "4813740", "vtlong", "1157550", "sorting", "distance,datetime_desc")));
    }

    private static List<String> headlines(JsonArray ads) {
        List<String> list = new ArrayList<>();
        for (JsonElement a : ads) list.add(a.getAsJsonObject().get("headline").getAsString());
        return list;
    }

    @Test
    public void favoritesAndSavedSearchesAreKeptPerDevice() throws Exception {
        String no = postAd("sven@example.org", "Audi A4", "9000", "1004").get("adnumber").getAsString();
        assertEquals(1, code(get("ObserveAd", "adno", no, "cusno", "", "deviceid", "devA")));
        assertTrue(ads("search", "audi", "deviceid", "devA").get(0).getAsJsonObject().get("isbookmarked").getAsBoolean());
        assertFalse(ads("search", "audi", "deviceid", "devB").get(0).getAsJsonObject().get("isbookmarked").getAsBoolean());
        JsonObject observed = get("GetObservedAds", "deviceid", "devA", "count", "20", "offset", "0").getAsJsonObject("AdResultSet");
        assertEquals("1", observed.get("totalhits").getAsString());
        get("UnobserveAd", "adno", no, "deviceid", "devA");
        assertEquals("0", get("GetObservedAds", "deviceid", "devA").getAsJsonObject("AdResultSet").get("totalhits").getAsString());

        String data = "{\"deviceID\":\"devA\",\"searches\":[{\"search\":\"audi\",\"cityid\":13,\"catid\":\"82_1\",\"price\":\"\",\"radius\":30,\"sorting\":\"datetime_desc\",\"name\":\"Audi\"}]}";
        long id = post("RememberSearchSave", form("data", data).substring(1)).getAsJsonObject("RememberSearchSave")
                .getAsJsonArray("RememberSearch").get(0).getAsJsonObject().get("searchID").getAsLong();
        JsonObject saved = get("RememberSearchGet", "deviceid", "devA").getAsJsonObject("RemSearchResultSet").getAsJsonArray("RemSearches").get(0).getAsJsonObject();
        assertEquals("München", saved.get("cityname").getAsString());
        assertEquals("PKW", saved.get("catname").getAsString());
        assertEquals(0, get("RememberSearchGet", "deviceid", "devB").getAsJsonObject("RemSearchResultSet").get("totalhits").getAsInt());
        assertEquals(10, code(get("RememberSearchDelete", "deviceid", "devB", "searchid", "" + id)));
        assertEquals(1, code(get("RememberSearchDelete", "deviceid", "devA", "searchid", "" + id)));
        assertEquals(10, code(get("RememberSearchGetSingle", "searchid", "" + id)));
    }

    @Test
    public void contactOpensConversationInBothInboxesUntilBlocked() throws Exception {
        JsonObject seller = account("sven@example.org"), buyer = account("bea@example.org");
        String no = postAd("sven@example.org", "Opel Corsa", "1200", "1003").get("adnumber").getAsString();
        assertEquals(1, code(get("SendMail", "adnumber", no, "mailfrom", "bea@example.org", "message", "Noch da?",
                "mailtype", "answerad", "inquiryname", "Bea", "inquiryprice", "1000")));

        JsonObject sellerConv = conversations(seller).get(0).getAsJsonObject();
        assertEquals("Nachricht von Bea", sellerConv.get("fromTitle").getAsString());
        assertFalse(sellerConv.getAsJsonObject("latestMessage").get("isFromMe").getAsBoolean());
        JsonObject buyerConv = conversations(buyer).get(0).getAsJsonObject();
        String id = buyerConv.get("conversationId").getAsString();
        assertEquals(id, sellerConv.get("conversationId").getAsString());
        assertTrue(buyerConv.getAsJsonObject("latestMessage").get("isFromMe").getAsBoolean());

        String boundary = "b0undary";
        byte[] head = ("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file[]\"; filename=\"foto.jpg\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(head);
        body.write(jpeg());
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        JsonObject upload = parse(send(HttpRequest.newBuilder(URI.create(server.url() + "InboxUploadMedia?" + CONST))
                .header("Content-Type", "multipart/form-data; boundary=" + boundary)
                .POST(HttpRequest.BodyPublishers.ofByteArray(body.toByteArray())))).getAsJsonObject("ServiceResult");
        String path = upload.getAsJsonObject("InboxUploadMediaResultSet").getAsJsonArray("InboxMedia").get(0).getAsJsonObject().get("path").getAsString();
        assertEquals(1, code(get("InboxReplyConversation", "cusno", seller.get("cusno").getAsString(),
                "securitykey", seller.get("securitykey").getAsString(), "conversationid", id, "message", "Ja", "attachment[]", path)));

        JsonArray messages = get("InboxGetConversationMessages", "cusno", buyer.get("cusno").getAsString(),
                "securitykey", buyer.get("securitykey").getAsString(), "conversationid", id, "olderthan", "0", "newerthan", "0")
                .getAsJsonObject("ConversationMessagesResult").getAsJsonArray("message");
        assertEquals(2, messages.size());
        assertTrue(messages.get(0).getAsJsonObject().get("isFromMe").getAsBoolean());
        JsonObject reply = messages.get(1).getAsJsonObject();
        assertFalse(reply.get("isFromMe").getAsBoolean());
        assertEquals("foto.jpg", reply.getAsJsonArray("attachments").get(0).getAsJsonObject().get("name").getAsString());

        assertEquals(1, code(get("InboxBlockConversation", "cusno", buyer.get("cusno").getAsString(),
                "securitykey", buyer.get("securitykey").getAsString(), "conversationid", id, "reportuser", "0")));
        JsonObject refused = get("InboxReplyConversation", "cusno", seller.get("cusno").getAsString(),
                "securitykey", seller.get("securitykey").getAsString(), "conversationid", id, "message", "Hallo?");
        assertEquals(10, code(refused));
        assertFalse(userMessage(refused).isEmpty());

        post("InboxDeleteConversation", form("conversationid[]", id).substring(1), "cusno", buyer.get("cusno").getAsString(),
                "securitykey", buyer.get("securitykey").getAsString());
        assertEquals(0, conversations(buyer).size());
        assertEquals(1, conversations(seller).size());
    }

    private JsonArray conversations(JsonObject auth) throws Exception {
        return get("InboxGetConversationList", "cusno", auth.get("cusno").getAsString(), "securitykey", auth.get("securitykey").getAsString(),
                "limit", "20", "thumbsize", "t", "olderthan", "0").getAsJsonObject("ConversationListResult").getAsJsonArray("conversation");
    }

    @Test
    public void insertLimitAndImportedAdsPage() throws Exception {
        hook("insertlimit?n=1");
        String no = post("InsertAd", "", "headline", "Wohnung", "text", "3 Zimmer", "mail", "immo@example.org", "zipcodeid", "1003",
                "placeid", "1101", "adsource", "import, immoscout").getAsJsonObject("AdResultSet").getAsJsonObject("Ad").get("adnumber").getAsString();
        JsonObject refused = post("InsertAd", "", "headline", "Haus", "text", "5 Zimmer", "mail", "immo@example.org", "zipcodeid", "1003", "placeid", "1101");
        assertEquals(411, code(refused));
        assertFalse(userMessage(refused).isEmpty());
        JsonObject ad = get("GetAdDetail", "adnumber", no).getAsJsonObject("AdResult");
        assertEquals("import, immoscout", ad.get("adsource").getAsString());
        HttpResponse<byte[]> page = send(HttpRequest.newBuilder(URI.create(ad.get("customerurl").getAsString())));
        assertEquals(200, page.statusCode());
        assertTrue(new String(page.body(), StandardCharsets.UTF_8).contains("Wohnung"));
    }

    @Test
    public void phoneCodeIsCheckedAndLimited() throws Exception {
        JsonObject auth = account("pia@example.org");
        String[] ids = {"elmid", auth.get("elmid").getAsString(), "securitykey", auth.get("securitykey").getAsString(),
                "countryCode", "49", "phoneNumber", "01701234567", "via", "sms"};
        assertEquals(1, code(get("PhoneVerificationSendCode", ids)));
        String code = hook("phonecodes").getAsJsonObject("codes").get(auth.get("elmid").getAsString() + ":1701234567").getAsString();
        String wrong = code.equals("0000") ? "1111" : "0000";
        assertEquals(60022, code(get("PhoneVerificationVerifyCode", concat(ids, "code", wrong))));
        assertEquals(1, code(get("PhoneVerificationVerifyCode", concat(ids, "code", code))));
        JsonArray contacts = get("GallaLinGetContacts", ids[0], ids[1], ids[2], ids[3]).getAsJsonObject("GetContactsResult").getAsJsonArray("GetContactsResultItem");
        boolean verified = false;
        for (JsonElement c : contacts) verified |= c.getAsJsonObject().get("value").getAsString().equals("01701234567") && c.getAsJsonObject().get("verified").getAsBoolean();
        assertTrue(verified);

        for (int i = 0; i < 3; i++) get("PhoneVerificationSendCode", ids);
        assertEquals(429, code(get("PhoneVerificationSendCode", ids)));
    }

    private static String[] concat(String[] a, String... b) {
        String[] all = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    @Test
    public void paymentsAreRefusedUnlessATestAllowsThem() throws Exception {
        JsonObject auth = account("sven@example.org");
        JsonObject ad = postAd("sven@example.org", "BMW 320d", "12000", "1005");
        String no = ad.get("adnumber").getAsString(), elmid = auth.get("elmid").getAsString();
        JsonArray upsells = get("UpsellOptions", "placeid", "1101", "exclfree", "1").getAsJsonObject("UpsellOptions").getAsJsonArray("upsells");
        String topad = upsells.get(1).getAsJsonObject().get("priceValId").getAsString();
        assertEquals(1, code(get("PaymentInfo", "adnumber", no, "elmid", elmid, "pricevalid[]", topad)));
        String[] commit = {"autopush", "0", "adnumber", no, "adpassword", ad.get("password").getAsString(), "elmid", elmid,
                "paymentsystem", "paypal", "transactionid", "PAY-1", "testmode", "1"};
        assertNotEquals(1, code(get("PaymentCommit", commit)));
        assertFalse(ads("search", "bmw").get(0).getAsJsonObject().get("istopad").getAsBoolean());
        assertNotEquals(1, code(get("AutoPushAction", "adnumber", no, "elmid", elmid, "securitykey", auth.get("securitykey").getAsString(), "actn", "start")));

        hook("payments?allow=1");
        assertEquals(1, code(get("PaymentCommit", commit)));
        assertTrue(ads("search", "bmw").get(0).getAsJsonObject().get("istopad").getAsBoolean());
    }
}
