/*
 * Provider that builds one of two repositories, picked by kind. Both kinds get the JSON API from
 * the service provider. They differ in the other dependency: kind 0 needs a SubscriptionMapper and
 * builds a SubscriptionRepository. Any other kind needs a PasswordDataSource and builds a
 * SendPasswordRepository. Both providers are asked again on every get.
 */
package account2;

import app.password.PasswordDataSource;
import app.password.SendPasswordRepository;
import app.provider.InstanceProvider;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class SubscriptionRepositoryProvider implements InstanceProvider {

	public final InstanceProvider dependencyProvider;
	public final InstanceProvider service;
	public final int kind;

	public SubscriptionRepositoryProvider(InstanceProvider dependencyProvider, InstanceProvider service, int kind) {
		this.kind = kind;
		this.dependencyProvider = dependencyProvider;
		this.service = service;
	}

	@Override
	public Object get() {
		// The casts are unchecked. If dependencyProvider returns something that does not match the
		// kind, get throws ClassCastException.
		switch (this.kind) {
			case 0: {
				final SubscriptionMapper mapper = (SubscriptionMapper) this.dependencyProvider.get();

				final TeldetecJsonApi service = (TeldetecJsonApi) this.service.get();

				return new SubscriptionRepository(mapper, service);
			}
			default: {
				final PasswordDataSource dataSource = (PasswordDataSource) this.dependencyProvider.get();

				final TeldetecJsonApi service = (TeldetecJsonApi) this.service.get();

				return new SendPasswordRepository(dataSource, service);
			}
		}
	}
}
