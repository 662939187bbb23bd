/*
 * Wraps the authenticate endpoint so callers get a checked ApiCall of FlagHolder.
 */
package account2;

import app.check.StatusCheck;
import app.rx.ApiCall;
import app.settings.FlagHolder;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class AuthenticateUseCase {

	public final TeldetecJsonApi api;

	public AuthenticateUseCase(TeldetecJsonApi api) {
		this.api = api;
	}

	public final ApiCall<FlagHolder> authenticate(String email, String password, String deviceId) {
		// Sends the raw response through a StatusCheck built with 2 before it reaches callers. Any
		// failure that check reports reaches them as part of the returned call.
		return this.api.gallaLinAuthenticate(email, password, deviceId).flatMap(new StatusCheck(2));
	}
}
