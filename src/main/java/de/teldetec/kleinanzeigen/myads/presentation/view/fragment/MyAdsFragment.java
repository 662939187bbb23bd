package de.teldetec.kleinanzeigen.myads.presentation.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.internal.ads.bx;
import com.google.android.gms.internal.ads.jo2;
import com.google.android.gms.internal.ads.lo2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.login.presentation.view.fragment.FragmentClickListener;
import de.teldetec.kleinanzeigen.myads.presentation.view.adapter.MyAdsAdapter;

import app.ads.AdResult;
import app.util.DialogUtils;
import config.ConfigProvider;
import app.text.MyAdsView;
import app.core.AppComponentImpl;
import app.core.ComponentHolder;
import decoration.SpacingItemDecoration;
import dialogs.MessageDialogFragment;
import factories.UpsellFactory;
import inject.Providers;
import app.location.LocationTaskListener;
import network.NetworkHelper;
import photo.EditPhotoClickListener;
import app.renew.MyAdsPresenter;
import app.provider.ApiClientProvider;
import providers.SessionProvider;
import app.provider.StoreProvider;
import app.provider.TrackingProvider;
import status.AdStatusProvider;
import util.ExtensionsKt;
import swipe.SwipeRefreshHelper;
import app.upsell.UpsellProvider;

import java.util.ArrayList;

/**
 * Screen listing the signed-in user's ads. It serves as the MyAdsView for MyAdsPresenter, which
 * calls back into it by casting presenter.view to MyAdsFragment.
 */
public class MyAdsFragment extends Fragment implements MyAdsView {

    @BindView
    FloatingActionButton mBtnPen;
    @BindView
    FrameLayout flDisableClicksOverlay;
    @BindView
    TextView statusCaption;
    @BindView
    RecyclerView mListView;
    @BindView
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView
    Button loginButton;
    @BindView
    View loginLayout;
    @BindView
    View fullScreenLayout;
    @BindView
    View fullScreenProgressBar;

    public Unbinder unbinder;
    public MyAdsHost host;
    public MyAdsPresenter presenter;
    public MyAdsAdapter adapter;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The attaching activity must implement MyAdsHost, or this cast throws ClassCastException
        // on attach.
        this.host = (MyAdsHost) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_myads,
                container,
                false
        );
        // The Unbinder is kept so onDestroyView can release the bound view fields.
        this.unbinder = ButterKnife.bind(this, view);
        // host is set in onAttach, which runs before onCreateView, so it is not null here.
        this.host.setTitle(getString(R.string.title_my_ads));
        SwipeRefreshHelper.apply(this.mSwipeRefreshLayout);
        this.mSwipeRefreshLayout.setOnRefreshListener(new LocationTaskListener(this));
        this.mBtnPen.setOnClickListener(new EditPhotoClickListener(1, this));
        this.loginButton.setOnClickListener(new FragmentClickListener(this, 1));
        this.adapter = new MyAdsAdapter(getActivity());
        this.mListView.setAdapter(this.adapter);
        this.mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // ScrollListener asks the presenter for the next page as the list nears its end.
        this.mListView.i(new ScrollListener());
        // Spacing comes from the myads_list_padding_bottom dimension, converted to whole pixels.
        this.mListView.h(
                new SpacingItemDecoration(
                        getResources().getDimensionPixelOffset(R.dimen.myads_list_padding_bottom)
                )
        );
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        MyAdsPresenter presenter = this.presenter;
        // The presenter is created in onCreate, so it exists here. This undoes the registration
        // made in onViewCreated.
        presenter.settings.unregisterListener(presenter);
        this.unbinder.unbind();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MyAdsPresenter presenter = this.presenter;
        presenter.view = this;
        // Paging state is reset for every new view. This lets the first page load and keeps stale
        // flags from blocking ScrollListener.
        presenter.hasMoreAds = true;
        presenter.loading = false;
        // When logged out, nothing is loaded. The login prompt is shown and pull-to-refresh is
        // disabled instead.
        if (presenter.userSession.isLoggedIn()) {
            presenter.reload(false);
        } else {
            ((MyAdsFragment) presenter.view).setLoginVisible(true);
            ((MyAdsFragment) presenter.view).setRefreshEnabled(false);
        }
        // Paired with unregisterListener in onDestroyView.
        presenter.settings.registerListener(presenter);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MyAdsPresenter presenter = this.presenter;
        // The screen is tracked as "My Ads" on every resume, not only the first.
        presenter.tracker.trackScreen(getActivity(), "My Ads");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wire the presenter's dependencies from the application component
        AppComponentImpl coreComponent = ComponentHolder.instance.component;
        StoreProvider storeProvider = new StoreProvider(coreComponent);
        ApiClientProvider apiClientProvider = new ApiClientProvider(coreComponent);
        UpsellFactory upsellFactory = UpsellFactory.InstanceHolder.INSTANCE;
        UpsellProvider upsellProvider = new UpsellProvider(upsellFactory, apiClientProvider, 0);
        NetworkHelper networkHelper = new NetworkHelper(apiClientProvider, 1);
        Providers.register(new bx(storeProvider, upsellProvider, networkHelper));
        SessionProvider sessionProvider = new SessionProvider(coreComponent);
        TrackingProvider trackingProvider = new TrackingProvider(coreComponent);
        ConfigProvider configProvider = ConfigProvider.InstanceHolder.INSTANCE;
        jo2 adRepositoryProvider = new jo2(apiClientProvider, configProvider, sessionProvider);
        AdStatusProvider adStatusProvider = new AdStatusProvider(apiClientProvider, configProvider, sessionProvider);
        // The presenter comes from the provider built from these dependencies. storeProvider,
        // apiClientProvider and networkHelper are shared with the registration above. The cast
        // requires the provider to yield a MyAdsPresenter.
        this.presenter = (MyAdsPresenter) Providers.register(
                new lo2(
                        sessionProvider,
                        trackingProvider,
                        storeProvider,
                        adRepositoryProvider,
                        adStatusProvider,
                        networkHelper
                )
        ).get();
        // Lets this fragment take part in the options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        MyAdsPresenter presenter = this.presenter;
        // Stopping the screen cancels all four presenter subscriptions: ad list, auto-push, delete
        // and activate.
        ExtensionsKt.unsubscribeAll(
                presenter.adListSubscription,
                presenter.autoPushSubscription,
                presenter.deleteSubscription,
                presenter.activateSubscription
        );
    }


    public final void hideList() {
        this.mListView.setVisibility(View.INVISIBLE);
    }

    /**
     * Hides the list, shows the loading caption and clears the subtitle.
     */
    public final void showLoading() {
        this.mListView.setVisibility(View.INVISIBLE);
        this.statusCaption.setVisibility(View.VISIBLE);
        this.statusCaption.setText(R.string.list_my_ads_loading);
        this.host.setSubtitle(null);
    }

    /**
     * Also ends the pull-to-refresh spinner and sets the ad-count subtitle.
     */
    public final void showList(int itemCount) {
        this.mListView.setVisibility(View.VISIBLE);
        this.mSwipeRefreshLayout.setRefreshing(false);
        this.statusCaption.setVisibility(View.GONE);
        updateSubtitle(itemCount);
    }

    /**
     * Leaves the list's visibility unchanged, so the caller decides whether to hide it.
     */
    public final void showEmptyState() {
        this.statusCaption.setVisibility(View.VISIBLE);
        this.statusCaption.setText(R.string.list_empty_my_ads);
    }

    /**
     * Acts only when the footer state actually changes, so repeated calls with the same value do
     * nothing. The footer position is items.size(), one past the last item.
     */
    public final void setSelectionMode(boolean enable) {
        MyAdsAdapter adapter = this.adapter;
        if (adapter.hasFooter != enable) {
            adapter.hasFooter = enable;
            int lastItemPosition = adapter.items.size();
            if (enable) {
                adapter.f(lastItemPosition);
            } else {
                adapter.h(lastItemPosition);
            }
        }
    }

    /**
     * Marks only the first AdItem whose ad equals checkedAd. Items of other types are skipped, and
     * if nothing matches the adapter is left untouched.
     */
    public final void setAdChecked(AdResult checkedAd) {
        MyAdsAdapter adapter = this.adapter;
        int i;
        MyAdsAdapter.AdItem adItem = null;
        for (i = 0; i < adapter.items.size(); i++) {
            MyAdsAdapter.AdItem adItem2;
            if ((adapter.items.get(i) instanceof MyAdsAdapter.AdItem)) {
                adItem2 = (MyAdsAdapter.AdItem) adapter.items.get(i);
                if (adItem2.ad.equals(checkedAd)) {
                    adItem = adItem2;
                    break;
                }
            }
        }
        if (adItem != null) {
            adItem.progressVisible = true;
            adapter.d();
        }
    }

    /**
     * An empty list is ignored. New ads are appended after the existing items: with 10 items and 5
     * results, startIndex is 10 and the count is 5. Each element must be an AdResult, or the cast
     * throws.
     */
    public final void addAds(ArrayList adResults) {
        MyAdsAdapter adapter = this.adapter;
        if (adResults.size() != 0) {
            int startIndex = adapter.items.size();
            for (int i = 0; i < adResults.size(); i++) {
                adapter.items.add(new MyAdsAdapter.AdItem((AdResult) adResults.get(i)));
            }
            adapter.g(startIndex, adResults.size());
        }
    }

    public final void setActionsEnabled(boolean actionsEnabled) {
        // 8 is View.GONE and 0 is View.VISIBLE. The overlay is shown only while actions are
        // disabled.
        this.flDisableClicksOverlay.setVisibility(actionsEnabled ? 8 : 0);
        this.mBtnPen.setEnabled(actionsEnabled);
    }

    public final void setRefreshEnabled(boolean hasItems) {
        this.mSwipeRefreshLayout.setEnabled(hasItems);
    }

    public final void setRefreshing(boolean isRefreshing) {
        this.mSwipeRefreshLayout.setRefreshing(isRefreshing);
    }

    public final void setLoginVisible(boolean visible) {
        this.loginLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void updateSubtitle(int itemCount) {
        // itemCount picks the plural form and is also the formatted number, e.g. 1 selects the
        // "one" form.
        this.host.setSubtitle(getResources().getQuantityString(R.plurals.myads_subtitle_format, itemCount, Integer.valueOf(itemCount)));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 goes straight to showUpsellResult with any result code. Request 100 is handled
        // only for RESULT_OK (-1), and then data must not be null.
        if (requestCode == 0) {
            showUpsellResult(resultCode);
        } else if (requestCode == 100 && resultCode == -1) {
            if (data.getBooleanExtra("UpsellResult.isUpsold", false)) {
                showUpsellResult(resultCode);
            } else {
                MyAdsPresenter presenter = this.presenter;
                // Duration 1 is Toast.LENGTH_LONG. The list is reloaded after a renewal.
                Toast.makeText(((MyAdsFragment) presenter.view).getContext(), ((MyAdsFragment) presenter.view).getString(R.string.renew_success_message), 1).show();
                presenter.reload(false);
            }
        }
    }

    /**
     * -1 (RESULT_OK) shows the upsell-active dialog and reloads the list. 10 or 11 show a generic
     * error dialog. Any other code does nothing.
     */
    public final void showUpsellResult(int resultCode) {
        if (resultCode == -1) {
            MyAdsPresenter presenter = this.presenter;
            Fragment fragment = (MyAdsFragment) presenter.view;
            String message =
                    fragment.getString(R.string.upsell_option_extra_headline)
                            .toUpperCase() + " " + fragment.getString(R.string.dialog_upsell_active);

            String secondLine = fragment.getString(R.string.dialog_upsell_active_message);

            Integer color = R.color.turquoise;

            MessageDialogFragment dialog = new MessageDialogFragment();
            Bundle arguments = new Bundle();
            if (message != null) {
                arguments.putString(MessageDialogFragment.ARG_TITLE, message);
            }
            if (secondLine != null) {
                arguments.putString(MessageDialogFragment.ARG_MESSAGE, secondLine);
            }
            if (color != null) {
                arguments.putInt(MessageDialogFragment.ARG_COLOR, color);
            }
            dialog.setArguments(arguments);
            dialog.W(fragment.getActivity().getSupportFragmentManager(), "h");
            presenter.reload(false);
            return;
        }
        if (resultCode == 10 || resultCode == 11) {
            MyAdsPresenter presenter = this.presenter;
            DialogUtils.createInfoDialog(
                    ((MyAdsFragment) presenter.view).getActivity(),
                    ((MyAdsFragment) presenter.view).getString(R.string.login_base_dialog_title_error),
                    ((MyAdsFragment) presenter.view).getString(R.string.common_error_trylater_message)
            ).show();
        }
    }

    public static final class Marker {
    }

    public final class ScrollListener extends RecyclerView.r_2 {

        @Override
        public final void a(int newState) {
        }

        @Override
        public final void b(RecyclerView recyclerView, int dx, int dy) {
            MyAdsFragment fragment = MyAdsFragment.this;
            // A page loads when fewer than 5 items remain past lastVisibleItem. With 20 items, 16
            // gives 4 and loads; 15 gives 5 and does not.
            int visibleThreshold = 5;
            int lastVisibleItem = ((LinearLayoutManager) fragment.mListView.getLayoutManager()).K0();
            // Load the next page once the end of the list comes close
            if (fragment.adapter.a() - lastVisibleItem < visibleThreshold) {
                MyAdsPresenter presenter = fragment.presenter;
                // Loads only when logged in, more ads remain and no load is running. This stops
                // repeated scroll events from starting overlapping loads.
                if (presenter.userSession.isLoggedIn()
                        && presenter.hasMoreAds
                        && !presenter.loading) {
                    MyAdsPresenter nextPagePresenter = fragment.presenter;
                    if (nextPagePresenter.userSession.isLoggedIn()
                            && nextPagePresenter.hasMoreAds
                            && !nextPagePresenter.loading) {
                        nextPagePresenter.loadAds();
                    }
                }
            }
        }
    }

    /**
     * Implemented by the activity that attaches MyAdsFragment.
     */
    public interface MyAdsHost {
        void setTitle(String title);

        void setSubtitle(String subtitle);

        void showEmptyState();
    }
}
