package de.teldetec.flavor.addetail.presentation.view.fragment;

import android.os.Bundle;

import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractMoreAdsFromCustomerFragment;

/**
 * Fragment that is always built through newInstance so the customer number travels in the fragment
 * arguments.
 */
public class MoreAdsFromCustomerFragment extends AbstractMoreAdsFromCustomerFragment {
   public static final String TAG = "MoreAdsFromCustomerFragment";

   /**
    * Use this factory method to create a new instance of
    * this fragment using the provided parameters.
    *
    * @param customerNumber Customer number
    * @return A new instance of fragment MoreAdsFromCustomerFragment.
    */
   public static MoreAdsFromCustomerFragment newInstance(final String customerNumber) {
      final Bundle bundle = new Bundle();
      // Arguments kept in a Bundle are restored when the framework recreates the fragment. A null
      // customer number is stored as null.
      bundle.putString("AbstractMoreFromCustomerFragment.customerNumber", customerNumber);
      final MoreAdsFromCustomerFragment fragment = new MoreAdsFromCustomerFragment();
      fragment.setArguments(bundle);
      return fragment;
   }
}
