/*
 * Coordinates the main screen's bottom navigation, startup and launch-intent handling by driving a
 * MainView and exchanging events on the default greenrobot EventBus. Startup waits for two
 * independent conditions: a device id (stored, or fetched from the JSON API) and the search
 * results UI posting its init event. Whichever arrives second calls startProcess, which first
 * tries to handle the launch intent and otherwise starts a default search. The boolean flags below
 * are reset in onCreate and decide when searches and startup-message requests run. bindView must
 * come before onCreate, and the protected collaborators must be assigned before any method uses
 * them.
 */
package de.teldetec.kleinanzeigen.main.presentation.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;
import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponseEvent;
import de.teldetec.kleinanzeigen.data.webservice.entity.TeldetecJsonApiCallback;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.data.webservice.entity.authentication.deviceid.DeviceIdResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.category.Category;
import de.teldetec.kleinanzeigen.data.webservice.model.appmessage.AppMessageResultModel;
import de.teldetec.kleinanzeigen.data.webservice.model.appmessage.VersionModel;
import de.teldetec.kleinanzeigen.data.webservice.request.search.LoadSavedSearchFromServerTask;
import de.teldetec.kleinanzeigen.domain.appmessage.GetAppMessageUseCase;
import de.teldetec.kleinanzeigen.enums.LoginOverlaySource;
import de.teldetec.kleinanzeigen.event.BoughtCreditsEvent;
import de.teldetec.kleinanzeigen.event.FragmentVisibleEvent;
import de.teldetec.kleinanzeigen.event.SearchLoadEvent;
import de.teldetec.kleinanzeigen.event.SearchStartEvent;
import de.teldetec.kleinanzeigen.event.UserStateNotStickyEvent;
import de.teldetec.kleinanzeigen.inbox.presentation.view.activity.InboxConversationActivity;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.main.presentation.view.MainView;
import de.teldetec.kleinanzeigen.search.NoSearchIdException;
import de.teldetec.kleinanzeigen.search.domain.usecase.GetCategoryUseCase;
import de.teldetec.kleinanzeigen.util.IntentFilter;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;
import de.teldetec.kleinanzeigen.util.SubscriptionUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public abstract class AbstractMainPresenter {

    /**
     * Screen ids used only by showScreen; they are separate from the menu item ids kept in
     * selectedItemId.
     */
    private static final int SCREEN_SEARCH = 1;
    private static final int SCREEN_FAVORITES = 2;
    private static final int SCREEN_INBOX = 3;
    private static final int SCREEN_PROFILE = 4;

    protected EventBus eventBus;

    protected Context context;
    protected TeldetecJsonApi jsonApi;
    protected PreferenceHelper prefHelper;
    protected Analytics analytics;

    protected MainView view;

    /**
     * Becomes true once a device id is available; together with isSearchFragmentCreated it decides
     * when startProcess runs.
     */
    private boolean isInitComplete;

    /**
     * Becomes true when the search results UI posts its SearchResultsUiInitEvent.
     */
    private boolean isSearchFragmentCreated;

    /**
     * Set by startSearch; while true, startSearchIfNeeded and checkForStartupMessage do nothing
     * until onCreate resets it.
     */
    private boolean isStartSearch;

    /**
     * Set when a conversation deep link opens the inbox, so the next onResume clears it instead of
     * starting a search.
     */
    private boolean isProcessDeeplink;

    /**
     * Menu id of the current bottom navigation item; onNavigationItemSelected compares against it
     * so reselecting a tab does nothing.
     */
    private int selectedItemId;

    protected GetAppMessageUseCase getAppMessageUseCase;

    protected GetCategoryUseCase getCategoryUseCase;

    /**
     * Kept so onStop can cancel a pending request.
     */
    private Subscription getAppMessageSubscription;

    private Subscription getCategorySubscription;

    public abstract void onTermsAccepted();

    public abstract void onTermsShow();

    /**
     * Must run before onCreate, which already calls the view.
     */
    public void bindView(MainView mainView) {
        view = mainView;
    }

    /**
     * On a fresh start this records the app start and drops any sticky device-id response still
     * held by the bus. The UI stays disabled until startProcess or a FragmentVisibleEvent enables
     * it.
     */
    public void onCreate(boolean isFreshStart) {
        eventBus = EventBus.getDefault();

        if (isFreshStart) {
            analytics.trackAppStart();

            removeStickyEvents();
        }

        selectedItemId = R.id.action_search;
        isSearchFragmentCreated = false;
        isInitComplete = false;
        isStartSearch = false;
        isProcessDeeplink = false;

        view.enableUi(false);

        eventBus.register(this);

        // Posted after register, so this presenter's own BoughtCreditsEvent handler receives it,
        // removes the sticky copy and lets the event update the preferences.
        if (prefHelper.isBoughtCredits()) {
            eventBus.postSticky(new BoughtCreditsEvent(prefHelper));
        }
    }

    /**
     * After a conversation deep link, the first resume only clears the flag, so no search is
     * started behind the opened conversation.
     */
    public void onResume() {
        checkForStartupMessage();

        if (isProcessDeeplink) {
            isProcessDeeplink = false;
        } else if (isInitComplete && isSearchFragmentCreated) {
            startSearchIfNeeded();
        }
    }

    /**
     * Cancels both Rx requests so their callbacks do not touch the view after the screen stops.
     */
    public void onStop() {
        SubscriptionUtil.unsubscribe(getAppMessageSubscription, getCategorySubscription);
    }

    public void onDestroy() {
        // Pairs with the register call in onCreate.
        eventBus.unregister(this);
    }

    /**
     * Returns true when the tab should become selected. The new-ad item returns false and leaves
     * selectedItemId unchanged, because it opens the editor or a login promo instead of a tab.
     * Unknown ids are still stored as the selection.
     */
    public boolean onNavigationItemSelected(int itemId) {
        if (selectedItemId == itemId) { return true; }

        switch (itemId) {
            case R.id.action_search:
                trackSearchScreen();
                showScreen(SCREEN_SEARCH);
                // Only starts a search if none has run since onCreate, so switching back to the
                // search tab does not reload results.
                startSearchIfNeeded();
                break;
            case R.id.action_favorites:
                showScreen(SCREEN_FAVORITES);
                break;
            case R.id.action_new_ad:
                processOpenNewEditor();
                return false;
            case R.id.action_inbox:
                showScreen(SCREEN_INBOX);
                break;
            case R.id.action_profile:
                showScreen(SCREEN_PROFILE);
                break;
            default:
                break;
        }

        selectedItemId = itemId;

        return true;
    }

    /**
     * Back first closes ad details, unless screen changes are currently blocked. From any other
     * tab it returns to search. The app closes only when search is already showing.
     */
    public void onBackPressed() {
        if (view.isShowScreenAdDetails()) {
            if (view.isShowScreenNotPossible()) { return; }

            view.closeScreenAdDetails();

            trackSearchScreen();

            if (view.isShowScreenSearch()) {
                view.showDecorationSearch();
            } else if (view.isShowScreenFavorites()) {
                view.showDecorationFavorites();
            }
        } else if (!view.isShowScreenSearch()) {
            selectedItemId = R.id.action_search;
            view.selectBottomNavigationItem(R.id.action_search);
            view.showScreenSearch();
        } else {
            view.closeApp();
        }
    }

    /**
     * Shows search and starts the device-id step; startup finishes later through initComplete.
     */
    protected void init() {
        showScreen(SCREEN_SEARCH);
        getDeviceId();
    }

    public void onSearchFilterClose() {
        trackSearchScreen();
    }

    public void showAdDetails(int index) {
        if (view.isShowScreenNotPossible()) { return; }

        view.showScreenAdDetails(index);
    }

    public void updateAdDetailsList(List<AdResult> ads) {
        view.updateScreenAdDetails(ads);
    }

    public void showLocationPromoRequest() {
        view.showScreenLocationRequestPromo();
    }

    public void closeLocationPromoRequest() {
        view.closeScreenLocationRequestPromo();

        view.showDecorationSearch();

        // Starts the search without requesting location, unlike startLocationRequest.
        startSearch(false);
    }

    public void startLocationRequest() {
        view.closeScreenLocationRequestPromo();

        view.showDecorationSearch();

        startSearch(true);
    }

    public void onPageChanged(AdResult ad) {
        view.scrollSearchResultsToAd(ad);
    }

    public void onCreateOptionsMenu() {
        if (selectedItemId == R.id.action_search) {
            selectBottomNavigationItem(R.id.action_search);
        }
    }

    /**
     * Lets IntentFilter classify the intent and acts on its result code. It returns true when the
     * intent was handled, so startProcess skips the default search. Anything unhandled returns
     * false.
     */
    public boolean processIntent(Intent intent) {
        IntentFilter intentFilter = new IntentFilter();
        switch (intentFilter.handleIntent(context, intent)) {
            case 1:
                showScreenSearchWithProgress();

                startSearch(false);

                return true;
            case 2:
                showScreenSearchWithProgress();

                try {
                    startSearchFromPush(intent);
                } catch (NoSearchIdException e) {
                    view.showProgress(false);
                    view.showToastSearchFormatError();
                    break;
                }

                return true;
            case 3:
                showScreenSearchWithProgress();

                // loadSearch posts a sticky LoadSearchDirectEvent for the search results
                // presenter.
                loadSearch(intentFilter.getSearch());

                return true;
            // No break: code 6 records the shortcut event and then falls through to the same inbox
            // handling as code 5. Codes 9 and 8 work the same way.
            case 6:
                analytics.trackEvent("Page Navigation", "App Shortcut", "Messages");
            case 5:
                processOpenInbox();
                return true;
            case 7:
                processOpenFavoritesSearch();
                return true;
            case 9:
                analytics.trackEvent("Page Navigation", "App Shortcut", "New Ad");
            case 8:
                processOpenNewEditor();
                return true;
            case 10:
                analytics.trackEvent("Page Navigation", "App Shortcut", "My Ads");
                processOpenMyAds();
                return true;
            case 11:
                showScreenSearchWithProgress();

                initDeepLinkSearch(intentFilter.getDeepLinkSearchKeyword(),
                        intentFilter.getDeepLinkSearchCategoryId(),
                        intentFilter.getDeepLinkSearchRadius(),
                        intentFilter.getDeepLinkSearchLocation());
                return true;
            case 12:
                processOpenConversation(intentFilter.getDeepLinkInboxConversationId());
                return true;
            case 13:
                // Passes the email-confirm token and no reset-password token.
                showScreenProfile(intentFilter.getDeepLinkEmailConfirmToken(), null);
                return true;
            default:
                break;
        }

        return false;
    }

    /**
     * Does nothing while the view reports that screen changes are not possible, or for an unknown
     * id.
     */
    private void showScreen(int id) {
        if (view.isShowScreenNotPossible()) { return; }

        switch (id) {
            case SCREEN_SEARCH:
                view.showScreenSearch();
                break;
            case SCREEN_FAVORITES:
                view.showScreenFavorites(false);
                break;
            case SCREEN_INBOX:
                view.showScreenInbox();
                break;
            case SCREEN_PROFILE:
                view.showScreenProfile(null, null);
                break;
        }
    }

    /**
     * Uses a stored device id if there is one. Otherwise it requests one, and the reply arrives
     * through the callback as a GetDeviceIdResponseEvent, handled in onEventMainThread.
     */
    private void getDeviceId() {
        if (TextUtils.isEmpty(prefHelper.getDeviceId())) {
            jsonApi.getDeviceId(new TeldetecJsonApiCallback<>(new GetDeviceIdResponseEvent()));
        } else {
            initComplete(false);
        }
    }

    private void checkForStartupMessage() {
        if (isStartSearch) { return; }

        long currentTime = System.currentTimeMillis();

        // fetch the startup message at most once per hour
        if (prefHelper.showStartupMessage() && (currentTime - prefHelper.getUpdateTimeStartupMessage() >= 3600000L)) {
            getAppMessageAsync();
        }
    }

    /**
     * Synchronized with both startup event handlers so the two flags are read and written
     * consistently. If the search UI is not created yet, the SearchResultsUiInitEvent handler
     * calls startProcess later.
     */
    protected synchronized void initComplete(boolean isDeviceIdFetched) {
        isInitComplete = true;

        if (isSearchFragmentCreated) {
            startProcess();
        }
    }

    private void startProcess() {
        // A handled intent replaces the default search and leaves the UI enabling to the screen it
        // opened.
        if (processIntent(view.getIntent())) { return; }

        trackSearchScreen();

        view.enableUi(true);

        startSearch(false);
    }

    private void startSearch(boolean withLocationRequest) {
        // The flag is set before posting, so any resume or tab switch that follows will not start
        // a second search.
        isStartSearch = true;
        eventBus.post(new SearchStartEvent(withLocationRequest));
    }

    private void startSearchIfNeeded() {
        if (isStartSearch) { return; }

        startSearch(false);
    }

    /**
     * When logged in, this marks a deep link, shows the inbox and, if an id is given, opens that
     * conversation. When logged out, it shows a warning and the profile screen instead.
     */
    private void processOpenConversation(String conversationId) {
        if (prefHelper.isUserLoggedIn()) {
            isProcessDeeplink = true;

            showScreenInbox();

            if (TextUtils.isEmpty(conversationId)) { return; }

            Intent intent = InboxConversationActivity.createLaunchIntent(context,
                    conversationId,
                    context.getString(R.string.inbox_conversation_title),
                    false);

            if (!(context instanceof Activity)) {
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
        } else {
            view.showToastInboxLoginWarning();

            showScreenProfile(null, null);
        }
    }

    private void processOpenInbox() {
        showScreenInbox();
    }

    private void processOpenNewEditor() {
        // Notified whether or not the user is logged in.
        view.notifyOpenNewEditor();

        if (prefHelper.isUserLoggedIn()) {
            view.closeScreenAdDetails();
            view.closeTopActivities();
            view.openScreenNewAd();
        } else {
            // The AD_CREATE source lets the UserStateNotStickyEvent handler open the new-ad screen
            // once the login succeeds.
            view.openLoginPromo(LoginOverlaySource.AD_CREATE, null);
        }
    }

    private void processOpenMyAds() {
        view.closeScreenAdDetails();
        view.closeTopActivities();
        view.openScreenMyAds();
    }

    private void processOpenFavoritesSearch() {
        showScreenFavorites(true);
    }

    /**
     * Like the other show helpers, this closes details and stacked activities and updates the
     * selected tab before showing the screen.
     */
    private void showScreenInbox() {
        view.closeScreenAdDetails();
        view.closeTopActivities();
        selectBottomNavigationItem(R.id.action_inbox);
        view.showScreenInbox();
    }

    private void showScreenFavorites(boolean isShowSearch) {
        view.closeScreenAdDetails();
        view.closeTopActivities();
        selectBottomNavigationItem(R.id.action_favorites);
        view.showScreenFavorites(isShowSearch);
    }

    private void showScreenProfile(String confirmToken, String resetPasswordToken) {
        view.closeScreenAdDetails();
        view.closeTopActivities();
        selectBottomNavigationItem(R.id.action_profile);
        view.showScreenProfile(confirmToken, resetPasswordToken);
    }

    /**
     * Calls the view directly, so unlike showScreen it is not blocked when screen changes are not
     * possible.
     */
    private void showScreenSearchWithProgress() {
        selectBottomNavigationItem(R.id.action_search);
        view.showScreenSearch();
        view.showProgress(true);
    }

    /**
     * A real category id (not empty and not the default pathno) is loaded asynchronously. On
     * success the filters are reset, the category is stored as the last chosen one and a search
     * starts. On error a toast is shown and no search starts. Without a category, the reset and
     * search happen at once with the default category.
     */
    private void initDeepLinkSearch(final String searchTerm, String deepLinkCategoryId, final int radius, final GeoInformationItemModel geoInformationItemModel) {
        if (!TextUtils.isEmpty(deepLinkCategoryId) && !deepLinkCategoryId.equals(PreferenceHelper.DEFAULT_CAT_PATHNO)) {
            view.showProgress(true);

            getCategorySubscription = getCategoryUseCase.getCategory(deepLinkCategoryId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<Category>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            view.showToastDeepLinkSearchError();
                            view.showProgress(false);
                        }

                        @Override
                        public void onNext(Category category) {
                            setupDeepLinkSearch(searchTerm, radius, geoInformationItemModel);

                            prefHelper.setLastChosenCategoryName(category.getCatName());
                            prefHelper.setLastChosenCategoryIconUrl(category.getCatIconUrl());
                            prefHelper.setLastChosenCategoryPathno(category.getCatPathNo());
                            prefHelper.setLastChosenCategoryType(category.getCatInsertFlags());
                            prefHelper.setLastChosenCategoryNoPrice(category.isNoPrice());

                            analytics.setTrackingCategory(category.getCatPathNo());

                            startSearch(false);
                        }
                    });
        } else {
            setupDeepLinkSearch(searchTerm, radius, geoInformationItemModel);

            analytics.setTrackingCategory(PreferenceHelper.DEFAULT_CAT_PATHNO);

            startSearch(false);
        }
    }

    /**
     * Clears the saved search and filters, then defaults to a whole-country search with radius 50.
     * A location switches off whole-country search and replaces the radius unless it is -1.
     * Example: location given with radius -1 keeps 50. With no location, the radius argument is
     * ignored.
     */
    private void setupDeepLinkSearch(String searchTerm, int radius, GeoInformationItemModel geoInformationItemModel) {
        prefHelper.clearSavedSearchId();
        prefHelper.resetSearchFilter();
        prefHelper.setSearchWholeCountry(true);
        prefHelper.setRadius(50);

        prefHelper.setLastKeyword(searchTerm, 0);

        if (geoInformationItemModel != null) {
            if (radius != -1) {
                prefHelper.setRadius(radius);
            }

            prefHelper.setSearchLocationData(geoInformationItemModel);
            prefHelper.setSearchWholeCountry(false);
        }
    }

    private void removeStickyEvents() {
        eventBus.removeStickyEvent(GetDeviceIdResponseEvent.class);
    }

    /**
     * Errors are only logged and the update time is left unchanged, so the next resume tries
     * again.
     */
    private void getAppMessageAsync() {
        getAppMessageSubscription = getAppMessageUseCase.getAppMessage("D",
                TeldetecHelper.getAppVersionName(context), Build.VERSION.RELEASE, "Update")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<AppMessageResultModel>() {
                    @Override
                    public void onCompleted() {
                        // Unused
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.d("could not retrieve app message");
                    }

                    @Override
                    public void onNext(AppMessageResultModel pushMessageModel) {
                        // Stored before checking versions, so the hourly limit also applies when
                        // there is nothing to show.
                        prefHelper.setUpdateTimeStartupMessage(System.currentTimeMillis());

                        List<VersionModel> versions = pushMessageModel.getVersions();
                        if (versions != null && versions.size() > 0) {
                            if (!view.isShowScreenNotPossible()) {
                                view.showDialogUpdateMessage(pushMessageModel);
                            }
                        }
                    }
                });
    }

    /**
     * Keeps selectedItemId and the highlighted bottom item in step.
     */
    private void selectBottomNavigationItem(int itemId) {
        selectedItemId = itemId;
        view.selectBottomNavigationItem(itemId);
    }

    /**
     * Throws NoSearchIdException when the searchId extra is missing or empty. The lastSearch extra
     * is optional. The loaded search is reported through a LoadSearchFromServerFinishedEvent.
     */
    private void startSearchFromPush(Intent intent) throws NoSearchIdException {
        String searchId = intent.getStringExtra("searchId");
        String lastSearchDateString = intent.getStringExtra("lastSearch");

        if (TextUtils.isEmpty(searchId)) {
            throw new NoSearchIdException();
        }

        setLastSearchDate(lastSearchDateString);

        new LoadSavedSearchFromServerTask(searchId, new AbstractSearchResultsPresenter.LoadSearchFromServerFinishedEvent(), jsonApi).execute();
    }

    /**
     * Expects the format yyyy-MM-dd HH:mm:ss in the US locale. An empty string is ignored. An
     * unparseable one is logged and the stored last-search time stays unchanged.
     */
    private void setLastSearchDate(String lastSearchDateString) {
        if (!TextUtils.isEmpty(lastSearchDateString)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            try {
                Date lastSearchDate = sdf.parse(lastSearchDateString);
                prefHelper.setSearchLastTime(lastSearchDate);
            } catch (ParseException e) {
                Timber.e("ParseException while parsing lastSearchDate. Msg: %s", e.getMessage());
            }
        }
    }

    private void loadSearch(SavedSearchModel searchModel) {
        showScreenSearchWithProgress();

        AbstractSearchResultsPresenter.LoadSearchDirectEvent event = new AbstractSearchResultsPresenter.LoadSearchDirectEvent();
        event.setSavedSearch(searchModel);
        // Sticky, so the search results presenter receives it even if it registers with the bus
        // later.
        eventBus.postSticky(event);
    }

    public synchronized void onEventMainThread(GetDeviceIdResponseEvent event) {
        // Removing the sticky copy stops a later registration from replaying this response.
        eventBus.removeStickyEvent(event);

        if (!event.isUnknownError() && event.getResponse().isResultCodeOk()) {
            prefHelper.setDeviceId(event.getResponse().getDeviceId());
            initComplete(true);
        } else {
            if (isSearchFragmentCreated) {
                view.showProgress(false);
            }

            view.showDialogDeviceIdError();
        }
    }

    public synchronized void onEventMainThread(AbstractSearchResultsPresenter.SearchResultsUiInitEvent event) {
        view.showProgress(true);

        // Whichever of this handler and initComplete runs second starts the process.
        isSearchFragmentCreated = true;

        if (isInitComplete) {
            startProcess();
        }
    }

    /**
     * Any visible fragment re-enables the UI. An unknown tag only enables it and leaves the
     * decoration unchanged.
     */
    public void onEventMainThread(FragmentVisibleEvent event) {
        view.enableUi(true);

        if ("screen_search".equals(event.getTag())) {
            view.showDecorationSearch();
        } else if ("screen_favorites".equals(event.getTag())) {
            view.showDecorationFavorites();
        } else if ("screen_ad_details".equals(event.getTag())) {
            view.showDecorationAdDetails();
        } else if ("screen_inbox".equals(event.getTag())) {
            view.showDecorationInbox();
        } else if ("screen_profile".equals(event.getTag())) {
            view.showDecorationProfile();
        } else if ("screen_location_request_promo".equals(event.getTag())) {
            view.showDecorationLocationRequestPromo();
        }
    }

    public void onEventMainThread(SearchLoadEvent event) {
        loadSearch(event.getSearchModel());
    }

    public void onEventMainThread(BoughtCreditsEvent event) {
        eventBus.removeStickyEvent(event);
        event.handle(prefHelper);
    }

    /**
     * Completes a new-ad request that was interrupted by the login promo.
     */
    public void onEventMainThread(UserStateNotStickyEvent event) {
        if (event.isLogin() && event.getLoginOverlaySource() == LoginOverlaySource.AD_CREATE) {
            view.openScreenNewAd();
        }
    }

    private void trackSearchScreen() {
        analytics.trackScreenOnlyBase(view.getActivity(), "Search Result");
        analytics.trackScreenOnlyOewa(view.getActivity(), "Search View");
    }

    /**
     * A separate type so the bus delivers the device-id response to the handler above.
     */
    private static class GetDeviceIdResponseEvent extends AbstractJsonApiResponseEvent<DeviceIdResponse> {

    }
}
