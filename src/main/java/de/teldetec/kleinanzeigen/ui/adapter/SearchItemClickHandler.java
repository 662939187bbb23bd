/*
 * Handles taps on search result items: plain taps go to the update listener, and bookmark taps
 * toggle whether an ad is observed on the server. Only one bookmark change runs at a time, and
 * mBookmarkPending and mAd hold it from the tap until the server answers. notifyAdapter then posts
 * a BookmarkStateEvent with the resulting state, clears both fields and unsubscribes. Responses
 * are observed on the main thread, so toasts and events are issued there.
 */
package de.teldetec.kleinanzeigen.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import de.greenrobot.event.EventBus;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.addetail.domain.usecase.ObserveAdUseCase;
import de.teldetec.kleinanzeigen.addetail.domain.usecase.UnObserveAdUseCase;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.persistence.SyncManager;
import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.ObserveAdResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.UnobserveAdResponse;
import de.teldetec.kleinanzeigen.enums.LoginOverlaySource;
import de.teldetec.kleinanzeigen.event.BookmarkStateEvent;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchItemClickHandler implements IClickSearchItemListener {

    public interface ISearchItemUpdateListener {
        void onClickAd(AdResult model);
    }

    private ISearchItemUpdateListener searchItemUpdateListener;
    private Fragment fragment;
    private Context mContext;
    private EventBus mEventBus;
    /**
     * The ad whose bookmark change is in progress; null when none is.
     */
    private AdResult mAd;
    private Subscription mObserveSubscription;
    /**
     * Set by an accepted bookmark tap and reset by notifyAdapter or clearBookmarkPending; while
     * set, further bookmark taps are ignored.
     */
    private boolean mBookmarkPending = false;

    @Inject
    PreferenceHelper prefHelper;

    @Inject
    SyncManager mSyncManager;

    @Inject
    ObserveAdUseCase mObserveAdUseCase;

    @Inject
    UnObserveAdUseCase mUnobserveAdUseCase;

    public SearchItemClickHandler(Fragment fragment, ISearchItemUpdateListener searchItemUpdateListener) {
        this.fragment = fragment;
        this.searchItemUpdateListener = searchItemUpdateListener;
        mContext = fragment.getContext();
        mEventBus = EventBus.getDefault();

        // Runs last, so prefHelper, mSyncManager and both use cases stay null until the
        // constructor ends.
        ComponentInstance.getComponent().inject(this);
    }

    @Override
    public void onClickItem(AdResult model) {
        searchItemUpdateListener.onClickAd(model);
    }

    /**
     * Compares references, so only the exact AdResult instance that was tapped reports pending,
     * not an equal copy.
     */
    @Override
    public boolean isBookmarkPending(AdResult model) {
        return mAd == model;
    }

    /**
     * Returns true only when a server change was started. A logged-out user adding a bookmark gets
     * the login screen and false, while the ad stays pending. Until clearBookmarkPending or
     * changeAdBookmark resolves it, every later tap returns false.
     */
    @Override
    public boolean onClickBookmark(AdResult model) {
        if (!mBookmarkPending) {
            mBookmarkPending = true;
            mAd = model;
            if (!prefHelper.isUserLoggedIn() && !mAd.isBookmarked()) {
                fragment.startActivity(LoginActivity.createLaunchIntent(mContext, LoginOverlaySource.AD_FAVORITE, mAd.getCategory()));
                return false;
            }
            changeAdBookmark();
            return true;
        }
        return false;
    }

    public void clearBookmarkPending() {
        mBookmarkPending = false;
        mAd = null;
    }

    /**
     * changes the current bookmark state (bookmarked <=> not bookmarked) and
     * stores the new state on server
     */
    public void changeAdBookmark() {
        if (mAd == null)
            return;

        // The direction comes from SyncManager's stored state for the ad number, not from
        // AdResult.isBookmarked.
        if (mSyncManager.isAdBookmarked(mAd.getAdNumber()))
            unbookmarkAdAsync();
        else
            bookmarkAdAsync();
    }

    public AdResult getAd() {
        return mAd;
    }

    /**
     * unbookmarks the currently set ad
     */
    private void unbookmarkAdAsync() {
        mObserveSubscription = mUnobserveAdUseCase.unobserveAd(mAd.getAdNumber())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Observer<UnobserveAdResponse>() {

                    // Nothing to settle here; onNext or onError already did.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the ad is reported as still bookmarked, since nothing was
                        // removed; an ApiException's user message is shown if present, and a
                        // default text otherwise.
                        String errorMsg = null;
                        if (e instanceof ApiException) {
                            errorMsg = ((ApiException) e).getUserMessage();
                        }

                        onUnbookmarkError(errorMsg);
                        notifyAdapter(true);
                    }

                    @Override
                    public void onNext(UnobserveAdResponse response) {
                        if (!response.isResultCodeOk()) {
                            onUnbookmarkError(null);
                        }
                        // An ok result code reports false (removed); any other code shows the
                        // default error and reports true.
                        notifyAdapter(!response.isResultCodeOk());
                    }
                });
    }

    /**
     * bookmarks the currently set ad
     */
    private void bookmarkAdAsync() {
        mObserveSubscription = mObserveAdUseCase.observeAdAndStore(mAd)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Observer<ObserveAdResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the ad is reported as not bookmarked, and the message is
                        // chosen as in the unbookmark path.
                        String errorMsg = null;
                        if (e instanceof ApiException) {
                            errorMsg = ((ApiException) e).getUserMessage();
                        }

                        onBookmarkError(errorMsg);
                        notifyAdapter(false);
                    }

                    @Override
                    public void onNext(ObserveAdResponse response) {
                        if (!response.isResultCodeOk()) {
                            onBookmarkError(null);
                        }
                        // An ok result code reports true; any other code shows the default error
                        // and reports false.
                        notifyAdapter(response.isResultCodeOk());
                    }
                });
    }

    private void onBookmarkError(String errorMsg) {
        // A null or empty message is replaced by a composed text that embeds the generic
        // observe-failure string.
        if (TextUtils.isEmpty(errorMsg)) {
            String observeAdFailed = mContext.getString(R.string.observe_ad_failed);
            errorMsg = mContext.getString(R.string.ad_was_not_bookmarked_because, observeAdFailed);
        }
        Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();
    }

    private void onUnbookmarkError(String errorMsg) {
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = mContext.getString(R.string.unobserve_ad_failed);
        }
        Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();
    }


    /**
     * Only posts on the default EventBus; the post must come before mAd is cleared, or the event
     * would carry null.
     */
    private void notifyAdapter(boolean isBookmarked) {
        mEventBus.post(new BookmarkStateEvent(mAd, isBookmarked));
        mBookmarkPending = false;
        mAd = null;
        if (mObserveSubscription != null) {
            mObserveSubscription.unsubscribe();
        }
    }

}
