/*
 * Shows a two-page ViewPager, with the favourite ads at 0 and the saved searches at 1, and reports
 * each shown page to analytics. The pager is created in code with an id that is kept across
 * recreation, so the child pages the system restores reattach to it. The ad page calls back into
 * this fragment through FavoriteAdsListener, and this fragment passes list updates and detail
 * requests on to its activity. Lookups on the ad page return nothing until that page exists.
 */
package de.teldetec.kleinanzeigen.main.presentation.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import de.greenrobot.event.EventBus;
import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.enums.LoginOverlaySource;
import de.teldetec.kleinanzeigen.event.FragmentVisibleEvent;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.savedsearches.presentation.view.fragment.SavedSearchesFragment;
import de.teldetec.kleinanzeigen.ui.fragment.FavoriteAdsFragment;

import java.util.List;

import javax.inject.Inject;

/**
 * The favorites tab: page 0 lists the watched ads, page 1 the saved searches.
 */
public class FavoritesFragment extends Fragment implements FavoriteAdsFragment.FavoriteAdsListener, SearchResultsHandler {

    public static final int DEFAULT_VALUE = 0;

    @Inject
    Analytics analytics;

    public ViewPager viewPager;

    private int pagerId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentInstance.getComponent().inject(this);
        // Reuses the saved id when there is one; the key check matters because getInt would give 0
        // for a missing key instead of a generated id.
        pagerId = savedInstanceState != null && savedInstanceState.containsKey("pagerId")
                ? savedInstanceState.getInt("pagerId") : View.generateViewId();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("pagerId", pagerId);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewPager = new ViewPager(inflater.getContext());
        // The pager adapter finds its pages by the pager's id.
        viewPager.setId(pagerId);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Called only when the child manager holds no page for this position yet, so a
                // newly built FavoriteAdsFragment gets its listener here; a restored one gets it
                // further down in onCreateView.
                if (position == 0) {
                    final FavoriteAdsFragment fragment = new FavoriteAdsFragment();
                    fragment.setListener(FavoritesFragment.this);
                    return fragment;
                }
                return new SavedSearchesFragment();
            }

            @Override
            public int getCount() {
                // getItem treats every non-zero position as the saved searches page.
                return 2;
            }
        });
        // Reports the page to analytics each time the selected page changes.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                trackPage(position);
            }
        });
        // A true showSearch argument opens the saved searches page first; missing arguments or a
        // false flag keep page 0.
        if (getArguments() != null && getArguments().getBoolean("showSearch", false)) {
            viewPager.setCurrentItem(1);
        }
        // After recreation the child manager already holds the restored ad page, which getItem
        // will not build again, so the listener has to be attached to it here.
        final FavoriteAdsFragment restored = getFavoriteAdsFragment();
        if (restored != null) {
            restored.setListener(this);
        }
        return viewPager;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Announces this fragment's tag on the event bus and reports the current page whenever the
        // tab is created or shown again.
        EventBus.getDefault().post(new FragmentVisibleEvent(getTag()));
        trackPage(viewPager.getCurrentItem());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only becoming visible is reported; hiding sends nothing.
        if (!hidden) {
            EventBus.getDefault().post(new FragmentVisibleEvent(getTag()));
            trackPage(viewPager.getCurrentItem());
        }
    }

    private void trackPage(int position) {
        // Position 0 is reported as the watch list, every other position as saved searches.
        analytics.trackScreen(getActivity(), position == 0 ? "Watch List" : "Saved Searches");
    }

    private FavoriteAdsFragment getFavoriteAdsFragment() {
        // Returns the first FavoriteAdsFragment among the child fragments, or null before the ad
        // page exists.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof FavoriteAdsFragment) {
                return (FavoriteAdsFragment) fragment;
            }
        }
        return null;
    }

    @Override
    public void scrollToAd(AdResult adResult) {
        final FavoriteAdsFragment fragment = getFavoriteAdsFragment();
        if (fragment != null) {
            fragment.scrollToAd(adResult);
        }
    }

    @Override
    public List<AdResult> getAdDetailsList() {
        final FavoriteAdsFragment fragment = getFavoriteAdsFragment();
        // Null while no ad page exists.
        return fragment != null ? fragment.getAdDetailsList() : null;
    }

    /**
     * Requires the hosting activity to implement AdDetailsListHandler; otherwise the cast throws
     * ClassCastException.
     */
    @Override
    public void updateList(List<AdResult> list) {
        ((AdDetailsListHandler) getActivity()).updateAdDetailsList(list);
    }

    /**
     * Uses the same AdDetailsListHandler cast as updateList, so the same requirement on the
     * activity applies.
     */
    @Override
    public void showAdDetailPager(int position) {
        ((AdDetailsListHandler) getActivity()).showAdDetails(position);
    }

    @Override
    public void showLoginChooser() {
        // Passes AD_FAVORITE as the login overlay source and null as the third argument.
        startActivity(LoginActivity.createLaunchIntent(getActivity(), LoginOverlaySource.AD_FAVORITE, null));
    }
}
