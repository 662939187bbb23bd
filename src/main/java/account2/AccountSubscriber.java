package account2;

import app.rx.ResultSubscriber;
import app.settings.FlagHolder;

/**
 * Zuvereinfachte Implementierung zum Verbergen der Implementierung fuer
 * {@link #onCompleted()} und {@link #onError(Throwable)}.
 */
public abstract class AccountSubscriber extends ResultSubscriber<FlagHolder> {

	/**
	 * Both callbacks are final no-ops, so subclasses never see errors or completion.
	 */
	@Override
	public final void onError(Throwable ignored) {
	}

	@Override
	public final void onCompleted() {
	}
}
