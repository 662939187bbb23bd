/*
 * Provider that builds one of two dependency bundles, picked by kind. Both get the JSON API from
 * the service provider, and both providers are asked again on every get. Kind 0 wraps a
 * SubscriptionMapper in a SubscriptionUpdateHolder, which SubscriptionUpdateCall uses. Any other
 * kind builds RegistrationDependencies from a GallaLinCall.
 */
package account2;

import app.provider.InstanceProvider;
import gallalin.GallaLinCall;
import gallalin.RegistrationDependencies;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class SubscriptionUpdateProvider implements InstanceProvider {

	public final InstanceProvider dependencyProvider;
	public final InstanceProvider service;
	public final int kind;

	public SubscriptionUpdateProvider(InstanceProvider dependencyProvider, InstanceProvider service, int kind) {
		this.kind = kind;
		this.dependencyProvider = dependencyProvider;
		this.service = service;
	}

	@Override
	public Object get() {
		// kind 0 needs a SubscriptionMapper from dependencyProvider, and any other kind needs a
		// GallaLinCall. A wrong type throws ClassCastException.
		switch (this.kind) {
			case 0: {
				final SubscriptionMapper mapper = (SubscriptionMapper) this.dependencyProvider.get();

				final TeldetecJsonApi service = (TeldetecJsonApi) this.service.get();

				// A new holder is built on each call, so callers do not share holder instances.
				return new SubscriptionUpdateHolder(mapper, service);
			}
			default: {
				final GallaLinCall call = (GallaLinCall) this.dependencyProvider.get();

				final TeldetecJsonApi service = (TeldetecJsonApi) this.service.get();

				// Same service provider as kind 0, with only the first dependency differing.
				return new RegistrationDependencies(call, service);
			}
		}
	}
}
