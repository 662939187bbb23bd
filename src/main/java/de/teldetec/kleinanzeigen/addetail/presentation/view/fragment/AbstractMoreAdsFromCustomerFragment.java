package de.teldetec.kleinanzeigen.addetail.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import af.AdsService;

import presenter.CustomerAdsLoader;

import bm.SectionDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cf.StatusBarListener;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import e0.SearchFilterAdapter;

import listeners.FavoritesClickHandler;
import listeners.MoreAdsScrollListener;

import i8.SwipeViewHelper;

import jm.InsetsHelper;
import jm.ToolbarHelper;

import q8.Preconditions;

import app.cache.EventBus;

import app.contacts2.UserPreferences;

import v.Logger2;

import app.rx.Subscription;

import app.core.AppComponent;
import app.core.ComponentHolder;

import app.ads.AdResult;

import adapters.ObservePresenter;
import adapters.SearchResultsAdapter;

import app.async.SectionProvider;

import model.holder.AdStateHolder;
import model.holder.StateCounter;

import java.util.ArrayList;

public class AbstractMoreAdsFromCustomerFragment extends Fragment implements StatusBarListener, InsetsHelper.InsetsListener
{
	/**
	 * Returns null when there are no arguments or the key is absent. Callers must store the number
	 * under this exact key.
	 */
	public final String getCustomerNumber() {
		return getArguments() != null ? (String) getArguments().getString("AbstractMoreFromCustomerFragment.customerNumber") : null;
	}

	public interface CustomerAdsFragmentListener
	{
		void onAdSelected(AdResult ad);
		void onAdsLoaded(ArrayList<AdResult> ads);
		void onAdsEmpty();
	}

	@BindView RecyclerView recyclerView;
	@BindView ProgressBar progressBar;
	@BindView SwipeRefreshLayout swipeView;
	@BindView View rootLayout;
	@BindView Toolbar toolbar;
	@BindView View statusBarBackground;

	public ObservePresenter paginator;
	public CustomerAdsLoader presenter;
	public SearchResultsAdapter adapter;
	public CustomerAdsFragmentListener listener;
	public EventBus eventBus;
	public Unbinder unbinder;

	public static final int DEFAULT_INT;

	static {
		DEFAULT_INT = 0;
	}

	@Override
	public final void onAttach(Context context)
	{
		super.onAttach(context);
		// Rethrows with a message naming the interface the host must implement.
		try
		{
			listener = (CustomerAdsFragmentListener) context;
		}
		catch (ClassCastException e)
		{
			throw new ClassCastException(context.toString()
					+ " must implement CustomerAdsFragmentListener");
		}
	}

	/**
	 * Builds the loader from the app component. Each dependency is checked for null first, so a
	 * missing binding fails here rather than during a later load.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppComponent component = ComponentHolder.instance.component;
		CustomerAdsLoader loader = new CustomerAdsLoader();
		Preconditions.checkNotNull(component.userPreferences());
		TeldetecJsonApi api = component.jsonApi();
		Preconditions.checkNotNull(api);
		UserPreferences preferences = component.userPreferences();
		Preconditions.checkNotNull(preferences);
		Context context = component.context();
		Preconditions.checkNotNull(context);
		loader.adsService = new AdsService(api, preferences, context);
		presenter = loader;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_customer_ads, container, false);
		eventBus = EventBus.getInstance();
		unbinder = ButterKnife.bind(this, view);
		// Cleared in onDestroyView so the loader does not keep a destroyed view.
		presenter.view = this;

		toolbar.setTitle(R.string.title_customer_ads);
		ToolbarHelper.setBackIcon(toolbar, R.drawable.ic_navigation_back);
		toolbar.setNavigationOnClickListener(new FavoritesClickHandler(0, this));
		SwipeViewHelper.apply(swipeView);

		swipeView.setOnRefreshListener(new SearchFilterAdapter(this));
		paginator = new ObservePresenter(this, new AdClickListener());
		// shouldShowHeader is read once, while the view is built; subclasses override it to change
		// the header.
		adapter = new SearchResultsAdapter(getContext(), paginator, this.shouldShowHeader());
		recyclerView.setLayoutManager(new LinearLayoutManager(1));
		recyclerView.setAdapter(adapter);
		recyclerView.setHasFixedSize(true);
		SectionDecoration sd = new SectionDecoration(getActivity());
		sd.provider = new SectionProvider();
		recyclerView.h(sd);

		InsetsHelper.apply(rootLayout, this);

		if (recyclerView != null)
			recyclerView.i(new MoreAdsScrollListener(this));

		return view;
	}

	public boolean shouldShowHeader() {
		return true;
	}

	/**
	 * The bus is unregistered and the presenter detached before the views are unbound and the view
	 * is destroyed.
	 */
	@Override
	public final void onDestroyView()
	{
		eventBus.unregister(this);
		presenter.view = null;
		unbinder.unbind();
		super.onDestroyView();
	}

	@Override
	public final void onStop()
	{
		super.onStop();
		// Cancels an unfinished load when the fragment stops.
		Subscription subscription = presenter.subscription;
		if (subscription != null && !subscription.isUnsubscribed()) {
			presenter.subscription.unsubscribe();
		}
	}

	@Override
	public final void onViewCreated(final View view, Bundle savedInstanceState)
	{
		// The first load passes false; a pull-to-refresh passes true.
		presenter.loadAds(getCustomerNumber(), false);
		// Registered after the load starts and unregistered in onDestroyView.
		eventBus.register(this);
	}

	/**
	 * With no items the full-screen progress bar shows; once items exist the adapter shows loading
	 * itself.
	 */
	public final void setLoading(boolean loading) {
		if (adapter.items.size() > 0) {
			adapter.setLoading(loading);
		} else {
			progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * On a final state, status 5 toggles observing. Any other status clears the loading flag and
	 * the pending request, so the paginator can ask again.
	 */
	public void onEventMainThread(StateCounter evt) {
		if (evt.isFinalState()) {
			if (Logger2.stateFor(evt.attempts) != 5) {
				paginator.loading = false;
				paginator.request = null;
			} else {
				paginator.toggleObserve();
			}
		}
	}

	/**
	 * Ignores updates for ads that are not in this list.
	 */
	public void onEventMainThread(AdStateHolder evt) {
		int position = adapter.items.indexOf(evt.item);
		if (position == -1) {
			return;
		}
		adapter.updateItem(position);
	}

	public final class AdClickListener implements ObservePresenter.ObserveListener
	{
		@Override
		public final void onObserveChanged(AdResult ad)
		{
			listener.onAdSelected(ad);
		}
	}

	public final void scrollToAd(AdResult ad) {
		int position = adapter.items.indexOf(ad);
		if (position != -1) {
			LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
			// Puts the ad's top at offset 0; an absent ad causes no scroll.
			layoutManager.Z0(position, 0);
		}
	}

	@Override
	public final void onStatusBarHeight(int height) {
		// A height of 0 leaves the status bar background unchanged.
		if (height == 0) {
			return;
		}

		ConstraintLayout.a_2 lp = (ConstraintLayout.a_2) statusBarBackground.getLayoutParams();
		lp.height = height;
		statusBarBackground.setLayoutParams(lp);
	}

	/**
	 * Stops the refresh spinner, empties the list, then reloads with the refresh flag set.
	 */
	public static void reloadAds(AbstractMoreAdsFromCustomerFragment fragment) {
		fragment.swipeView.setRefreshing(false);
		fragment.adapter.clearItems();
		fragment.presenter.loadAds(fragment.getCustomerNumber(), true);
	}
}
