/*
 * Loads the signed-in user's credit information for the credits fragment. loadCredits sends the
 * request on the IO scheduler and passes the result, on the main scheduler, to MyCreditsCallback,
 * which sets creditsLoaded and fills the list. The view field must hold a MyCreditsFragment before
 * either method runs.
 */
package app.renew;

import android.content.Context;

import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyCreditsFragment;

import rx.schedulers.Schedulers;

import app.cache.EventBus;
import app.contacts2.PreferenceStore;
import app.model2.UserAccount;
import app.rx.ApiCall;
import app.rx.Subscription;
import app.text.MyCreditsView;
import billing.credit.CreditInfoCall;
import billing.credit.CreditInfoService;
import model.holder.StateCounter;
import scheduler.android.MainScheduler;

public final class MyCreditsPresenter {

    public final Context context;
    public final PreferenceStore userSession;
    public final EventBus eventBus;
    public final CreditInfoService creditsUseCase;

    public Subscription creditsSubscription;
    /**
     * Starts false and becomes true on the first result with a level; nothing in this class sets
     * it back.
     */
    public boolean creditsLoaded;

    public MyCreditsView view;

    public MyCreditsPresenter(final Context p_APPLICATION_CTX, final PreferenceStore p_SESSION, final CreditInfoService p_CREDITS_USECASE) {
        this.context = p_APPLICATION_CTX;
        this.userSession = p_SESSION;
        this.creditsUseCase = p_CREDITS_USECASE;
        this.eventBus = EventBus.getInstance();
        this.creditsLoaded = false;
    }

    /**
     * Does nothing when logged out. Otherwise it shows the refresh indicator and hides the list
     * until the callback answers.
     */
    public final void loadCredits() {
        if (!this.userSession.isLoggedIn())
            return;

        ((MyCreditsFragment) this.view).setRefreshing(true);
        ((MyCreditsFragment) this.view).hideList();
        final UserAccount ACCOUNT = this.userSession.getUserAccount();
        this.creditsSubscription = ApiCall.create(new CreditInfoCall(this.creditsUseCase,
                                                            ACCOUNT.login,
                                                            ACCOUNT.password))
                                                      .observeOn(MainScheduler.getScheduler())
                                                      .subscribeOn(Schedulers.io())
                                                      .subscribe(new MyCreditsCallback(this));
    }

    /**
     * Consumes the event from the bus first. In the final state the credits load; in any other
     * state the hosting activity is closed.
     */
    public final void onEventMainThread(final StateCounter p_) {
        eventBus.consume(p_);
        if (p_.isFinalState())
            this.loadCredits();
        else
            ((MyCreditsFragment) this.view).getActivity().finish();
    }
}
