/*
 * Pairs an owner value with the JSON web-service API; SwitchedCallable casts its target to this
 * type when the selector is 0 and uses jsonApi.
 */
package app.inbox.calls;

import androidx.lifecycle.o0_2;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class ServiceHolder {

	public final o0_2 owner;
	public final TeldetecJsonApi jsonApi;

	public ServiceHolder(o0_2 owner, TeldetecJsonApi jsonApi) {
		this.owner = owner;
		this.jsonApi = jsonApi;
	}

}
