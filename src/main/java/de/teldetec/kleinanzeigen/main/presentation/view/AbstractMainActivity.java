/*
 * Hosts the app's main screens (search, favorites, inbox, profile) as fragments in one content
 * container, with the ad detail pager and a location promo laid over them, and drives a custom
 * bottom navigation bar. A presenter controls it: bar clicks, back presses, lifecycle events and
 * new intents go to the presenter, which calls back into the view methods here to switch screens
 * and set toolbar, bar and status bar decoration, toasts and dialogs. Screens switch by hiding the
 * current fragment and adding or showing another. currentFragment tracks the tab screen and
 * adDetailFragment the open pager. onCreate must inject, bind views and prune restored fragments
 * before the presenter is bound and created.
 */
package de.teldetec.kleinanzeigen.main.presentation.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;

import de.teldetec.flavor.billing.Billing;
import de.teldetec.flavor.main.presentation.presenter.MainPresenter;
import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.flavor.main.presentation.view.SearchResultsFragment;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailPagerFragment;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseActivity;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.data.webservice.model.appmessage.AppMessageResultModel;
import de.teldetec.kleinanzeigen.enums.LoginOverlaySource;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxListFragment;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.MyAdsActivity;
import de.teldetec.kleinanzeigen.ui.dialog.UpdateMessageDialog;
import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;
import de.teldetec.kleinanzeigen.util.ui.ViewHelper;
import de.teldetec.kleinanzeigen.util.ui.WindowState;

import java.util.List;

import javax.inject.Inject;

import addetail.AdDetailPagerFragment;

import app.text.TextInput;
import de.teldetec.kleinanzeigen.addetail.presentation.view.AdDetailsSource;

public abstract class AbstractMainActivity extends AppCompatActivity implements MainView, AdDetailsListHandler,
		LocationPromoRequestCallback, LocationPromoRequestHandler, WindowState.IStatusBarHeightSource,
		AbstractAdDetailPagerFragment.AdFocusListener, AdDetailsSource, TextInput
{
	/**
	 * Set to 0 by the static initializer below.
	 */
	public static final int DEFAULT_VALUE;

	/**
	 * Receives the status bar inset from WindowState in onCreate, which reports it through
	 * setStatusBarHeight.
	 */
	@BindView(R.id.main_root_layout)
	protected ViewGroup rootLayout;

	/**
	 * Sized to the status bar inset by setStatusBarHeight and toggled by showDecoration together
	 * with the bottom navigation.
	 */
	@BindView(R.id.full_screen_status_bar_background)
	View statusBarBackground;
	@BindView(R.id.main_toolbar)
	Toolbar toolbar;
	@BindView(R.id.main_toolbar_shadow)
	View toolbarShadow;

	/**
	 * Its visibility stands for the whole bar: setHasUnread reads it to decide whether the badge
	 * may be shown now.
	 */
	@BindView(R.id.main_bottom_navigation_background)
	FrameLayout bottomNavigationBackground;
	/**
	 * Visible only while the bar is visible and hasUnread is set.
	 */
	@BindView(R.id.main_navigation_badge_inbox)
	View bottomNavigationInboxBadge;

	@BindView(R.id.main_navigation_button_search)
	MaterialButton bottomNavigationSearch;
	@BindView(R.id.main_navigation_button_favorites)
	MaterialButton bottomNavigationFavorites;
	@BindView(R.id.main_navigation_button_inbox)
	MaterialButton bottomNavigationInbox;
	@BindView(R.id.main_navigation_button_profile)
	MaterialButton bottomNavigationProfile;

	@BindView(R.id.main_navigation_caption_search)
	TextView bottomNavigationSearchCaption;
	@BindView(R.id.main_navigation_caption_favorites)
	TextView bottomNavigationFavoritesCaption;
	@BindView(R.id.main_navigation_caption_inbox)
	TextView bottomNavigationInboxCaption;
	@BindView(R.id.main_navigation_caption_profile)
	TextView bottomNavigationProfileCaption;

	@BindView(R.id.main_navigation_button_new_ad)
	Button bottomNavigationNewAd;
	@BindView(R.id.main_navigation_caption_new_ad)
	TextView bottomNavigationNewAdCaption;

	/**
	 * Filled by the component in onCreate. It is bound to this view only after the views are bound
	 * and restored fragments pruned.
	 */
	@Inject
	protected MainPresenter presenter;

	@Inject
	protected Billing billing;

	/**
	 * The tab screen last passed to showFragment. The ad detail pager and the location promo do
	 * not replace it, so closing them shows it again. Tag checks, back handling, enableUi and the
	 * ad list for the pager all read it.
	 */
	public Fragment currentFragment;
	/**
	 * Non-null while the detail pager is open. showScreenAdDetails ignores calls while it is set,
	 * and closeAdDetail clears it.
	 */
	public AdDetailPagerFragment adDetailFragment;

	/**
	 * Plain and highlighted tab colours, built once in onCreate from single colours;
	 * selectBottomNavigationItem picks one of the two for each tab.
	 */
	public ColorStateList navigationTint;
	public ColorStateList navigationSelectTint;

	/**
	 * Kept so that showBottomNavigation can restore the inbox badge after the bar was hidden.
	 */
	public boolean hasUnread;
	/**
	 * Last inset reported by WindowState; 0 until the first report.
	 */
	public int statusBarHeight;

	static
	{
		DEFAULT_VALUE = 0;
	}

	/**
	 * With FLAG_ACTIVITY_CLEAR_TOP, activities above an existing MainActivity in the task are
	 * finished instead of a second copy being stacked. The "search" extra travels with the intent
	 * for whatever processes it.
	 */
	public static void startSearch(final Context context)
	{
		final Intent intent = new Intent(context, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("search", true);
		context.startActivity(intent);
	}

	@Override public final int getStatusBarHeight() { return statusBarHeight; }

	public final void closeAdDetail()
	{
		// No pager open means nothing to remove, so repeated closes are no-ops.
		if(adDetailFragment == null) return;
		final FragmentManager fm = getSupportFragmentManager();
		final FragmentTransaction fragmentTransaction = fm.beginTransaction();
		// Shows again the screen that showScreenAdDetails hid, in the same transaction as the
		// removal. Clearing the field afterwards lets the next showScreenAdDetails open a fresh
		// pager.
		if(currentFragment != null)
		{
			fragmentTransaction.show(currentFragment);
		}
		fragmentTransaction.remove(adDetailFragment).commit();
		adDetailFragment = null;
	}

	@Override public final void closeTopActivities()
	{
		// As task root there is nothing above this activity to clear. Otherwise CLEAR_TOP returns
		// to MainActivity and finishes the activities stacked over it.
		if(isTaskRoot()) return;
		final Intent intent = new Intent(this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * The flag sets enabled state, not visibility. It is also forwarded to the current fragment
	 * when that fragment is a UiState.
	 */
	@Override public final void enableUi(final boolean visible)
	{
		// Only the new-ad button is null-checked; the four tab buttons go to ViewHelper together.
		if(bottomNavigationNewAd != null) bottomNavigationNewAd.setEnabled(visible);
		ViewHelper.setViewEnabled(visible, bottomNavigationSearch, bottomNavigationFavorites,
			bottomNavigationInbox, bottomNavigationProfile);
		if(currentFragment instanceof UiState) ((UiState) currentFragment).enableUi(visible);
	}

	public final boolean isClosing()
	{
		// After the state is saved, a normal commit of a fragment transaction throws
		// IllegalStateException. Callers use this check to skip or abandon transactions while the
		// activity is going away.
		return isFinishing() || isDestroyed() || getSupportFragmentManager().isStateSaved();
	}

	@Override public final boolean isShowScreenNotPossible()
	{
		return isClosing();
	}

	@Override public final boolean isShowScreenSearch()
	{
		// Relies on the tag given in showFragment. For example, after showScreenSearch the current
		// fragment carries "screen_search".
		return currentFragment != null && "screen_search".equals(currentFragment.getTag());
	}

	@Override public final boolean isShowScreenFavorites()
	{
		return currentFragment != null && "screen_favorites".equals(currentFragment.getTag());
	}

	/**
	 * True from showScreenAdDetails until closeAdDetail.
	 */
	@Override public final boolean isShowScreenAdDetails()
	{
		return adDetailFragment != null;
	}

	/**
	 * Each tab's icon and its caption always get the same tint. The parameters map to tabs in bar
	 * order: search, favorites, inbox, profile.
	 */
	public final void setNavigationTints(final ColorStateList start, final ColorStateList favorites, final ColorStateList inbox, final ColorStateList profile)
	{
		final MaterialButton bottomNavigationSearch = this.bottomNavigationSearch;
		final TextView bottomNavigationSearchCaption = this.bottomNavigationSearchCaption;
		bottomNavigationSearch.setIconTint(start);
		bottomNavigationSearchCaption.setTextColor(start);
		final MaterialButton bottomNavigationFavorites = this.bottomNavigationFavorites;
		final TextView bottomNavigationFavoritesCaption = this.bottomNavigationFavoritesCaption;
		bottomNavigationFavorites.setIconTint(favorites);
		bottomNavigationFavoritesCaption.setTextColor(favorites);
		final MaterialButton bottomNavigationInbox = this.bottomNavigationInbox;
		final TextView bottomNavigationInboxCaption = this.bottomNavigationInboxCaption;
		bottomNavigationInbox.setIconTint(inbox);
		bottomNavigationInboxCaption.setTextColor(inbox);
		final MaterialButton bottomNavigationProfile = this.bottomNavigationProfile;
		final TextView bottomNavigationProfileCaption = this.bottomNavigationProfileCaption;
		bottomNavigationProfile.setIconTint(profile);
		bottomNavigationProfileCaption.setTextColor(profile);
	}

	/**
	 * Only the tab with the given item id gets the selected tint.
	 */
	@Override public final void selectBottomNavigationItem(final int itemId)
	{
		// Example: itemId R.id.action_inbox gives inbox the selected tint and the other three
		// navigationTint. An id matching no tab, such as R.id.action_new_ad, leaves all four
		// plain.
		setNavigationTints(itemId == R.id.action_search ? navigationSelectTint : navigationTint,
			itemId == R.id.action_favorites ? navigationSelectTint : navigationTint,
			itemId == R.id.action_inbox ? navigationSelectTint : navigationTint,
			itemId == R.id.action_profile ? navigationSelectTint : navigationTint);
	}

	public final void setStatusBarBackgroundVisible(final boolean visible)
	{
		statusBarBackground.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public final void setToolbarShadowVisible(final boolean visible)
	{
		toolbarShadow.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public final void setToolbarVisible(final boolean visible)
	{
		toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override public final void showBottomNavigation(final boolean visible)
	{
		// The new-ad button and caption are set separately below, with the same visibility.
		ViewHelper.setViewVisibility(visible ? View.VISIBLE : View.GONE,
			bottomNavigationBackground, bottomNavigationSearch, bottomNavigationSearchCaption,
			bottomNavigationFavorites, bottomNavigationFavoritesCaption, bottomNavigationInbox,
			bottomNavigationInboxCaption, bottomNavigationProfile, bottomNavigationProfileCaption);
		bottomNavigationNewAd.setVisibility(visible ? View.VISIBLE : View.GONE);
		bottomNavigationNewAdCaption.setVisibility(visible ? View.VISIBLE : View.GONE);
		// A hidden bar always hides the badge. A visible bar shows it only if an unread flag was
		// stored through setHasUnread.
		bottomNavigationInboxBadge.setVisibility(visible && hasUnread ? View.VISIBLE : View.GONE);
	}

	/**
	 * Sets toolbar, its shadow, bottom navigation and status bar background in one go.
	 */
	private void showDecoration(final CharSequence title, final boolean toolbarVisible, final boolean navigationVisible)
	{
		// A null title keeps whatever title the toolbar already has.
		if(title != null) toolbar.setTitle(title);
		setToolbarVisible(toolbarVisible);
		// The shadow is hidden for every decoration. The status bar background follows the
		// navigation flag, so ad details and the promo hide both.
		setToolbarShadowVisible(false);
		showBottomNavigation(navigationVisible);
		setStatusBarBackgroundVisible(navigationVisible);
	}

	@Override public final void showDecorationSearch()
	{
		// Search and profile hide the toolbar but keep the bottom navigation.
		showDecoration(null, false, true);
	}

	@Override public final void showDecorationFavorites()
	{
		// Favorites and inbox are the only decorations that show the toolbar, each with its own
		// title.
		showDecoration(getString(R.string.title_favorites), true, true);
	}

	@Override public final void showDecorationInbox()
	{
		showDecoration(getString(R.string.title_inbox_list), true, true);
	}

	@Override public final void showDecorationProfile()
	{
		showDecoration(null, false, true);
	}

	@Override public final void showDecorationAdDetails()
	{
		showDecoration(null, false, false);
	}

	@Override public final void showDecorationLocationRequestPromo()
	{
		showDecoration(null, false, false);
	}

	/**
	 * Callers pass addBackStack as true exactly when no fragment with this tag exists yet, so the
	 * true branch adds a new fragment to main_content under the tag. The false branch handles one
	 * already held by the manager. Navigation disabled here stays off until
	 * the fragment reports itself visible.
	 */
	public final void showFragment(final Fragment fragment, final String tag, final boolean addBackStack)
	{
		// A commit here could throw after the state is saved, so the activity finishes instead of
		// switching screens.
		if(isClosing())
		{
			finish();
			return;
		}
		final FragmentManager fm = getSupportFragmentManager();
		final FragmentTransaction fragmentTransaction = fm.beginTransaction();
		// If the fragment passed is already current, the hide and the later show go into the same
		// transaction, and the show wins because the operations run in order.
		if(currentFragment != null)
			fragmentTransaction.hide(currentFragment);
		if(addBackStack)
		{
			// The bottom bar and the current screen are disabled while a new screen is being
			// added.
			enableUi(false);
			fragmentTransaction.add(R.id.main_content, fragment, tag);
		}
		else fragmentTransaction.show(fragment);
		// currentFragment changes before the transaction runs, so isShowScreenSearch already sees
		// the new screen.
		currentFragment = fragment;
		// commit is asynchronous: the fragment is added or shown on a later pass of the main
		// thread.
		fragmentTransaction.commit();
	}

	/**
	 * Paired with getText: both read and write the toolbar title for TextInput.
	 */
	@Override public final void setText2(final CharSequence text)
	{
		toolbar.setTitle(text);
	}

	/**
	 * The flag is always stored. While the navigation is hidden, the badge is left alone and
	 * showBottomNavigation applies the flag later.
	 */
	public final void setHasUnread(final boolean hasUnread)
	{
		this.hasUnread = hasUnread;
		// While the bar is hidden the badge must stay hidden; the stored flag is applied by
		// showBottomNavigation.
		if(bottomNavigationBackground.getVisibility() != View.VISIBLE) return;
		bottomNavigationInboxBadge.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
	}

	@Override public final void showScreenAdDetails(final int position)
	{
		// Only one pager at a time; a second call is ignored until closeAdDetail runs.
		if(adDetailFragment != null) return;
		final AdDetailPagerFragment detailFragment = new AdDetailPagerFragment();
		final Bundle bundle = new Bundle();
		// The pager gets its start position and a false customer-ads flag. It reads the ads
		// themselves through getAdDetailsList.
		bundle.putInt("AdDetailPagerFragment.position", position);
		bundle.putBoolean("AdDetailPagerFragment.isComingFromCustomerAds", false);
		detailFragment.setArguments(bundle);
		// Assigned before the commit so that a second call made while the transaction is pending
		// is ignored. currentFragment stays the list screen, which getAds keeps reading.
		adDetailFragment = detailFragment;
		final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		if(currentFragment != null) fragmentTransaction.hide(currentFragment);
		// Does not pass through showFragment, so there is no isClosing check, and bar and
		// navigation state are left as they are.
		fragmentTransaction.add(R.id.main_content, detailFragment, "screen_ad_details").commit();
	}

	@Override public final void updateScreenAdDetails(final List<AdResult> adResultList)
	{
		// Appends ads to the open pager's adapter; with no pager open the list is dropped.
		if(adDetailFragment != null) adDetailFragment.pagerAdapter.addAds(adResultList);
	}

	/**
	 * The ads the detail pager pages through: those of the list it was opened from.
	 */
	public final List<AdResult> getAds()
	{
		// Null when the current screen is not a SearchResultsHandler, for example the inbox or
		// profile.
		return currentFragment instanceof SearchResultsHandler ? ((SearchResultsHandler) currentFragment).getAdDetailsList() : null;
	}

	/** The ad detail pager reads its ads from here (AdDetailsSource). */
	@Override public final List<AdResult> getAdDetailsList()
	{
		return getAds();
	}

	@Override public final void scrollSearchResultsToAd(final AdResult adResult)
	{
		// Keeps the list behind the pager in step with it; does nothing for screens that are not
		// SearchResultsHandlers.
		if(currentFragment instanceof SearchResultsHandler) ((SearchResultsHandler) currentFragment).scrollToAd(adResult);
	}

	@Override public final void showScreenFavorites(final boolean showSearch)
	{
		final FragmentManager fm = getSupportFragmentManager();
		Fragment fragment = fm.findFragmentByTag("screen_favorites");
		boolean addBackStack = false;
		// A new fragment gets showSearch as an argument.
		if(fragment == null)
		{
			addBackStack = true;
			final Bundle bundle = new Bundle();
			bundle.putBoolean("showSearch", showSearch);
			fragment = new FavoritesFragment();
			fragment.setArguments(bundle);
		}
		else
		{
			final FavoritesFragment favoritesFragment = (FavoritesFragment) fragment;
			// An existing fragment turns its pager to page index 1 when showSearch is true. False
			// leaves the page as it was.
			if(showSearch) favoritesFragment.viewPager.setCurrentItem(1);
		}
		// addBackStack is true only for the newly created fragment, so showFragment adds it rather
		// than just showing it.
		showFragment(fragment, "screen_favorites", addBackStack);
	}

	/**
	 * A non-empty token goes in as the "acceptMail" argument for a new fragment, or straight to
	 * the presenter of an existing one; the second one the same way as "directLoginToken". Null or
	 * empty only shows the screen.
	 */
	@Override public final void showScreenProfile(final String authToken, final String userId)
	{
		final FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment profileFragment = fragmentManager.findFragmentByTag("screen_profile");
		// Existing profile fragments are found by tag, so each tag holds at most one fragment.
		final boolean addBackStack = profileFragment == null;
		final Bundle bundle = new Bundle();
		if(!TextUtils.isEmpty(authToken)) bundle.putString("acceptMail", authToken);
		if(!TextUtils.isEmpty(userId)) bundle.putString("directLoginToken", userId);
		if(addBackStack)
		{
			profileFragment = new ProfileFragment();
			// Bundle keys are fixed before the branch, so new and existing fragments see the same
			// names.
			profileFragment.setArguments(bundle);
		}
		else if(!bundle.isEmpty())
		{
			((ProfileFragment) profileFragment).presenter.processArguments(bundle);
		}
		showFragment(profileFragment, "screen_profile", addBackStack);
	}

	@Override public final void showScreenSearch()
	{
		final FragmentManager fm = getSupportFragmentManager();
		Fragment fragment = fm.findFragmentByTag("screen_search");
		// True only when no search fragment exists. A search screen kept through recreation by
		// onCreate is found here and only shown.
		final boolean query = fragment == null;
		if(query) fragment = new SearchResultsFragment();
		showFragment(fragment, "screen_search", query);
	}

	@Override public final void clear()
	{
		// Makes the framework rebuild the menu, which runs onCreateOptionsMenu and so
		// presenter.onCreateOptionsMenu again.
		invalidateOptionsMenu();
	}

	@Override public final void setSelection(final int id, final boolean zoom)
	{
		// With zoom set, a close icon replaces the navigation icon and acts like the back key,
		// going through onBackPressed. Without zoom the icon is removed.
		if(zoom)
		{
			ToolbarHelper.setNavigationIcon(toolbar, R.drawable.ic_close);
			toolbar.setNavigationOnClickListener(v -> onBackPressed());
		}
		else toolbar.setNavigationIcon(null);
	}

	@Override public final CharSequence getText()
	{
		return toolbar.getTitle();
	}

	@Override public final void showScreenInbox()
	{
		final FragmentManager fm = getSupportFragmentManager();
		Fragment fragment = fm.findFragmentByTag("screen_inbox");
		final boolean query = fragment == null;
		if(query) fragment = new InboxListFragment();
		// Same lookup-or-create pattern as showScreenSearch, under the tag "screen_inbox".
		showFragment(fragment, "screen_inbox", query);
	}

	/**
	 * The promo lies over the current screen, which stays current and comes back when it closes.
	 */
	@Override public final void showScreenLocationRequestPromo()
	{
		// Returns quietly rather than finishing, unlike showFragment.
		if(isClosing()) return;
		final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		if(currentFragment != null) fragmentTransaction.hide(currentFragment);
		fragmentTransaction.add(R.id.main_content, LocationRequestPromoFragment.newInstance(), "screen_location_request_promo").commit();
	}

	@Override public final void closeScreenLocationRequestPromo()
	{
		final Fragment fragment = getSupportFragmentManager().findFragmentByTag("screen_location_request_promo");
		// Does nothing when no promo is shown or the activity is closing.
		if(fragment == null || isClosing()) return;
		final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		// Shows the screen that showScreenLocationRequestPromo hid, in the same transaction that
		// removes the promo.
		if(currentFragment != null) fragmentTransaction.show(currentFragment);
		fragmentTransaction.remove(fragment).commit();
	}

	@Override public final void closeScreenAdDetails()
	{
		closeAdDetail();
	}

	@Override public final void closeApp()
	{
		finish();
	}

	@Override public final Activity getActivity()
	{
		return this;
	}

	/**
	 * Progress is shown by the search screen.
	 */
	@Override public final void showProgress(final boolean show)
	{
		// Looked up by tag rather than through currentFragment, so progress reaches the search
		// screen even while another screen is showing.
		final Fragment fragment = getSupportFragmentManager().findFragmentByTag("screen_search");
		if(fragment instanceof UiState) ((UiState) fragment).showProgress(show);
	}

	@Override public final void showToastSearchFormatError()
	{
		Toast.makeText(this, R.string.saved_search_could_not_be_loaded, Toast.LENGTH_LONG).show();
	}

	@Override public final void showToastDeepLinkSearchError()
	{
		Toast.makeText(this, R.string.deep_link_search_failed, Toast.LENGTH_LONG).show();
	}

	@Override public final void showToastInboxLoginWarning()
	{
		Toast.makeText(this, R.string.login_to_load_messages, Toast.LENGTH_LONG).show();
	}

	@Override public final void showDialogUpdateMessage(final AppMessageResultModel model)
	{
		// The dialog is shown under UpdateMessageDialog.TAG through the activity's fragment
		// manager.
		UpdateMessageDialog.newInstance(model).show(getSupportFragmentManager(), UpdateMessageDialog.TAG);
	}

	/**
	 * Without a device id the app cannot search, so the dialog closes the app.
	 */
	@Override public final void showDialogDeviceIdError()
	{
		// Not cancelable, so only the OK button dismisses it, and that finishes the activity.
		new AlertDialog.Builder(this)
			.setTitle(R.string.unknown_error)
			.setMessage(R.string.common_error_trylater_message)
			.setCancelable(false)
			.setPositiveButton(R.string.common_button_ok, (dialog, which) -> closeApp())
			.show();
	}

	@Override public final void openScreenMyAds()
	{
		startActivity(new Intent(this, MyAdsActivity.class));
	}

	@Override public final void openScreenNewAd()
	{
		startActivity(new Intent(this, AdvertiseActivity.class));
	}

	@Override public final void openLoginPromo(final LoginOverlaySource source, final String loginAction)
	{
		startActivity(LoginActivity.createLaunchIntent(this, source, loginAction));
	}

	/**
	 * This and the following four methods only forward calls to the presenter.
	 */
	@Override public final void updateAdDetailsList(final List<AdResult> adDetailsList)
	{
		presenter.updateAdDetailsList(adDetailsList);
	}

	@Override public final void showAdDetails(final int position)
	{
		presenter.showAdDetails(position);
	}

	@Override public final void showLocationPromoRequest()
	{
		presenter.showLocationPromoRequest();
	}

	@Override public final void startLocationRequest()
	{
		presenter.startLocationRequest();
	}

	@Override public final void closeLocationPromoRequest()
	{
		presenter.closeLocationPromoRequest();
	}

	/**
	 * Location settings results go to the search screen, which asked for them.
	 */
	@Override public final void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Looked up by tag, so the result reaches the search screen's presenter even when another
		// screen is current.
		final Fragment fragment = getSupportFragmentManager().findFragmentByTag("screen_search");
		if(fragment instanceof AbstractSearchResultsFragment)
			((AbstractSearchResultsFragment) fragment).presenter.onActivityResult(requestCode, resultCode);
	}

	/**
	 * A fragment that handles back itself swallows it; everything else is the presenter's.
	 */
	@Override public final void onBackPressed()
	{
		// Evaluation stops at the first false: a fragment that returns false from onBackPressed
		// passes the event on to the presenter.
		if(currentFragment instanceof UiNavigation
			&& ((UiNavigation) currentFragment).onBackPressed()) return;

		presenter.onBackPressed();
	}

	@Override public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must exist before ButterKnife binds the fields below.
		setContentView(R.layout.activity_main);

		// The presenter is injected before bind; it gets its view in bindView below.
		ComponentInstance.getComponent().inject(this);

		ButterKnife.bind(this);
		// With a transparent status bar the content draws beneath it. The inset arrives later
		// through the setStatusBarHeight callback.
		WindowState.setStatusBarTransparent(getWindow());
		WindowState.setStatusBarHeight(rootLayout, this::setStatusBarHeight);
		setSupportActionBar(toolbar);

		navigationTint = ColorStateList.valueOf(getResources().getColor(R.color.d03_toolbar_navigation));
		navigationSelectTint = ColorStateList.valueOf(getResources().getColor(R.color.d03_toolbar_navigation_select));

		// Every bar button routes through onNavigationItemSelected, which asks the presenter
		// before highlighting anything.
		bottomNavigationNewAd.setOnClickListener(v -> onNavigationItemSelected(R.id.action_new_ad));
		bottomNavigationSearch.setOnClickListener(v -> onNavigationItemSelected(R.id.action_search));
		bottomNavigationFavorites.setOnClickListener(v -> onNavigationItemSelected(R.id.action_favorites));
		bottomNavigationInbox.setOnClickListener(v -> onNavigationItemSelected(R.id.action_inbox));
		bottomNavigationProfile.setOnClickListener(v -> onNavigationItemSelected(R.id.action_profile));

		// drop restored fragments except the search screen and commit immediately
		final FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = null;
		for(final Fragment fragment : fm.getFragments())
		{
			// The transaction is started lazily on the first restored fragment, so a fresh start
			// with no fragments commits nothing.
			if(fragmentTransaction == null) fragmentTransaction = fm.beginTransaction();
			if("screen_search".equals(fragment.getTag())) continue;
			fragmentTransaction.remove(fragment);
		}
		// commitNow removes the fragments synchronously, before the presenter starts.
		// currentFragment is still null, so a kept search screen becomes current only through
		// showScreenSearch.
		if(fragmentTransaction != null) fragmentTransaction.commitNow();

		presenter.bindView(this);
		// The flag is true on a fresh start and false when recreated from saved state.
		presenter.onCreate(savedInstanceState == null);
		// The search tab is highlighted at start, whatever screen the presenter shows.
		selectBottomNavigationItem(R.id.action_search);
	}

	/**
	 * The bar highlights the item only when the presenter switched to it.
	 */
	private void onNavigationItemSelected(final int itemId)
	{
		// A false answer from the presenter leaves the previous highlight unchanged.
		if(presenter.onNavigationItemSelected(itemId)) selectBottomNavigationItem(itemId);
	}

	@Override public boolean onCreateOptionsMenu(final Menu menu)
	{
		// Runs each time the menu is built, including after clear invalidates it.
		presenter.onCreateOptionsMenu();
		return super.onCreateOptionsMenu(menu);
	}

	@Override public final void onDestroy()
	{
		super.onDestroy();
		// The presenter is told after the framework's own teardown.
		presenter.onDestroy();
	}

	@Override public final void onNewIntent(final Intent intent)
	{
		super.onNewIntent(intent);
		// Stored so that later getIntent calls return the new intent rather than the launch one.
		setIntent(intent);
		presenter.processIntent(intent);
	}

	/**
	 * Home is reported as handled with no action here.
	 */
	@Override public final boolean onOptionsItemSelected(final MenuItem item)
	{
		return item.getItemId() == android.R.id.home
			|| super.onOptionsItemSelected(item);
	}

	/**
	 * Location permission results are consumed by the search screen before the default handling.
	 */
	@Override public final void onRequestPermissionsResult(final int requestCode, final String permissions[], final int[] grantResults)
	{
		final Fragment fragment = getSupportFragmentManager().findFragmentByTag("screen_search");
		if(fragment instanceof AbstractSearchResultsFragment
			&& ((AbstractSearchResultsFragment) fragment).presenter.onProcessPermissionsResult(requestCode, permissions, grantResults)) return;

		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override public final void onResume()
	{
		super.onResume();
		presenter.onResume();
	}

	@Override public final void onStop()
	{
		super.onStop();
		presenter.onStop();
	}

	public final void setStatusBarHeight(final int height)
	{
		// Stored even when 0, so getStatusBarHeight reports 0 for a missing status bar.
		statusBarHeight = height;
		// Without a status bar (inset 0) the background goes away: a height of 0 would mean
		// "match constraint" in the ConstraintLayout and fill the whole screen.
		if(height <= 0)
		{
			statusBarBackground.setVisibility(View.GONE);
			return;
		}
		statusBarBackground.setVisibility(View.VISIBLE);
		// The cast requires the background's parent to be a ConstraintLayout. For example, an
		// inset of 24 px makes the background 24 px tall.
		final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) statusBarBackground.getLayoutParams();
		layoutParams.height = height;
		statusBarBackground.setLayoutParams(layoutParams);
	}

	@Override public final void onAdFocused(final AdResult result)
	{
		// Each page the ad detail pager focuses is passed on to the presenter.
		presenter.onPageChanged(result);
	}
}
