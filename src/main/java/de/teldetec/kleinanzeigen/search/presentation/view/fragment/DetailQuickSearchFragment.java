package de.teldetec.kleinanzeigen.search.presentation.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.search.presentation.view.adapter.DetailQuickSearchAdapter;
import de.teldetec.kleinanzeigen.search.presentation.view.adapter.SearchKeywordAdapter;

import country.CountryCatalog;
import country.CountryLoader;

import autocomplete.AutocompleteMapper;

import app.search2.AutocompleteSource;
import app.search2.ContextHolder;
import searchdata.LoadRemoteSearchesCall;
import app.search2.LoadSearchesCall;
import app.search2.LocalSearchStore;
import app.search2.PersistenceContext;
import app.search2.RemoteSearchSource;

import app.search.SearchRequestMapper;

import quicksearch.LocalSearchesSubscriber;
import search.presentation.QuickSearchController;
import quicksearch.RemoteSearchesSubscriber;

import app.location.LocationPresenter;

import searchview.QuickSearchView;

import account2.AccountData;
import app.core.AppComponent;
import app.core.ComponentHolder;
import network.NetworkProvider;
import app.contacts2.PreferenceStore;
import rxutils.RxUtils;
import app.tracking2.AnalyticsTracker;

import q8.z0_2;

import rx.schedulers.Schedulers;

import app.rx.b_2;
import scheduler.android.a_2;

/**
 * Keyword quick-search screen that shows the search history and keyword lists. Search logic goes
 * to QuickSearchController, and permission and activity results go to the controller's
 * LocationPresenter.
 */
public class DetailQuickSearchFragment extends Fragment implements QuickSearchView, DetailQuickSearchAdapter.DetailQuickSearchListener, SearchKeywordAdapter.SearchKeywordListener, LocationPresenter.PermissionResultListener, LocationPresenter.ActivityResultListener {
    public QuickSearchController presenter;

    public QuickSearchHost host;

    @BindView
    CoordinatorLayout rootLayout;
    @BindView
    RecyclerView recyclerViewHistory;
    @BindView
    RecyclerView recyclerViewKeyword;

    public DetailQuickSearchAdapter historyAdapter;
    public SearchKeywordAdapter keywordAdapter;

    public Unbinder unbinder;
    public int mode;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must implement QuickSearchHost, or this cast throws
        // ClassCastException during attach.
        this.host = (QuickSearchHost) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the presenter and its dependencies from the app component
        AppComponent appComponent = ComponentHolder.instance.component;
        PreferenceStore preferences = appComponent.getPreferences();
        z0_2.a(preferences);
        AnalyticsTracker tracker = appComponent.getSearchService();
        z0_2.a(tracker);
        Context context = appComponent.getContext();
        z0_2.a(context);
        NetworkProvider networkProvider = appComponent.getNetworkProvider();
        z0_2.a(networkProvider);
        Context storeContext = appComponent.getContext();
        z0_2.a(storeContext);
        Context storePersistenceContext = appComponent.getContext();
        z0_2.a(storePersistenceContext);
        PersistenceContext storePersistence = new PersistenceContext(storePersistenceContext);
        Context holderContext = appComponent.getContext();
        z0_2.a(holderContext);
        ContextHolder contextHolder = new ContextHolder(holderContext);
        LocalSearchStore localSearchStore = new LocalSearchStore(storeContext, storePersistence, contextHolder);
        Context persistenceSourceContext = appComponent.getContext();
        z0_2.a(persistenceSourceContext);
        // This is a second PersistenceContext. The one above is passed into LocalSearchStore,
        // while this one goes to the controller and feeds LoadSearchesCall in onResume.
        PersistenceContext persistenceContext = new PersistenceContext(persistenceSourceContext);
        SearchRequestMapper searchRequestMapper = new SearchRequestMapper();
        TeldetecJsonApi searchApi = appComponent.getJsonApi();
        z0_2.a(searchApi);
        RemoteSearchSource remoteSearchSource = new RemoteSearchSource(searchApi, searchRequestMapper);
        TeldetecJsonApi autocompleteApi = appComponent.getJsonApi();
        z0_2.a(autocompleteApi);
        AutocompleteMapper autocompleteMapper = new AutocompleteMapper();
        AutocompleteSource autocompleteSource = new AutocompleteSource(autocompleteApi, autocompleteMapper);
        Context catalogContext = appComponent.getContext();
        z0_2.a(catalogContext);
        CountryLoader countryLoader = new CountryLoader();
        TeldetecJsonApi catalogApi = appComponent.getJsonApi();
        z0_2.a(catalogApi);
        CountryCatalog countryCatalog = new CountryCatalog(catalogContext, countryLoader, catalogApi);
        presenter = new QuickSearchController(preferences, tracker, context, networkProvider, localSearchStore,
                persistenceContext, remoteSearchSource, autocompleteSource, countryCatalog);

        // mode is reset to 0 on every create and is not read back from savedInstanceState.
        mode = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_detail_quick_search, container, false);
        unbinder = ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view fields are null after this call. The view is detached from the controller here
        // and attached again in onActivityCreated.
        unbinder.unbind();
        presenter.locationPresenter.unsubscribe();
        presenter.view = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // host is only set in onAttach, so it is already present when the view is created.
        this.host.setProgressVisible(false);

        recyclerViewHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        historyAdapter = new DetailQuickSearchAdapter();
        historyAdapter.listener = this;
        recyclerViewHistory.setAdapter(historyAdapter);

        keywordAdapter = new SearchKeywordAdapter(this);
        recyclerViewKeyword.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewKeyword.setAdapter(keywordAdapter);

        FragmentActivity activity = getActivity();
        // A new LocationPresenter is built for every created view, because it takes the current
        // activity. onDestroyView unsubscribes it, and onResume/onPause use it, so it must exist
        // before onResume.
        presenter.locationPresenter = new LocationPresenter(activity, presenter.tracker, presenter.countryCatalog,
                presenter.preferences, presenter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // presenter.view is set only here, after the view is created and the adapters are
        // attached. It is cleared again in onDestroyView.
        presenter.view = this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode 2 triggers a location update; any other request code is ignored here.
        if (requestCode == 2) {
            presenter.locationPresenter.requestLocationUpdate(1, "search_keyword_screen");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        LocationPresenter locationPresenter = presenter.locationPresenter;
        // The listener added here is removed in onPause, and the two calls must stay paired.
        locationPresenter.locationProvider.addListener(locationPresenter, false);
        presenter.tracker.trackScreen(activity, "Search - Keyword");

        // Loads the stored search history and the account's remote searches
        PersistenceContext persistenceContext = presenter.persistenceContext;
        // Both loads are started again on every resume using Schedulers.io(), and onStop cancels
        // them. The subscriptions are stored on the controller so that onStop can reach them.
        presenter.historySubscription = b_2.a(new LoadSearchesCall(persistenceContext)).f(a_2.a())
                .j(Schedulers.io()).h(new LocalSearchesSubscriber(presenter));
        AccountData accountData = presenter.preferences.getAccountData();
        String userId = accountData.userId;
        String sessionId = accountData.sessionId;
        String authToken = accountData.authToken;
        RemoteSearchSource remoteSearchSource = presenter.remoteSearchSource;
        // The remote load uses the user id, session id and auth token taken from the stored
        // account data.
        presenter.remoteHistorySubscription = b_2.a(new LoadRemoteSearchesCall(remoteSearchSource, userId, sessionId, authToken, 0, 5))
                .f(a_2.a()).j(Schedulers.io()).h(new RemoteSearchesSubscriber(presenter));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocationPresenter locationPresenter = presenter.locationPresenter;
        locationPresenter.locationProvider.removeListener(locationPresenter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // This cancels all four controller subscriptions. It includes storeSubscription and
        // keywordSubscription, which are not started in this fragment.
        RxUtils.unsubscribe(presenter.storeSubscription, presenter.historySubscription,
                presenter.remoteHistorySubscription, presenter.keywordSubscription);
    }

    /**
     * rootLayout must be bound, so this is only valid between onCreateView and onDestroyView.
     */
    public void showLocationMissingSnackbar() {
        Snackbar.make(rootLayout, R.string.cannot_search_without_location, Snackbar.LENGTH_LONG).show();
    }

    public void setHistoryVisible(boolean isVisible) {
        recyclerViewHistory.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setKeywordVisible(boolean isVisible) {
        recyclerViewKeyword.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        return presenter.locationPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean isSelectionValid(int requestCode, int resultCode) {
        return presenter.locationPresenter.onActivityResult(requestCode, resultCode);
    }

    /**
     * Contract the hosting activity has to implement; onAttach casts to it.
     */
    public interface QuickSearchHost {
        void onSelectKeyword();
        void setProgressVisible(boolean isVisible);
    }
}
