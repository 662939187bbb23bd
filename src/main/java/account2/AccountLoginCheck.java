/*
 * Groups the JSON API and a ContactItemMapper into one object, with no behavior of its own.
 */
package account2;

import app.contacts.map.ContactItemMapper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class AccountLoginCheck {

	public final TeldetecJsonApi api;
	@SuppressWarnings("FieldCanBeLocal")
	public final ContactItemMapper settings;

	public AccountLoginCheck(TeldetecJsonApi api, ContactItemMapper settings) {
		this.api = api;
		this.settings = settings;
	}
}
