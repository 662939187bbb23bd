/*
 * Lists one customer's ads in a scrolling list that loads more pages from the injected presenter
 * as the user nears the end, and starts over on swipe-to-refresh. The host activity must implement
 * CustomerAdsFragmentListener; it hears of taps, loaded pages and an empty result. Setup runs in
 * lifecycle order: onAttach takes the listener, onCreate injects the presenter, and onCreateView
 * binds the views and attaches the presenter. onViewCreated then requests the first page and joins
 * the event bus, so bookmark changes redraw their rows. onDestroyView reverses the binding and the
 * bus registration, and onDestroy stops the presenter.
 */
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.addetail.presentation.component.DaggerAdDetailComponent;
import de.teldetec.kleinanzeigen.addetail.presentation.presenter.MoreAdsFromCustomerPresenter;
import de.teldetec.kleinanzeigen.addetail.presentation.view.MoreAdsFromCustomerView;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.event.BookmarkStateEvent;
import de.teldetec.kleinanzeigen.ui.adapter.BaseAdsAdapter;
import de.teldetec.kleinanzeigen.ui.adapter.SearchItemClickHandler;
import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;
import de.teldetec.kleinanzeigen.util.ui.WindowState;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AbstractMoreAdsFromCustomerFragment extends Fragment implements MoreAdsFromCustomerView, WindowState.IReadStatusBarHeight
{
	public final String getCustomerNumber() {
		// Null when the fragment has no arguments; the value is passed unchanged to every load.
		return getArguments() != null ? getArguments().getString("AbstractMoreFromCustomerFragment.customerNumber") : null;
	}

	public interface CustomerAdsFragmentListener
	{
		void onAdSelected(AdResult ad);
		void onAdsLoaded(ArrayList<AdResult> ads);
		void onAdsEmpty();
	}

	@BindView(R.id.recycler_view) RecyclerView recyclerView;
	@BindView(R.id.progress_bar) ProgressBar progressBar;
	@BindView(R.id.swipe_container) SwipeRefreshLayout swipeView;
	@BindView(R.id.customer_ads_root_layout) View rootLayout;
	@BindView(R.id.full_screen_toolbar) Toolbar toolbar;
	@BindView(R.id.full_screen_status_bar_background) View statusBarBackground;

	public SearchItemClickHandler clickHandler;
	@Inject
	public MoreAdsFromCustomerPresenter presenter;
	public BaseAdsAdapter adapter;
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
		try
		{
			listener = (CustomerAdsFragmentListener) context;
		}
		catch (ClassCastException e)
		{
			// Rethrows with a message naming the host that lacks the interface.
			throw new ClassCastException(context.toString()
					+ " must implement CustomerAdsFragmentListener");
		}
	}

	/**
	 * The presenter and its use case come from the ad detail component.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DaggerAdDetailComponent.builder()
				.applicationComponent(ComponentInstance.getComponent())
				.build()
				.inject(this);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_customer_ads, container, false);
		// Held so that onViewCreated and onDestroyView register and unregister on the same bus.
		eventBus = EventBus.getDefault();
		unbinder = ButterKnife.bind(this, view);
		// Unbound in onDestroyView so the presenter does not keep a destroyed view.
		presenter.bindView(this);

		toolbar.setTitle(R.string.title_customer_ads);
		ToolbarHelper.setNavigationIcon(toolbar, R.drawable.ic_navigation_back);
		// The toolbar's back icon acts like the system back button.
		toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());

		// Pulling to refresh clears the list and reloads from the start through reloadAds.
		swipeView.setOnRefreshListener(() -> reloadAds(this));
		// Kept in a field so bookmark events can later clear its pending state.
		clickHandler = new SearchItemClickHandler(this, new AdClickListener());
		adapter = new BaseAdsAdapter(getContext(), clickHandler);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.setAdapter(adapter);
		recyclerView.setHasFixedSize(true);

		// Requests the status bar height, which arrives through onStatusBarHeight.
		WindowState.setStatusBarHeight(rootLayout, this);

		if (recyclerView != null)
			recyclerView.addOnScrollListener(new MoreAdsScrollListener());

		return view;
	}

	public boolean shouldShowHeader() {
		return true;
	}

	@Override
	public final void onDestroyView()
	{
		eventBus.unregister(this);
		presenter.unbindView();
		unbinder.unbind();
		super.onDestroyView();
	}

	@Override
	public final void onDestroy()
	{
		super.onDestroy();
		// Cancels an unfinished load when the fragment is destroyed.
		presenter.onStop();
	}

	@Override
	public final void onViewCreated(final View view, Bundle savedInstanceState)
	{
		// The first page request passes false; only reloadAds passes true, and it clears the
		// adapter first.
		presenter.loadAds(getCustomerNumber(), false);
		eventBus.register(this);
	}

	@Override
	public final void showProgressBar(boolean loading) {
		// When items are shown, the spinner appears inside the list; when the list is empty, the
		// full progress bar is used, as on a first load with 0 items.
		if (adapter.getItems().size() > 0) {
			adapter.showProgressBar(loading);
		} else {
			progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * A customer without ads leaves nothing to show; otherwise the host hears of the new page.
	 */
	@Override
	public final void showAds(List<AdResult> moreAdsList) {
		adapter.addItems(moreAdsList);
		// The check covers the whole list, not the new page. An empty first page calls onAdsEmpty,
		// while an empty later page after 20 shown ads calls onAdsLoaded with an empty copy.
		if (adapter.getItems().isEmpty()) {
			listener.onAdsEmpty();
		} else {
			listener.onAdsLoaded(new ArrayList<>(moreAdsList));
		}
	}

	public void onEventMainThread(BookmarkStateEvent evt) {
		// Ads not in this list are ignored; the lookup uses AdResult equality.
		int position = adapter.getItems().indexOf(evt.getAd());
		if (position == -1) {
			return;
		}
		// A matching change ends the click handler's pending bookmark before the row is redrawn.
		clickHandler.clearBookmarkPending();
		adapter.notifyItemChanged(position);
	}

	public final class AdClickListener implements SearchItemClickHandler.ISearchItemUpdateListener
	{
		@Override
		public final void onClickAd(AdResult ad)
		{
			listener.onAdSelected(ad);
		}
	}

	/**
	 * Loads the next page once fewer than five items remain below the last visible one.
	 */
	public final class MoreAdsScrollListener extends RecyclerView.OnScrollListener
	{
		@Override
		public final void onScrolled(RecyclerView recyclerView, int dx, int dy)
		{
			LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
			// For example, 20 items with last visible position 16 give 20 - 16 = 4, which is below
			// 5, so the next page is requested if the presenter has more. The check runs on every
			// scroll event.
			if (manager.getItemCount() - manager.findLastVisibleItemPosition() < 5 && presenter.hasMoreAds()) {
				presenter.loadAds(getCustomerNumber(), false);
			}
		}
	}

	public final void scrollToAd(AdResult ad) {
		int position = adapter.getItems().indexOf(ad);
		// An ad not in the list leaves the scroll position as it is.
		if (position != -1) {
			LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
			// Offset 0 aligns the ad's row with the top of the list.
			layoutManager.scrollToPositionWithOffset(position, 0);
		}
	}

	@Override
	public final void onStatusBarHeight(int height) {
		// A height of 0 leaves the background view at its layout height.
		if (height == 0) {
			return;
		}

		// The background view must sit in a ConstraintLayout, or this cast fails.
		ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) statusBarBackground.getLayoutParams();
		lp.height = height;
		statusBarBackground.setLayoutParams(lp);
	}

	public static void reloadAds(AbstractMoreAdsFromCustomerFragment fragment) {
		// The refresh spinner is stopped at once.
		fragment.swipeView.setRefreshing(false);
		// Clearing first makes showProgressBar fall back to the full progress bar, and makes
		// showAds judge emptiness on the new result alone.
		fragment.adapter.clear();
		fragment.presenter.loadAds(fragment.getCustomerNumber(), true);
	}
}
