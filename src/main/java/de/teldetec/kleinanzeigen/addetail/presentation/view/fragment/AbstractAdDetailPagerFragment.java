package de.teldetec.kleinanzeigen.addetail.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.f0_2;
import androidx.fragment.app.x_2;
import androidx.lifecycle.h_2;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cf.AdProvider;
import cf.BackgroundWorker;

import de.teldetec.kleinanzeigen.R;

import listeners.PagerBackClickListener;

import app.ui.BillingRunnable;

import app.cache.EventBus;

import app.ads.AdResult;

import model.holder.TokenHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class AbstractAdDetailPagerFragment extends Fragment
{
	/**
	 * Remembers the last selected page and reports it only once the pager comes to rest (state 0),
	 * so pages swiped past are never reported. -1 means nothing has been selected yet, so an idle
	 * state before any selection reports nothing.
	 */
	public final class PageChangeListener implements ViewPager.i_2
	{
		public int selectedPosition = -1;

		@Override
		public final void b(int state)
		{
			switch (state)
			{
			case 0:
				// the pager came to rest: report the selected ad
				if (selectedPosition != -1)
				{
					// selectedPosition comes from the pager and indexes the adapter's list, so the
					// list must not shrink below it.
					AdResult ad = (AdResult) pagerAdapter.ads.get(selectedPosition);
					listener.onAdFocused(ad);
				}
			}
		}

		@Override
		public final void c(float positionOffset, int position, int positionOffsetPixels) {
		}

		@Override
		public final void d(int position) {
			selectedPosition = position;
		}
	}

	/**
	 * The host activity must implement both AdFocusListener and AdProvider, or a cast here throws
	 * ClassCastException at attach time.
	 */
	@Override
	public final void onAttach(Context context)
	{
		super.onAttach(context);
		listener = (AdFocusListener) context;
		adProvider = (AdProvider) context;
	}

	public static final class AdDetailPagerAdapter extends f0_2
	{
		public final boolean fromCustomer;
		public final ArrayList<AdResult> ads = new ArrayList<AdResult>();
		public final Handler handler = new Handler();
		public BackgroundWorker lastPrimaryPage;

		public AdDetailPagerAdapter(x_2 fm, boolean fromCustomer)
		{
			super(fm);
			this.fromCustomer = fromCustomer;
		}

		@Override
		public final int c()
		{
			return ads.size();
		}

		/**
		 * Clears the array stored under "states" so page states are not kept in the saved bundle;
		 * the rest of the adapter's state is kept.
		 */
		@Override
		public final Parcelable h() {
			Bundle bundle = (Bundle) super.h();
			if (bundle != null) {
				bundle.putParcelableArray("states", null);
			}
			return bundle;
		}

		/**
		 * Moves the primary page. With behavior 1 the old page is capped at STARTED and the new
		 * one at RESUMED; otherwise the user-visible hint is switched. Menu visibility moves with
		 * it.
		 */
		@Override
		public final void i(ViewGroup container, Object object)
		{
			Fragment fragment = (Fragment) object;
			Fragment current = h;
			if (fragment != current) {
				x_2 fm = c;
				int behavior = d;
				if (current != null) {
					current.setMenuVisibility(false);
					if (behavior == 1) {
						if (e == null) {
							e = androidx.fragment.app.m_2.a(fm, fm);
						}
						e.n(h, h_2.c_2.STARTED);
					} else {
						h.setUserVisibleHint(false);
					}
				}
				fragment.setMenuVisibility(true);
				if (behavior == 1) {
					if (e == null) {
						e = androidx.fragment.app.m_2.a(fm, fm);
					}
					e.n(fragment, h_2.c_2.RESUMED);
				} else {
					fragment.setUserVisibleHint(true);
				}
				h = fragment;
			}
			BackgroundWorker previous = lastPrimaryPage;
			if (fragment != previous) {
				// tell the old page it lost focus and the new one it gained it
				if (previous != null) {
					try {
						// Focus changes are posted to the handler rather than called directly, so
						// they run on a later turn of its looper.
						handler.post(new BillingRunnable(1, previous));
					}
					catch (ClassCastException cce) {
						lastPrimaryPage.toString();
					}
				}
				try {
					final BackgroundWorker page = (BackgroundWorker) fragment;
					Objects.requireNonNull(page);
					handler.post(new Runnable() {
						@Override
						public void run() {
							page.onActive();
						}
					});
				}
				catch (ClassCastException cce) {
					fragment.toString();
				}
				// Pages are expected to be BackgroundWorker instances; this cast has no catch.
				lastPrimaryPage = (BackgroundWorker) fragment;
			}
		}

		/**
		 * Appends and never replaces. An empty list does nothing and sends no change notification.
		 * Both observers are told, so the pager reads the new count.
		 */
		public final void addAds(List<AdResult> ads)
		{
			if (ads.size() > 0)
			{
				this.ads.addAll(ads);
				synchronized(this) {
					if (b != null) {
						b.onChanged();
					}
				}
				a.notifyChanged();
			}
		}

	}

	@BindView ViewPager mViewPager;

	public AdFocusListener listener;
	public AdProvider adProvider;
	public AdDetailPagerAdapter pagerAdapter;
	public androidx.appcompat.app.b_2 errorDialog;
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

		// Arguments are required; without them getBoolean is called on null.
		Bundle args = getArguments();
		boolean fromCustomer = args.getBoolean("AdDetailPagerFragment.isComingFromCustomerAds", false);
		pagerAdapter = new AdDetailPagerAdapter(getChildFragmentManager(), fromCustomer);
		mViewPager.setAdapter(pagerAdapter);
		mViewPager.b(new PageChangeListener());

		// Balanced by the unregister in onDestroyView.
		EventBus.getInstance().register(this, false);

		return view;
	}

	@Override
	public final void onViewCreated(final View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		List<AdResult> ads = adProvider.getAds();
		// A missing position reads as 0; it is applied only when there are ads to show.
		int position = getArguments().getInt("AdDetailPagerFragment.position");
		if (ads != null && ads.size() > 0)
		{
			pagerAdapter.addAds(ads);
			mViewPager.setCurrentItem(position);
		}

		EventBus.getInstance().post(new TokenHolder(getTag()));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
		EventBus.getInstance().unregister(this);
		x_2 fm = getChildFragmentManager();
		androidx.fragment.app.a_2 tx = new androidx.fragment.app.a_2(fm);
		for ( Fragment f : app.util.G() ) {
			tx.m(f);
		}
		tx.h(true);
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		listener = null;
	}

	/**
	 * errorDialog is never reset in this class, so only the first NoAdEvent shows a dialog.
	 */
	public void onEventMainThread(final AbstractAdDetailFragment.NoAdEvent event) {
		if (errorDialog == null) {
			final androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(getActivity());
			String title = getString(R.string.unknown_error);
			AlertController.b_2 params = builder.a;
			params.d = title;
			params.f = getString(R.string.ad_cannot_be_loaded);
			builder.d(R.string.common_button_ok, new PagerBackClickListener(this));
			errorDialog = builder.a();
			errorDialog.show();
		}
	}

	public interface AdFocusListener
	{
		void onAdFocused(AdResult ad);
	}

}
