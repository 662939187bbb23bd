/*
 * Supplies a PasswordRepository through the InstanceProvider interface. Each get builds a new
 * repository from the API instance given by the injected provider and a ContactItemMapper from the
 * shared ContactItemMapperProvider singleton. Only the API source can be swapped from outside.
 */
package account2;

import app.contacts.map.ContactItemMapper;
import app.contacts.map.ContactItemMapperProvider;
import app.provider.InstanceProvider;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class AccountRepositoryProvider implements InstanceProvider {

    public final InstanceProvider<TeldetecJsonApi> apiProvider;
    public final InstanceProvider<ContactItemMapper> settingsProvider;

    public AccountRepositoryProvider(InstanceProvider apiProvider) {
        // The settings provider is always the singleton instance and is never a constructor
        // argument.
        ContactItemMapperProvider settingsProvider = ContactItemMapperProvider.InstanceHolder.INSTANCE;
        this.apiProvider = apiProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        // Both providers are asked on every call, so the repository gets whatever instances they
        // currently hand out.
        TeldetecJsonApi api = this.apiProvider.get();
        ContactItemMapper settings = this.settingsProvider.get();

        return new PasswordRepository(api, settings);
    }
}
