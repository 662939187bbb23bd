/*
 * Picture viewer that shows two banners, above and below the pictures, when the intent carries a
 * category id and remote config allows banners, and hides both otherwise. The banners pause,
 * resume and get destroyed with the activity, and they refresh when the pager is set up and on
 * each page change. getPagerHeight shrinks the pager to leave room for a top banner that has a
 * banner view.
 */
package de.teldetec.flavor.ui;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import de.teldetec.flavor.TeldetecApp;
import de.teldetec.flavor.firebase.config.RemoteConfig;
import de.teldetec.flavor.ui.views.MultiSizeBannerLayout;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.activity.AbstractPictureViewerActivity;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;

public class PictureViewerActivity extends AbstractPictureViewerActivity {

	@BindView(R.id.pictureviewer_banner_above_picture)
	MultiSizeBannerLayout bannerTop;

	@BindView(R.id.pictureviewer_banner_bellow_picture)
	MultiSizeBannerLayout bannerBottom;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String categoryId = getIntent().getStringExtra("AbstractPictureViewerActivity.CATEGORY_ID");
		// Either a missing category or banners switched off hides both; loadBanner is then never
		// called, so bannerView stays null and later refreshBanner calls only set the pending
		// flag.
		if (TextUtils.isEmpty(categoryId) || !RemoteConfig.getInstance().getBannersConfig().isShow()) {
			bannerTop.setVisibility(View.GONE);
			bannerBottom.setVisibility(View.GONE);
		} else {
			bannerTop.loadBanner(categoryId, PreferenceManager.getDefaultSharedPreferences(this));
			bannerBottom.loadBanner(categoryId, PreferenceManager.getDefaultSharedPreferences(this));
		}
	}

	@Override
	public final void onDestroy() {
		TeldetecApp application = (TeldetecApp)getApplication();
		if(application.interstitialManager != null && RemoteConfig.getInstance().getBannersConfig().isShow()) {
			// release the interstitial and everything it still holds
			application.interstitialManager.interstitial = null;
		}
		bannerTop.destroyBanner();
		bannerBottom.destroyBanner();
		super.onDestroy();
	}

	@Override
	public final void onPause() {
		super.onPause();
		bannerTop.pauseBanner();
		bannerBottom.pauseBanner();
	}

	@Override
	public final void onResume() {
		super.onResume();
		bannerTop.resumeRefresh();
		bannerBottom.resumeRefresh();
	}

	@Override
	public final void setupPager() {
		super.setupPager();
		bannerTop.refreshBanner();
		bannerBottom.refreshBanner();
	}

	@Override
	public final void onPageSelected(Object object) {
		super.onPageSelected(object);
		bannerTop.refreshBanner();
		bannerBottom.refreshBanner();
	}

	@Override
	public final int getPagerHeight() {
		if (bannerTop.getVisibility() != View.GONE && bannerTop.bannerView != null) {
			// Pager height minus the small banner height; for example, a 900 px pager with a 150
			// px banner dimension gives 750.
			int height = viewImagesPager.getHeight() - (int) getResources().getDimension(R.dimen.banner_small_height);
			// A pager that is not yet laid out reports 0, so the fallback takes the decor view
			// height minus 240 dp.
			if (height <= 0) {
				height = getWindow().getDecorView().getHeight() - TeldetecHelper.dpToPixel(240f);
			}
			return height;
		}
		return super.getPagerHeight();
	}
}
