/*
 * Callable action that asks the server whether a customer exists for an email, returning the
 * ApiCall chain.
 */
package account2;

import app.async.MultiCallbackAdapter;
import functions.CallableAction;

public final class CustomerExistsCall implements CallableAction {

	public final AccountRepositoryContext service;
	public final String lastEmail;

	public CustomerExistsCall(AccountRepositoryContext service, String lastEmail) {
		this.service = service;
		this.lastEmail = lastEmail;
	}

	@Override
	public Object call() {
		// The same context object is passed on to the MultiCallbackAdapter, so the follow-up step
		// can use its store and api.
		return this.service.api.cusExists(this.lastEmail).flatMap(new MultiCallbackAdapter(this.service));
	}
}
