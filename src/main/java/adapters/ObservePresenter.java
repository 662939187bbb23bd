/*
 * Switches the ad in currentAd between observed and unobserved. The choice depends on whether the
 * search use case already lists its ad number as saved. toggleObserve starts the matching request
 * chain and stores its subscription. The ObserveCallback or UnobserveCallback then calls showError
 * on failure and publishResult in every case. publishResult posts an AdStateHolder on the event
 * bus, clears currentAd and loading, and calls d() on the subscription. Callers must set currentAd
 * before each toggle, because it is cleared after every result.
 */
package adapters;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import af.ObserveRequest;
import af.ObserveUseCase;
import af.UnobserveRequest;
import af.UnobserveUseCase;

import de.teldetec.kleinanzeigen.R;

import g9.ObserveRequestHandler;

import app.review.UnobserveRequestMapper;

import app.contacts2.PreferenceStore;

import app.storage2.SearchUseCase;

import rx.schedulers.Schedulers;

import app.core.AppComponentImpl;
import app.core.ComponentHolder;

import app.ads.AdResult;

import model.holder.AdStateHolder;

public final class ObservePresenter implements SystemInfo {

    public final Context context;
    public SearchUseCase bookmarkUseCase;
    public ObserveUseCase observeUseCase;
    public UnobserveUseCase unobserveUseCase;
    public vo.g_2 subscription;
    public final qd.b_2 eventBus;
    public PreferenceStore trackingUseCase;

    public final ObserveListener listener;
    public final Fragment fragment;
    public boolean loading = false;

    /**
     * Set by the caller before toggleObserve; publishResult puts it back to null once the request
     * has been handled.
     */
    public AdResult currentAd;

    public ObservePresenter(Fragment fragment, ObserveListener listener) {
        this.fragment = fragment;
        this.listener = listener;
        // The fragment has to be attached at this point: getContext() returns null otherwise, and
        // showError uses this context to make its toast.
        this.context = fragment.getContext();

        eventBus = qd.b_2.b();

        // Dependencies come from the global component, so ComponentHolder.instance must already
        // hold one when a presenter is built.
        final AppComponentImpl component = ComponentHolder.instance.component;

        bookmarkUseCase = component.searchUseCaseProvider.get();
        observeUseCase = new ObserveUseCase(component.apiProvider.get(), component.createRequestHelper(), component.searchUseCaseProvider.get());
        unobserveUseCase = new UnobserveUseCase(component.apiProvider.get(), component.createRequestHelper(), component.searchUseCaseProvider.get());
        trackingUseCase = component.preferencesProvider.get();
    }

    public void toggleObserve() {
        // Does nothing when no ad is set, for example on a second call after a result has cleared
        // currentAd.
        if (currentAd == null) {
            return;
        }

        // A saved ad number means the ad is observed now, so the unobserve chain runs; otherwise
        // the observe chain runs.
        if (bookmarkUseCase.isSavedAd(currentAd.getAdNumber())) {
            final String adNumber = currentAd.getAdNumber();
            // The chain is given Schedulers.io(), and its subscription is kept so that
            // publishResult can call d() on it when the result arrives.
            subscription = unobserveUseCase.requestHelper.prepare()
                    .c(new UnobserveRequestMapper(unobserveUseCase, adNumber))
                    .c(new UnobserveRequest(unobserveUseCase, adNumber))
                    .f(yo.a_2.a())
                    .j(Schedulers.io())
                    .h(new UnobserveCallback(this));
        } else {
            subscription = observeUseCase.requestHelper.prepare()
                    .c(new ObserveRequest(observeUseCase, currentAd))
                    .c(new ObserveRequestHandler(observeUseCase, currentAd))
                    .f(yo.a_2.a())
                    .j(Schedulers.io())
                    .h(new ObserveCallback(this));
        }
    }

    public static void publishResult(ObservePresenter presenter, boolean state) {
        // The holder is built before currentAd is cleared below, so the event still carries the
        // ad. state is true when the ad ends up observed: observe success gives true, unobserve
        // success gives false.
        final AdStateHolder stateHolder = new AdStateHolder(presenter.currentAd, state);
        presenter.eventBus.g(stateHolder);

        presenter.loading = false;
        presenter.currentAd = null;

        // subscription is null until toggleObserve has assigned it.
        if (presenter.subscription != null) {
            presenter.subscription.d();
        }
    }

    public static void showError(ObservePresenter presenter, String message) {
        final Context context = presenter.context;

        // A null or empty message is replaced by the ad_was_not_bookmarked_because text, formatted
        // with observe_ad_failed.
        if (TextUtils.isEmpty(message)) {
            message = context.getString(R.string.ad_was_not_bookmarked_because, context.getString(R.string.observe_ad_failed));
        }

        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public interface ObserveListener {
        void onObserveAd(AdResult ad);
    }
}
