/*
 * Builds TeldetecJsonApi through ApiModule on a client that never goes to the network, so each
 * test can see both the URL a call produces and how a fixed JSON answer is mapped. Every answer is
 * a ServiceResult envelope. Its ServiceInfo carries the state and result code, and the call's
 * payload sits beside it. The tests check the response helpers (isValid, isResultCodeOk,
 * isDataValid, getUserMessage) and the payload fields. Calls are run to their single result with
 * toBlocking().
 */
package de.teldetec.kleinanzeigen.data.webservice;

import android.app.Application;

import com.squareup.okhttp.OkHttpClient;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.adlist.AdListResponse;
import de.teldetec.kleinanzeigen.gallalin.data.entity.authenticate.AuthenticateResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The JSON API as ApiModule builds it: request paths and parameters, and the mapping of the
 * service's envelope into the response entities (only @Expose fields are read).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiModuleTest {

    /**
     * A ServiceInfo block with state OK and result code 1, spliced into the answers that should
     * count as successful.
     */
    private static final String SERVICE_INFO_OK = "\"ServiceInfo\":{\"ResultState\":\"OK\",\"ResultCode\":1,"
            + "\"ResultMessage\":\"\",\"ResultMessageUser\":\"\"}";

    /**
     * Answers every request with the given JSON and keeps the last request's URL.
     */
    private static final class JsonClient extends OkClient {
        private final String json;
        /**
         * Overwritten on every request, so it holds only the latest call's URL.
         */
        private String lastUrl;

        JsonClient(String json) {
            super(new OkHttpClient());
            this.json = json;
        }

        @Override
        public Response execute(Request request) {
            // The request is never sent. It gets a 200 with the fixed body and a UTF-8 JSON
            // content type, so the converter parses the body as it would a server answer.
            lastUrl = request.getUrl();
            return new Response(request.getUrl(), 200, "OK", Collections.emptyList(),
                    new TypedByteArray("application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8)));
        }
    }

    @Test
    public void loginAnswerIsMappedIntoTheAuthenticateResponse() {
        JsonClient client = new JsonClient("{\"ServiceResult\":{" + SERVICE_INFO_OK + ",\"AuthenticateResult\":"
                + "{\"firstname\":\"Anna\",\"lastname\":\"Muster\",\"cusno\":\"555\",\"securitykey\":\"key-1\","
                + "\"elmid\":1001,\"changePassword\":false}}}");
        TeldetecJsonApi api = new ApiModule().provideTeldetecJsonApi(client);

        AuthenticateResponse response = api.gallaLinAuthenticate("anna@example.org", "secret", "device-1")
                .toBlocking().single();

        // The fixed query parameters come before the call's own ones, and the @ in the identifier
        // is percent-encoded as %40.
        assertTrue(client.lastUrl.contains("/GallaLinAuthenticate?application=classifieds&userid=YOUR_API_USER_ID&output=json"));
        assertTrue(client.lastUrl.contains("&identifier=anna%40example.org&password=secret&deviceid=device-1"));
        assertTrue(response.isValid());
        assertTrue(response.isResultCodeOk());
        assertTrue(response.isDataValid());
        // elmid arrives as a JSON number and is read into a Long.
        assertEquals(Long.valueOf(1001L), response.serviceResult.authenticateResult.elmId);
        assertEquals("key-1", response.serviceResult.authenticateResult.securityKey);
    }

    @Test
    public void errorAnswersAndAdListsAreMapped() {
        // An error answer with no AuthenticateResult. The envelope still parses, so isValid holds,
        // while result code 211 is not OK.
        JsonClient client = new JsonClient("{\"ServiceResult\":{\"ServiceInfo\":{\"ResultState\":\"ERROR\","
                + "\"ResultCode\":211,\"ResultMessageUser\":\"Account locked\"}}}");
        AuthenticateResponse locked = new ApiModule().provideTeldetecJsonApi(client)
                .gallaLinAuthenticate("anna@example.org", "wrong", "device-1").toBlocking().single();

        assertTrue(locked.isValid());
        assertFalse(locked.isResultCodeOk());
        assertEquals(AuthenticateResponse.RESULT_CODE_ACCOUNT_LOCKED, locked.getResultCode());
        // The user message in the answer wins over the fallback passed in.
        assertEquals("Account locked", locked.getUserMessage("fallback"));
        assertNull(locked.serviceResult.authenticateResult);

        client = new JsonClient("{\"ServiceResult\":{" + SERVICE_INFO_OK + ",\"AdResultSet\":{\"hits\":\"1\","
                + "\"totalhits\":\"7\",\"AdResult\":[{\"adnumber\":\"4711\",\"headline\":\"Blue sofa\","
                + "\"price\":\"120\"}]}}}");
        // Null arguments are left out of the query string. That is why search, classtype, sorting,
        // catid, pageno, dispads and deviceid follow one another directly in the URL asserted
        // below.
        AdListResponse ads = new ApiModule().provideTeldetecJsonApi(client).getAds("sofa", null, null, null, "OFWA",
                "datetime_desc", "0", null, null, null, null, null, null, 1, null, 20, "device-1", null, null);

        assertTrue(client.lastUrl.contains("/GetAds?"));
        assertTrue(client.lastUrl.contains("&search=sofa&classtype=OFWA&sorting=datetime_desc&catid=0&pageno=1&dispads=20&deviceid=device-1"));
        assertTrue(ads.hasResults());
        // totalhits arrives as the string "7" and is read as the int 7.
        assertEquals(7, ads.getAdResultSet().getTotalHits());
        assertEquals("4711", ads.getAdResultSet().getListAdResult().get(0).getAdNumber());
        assertEquals("Blue sofa", ads.getAdResultSet().getListAdResult().get(0).getHeadline());
    }
}
