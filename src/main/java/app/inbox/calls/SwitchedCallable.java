/*
 * Defers one of two web-service requests until call() runs, with the selector deciding both the
 * request and the type the target must have. The two stored strings are the only arguments of the
 * account request and the last two of the geo request. In both branches the result goes to c with
 * a BillingStatusHelper that wraps the same target, using code 4 or 5 respectively.
 */
package app.inbox.calls;

import functions.d_2;

import app.geo.CountryCatalog;
import app.support.BillingStatusHelper;

public final class SwitchedCallable implements d_2 {

	public final Object target;
	public final String firstArg;
	public final String secondArg;
	public final int selector;

	public SwitchedCallable(int selector, Object target, String firstArg, String secondArg) {
		this.selector = selector;
		this.target = target;
		this.firstArg = firstArg;
		this.secondArg = secondArg;
	}

	@Override
	public Object call() {
		// Selector 0 requests the account info, any other value runs the geo lookup
		switch (selector) {
		case 0:
			// The constructor does not check the target's type, so a target of the wrong type for
			// the selector fails here with ClassCastException.
			ServiceHolder holder = (ServiceHolder) target;
			return holder.jsonApi.gallaLinAccountInfoAsync(firstArg, secondArg)
					.c(new BillingStatusHelper(4, holder));
		default:
			final CountryCatalog catalog = (CountryCatalog) target;
			return catalog.geoApi.getGeoInfosAsync(null, null, firstArg, secondArg, "nearest", "insert")
					.c(new BillingStatusHelper(5, catalog));
		}
	}

}
