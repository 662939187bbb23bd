/*
 * Shows one customer's ads in a list fragment and, when an ad is picked, layers a detail pager
 * fragment over it in the same container. Both fragments are found by their tags, and the list
 * fragment's adapter items serve as the shared list: the pager receives an index into it, and
 * getAdDetailsList returns it. Later loads go to the pager when it is visible, focusing an ad in
 * the pager scrolls the list to it, and an empty result finishes the activity. The int given to
 * onStatusBarHeight is stored and handed back by getStatusBarHeight.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailPagerFragment;
import de.teldetec.kleinanzeigen.addetail.presentation.view.AdDetailsSource;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractMoreAdsFromCustomerFragment;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.util.ui.WindowState;

import java.util.ArrayList;
import java.util.List;

import addetail.AdDetailPagerFragment;

import de.teldetec.flavor.addetail.presentation.view.fragment.MoreAdsFromCustomerFragment;

public class MoreAdsFromCustomerActivity extends AppCompatActivity implements AbstractMoreAdsFromCustomerFragment.CustomerAdsFragmentListener, AbstractAdDetailPagerFragment.AdFocusListener, AdDetailsSource, WindowState.IReadStatusBarHeight, WindowState.IStatusBarHeightSource {

    /**
     * Holds the last value passed to onStatusBarHeight and stays 0 until that call.
     */
    public int currentPosition;

    @Override
    public final void onAdSelected(AdResult ad) {
        MoreAdsFromCustomerFragment customerAdsFragment = (MoreAdsFromCustomerFragment) getSupportFragmentManager().findFragmentByTag("MoreAdsFromCustomerFragment");
        // The position is found in the adapter list through equals; an ad not in the list gives
        // -1.
        int position = customerAdsFragment.adapter.getItems().indexOf(ad);
        Fragment adDetailPagerFragment = new AdDetailPagerFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("AdDetailPagerFragment.position", position);
        arguments.putBoolean("AdDetailPagerFragment.isComingFromCustomerAds", true);
        adDetailPagerFragment.setArguments(arguments);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // starts a fragment transaction on the support fragment manager
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // add keeps the list fragment beneath with its state, and the back stack entry lets Back
        // remove the pager and show the list again.
        transaction.add(R.id.fragment_container, adDetailPagerFragment, "AdDetailPagerFragment");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public final int getStatusBarHeight() {
        return currentPosition;
    }

    @Override
    public final List<AdResult> getAdDetailsList() {
        MoreAdsFromCustomerFragment customerAdsFragment = (MoreAdsFromCustomerFragment) getSupportFragmentManager().findFragmentByTag("MoreAdsFromCustomerFragment");
        return customerAdsFragment.adapter.getItems();
    }

    @Override
    public final void onAdsLoaded(ArrayList<AdResult> ads) {
        AbstractAdDetailPagerFragment adDetailPagerFragment = (AbstractAdDetailPagerFragment) getSupportFragmentManager().findFragmentByTag("AdDetailPagerFragment");
        // A pager that was never added, or is not visible, is skipped. Example: a second page of
        // ads arriving while the pager shows goes to its adapter, while one arriving while only
        // the list shows does not.
        if (adDetailPagerFragment != null && adDetailPagerFragment.isVisible()) {
            adDetailPagerFragment.pagerAdapter.addAds(ads);
        }
    }

    @Override
    public final void onAdsEmpty() {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        WindowState.setStatusBarTransparent(getWindow());
        // The measured height arrives later through onStatusBarHeight, with this activity as the
        // reader.
        WindowState.setStatusBarHeight(findViewById(R.id.fragment_container), this);
        if (savedInstanceState == null) {
            String customerNumber = getIntent().getExtras().getString("CustomerAdsActivity.customerNumber");
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // builds a Bundle holding the customer number
            Fragment fragment = MoreAdsFromCustomerFragment.newInstance(customerNumber);
            transaction.add(R.id.fragment_container, fragment, "MoreAdsFromCustomerFragment");
            transaction.commit();
        }
    }

    @Override
    public final void onStatusBarHeight(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public final void onAdFocused(AdResult ad) {
        MoreAdsFromCustomerFragment fragment = (MoreAdsFromCustomerFragment) getSupportFragmentManager().findFragmentByTag("MoreAdsFromCustomerFragment");
        // Keeps the list behind the pager in step, for example scrolling to the third ad after the
        // user swipes to it.
        fragment.scrollToAd(ad);
    }
}
