/*
 * Receives the result of the credits request started by MyCreditsPresenter. A BatteryState with a
 * level becomes the two leading rows of the fragment's credit list; a missing level or a failed
 * request shows an error dialog. Both paths read the presenter's creditsLoaded flag: it decides
 * whether the list is shown and is passed negated to showErrorDialog.
 */
package app.renew;

import android.text.TextUtils;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyCreditsFragment;

import app.rx.Observer;
import app.result.ResultException;
import battery.BatteryState;
import listadapter.CreditAdapter;

public final class MyCreditsCallback implements Observer {

    public final MyCreditsPresenter presenter;

    public MyCreditsCallback(final MyCreditsPresenter p_PRESENTER) {
        this.presenter = p_PRESENTER;
    }

    @Override
    public void onNext(Object p_) {
        // A result with a level rebuilds the list: the adapter is cleared, then a CreditsHeader
        // and a HintItem are inserted at positions 0 and 1.
        final BatteryState BATTERY_STATE = (BatteryState) p_;
        if (BATTERY_STATE.level != null) {
            this.presenter.creditsLoaded = true;
            final CreditAdapter ADAPTER = ((MyCreditsFragment) this.presenter.view).creditAdapter;
            ADAPTER.items.clear();
            ADAPTER.notifyDataSetChanged();
            final int LEVEL = BATTERY_STATE.level;
            int level;
            try {
                // The status code for the label comes from LEVEL_CODES, falling back to 2 if the
                // lookup throws. The header gets both the raw level and this code, and the
                // fragment keeps the code in creditsStatus.
                level = BatteryState.LEVEL_CODES.get(BATTERY_STATE.label);
            } catch (final Exception E) {
                E.getMessage();
                level = 2;
            }
            final MyCreditsFragment FRAGMENT = (MyCreditsFragment) this.presenter.view;
            FRAGMENT.creditsStatus = level;
            final CreditAdapter CREDIT_ADAPTER = FRAGMENT.creditAdapter;
            CREDIT_ADAPTER.items.add(0, new CreditAdapter.CreditsHeader(LEVEL, level));
            CREDIT_ADAPTER.items.add(1, new CreditAdapter.HintItem());
            CREDIT_ADAPTER.notifyItemRangeInserted(0, 2);
        }
        else {
            // A missing level counts as a failed load. The dialog gets true as its second argument
            // only if no credits have ever been loaded.
            final String MESSAGE = this.presenter.context.getString(R.string.user_ads_unknown_error);
            ((MyCreditsFragment) this.presenter.view).showErrorDialog(MESSAGE, !this.presenter.creditsLoaded);
        }
        ((MyCreditsFragment) this.presenter.view).setRefreshing(false);

        // After any successful load the list stays visible, including after later failures.
        if (this.presenter.creditsLoaded)
            ((MyCreditsFragment) this.presenter.view).showList();
    }

    @Override
    public void onError(final Throwable p_THROWABLE) {
        String message = null;
        if (p_THROWABLE instanceof ResultException)
            message = ((ResultException) p_THROWABLE).userMessage;

        if (TextUtils.isEmpty(message))
            message = this.presenter.context.getString(R.string.user_ads_unknown_error);

        ((MyCreditsFragment) this.presenter.view).setRefreshing(false);

        if (this.presenter.creditsLoaded)
            ((MyCreditsFragment) this.presenter.view).showList();

        ((MyCreditsFragment) this.presenter.view).showErrorDialog(message, !this.presenter.creditsLoaded);
    }

    @Override
    public void onCompleted() {}
}
