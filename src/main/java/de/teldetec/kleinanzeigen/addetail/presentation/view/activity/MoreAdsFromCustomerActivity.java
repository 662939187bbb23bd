package de.teldetec.kleinanzeigen.addetail.presentation.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.m_2;

import com.google.android.gms.internal.ads.ub2;

import app.ads.AdResult;
import contract.AdDetailHost;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailPagerFragment;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractMoreAdsFromCustomerFragment;

import java.util.ArrayList;
import java.util.List;

import app.di.SkuPurchaseAction;

import fragments.AdDetailPagerFragment;
import fragments.MoreAdsFromCustomerFragment;

/**
 * Shows a customer's ad list and swaps in a detail pager when an ad is picked. Both fragments are
 * reached through their tags.
 */
public class MoreAdsFromCustomerActivity extends AppCompatActivity implements AbstractMoreAdsFromCustomerFragment.CustomerAdsFragmentListener, AbstractAdDetailPagerFragment.AdFocusListener, AdDetailHost, SkuPurchaseAction.InsetsListener, SkuPurchaseAction.PositionProvider {

    public int currentPosition;

    @Override
    public final void onAdSelected(AdResult ad) {
        // The pager opens at the ad's index in the list fragment's data, so the list and the pager
        // share one ordering.
        MoreAdsFromCustomerFragment customerAdsFragment = (MoreAdsFromCustomerFragment) getSupportFragmentManager().B("MoreAdsFromCustomerFragment");
        int position = customerAdsFragment.adapter.data.indexOf(ad);
        Fragment adDetailPagerFragment = new AdDetailPagerFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("AdDetailPagerFragment.position", position);
        // Tells the pager it was opened from the customer's ad list.
        arguments.putBoolean("AdDetailPagerFragment.isComingFromCustomerAds", true);
        adDetailPagerFragment.setArguments(arguments);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // starts a fragment transaction on the support fragment manager
        androidx.fragment.app.a_2 transaction = m_2.a(fragmentManager, fragmentManager);
        transaction.d(R.id.fragment_container, adDetailPagerFragment, "AdDetailPagerFragment", 1);
        transaction.c(null);
        transaction.g();
    }

    @Override
    public final int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public final List<AdResult> getAds() {
        // The list and the pager both read the list fragment's adapter data through this method.
        MoreAdsFromCustomerFragment customerAdsFragment = (MoreAdsFromCustomerFragment) getSupportFragmentManager().B("MoreAdsFromCustomerFragment");
        return customerAdsFragment.adapter.data;
    }

    @Override
    public final void onAdsLoaded(ArrayList ads) {
        AbstractAdDetailPagerFragment adDetailPagerFragment = (AbstractAdDetailPagerFragment) getSupportFragmentManager().B("AdDetailPagerFragment");
        // The pager is refreshed only while it is shown. When it is absent or hidden, newly loaded
        // ads are not passed to it here.
        if (adDetailPagerFragment != null && adDetailPagerFragment.isVisible()) {
            adDetailPagerFragment.pagerAdapter.updateAds(ads);
        }
    }

    @Override
    public final void onAdsEmpty() {
        // A customer with no ads leaves nothing to show, so the screen closes.
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        SkuPurchaseAction.setupWindow(getWindow());
        SkuPurchaseAction.applyInsets(findViewById(R.id.fragment_container), this);
        // Only on a fresh start. After recreation the restored fragment would otherwise be added a
        // second time.
        if (savedInstanceState == null) {
            // Callers must send the number under "CustomerAdsActivity.customerNumber". It is
            // handed on under the fragment's own key.
            String customerNumber = getIntent().getExtras().getString("CustomerAdsActivity.customerNumber");
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.a_2 transaction = m_2.a(fragmentManager, fragmentManager);
            // builds a Bundle holding the customer number
            Bundle arguments = ub2.e("AbstractMoreFromCustomerFragment.customerNumber", customerNumber);
            Fragment fragment = new MoreAdsFromCustomerFragment();
            fragment.setArguments(arguments);
            transaction.d(R.id.fragment_container, fragment, "MoreAdsFromCustomerFragment", 1);
            transaction.g();
        }
    }

    @Override
    public final void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public final void onAdFocused(AdResult ad) {
        MoreAdsFromCustomerFragment fragment = (MoreAdsFromCustomerFragment) getSupportFragmentManager().B("MoreAdsFromCustomerFragment");
        fragment.scrollToAd(ad);
    }
}
