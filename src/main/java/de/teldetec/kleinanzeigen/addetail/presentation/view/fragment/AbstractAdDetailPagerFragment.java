/*
 * Shows the host's list of ads as swipeable detail pages in a ViewPager and reports which ad the
 * user settles on. The host activity supplies both the ad list and the focus callback.
 * onCreateView builds the adapter from the arguments, onViewCreated fills it and jumps to the
 * requested position, and onDestroyView undoes the bus registration and removes the child pages.
 * The adapter tells pages when they become or stop being the primary one, and a NoAdEvent on the
 * event bus raises a single error dialog.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.teldetec.flavor.addetail.presentation.view.fragment.AdDetailFragment;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.addetail.presentation.view.AdDetailsSource;
import de.teldetec.kleinanzeigen.addetail.presentation.view.ViewPagerFragment;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.event.FragmentVisibleEvent;

import listeners.PagerBackClickListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractAdDetailPagerFragment extends Fragment
{
	/**
	 * Remembers the last selected position and reports that ad to the host only once scrolling
	 * stops. For example, a swipe from page 2 to page 3 gives onPageSelected(3), and the later
	 * idle state reports ads.get(3).
	 */
	public final class PageChangeListener implements ViewPager.OnPageChangeListener
	{
		/**
		 * -1 means no page has been selected yet, so idle states report nothing.
		 */
		public int selectedPosition = -1;

		@Override
		public final void onPageScrollStateChanged(int state)
		{
			switch (state)
			{
			// Case 0 is ViewPager's idle state; the dragging and settling states are ignored.
			case 0:
				// the pager came to rest: report the selected ad
				if (selectedPosition != -1)
				{
					AdResult ad = pagerAdapter.ads.get(selectedPosition);
					listener.onAdFocused(ad);
				}
			}
		}

		@Override
		public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public final void onPageSelected(int position) {
			selectedPosition = position;
		}
	}

	/**
	 * The host activity must implement both AdFocusListener and AdDetailsSource, or a cast here throws
	 * ClassCastException at attach time.
	 */
	@Override
	public final void onAttach(Context context)
	{
		super.onAttach(context);
		listener = (AdFocusListener) context;
		adProvider = (AdDetailsSource) context;
	}

	/**
	 * Builds one AdDetailFragment page per ad in its list and tracks the current primary page;
	 * fromCustomer goes to every page.
	 */
	public static final class AdDetailPagerAdapter extends FragmentStatePagerAdapter
	{
		public final boolean fromCustomer;
		public final ArrayList<AdResult> ads = new ArrayList<AdResult>();
		/**
		 * Bound to the looper of the thread that constructs the adapter, which runs the posted
		 * visibility callbacks.
		 */
		public final Handler handler = new Handler();
		/**
		 * The page last made primary; it is null until the first setPrimaryItem call.
		 */
		public ViewPagerFragment lastPrimaryPage;

		public AdDetailPagerAdapter(FragmentManager fm, boolean fromCustomer)
		{
			super(fm);
			this.fromCustomer = fromCustomer;
		}

		@Override
		public final int getCount()
		{
			return ads.size();
		}

		/**
		 * Each page shows the ad at its position; it is bound from the list and reloaded only when
		 * it lacks its details.
		 */
		@Override
		public final Fragment getItem(int position)
		{
			// Every page is marked as a pager item and carries the adapter's fromCustomer flag
			// alongside its ad.
			Bundle args = new Bundle();
			args.putParcelable(AbstractAdDetailFragment.ARGS_AD, ads.get(position));
			args.putBoolean(AbstractAdDetailFragment.ARGS_VIEW_PAGER_ITEM, true);
			args.putBoolean(AbstractAdDetailFragment.ARGS_IS_COMING_FROM_CUSTOMER_ADS, fromCustomer);
			Fragment fragment = new AdDetailFragment();
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public final Parcelable saveState() {
			Bundle bundle = (Bundle) super.saveState();
			// The base adapter's state may be null; otherwise the "states" entry is replaced with
			// null, so the bundle carries no saved page states under that key.
			if (bundle != null) {
				bundle.putParcelableArray("states", null);
			}
			return bundle;
		}

		/**
		 * Moves the primary page, then tells the old page it lost focus and the new one it gained
		 * it.
		 */
		@Override
		public final void setPrimaryItem(ViewGroup container, int position, Object object)
		{
			super.setPrimaryItem(container, position, object);
			Fragment fragment = (Fragment) object;
			ViewPagerFragment previous = lastPrimaryPage;
			// The pager calls this repeatedly with the same page, so notifications go out only
			// when the primary page actually changes.
			if (fragment != previous) {
				if (previous != null) {
					// Posted rather than called directly, so the callbacks run after the pager
					// finishes its current update, with the old page first.
					handler.post(previous::onFragmentInvisible);
				}
				// Every page object must implement ViewPagerFragment, or this cast throws
				// ClassCastException.
				final ViewPagerFragment page = (ViewPagerFragment) fragment;
				handler.post(page::onFragmentVisible);
				lastPrimaryPage = page;
			}
		}

		public final void addAds(List<AdResult> ads)
		{
			// An empty list changes nothing and skips the refresh; duplicates are appended again.
			if (ads.size() > 0)
			{
				this.ads.addAll(ads);
				notifyDataSetChanged();
			}
		}

	}

	@BindView(R.id.viewpager) ViewPager mViewPager;

	public AdFocusListener listener;
	public AdDetailsSource adProvider;
	public AdDetailPagerAdapter pagerAdapter;
	/**
	 * Stays set once created, so later NoAdEvents show no second dialog.
	 */
	public AlertDialog errorDialog;
	public Unbinder unbinder;

	public static final int DEFAULT_PAGE;

	static {
		DEFAULT_PAGE = 0;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_addetail_pager, container, false);
		unbinder = ButterKnife.bind(this, view);

		Bundle args = getArguments();
		// Arguments must be set, because args is read without a null check; the flag defaults to
		// false.
		boolean fromCustomer = args.getBoolean("AdDetailPagerFragment.isComingFromCustomerAds", false);
		pagerAdapter = new AdDetailPagerAdapter(getChildFragmentManager(), fromCustomer);
		mViewPager.setAdapter(pagerAdapter);
		mViewPager.addOnPageChangeListener(new PageChangeListener());

		// Paired with the unregister in onDestroyView.
		EventBus.getDefault().register(this);

		return view;
	}

	@Override
	public final void onViewCreated(final View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		List<AdResult> ads = adProvider.getAdDetailsList();
		// Defaults to 0 when the key is absent.
		int position = getArguments().getInt("AdDetailPagerFragment.position");
		// With no ads the pager stays empty and no position is set.
		if (ads != null && ads.size() > 0)
		{
			pagerAdapter.addAds(ads);
			mViewPager.setCurrentItem(position);
		}

		// Posted even when no ads were added.
		EventBus.getDefault().post(new FragmentVisibleEvent(getTag()));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
		EventBus.getDefault().unregister(this);
		// Removes every child page in one transaction so none outlive the view;
		// commitAllowingStateLoss lets this run after state has been saved.
		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction tx = fm.beginTransaction();
		for ( Fragment f : fm.getFragments() ) {
			tx.remove(f);
		}
		tx.commitAllowingStateLoss();
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		// Only the focus listener is cleared; adProvider keeps its reference.
		listener = null;
	}

	public void onEventMainThread(final AbstractAdDetailFragment.NoAdEvent event) {
		// The first NoAdEvent builds and shows the dialog, and its OK button hands this fragment
		// to PagerBackClickListener.
		if (errorDialog == null) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(getString(R.string.unknown_error));
			builder.setMessage(getString(R.string.ad_cannot_be_loaded));
			builder.setPositiveButton(R.string.common_button_ok, new PagerBackClickListener(this));
			errorDialog = builder.create();
			errorDialog.show();
		}
	}

	public interface AdFocusListener
	{
		void onAdFocused(AdResult ad);
	}

}
