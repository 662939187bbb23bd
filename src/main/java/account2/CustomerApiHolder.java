/*
 * Holds the JSON API for the code that uses it.
 */
package account2;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class CustomerApiHolder {

	public final TeldetecJsonApi api;

	public CustomerApiHolder(TeldetecJsonApi api) {
		this.api = api;
	}
}
