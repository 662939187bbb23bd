/*
 * Callback contract for a request that yields a Facebook username or fails.
 */
package de.teldetec.kleinanzeigen.data.webservice.task;

import de.teldetec.kleinanzeigen.data.webservice.entity.FacebookUsername;

public interface FacebookUsernameCallback {
    void onRequestFailure();

    void onRequestSuccess(FacebookUsername facebookUsername);
}
