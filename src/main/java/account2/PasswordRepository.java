/*
 * Groups the JSON API and a ContactItemMapper. AccountRepositoryProvider builds one of these on
 * each get.
 */
package account2;

import app.contacts.map.ContactItemMapper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class PasswordRepository {

	public final TeldetecJsonApi api;

	@SuppressWarnings("FieldCanBeLocal")
	public final ContactItemMapper settings;

	public PasswordRepository(TeldetecJsonApi api, ContactItemMapper settings) {
		this.api = api;
		this.settings = settings;
	}
}
