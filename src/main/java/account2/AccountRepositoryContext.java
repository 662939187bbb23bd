/*
 * Bundles a Store with the JSON API so both travel as one context, as CustomerExistsCall does with
 * its api field.
 */
package account2;

import app.store.Store;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class AccountRepositoryContext {

	public final Store store;

	public final TeldetecJsonApi api;

	public AccountRepositoryContext(Store store, TeldetecJsonApi api) {
		this.store = store;
		this.api = api;
	}
}
