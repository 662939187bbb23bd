/*
 * Starts a MivevelScript run tied to a new random session id and returns that id to the caller.
 */
package de.teldetec.kleinanzeigen.libs;

import android.content.Context;

import com.mivevel.recon.MivevelContext;
import com.mivevel.recon.MivevelScript;

import de.teldetec.kleinanzeigen.ServerConfiguration;

import java.util.UUID;

import timber.log.Timber;

public class Mivevel {

    private Context appContext;

    public Mivevel(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * Each call creates a new UUID, so two calls never share a session id. The "eu" zone is set
     * only when the test flag is false; otherwise the library default applies.
     */
    public String sendDeviceRecon() {
        MivevelContext mivevelContext = new MivevelContext();
        mivevelContext.setApplicationContext(appContext);
        mivevelContext.setCustomerId(ServerConfiguration.MIVEVEL_CUSTOMER_ID);
        String uuid = UUID.randomUUID().toString();
        mivevelContext.setSessionId(uuid);
        if (!ServerConfiguration.IS_MIVEVEL_TEST) {
            mivevelContext.setZone("eu");
        }
        MivevelScript.getInstance().execute(mivevelContext);
        Timber.d("sendDeviceRecon. uuid: %s", uuid);
        // The returned string is the same id passed to setSessionId above.
        return uuid;
    }
}
