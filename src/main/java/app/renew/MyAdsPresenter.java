/*
 * Runs the screen that lists the signed-in user's own ads. It loads the list page by page from the
 * repository and splits each page into an active and an inactive section in the fragment's
 * adapter. It also reacts to bus events from the adapter and to login-state events by starting
 * activities, opening dialogs or calling the auto-push, activate, deactivate and delete endpoints.
 * Requests run on the IO scheduler and their results arrive on the main scheduler, so the
 * observers change the adapter on the UI thread. The paging counters and the loading flag are
 * shared by reload, loadAds and its observer, and every method casts view to MyAdsFragment, so
 * view must hold one before any call.
 */
package app.renew;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import de.teldetec.flavor.addetail.presentation.view.activity.AdDetailActivity;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.RenewActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.adapter.MyAdsAdapter;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsFragment;
import de.teldetec.kleinanzeigen.payment.presentation.view.activity.PaymentActivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

import app.ads.AdPromotion;
import app.ads.AdResult;
import app.cache.EventBus;
import app.contacts2.PreferenceStore;
import app.dialog2.SimpleDialog;
import app.model2.UserAccount;
import app.result.ResultException;
import app.rx.ApiCall;
import app.rx.Observer;
import app.rx.Subscription;
import app.text.MyAdsView;
import app.tracking2.AnalyticsTracker;
import app.util.AppUtils;
import app.util.DialogUtils;
import confirm.DeleteConfirmListener;
import interactor.ActivateAdCall;
import interactor.AdRepository;
import interactor.AdStatusUseCase;
import interactor.AutoPushUseCase;
import interactor.DeactivateAdCall;
import interactor.DeleteAdCall;
import listadapter.SortableItemAdapter;
import listmapping.ListResponseMapper;
import mapping.ResponseMapper;
import model.holder.StateCounter;
import scheduler.android.MainScheduler;
import search.state.FilterOption;
import search.state.SearchState;

public final class MyAdsPresenter {
    public final Context context;
    public final PreferenceStore userSession;
    public final AnalyticsTracker tracker;
    public final EventBus eventBus;
    public final AdRepository adRepository;
    public final AutoPushUseCase autoPushUseCase;
    public final AdStatusUseCase adStatusUseCase;

    /**
     * Server-reported total number of ads, taken from the position field of each page. It drops by
     * one after each successful delete and is shown in the subtitle.
     */
    public int totalAds;
    /**
     * Number of ads added to the adapter since the last reload. It is the offset for the next page
     * request and is compared with totalAds to set hasMoreAds.
     */
    public int loadedAds;
    /**
     * Number of pages received since the last reload. Zero means the next page is the first one,
     * which applies the auto-push flag and the sortable entries and adds the active-section
     * header.
     */
    public int pageIndex;
    /**
     * Set to true by reload, set to false when loadedAds reaches totalAds or when a page load
     * fails; this class only writes it.
     */
    public boolean hasMoreAds;
    /**
     * While true, reload returns at once; loadAds sets it after subscribing, and both observer
     * paths clear it.
     */
    public boolean loading;

    /**
     * Handles of the running requests; each new request overwrites the previous handle in its
     * field.
     */
    public Subscription adListSubscription;
    public Subscription autoPushSubscription;
    public Subscription activateSubscription;
    public Subscription deleteSubscription;

    /**
     * Declared as MyAdsView but cast to MyAdsFragment everywhere in this class.
     */
    public MyAdsView view;
    /**
     * Ad picked for deletion by the HiddenAd handler and read by the EmptyHolder handler once the
     * user confirms; it is not cleared after the delete.
     */
    public AdResult pendingAd;

    public MyAdsPresenter(
            final Context p_APPLICATION_CTX,
            final PreferenceStore p_SESSION,
            final AnalyticsTracker p_Tracker,
            final AdRepository p_AD_REPOSITORY,
            final AutoPushUseCase p_AUTO_PUSH_USE_CASE,
            final AdStatusUseCase p_AD_STATUS_USE_CASE) {
        context = p_APPLICATION_CTX;
        userSession = p_SESSION;
        tracker = p_Tracker;
        // The event bus is not injected: the constructor takes the shared singleton.
        eventBus = EventBus.getInstance();
        adRepository = p_AD_REPOSITORY;
        autoPushUseCase = p_AUTO_PUSH_USE_CASE;
        adStatusUseCase = p_AD_STATUS_USE_CASE;
    }

    /**
     * Starts the list over from offset zero, with nothing done when logged out or while a page
     * request is still running. The silent flag only skips turning on the refresh indicator; the
     * adapter is emptied and all four counters are reset in both cases.
     */
    public final void reload(final boolean p_SILENT) {
        if (!userSession.isLoggedIn())
            return;

        if (loading)
            return;

        if (!p_SILENT)
            ((MyAdsFragment) view).setRefreshing(true);

        final MyAdsAdapter ADAPTER = ((MyAdsFragment) view).adapter;
        // Emptying the adapter together with resetting loadedAds keeps rows and offset in step;
        // otherwise the first page would be added after stale rows.
        ADAPTER.items.clear();
        ADAPTER.notifyDataSetChanged();
        ((MyAdsFragment) view).showLoading();

        this.hasMoreAds = true;
        this.totalAds = 0;
        this.loadedAds = 0;
        this.pageIndex = 0;

        this.loadAds();
    }

    /**
     * Requests the ads that start at offset loadedAds, passing the fixed argument 20 and the
     * stored login and password. The observer then fills the adapter page by page. Example: after
     * a reload the first call uses offset 0, and if that page added 12 ads the next call uses
     * offset 12. Selection mode is switched on for the duration of the request, and both callbacks
     * switch it off again.
     */
    public final void loadAds() {
        final int OFFSET = this.loadedAds;
        final UserAccount ACCOUNT = this.userSession.getUserAccount();
        ((MyAdsFragment) this.view).setSelectionMode(true);
        final AdRepository REPOSITORY = this.adRepository;
        // ListResponseMapper converts the raw response, and onNext casts the mapped value to
        // SearchState.
        this.adListSubscription = REPOSITORY.api.gallaLinGetAdList(ACCOUNT.login, ACCOUNT.password, 20, OFFSET)
                                                   .map(new ListResponseMapper(5, REPOSITORY))
                                                   .observeOn(MainScheduler.getScheduler())
                                                   .subscribeOn(Schedulers.io())
                                                   .subscribe(new Observer() {
                @Override
                public void onNext(Object p_) {
                    ((MyAdsFragment) view).setSelectionMode(false);
                    final SearchState SEARCH_STATE = (SearchState)p_;
                    // Only the first page applies the list-wide settings: the auto-push flag, the
                    // sortable entries and the active-section header below.
                    if (pageIndex == 0) {
                        if (SEARCH_STATE.maxResults != null) {
                            int val;
                            try {
                            // The cursor is looked up in BATTERY_STATES. If the lookup throws, for
                            // example when unboxing an absent entry, the value falls back to 2.
                            // Only a result of 0 switches auto-push on in the adapter.
                            val = SearchState.BATTERY_STATES.get(SEARCH_STATE.cursor);
                            } catch (final Exception E) {
                                E.getMessage();
                                val = 2;
                            }
                            if (val == 0) {
                                final MyAdsAdapter ADAPTER = ((MyAdsFragment) view).adapter;
                                ADAPTER.autoPushActive = true;
                                ADAPTER.notifyDataSetChanged();
                            }
                        }

                        if (SEARCH_STATE.entries != null) {
                            final MyAdsAdapter ADAPTER = ((MyAdsFragment) view).adapter;
                            // Replaces the adapter's sortable-entries adapter with one built from
                            // this response's entries, reusing the main adapter's listener.
                            ADAPTER.entriesAdapter = new SortableItemAdapter(ADAPTER.listener, SEARCH_STATE.entries);
                            ADAPTER.notifyDataSetChanged();
                        }
                    }

                    // A position of zero or less shows the empty state instead of touching the
                    // list.
                    totalAds = SEARCH_STATE.position;
                    if (totalAds > 0) {
                        final List<AdResult> RESULTS = SEARCH_STATE.results;
                        final List<AdResult> RESULT = new ArrayList<>();

                        // The active header shows count as its number. When count is zero, an
                        // empty placeholder row follows the header so the section is still
                        // visible.
                        if (pageIndex == 0) {
                            final String TITLE = context.getString(R.string.myads_header_ads_active);
                            final MyAdsAdapter ADAPTER = ((MyAdsFragment) view).adapter;
                            final int POSITION = ADAPTER.items.size();
                            ADAPTER.items.add(new MyAdsAdapter.SectionHeader(TITLE, 2, SEARCH_STATE.count));
                            ADAPTER.notifyItemRangeInserted(POSITION, 1);
                            if (SEARCH_STATE.count == 0) {
                                final int EMPTY_POSITION = ADAPTER.items.size();
                                ADAPTER.addEmptyItem(EMPTY_POSITION, 2);
                                ADAPTER.notifyItemRangeInserted(EMPTY_POSITION, 1);
                            }
                        }

                        // find all active ads on this page
                        for (int count = 0; count < RESULTS.size(); count++) {
                            final AdResult RESULTitem = RESULTS.get(count);
                            if (RESULTitem.isActive())
                                RESULT.add(RESULTitem);
                            else
                                break;
                        }

                        // load them into adapter
                        ((MyAdsFragment) view).addAds(RESULT);
                        // Active ads are counted first, so the check below can tell whether this
                        // page completed the active section.
                        loadedAds += RESULT.size();

                        // all active ads are loaded, so the inactive section starts here
                        if (loadedAds == SEARCH_STATE.count) {
                            final String TITLE = context.getString(R.string.myads_header_ads_inactive);
                            final MyAdsAdapter ADAPTER = ((MyAdsFragment) view).adapter;
                            final int POSITION = ADAPTER.items.size();
                            // The inactive header shows limit as its number, and a placeholder row
                            // follows when limit is zero.
                            ADAPTER.items.add(new MyAdsAdapter.SectionHeader(TITLE, 3, SEARCH_STATE.limit));
                            ADAPTER.notifyItemRangeInserted(POSITION, 1);
                            if (SEARCH_STATE.limit == 0) {
                                final int EMPTY_POSITION = ADAPTER.items.size();
                                ADAPTER.addEmptyItem(EMPTY_POSITION, 3);
                                ADAPTER.notifyItemRangeInserted(EMPTY_POSITION, 1);
                            }
                        }

                        // Rows after the active run are added as a second batch, so they come
                        // after any inactive header inserted just above.
                        if (RESULT.size() < RESULTS.size()) {
                            final int FIRST_INACTIVE = RESULT.size();
                            RESULT.clear();
                            for (int count = FIRST_INACTIVE; count < RESULTS.size(); count++) {
                                final AdResult RESULTITEM = RESULTS.get(count);
                                RESULT.add(RESULTITEM);
                            }
                            ((MyAdsFragment) view).addAds(RESULT);
                            loadedAds += RESULT.size();

                        }

                        ((MyAdsFragment) view).showList(totalAds);
                        // Example: 40 ads added out of a total of 45 leaves hasMoreAds true; 45 of
                        // 45 sets it to false.
                        hasMoreAds = loadedAds < totalAds;
                    }
                    else
                        ((MyAdsFragment) view).showEmptyState();

                    ((MyAdsFragment) view).setRefreshing(false);
                    // Every successful page, empty or not, advances pageIndex and clears loading,
                    // so the next reload or page is accepted.
                    pageIndex++;
                    loading = false;
                }

                @Override
                public void onError(final Throwable p_THROWABLE) {
                    ((MyAdsFragment) view).setSelectionMode(false);
                    // The message is the server's user message when the error is a
                    // ResultException; a null message falls back to the unknown-error text.
                    String message = null;
                    if (p_THROWABLE instanceof ResultException)
                        message = ((ResultException) p_THROWABLE).userMessage;

                    if (message == null)
                        message = context.getString(R.string.user_ads_unknown_error);

                    ((MyAdsFragment) view).setRefreshing(false);
                    ((MyAdsFragment) view).setRefreshEnabled(true);

                    Toast.makeText(((MyAdsFragment) view).getActivity(), message, Toast.LENGTH_LONG).show();

                    // The empty state appears only when nothing was loaded before the failure, so
                    // rows from earlier pages stay visible.
                    if (((MyAdsFragment) view).adapter.getItemCount() == 0)
                        ((MyAdsFragment) view).showEmptyState();

                    loading = false;
                    // Reports no further pages until reload sets the flag to true again.
                    hasMoreAds = false;
                }

                @Override
                public void onCompleted() {}
            });
            // Marks the request as in flight, so reload ignores calls until the observer clears
            // the flag.
            loading = true;
    }

    /**
     * Turns off auto-push for the ad by sending the stop action with no frequency, passing the
     * ad's current active state.
     */
    public final void onEventMainThread(final MyAdsAdapter.DeletedAd p_EVENT) {
        final AdResult ad = p_EVENT.ad;
        pushAutoAction(ad.getAdNumber(), "stop", null, ad.isActive());

    }

    /**
     * Follows the state carried by the event. In the final state, refresh is re-enabled, the login
     * view is hidden and the list reloads with the refresh indicator. In any other state, refresh
     * is disabled, the list is emptied and hidden, the subtitle is set to zero and the login view
     * is shown.
     */
    public final void onEventMainThread(final StateCounter p_) {
        if (p_.isFinalState()) {
            ((MyAdsFragment) this.view).setRefreshEnabled(true);
            ((MyAdsFragment) this.view).setLoginVisible(false);
            this.reload(false);
        }
        else {
            ((MyAdsFragment) this.view).setRefreshEnabled(false);
            final MyAdsAdapter ADAPTER = ((MyAdsFragment) this.view).adapter;
            ADAPTER.items.clear();
            ADAPTER.notifyDataSetChanged();
            ((MyAdsFragment) this.view).hideList();
            ((MyAdsFragment) this.view).updateSubtitle(0);
            ((MyAdsFragment) this.view).setLoginVisible(true);
        }
    }

    /**
     * Tracks the start of a renew, then opens RenewActivity with the ad's number, password, place
     * ID and date in epoch milliseconds. Nothing is opened when the ad number or the place ID is
     * empty.
     */
    public final void onEventMainThread(final MyAdsAdapter.ReactivatedAd p_EVENT) {
        final AdResult AD = p_EVENT.ad;
        final String NAMEDATA = AD.getCatPathNos();
        this.tracker.trackEvent(
                "Ads", "Renew Ad Initiation", NAMEDATA);

        // The timestamp stays 0 when the date is empty or cannot be parsed. RenewCallback treats 0
        // as no date, so it passes false as the first showRenewFragment argument.
        long timestamp = 0;
        if (!TextUtils.isEmpty(AD.getDate())) {
            try {
                timestamp = AppUtils.httpDateFormat.parse(AD.getDate()).getTime();
            }
            catch (final ParseException E) {
                // fall back to 0 when the date can't be parsed
            }
        }

        final String ADNR = AD.getAdNumber();
        final String PASSWORD = AD.getAdPassword();
        final String PLACE_ID = AD.getPlaceId();
        final Fragment FRAGMENT = (MyAdsFragment) this.view;
        if (!TextUtils.isEmpty(ADNR) && !TextUtils.isEmpty(PLACE_ID)) {
            final Intent INTENT = new Intent(FRAGMENT.getContext(), RenewActivity.class);
            INTENT.putExtra("RenewActivity.adNumber", ADNR);
            INTENT.putExtra("RenewActivity.adPassword", PASSWORD);
            INTENT.putExtra("RenewActivity.timestamp", timestamp);
            INTENT.putExtra("RenewActivity.placeId", PLACE_ID);
            // Started for a result with request code 100, so the outcome comes back to the
            // fragment.
            FRAGMENT.startActivityForResult(INTENT, 100);
        }
    }

    /**
     * An ad whose status is promoted only gets an in-progress dialog. Any other ad is tracked and
     * opened in the detail screen, marked as coming from this list.
     */
    public final void onEventMainThread(final MyAdsAdapter.PromotedAd p_EVENT) {
        final AdResult AD = p_EVENT.ad;
        if (AD.isAdStatusPromoted()) {
            final Fragment FRAGMENT = (MyAdsFragment) this.view;
            final String TITLE = FRAGMENT.getString(R.string.dialog_in_progress_title);
            final String MESSAGE = FRAGMENT.getString(R.string.dialog_in_progress_message);
            final Integer COLOR = R.color.orange;
            final Integer ICON = R.drawable.icon_processing_big;
            final SimpleDialog DIALOG = new SimpleDialog();
            final Bundle ARGUMENTS = new Bundle();
            if (TITLE != null)
                ARGUMENTS.putString(SimpleDialog.ARG_TITLE, TITLE);
            if (MESSAGE != null)
                ARGUMENTS.putString(SimpleDialog.ARG_MESSAGE, MESSAGE);
            if (COLOR != null)
                ARGUMENTS.putInt(SimpleDialog.ARG_COLOR, COLOR);
            if (ICON != null)
                ARGUMENTS.putInt(SimpleDialog.ARG_ICON, ICON);
            // The bundle must be set before the dialog is shown, so that SimpleDialog can read the
            // title, message, colour and icon.
            DIALOG.setArguments(ARGUMENTS);
            DIALOG.showDialog(FRAGMENT.getActivity().getSupportFragmentManager(), "h");
        }
        else {
            final String NAMEDATA = AD.getCatPathNos();
            this.tracker.trackEvent(
                    "Ads", "View own Ad", NAMEDATA);

            final Fragment FRAGMENT = (MyAdsFragment) this.view;
            final Intent INTENT = new Intent(FRAGMENT.getActivity(), AdDetailActivity.class);
            INTENT.putExtra("AdDetailActivity.adnumber", AD.getAdNumber());
            INTENT.putExtra("AdDetailActivity.isComingFromMyAds", true);
            // FLAG_ACTIVITY_CLEAR_TOP means that if a detail activity is already in the task, the
            // activities above it are closed and that instance gets the intent.
            INTENT.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            FRAGMENT.startActivity(INTENT);
        }
    }

    /**
     * Starts auto-push for the ad with the frequency carried by the event.
     */
    public final void onEventMainThread(final MyAdsAdapter.IndexedAdEntry p_EVENT) {
        final AdResult ad = p_EVENT.ad;
        pushAutoAction(ad.getAdNumber(), "start", p_EVENT.frequency, ad.isActive());
    }

    /**
     * Changes the frequency only for ads whose auto-push is already on; for other ads the event is
     * ignored.
     */
    public final void onEventMainThread(final MyAdsAdapter.IndexedAd p_EVENT) {
        final AdResult ad = p_EVENT.ad;
        if (ad.getAutoPushActive()) {
            pushAutoAction(ad.getAdNumber(), "changeFrequency", p_EVENT.frequency, ad.isActive());
        }
    }

    /**
     * Sends one auto-push action (start, stop or changeFrequency from the handlers above) with the
     * account's login, then copies the returned FilterOption onto the matching ad in the list. The
     * active argument is the ad's state when the action was requested, and it decides whether a
     * successful start reloads the whole list.
     */
    public final void pushAutoAction(final String adNumber, final String action, final Integer frequency, final boolean active) {
        final UserAccount ACCOUNT = this.userSession.getUserAccount();
        final AutoPushUseCase USE_CASE = this.autoPushUseCase;
        this.autoPushSubscription = USE_CASE.api.autoPushAction(adNumber, ACCOUNT.login, ACCOUNT.password, frequency, action)
                .map(new ResponseMapper(5, USE_CASE))
                .observeOn(MainScheduler.getScheduler())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(final Object p_) {
                        // The mapped value is cast to FilterOption; ResponseMapper must produce
                        // one.
                        final FilterOption option = (FilterOption) p_;
                        // The success toast appears only for the start action when the server
                        // reports auto-push as active; every other response goes straight to the
                        // in-place update.
                        if ("start".equals(action) && option.active) {
                            Toast.makeText(((MyAdsFragment) view).getActivity(), R.string.autopush_success_message, Toast.LENGTH_LONG).show();
                            // an inactive ad is reloaded as a whole list instead of being updated in place
                            if (!active) {
                                reload(false);
                                return;
                            }
                        }
                        final MyAdsAdapter ADAPTER = ((MyAdsFragment) view).adapter;
                        final int limit = ADAPTER.items.size();
                        // Scans the rows for the first AdItem with the same ad number, skipping
                        // headers and other row types. Only that one ad is changed, and the loop
                        // breaks after it.
                        for (int i = 0; i < limit; i++) {
                            final Object entry = ADAPTER.items.get(i);
                            if (entry instanceof MyAdsAdapter.AdItem) {
                                final AdResult AD = ((MyAdsAdapter.AdItem) entry).ad;
                                if (AD.getAdNumber().equals(adNumber)) {
                                    // The response fields map onto the ad as follows: active to
                                    // the flag, order to the frequency, label to the header, value
                                    // to the header colour and key to the description.
                                    AD.setAutoPushActive(option.active);
                                    AD.setAutoPushFrequency(option.order);
                                    AD.setAutoPushHeader(option.label);
                                    AD.setAutoPushHeaderColour(option.value);
                                    AD.setAutoPushDescription(option.key);
                                    ADAPTER.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable p_THROWABLE) {}

                    @Override
                    public void onCompleted() {}
                });
    }

    /**
     * Tracks an edit and opens AdvertiseActivity in edit mode for the ad. With a null ad number,
     * the activity opens without the edit extras.
     */
    public final void onEventMainThread(final MyAdsAdapter.SoldAd p_EVENT) {
        final AdResult AD = p_EVENT.ad;
        final String NAMEDATA = AD.getCatPathNos();
        this.tracker.trackEvent(
                "Ads", "Edit Ad", NAMEDATA);

        final String ADNR = AD.getAdNumber();
        final Fragment FRAGMENT = (MyAdsFragment) this.view;
        final Intent INTENT = new Intent(FRAGMENT.getActivity(), AdvertiseActivity.class);
        if (ADNR != null) {
            INTENT.putExtra("AdvertiseActivity.editAd", true);
            INTENT.putExtra("AdvertiseActivity.adNumber", ADNR);
        }
        FRAGMENT.startActivity(INTENT);
    }

    /**
     * Activates the ad. The ad is marked as checked and actions are disabled while the request
     * runs. On completion the ad moves to section type 2, the type loadAds gives the active
     * header, and actions are enabled again. Failures go through handleError, which also enables
     * actions again.
     */
    public final void onEventMainThread(final MyAdsAdapter.ArchivedAd p_EVENT) {
        final AdResult AD = p_EVENT.ad;
        final String NAMEDATA = AD.getCatPathNos();
        this.tracker.trackEvent(
                "Ads", "Activate Ad", NAMEDATA);

        ((MyAdsFragment) this.view).setAdChecked(AD);
        ((MyAdsFragment) this.view).setActionsEnabled(false);
        final String ADNR = AD.getAdNumber();
        final String PASSWORD = AD.getAdPassword();

        this.activateSubscription = ApiCall.create(new ActivateAdCall(this.adStatusUseCase, ADNR, PASSWORD))
                                                        .observeOn(MainScheduler.getScheduler())
                                                        .subscribeOn(Schedulers.io())
                                                        .subscribe(new Observer() {
                                                            // The emitted value is not used; the list changes
                                                            // only in onCompleted.
                                                            @Override
                                                            public void onNext(final Object p_) {
                                                            }

                                                            @Override
                                                            public void onError(final Throwable p_THROWABLE) {
                                                                handleError(MyAdsPresenter.this, p_THROWABLE);
                                                            }

                                                            @Override
                                                            public void onCompleted() {
                                                                ((MyAdsFragment) view).adapter.moveAd(AD, 2);
                                                                ((MyAdsFragment) view).setActionsEnabled(true);

                                                            }
                                                        });
    }

    /**
     * Deactivates the ad like the activation handler above, but on completion it moves the ad to
     * section type 3, the type of the inactive header in loadAds. Its handle is stored in
     * activateSubscription, so starting one of these requests replaces the stored handle of the
     * other.
     */
    public final void onEventMainThread(final MyAdsAdapter.ExpiredAd p_EVENT) {
        final AdResult AD = p_EVENT.ad;
        final String NAMEDATA = AD.getCatPathNos();
        this.tracker.trackEvent(
                "Ads", "Deactivate Ad", NAMEDATA);

        ((MyAdsFragment) this.view).setAdChecked(AD);
        ((MyAdsFragment) this.view).setActionsEnabled(false);
        final String ADNR = AD.getAdNumber();
        final String PASSWORD = AD.getAdPassword();

        this.activateSubscription = ApiCall.create(new DeactivateAdCall(this.adStatusUseCase, ADNR, PASSWORD))
                                                        .observeOn(MainScheduler.getScheduler())
                                                        .subscribeOn(Schedulers.io())
                                                        .subscribe(new Observer() {
                                                            @Override
                                                            public void onNext(final Object p_) {
                                                            }

                                                            @Override
                                                            public void onError(final Throwable p_THROWABLE) {
                                                                handleError(MyAdsPresenter.this, p_THROWABLE);
                                                            }

                                                            @Override
                                                            public void onCompleted() {
                                                                ((MyAdsFragment) view).adapter.moveAd(AD, 3);
                                                                ((MyAdsFragment) view).setActionsEnabled(true);
                                                            }
                                                        });
    }

    /**
     * Opens the payment screen from PaymentActivity.createIntent for the ad's number and password,
     * with request code 0.
     */
    public final void onEventMainThread(final MyAdsAdapter.PromoteAd p_EVENT) {
        final AdResult AD = p_EVENT.ad;
        final Fragment FRAGMENT = (MyAdsFragment) this.view;
        FRAGMENT.startActivityForResult(PaymentActivity.createIntent(FRAGMENT.getContext(), AD.getAdNumber(), AD.getAdPassword()), 0);
    }

    public final void onEventMainThread(final MyAdsAdapter.PendingAd p_EVENT) {
        final AdResult AD = p_EVENT.ad;
        final Fragment FRAGMENT = (MyAdsFragment) this.view;
        final String ADNR = AD.getAdNumber();
        final String PASSWORD = AD.getAdPassword();
        // Reads the runtime from the first upsell entry. The list must be non-empty and its first
        // element must be an AdPromotion, otherwise the get or the cast throws.
        final int RUNTIME = ((AdPromotion) AD.getAdUpsellList()
                                             .get(0))
                                             .getRuntime();
        final Intent INTENT = new Intent(FRAGMENT.getContext(), PaymentActivity.class);
        // Starts payment with the type extra 3, the ad's credentials and that runtime, with
        // request code 0.
        INTENT.putExtra("PaymentActivity.type", 3);
        INTENT.putExtra("PaymentActivity.adNumber", ADNR);
        INTENT.putExtra("PaymentActivity.adPassword", PASSWORD);
        INTENT.putExtra("PaymentActivity.runtime", RUNTIME);
        FRAGMENT.startActivityForResult(INTENT, 0);
    }

    /**
     * Stores the ad in pendingAd and shows a styled confirmation dialog. The delete itself is done
     * by the EmptyHolder handler below, which reads pendingAd.
     */
    public final void onEventMainThread(final MyAdsAdapter.HiddenAd p_EVENT) {
        this.pendingAd = p_EVENT.ad;
        final Fragment FRAGMENT = (MyAdsFragment) this.view;
        final AlertDialog DIALOG = DialogUtils.createStyledDialog(FRAGMENT.getActivity(), 3,
                FRAGMENT.getString(R.string.dialog_myad_delete_title),
                FRAGMENT.getString(R.string.dialog_myad_delete_msg));
        // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. The cancel button has
        // no listener, so clicking it only dismisses the dialog.
        DIALOG.setButton(-1, FRAGMENT.getString(R.string.common_button_delete), new DeleteConfirmListener());
        DIALOG.setButton(-2, FRAGMENT.getString(R.string.common_button_cancel), (DialogInterface.OnClickListener) null);
        DIALOG.show();
    }

    /**
     * Deletes pendingAd on the server. pendingAd must already have been set by a HiddenAd event,
     * or the first line throws. The row is marked as checked and actions are disabled until the
     * request ends.
     */
    public final void onEventMainThread(final MyAdsFragment.EmptyHolder p_) {
        final String NAMEDATA = this.pendingAd.getCatPathNos();
        this.tracker.trackEvent(
                "Ads", "Delete Ad", NAMEDATA);

        ((MyAdsFragment) this.view).setAdChecked(this.pendingAd);
        ((MyAdsFragment) this.view).setActionsEnabled(false);
        final String ADNR = this.pendingAd.getAdNumber();
        final String PASSWORD = this.pendingAd.getAdPassword();

        this.deleteSubscription = ApiCall.create(new DeleteAdCall(this.adStatusUseCase, ADNR, PASSWORD))
                                                      .observeOn(MainScheduler.getScheduler())
                                                      .subscribeOn(Schedulers.io())
                                                      .subscribe(new Observer() {
                                                          @Override
                                                          public void onNext(final Object p_) {
                                                          }

                                                          @Override
                                                          public void onError(final Throwable p_THROWABLE) {
                                                              handleError(MyAdsPresenter.this, p_THROWABLE);
                                                          }

                                                          // On success, totalAds is decremented before the
                                                          // subtitle update, so the subtitle shows the new
                                                          // total. The row is removed, its section count is
                                                          // lowered by one (type 2 for an active ad, 3 for an
                                                          // inactive one), and actions are enabled again.
                                                          @Override
                                                          public void onCompleted() {
                                                              ((MyAdsFragment) view).updateSubtitle(--totalAds);
                                                              final AdResult AD = pendingAd;
                                                              final MyAdsAdapter ADAPTER = ((MyAdsFragment) view).adapter;
                                                              final int POSITION = ADAPTER.findPosition(AD);
                                                              // A position of -1 skips the removal, leaving only
                                                              // the subtitle and the enabled actions changed.
                                                              if (POSITION != -1) {
                                                                  ADAPTER.clearProgress();
                                                                  ADAPTER.items.remove(POSITION);
                                                                  ADAPTER.updateSectionCount(-1, AD.isActive() ? 2 : 3);
                                                                  ADAPTER.notifyDataSetChanged();
                                                              }
                                                              ((MyAdsFragment) view).setActionsEnabled(true);
                                                          }
                                                      });
    }

    /**
     * Every error shows a toast, clears the progress and re-enables actions. An empty userMessage,
     * or a throwable other than ResultException, falls back to the try-later text.
     */
    public static void handleError(final MyAdsPresenter p_PRESENTER, final Throwable p_THROWABLE) {
        String message = p_THROWABLE instanceof ResultException ? ((ResultException) p_THROWABLE).userMessage : null;
        if (TextUtils.isEmpty(message))
            message = p_PRESENTER.context.getString(R.string.common_error_trylater_message);

        Toast.makeText(((MyAdsFragment) p_PRESENTER.view).getActivity(), message, Toast.LENGTH_LONG).show();
        ((MyAdsFragment) p_PRESENTER.view).adapter
            .clearProgress();
        ((MyAdsFragment) p_PRESENTER.view).setActionsEnabled(true);
    }
}
