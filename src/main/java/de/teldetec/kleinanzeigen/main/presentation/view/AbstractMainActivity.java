package de.teldetec.kleinanzeigen.main.presentation.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.m_2;

import butterknife.BindView;
import butterknife.ButterKnife;

import viewutils.ViewVisibility;

import com.bumptech.glide.manager.g_2;
import com.google.android.material.button.MaterialButton;

import de.teldetec.flavor.billing.presentation.view.activity.BillingClickListener;
import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.flavor.main.presentation.view.SearchResultsFragment;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailPagerFragment;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import mainpresenter.BottomSheetBehavior2;
import mainpresenter.InstallReferrerListener;

import tasks.DelayedRunnable;

import addetail.AdDetailPagerFragment;

import presenter.BaseMainPresenter;
import app.deeplink2.ProfileAccountPresenter;
import app.deeplink2.StartupMessageObserver;

import mainview.ActivityClickListener;
import app.listeners2.ActivityHost;
import app.listeners2.ItemListProvider;
import app.listeners2.ListCallback;
import app.listeners2.Searchable;
import app.listeners2.SnackbarClickListener;
import app.listeners2.ToggleListener;
import mainview.ToolbarHost;

import app.text.TextInput;
import app.ads.AdResult;
import account2.AuthenticateUseCase;
import app.tracking.Tracker;
import app.subscription.purchase.BillingController;
import callbacks.LoadCompletionCallback;
import app.advertise.ui.ClickActionListener;
import connection.ReferrerConnectTask;
import conversation.mapping.ConversationMapper;
import model.holder.CreditsPurchaseMarker;
import events.EventDispatcher;
import app.inbox2.DraftApiHolder;
import app.core.AppComponentImpl;
import app.core.ComponentHolder;
import listeners.FavoritesClickHandler;
import actions.PhoneNumberSaveClickListener;
import app.location.LocationPresenter;
import messages.MessageSource;
import app.contacts2.PreferenceStore;
import app.rx.ApiCall;
import referrer.ReferrerClient;
import scheduler.android.MainScheduler;
import app.search2.ImageLoaderHolder;
import app.search2.SearchApiHolder;
import app.search.SearchRequestMapper;
import app.message.AppMessageCall;
import app.message.MessageBundle;
import app.storage2.AdRepository;
import subscriptions.SubscriptionHelper;
import app.tracking2.AnalyticsTracker;
import util.AppInfo;
import util.AppInfoProvider;
import app.util.CompletionTracker;
import app.util.PhoneLinkifier;

import rx.schedulers.Schedulers;

import content.ContentListener;
import windowutils.ToolbarHelper;
import windowutils.WindowInsets;

public abstract class AbstractMainActivity extends AppCompatActivity implements ActivityHost, ListCallback, ToolbarHost,
		AbstractAdDetailPagerFragment.AdFocusListener, TextInput, ContentListener, WindowInsets.InsetsListener,
		WindowInsets.InsetsCallback
{
	public static final int DEFAULT_VALUE;

	@BindView
	protected ViewGroup rootLayout;

	@BindView
	View statusBarBackground;
	@BindView
	Toolbar toolbar;
	@BindView
	View toolbarShadow;

	@BindView
	FrameLayout bottomNavigationBackground;
	@BindView
	View bottomNavigationInboxBadge;

	@BindView
	MaterialButton bottomNavigationSearch;
	@BindView
	MaterialButton bottomNavigationFavorites;
	@BindView
	MaterialButton bottomNavigationInbox;
	@BindView
	MaterialButton bottomNavigationProfile;

	@BindView
	TextView bottomNavigationSearchCaption;
	@BindView
	TextView bottomNavigationFavoritesCaption;
	@BindView
	TextView bottomNavigationInboxCaption;
	@BindView
	TextView bottomNavigationProfileCaption;

	@BindView
	Button bottomNavigationNewAd;
	@BindView
	TextView bottomNavigationNewAdCaption;

	public Fragment currentFragment;
	/**
	 * Non-null exactly while an ad detail is open or about to be shown.
	 */
	public AdDetailPagerFragment adDetailFragment;
	public BottomSheetBehavior2 presenter;

	public ColorStateList navigationTint;
	public ColorStateList navigationSelectTint;

	/**
	 * Kept so the badge can be restored when the navigation reappears.
	 */
	public boolean hasUnread;
	public int statusBarHeight;

	static
	{
		DEFAULT_VALUE = 0;
	}

	/**
	 * No FLAG_ACTIVITY_NEW_TASK is added, so the context should be an Activity. CLEAR_TOP removes
	 * activities above an existing MainActivity in the task.
	 */
	public static void startSearch(final Context context)
	{
		final Intent intent = new Intent(context, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("search", true);
		context.startActivity(intent);
	}

	@Override public void showContent() { }

	@Override public void hideProgress() { }

	@Override public final int getStatusBarHeight() { return statusBarHeight; }

	/**
	 * Does nothing when no detail is open. Clearing adDetailFragment lets openAdDetail run again.
	 */
	public final void closeAdDetail()
	{
		if(adDetailFragment == null) return;
		final FragmentManager fm = getSupportFragmentManager();
		final BackStackRecord fragmentTransaction = m_2.a(fm, fm);
		if(currentFragment != null)
		{
			fragmentTransaction.o(currentFragment);
		}
		fragmentTransaction.m(adDetailFragment).g();
		adDetailFragment = null;
	}

	@Override public void onStartupDelayed() { }

	/**
	 * When this activity is the task root, nothing is started.
	 */
	public final void startMainIfNotRoot()
	{
		if(isTaskRoot()) return;
		final Intent intent = new Intent(this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * The flag sets enabled state, not visibility. It is also forwarded to the current fragment
	 * when that fragment is a ToggleListener.
	 */
	public final void setNavigationEnabled(final boolean visible)
	{
		if(bottomNavigationNewAd != null) bottomNavigationNewAd.setEnabled(visible);
		ViewVisibility.setEnabled(visible, bottomNavigationSearch, bottomNavigationFavorites,
			bottomNavigationInbox, bottomNavigationProfile);
		if(currentFragment instanceof ToggleListener) ((ToggleListener) currentFragment).setVisible(visible);
	}

	public final boolean isClosing()
	{
		return isFinishing() || isDestroyed() || getSupportFragmentManager().M();
	}

	/**
	 * The tag must match the one used in showSearch and in the restore loop in onCreate.
	 */
	public final boolean isSearchScreen()
	{
		return currentFragment != null && "screen_search".equals(currentFragment.getTag());
	}

	/**
	 * Needs the ButterKnife-bound views, so it must not run before bind in onCreate.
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

	public final void setBottomNavigationVisible(final boolean visible)
	{
		ViewVisibility.setVisibility(visible ? View.VISIBLE : View.GONE,
			bottomNavigationBackground, bottomNavigationSearch, bottomNavigationSearchCaption,
			bottomNavigationFavorites, bottomNavigationFavoritesCaption, bottomNavigationInbox,
			bottomNavigationInboxCaption, bottomNavigationProfile, bottomNavigationProfileCaption);
		bottomNavigationNewAd.setVisibility(visible ? View.VISIBLE : View.GONE);
		bottomNavigationNewAdCaption.setVisibility(visible ? View.VISIBLE : View.GONE);
		// The badge shows only when the navigation is visible and hasUnread is set; hiding the
		// navigation always hides it.
		bottomNavigationInboxBadge.setVisibility(visible && hasUnread ? View.VISIBLE : View.GONE);
	}

	public final void showFavoritesToolbar()
	{
		toolbar.setTitle(R.string.title_favorites);
		setToolbarVisible(true);
		setToolbarShadowVisible(false);
		setBottomNavigationVisible(true);
		setStatusBarBackgroundVisible(true);
	}

	/**
	 * Callers pass addBackStack as true exactly when no fragment with this tag exists yet, so the
	 * true branch adds a new fragment to main_content under the tag. The false branch handles one
	 * already held by the manager. Navigation disabled here stays off until
	 * setNavigationEnabled(true) is called.
	 */
	public final void showFragment(final Fragment fragment, final String tag, final boolean addBackStack)
	{
		if(isClosing())
		{
			// A closing activity gets no transaction; it is finished instead.
			finish();
			return;
		}
		final FragmentManager fm = getSupportFragmentManager();
		final BackStackRecord fragmentTransaction = m_2.a(fm, fm);
		if(currentFragment != null)
			fragmentTransaction.l(currentFragment);
		if(addBackStack)
		{
			setNavigationEnabled(false);
			fragmentTransaction.d(R.id.main_content, fragment, tag, 1);
		}
		else fragmentTransaction.o(fragment);
		// currentFragment changes before the transaction runs, so isSearchScreen and getItems
		// already see the new screen.
		currentFragment = fragment;
		fragmentTransaction.g();
	}

	@Override public final void setText2(final CharSequence text)
	{
		toolbar.setTitle(text);
	}

	/**
	 * The flag is always stored. While the navigation is hidden, the badge is left alone and
	 * setBottomNavigationVisible applies the flag later.
	 */
	public final void setHasUnread(final boolean hasUnread)
	{
		this.hasUnread = hasUnread;
		if(bottomNavigationBackground.getVisibility() != View.VISIBLE) return;
		bottomNavigationInboxBadge.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
	}

	/**
	 * Ignored while a detail is already open, so at most one exists.
	 */
	public final void openAdDetail(final int position)
	{
		if(adDetailFragment != null) return;
		final AdDetailPagerFragment detailFragment = new AdDetailPagerFragment();
		final Bundle bundle = new Bundle();
		bundle.putInt("AdDetailPagerFragment.position", position);
		bundle.putBoolean("AdDetailPagerFragment.isComingFromCustomerAds", false);
		detailFragment.setArguments(bundle);
		adDetailFragment = detailFragment;
		// Must run while rootLayout is attached, because View.getHandler returns null otherwise.
		// The fragment is stored at once and shown 100 ms later, so a second call in that window
		// is still ignored by the check above.
		rootLayout.getHandler().postDelayed(new DelayedRunnable(1, this), 100L);
	}

	/**
	 * An existing fragment is reused. There showSearch moves its pager to page 1, while a new
	 * fragment receives showSearch as an argument.
	 */
	public final void showFavorites(final boolean showSearch)
	{
		final FragmentManager fm = getSupportFragmentManager();
		Fragment fragment = fm.findFragmentByTag("screen_favorites");
		boolean addBackStack = false;
		if(fragment == null)
		{
			addBackStack = true;
			final int defaultValue = FavoritesFragment.DEFAULT_VALUE;
			final Bundle bundle = new Bundle();
			bundle.putBoolean("showSearch", showSearch);
			fragment = new FavoritesFragment();
			fragment.setArguments(bundle);
		}
		else
		{
			final FavoritesFragment favoritesFragment = (FavoritesFragment) fragment;
			if(showSearch) favoritesFragment.viewPager.setCurrentItem(1);
		}
		showFragment(fragment, "screen_favorites", addBackStack);
	}

	/**
	 * Returns null when there is no current fragment or it is not an ItemListProvider.
	 */
	@Override public final List<AdResult> getItems()
	{
		return currentFragment instanceof ItemListProvider
			? ((ItemListProvider) currentFragment).getItems()
			: null;
	}

	/**
	 * A non-empty accountAdPassword goes in as the "acceptMail" argument for a new fragment, or
	 * straight to authenticate on an existing one. Null or empty only shows the screen.
	 */
	public final void showProfile(final String accountAdPassword)
	{
		final FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment profileFragment = fragmentManager.findFragmentByTag("screen_profile");
		final boolean addBackStack = profileFragment == null;
		if(addBackStack)
		{
			final int defaultValue = ProfileFragment.DEFAULT_VALUE;
			final Bundle bundle = new Bundle();
			if(!TextUtils.isEmpty(accountAdPassword)) bundle.putString("acceptMail", accountAdPassword);
			else if(!TextUtils.isEmpty(null)) bundle.putString("directLoginToken", null);
			profileFragment = new ProfileFragment();
			profileFragment.setArguments(bundle);
		}
		else
		{
			if(!TextUtils.isEmpty(accountAdPassword)) ((ProfileFragment) profileFragment).presenter.authenticate(accountAdPassword);
			else if(!TextUtils.isEmpty(null)) { final ProfileAccountPresenter r = ((ProfileFragment) profileFragment).presenter;
				((ProfileFragment) r._view).setBusy(true);
				r.requestTokenAuthentication(null);
			}
		}
		showFragment(profileFragment, "screen_profile", addBackStack);
	}

	/**
	 * Updates reach the detail only while one is open; otherwise the list is dropped.
	 */
	@Override public final void onListLoaded(final ArrayList list)
	{
		final AbstractAdDetailPagerFragment detailFragment = ((AbstractMainActivity) presenter.view).adDetailFragment;
		if(detailFragment != null) detailFragment.presenter.updateAds(list);
	}

	public final void showSearch()
	{
		final FragmentManager fm = getSupportFragmentManager();
		Fragment fragment = fm.findFragmentByTag("screen_search");
		final boolean query = fragment == null;
		if(query) fragment = new SearchResultsFragment();
		showFragment(fragment, "screen_search", query);
	}

	public final void setBusy(final boolean enabled)
	{
		if(currentFragment instanceof ToggleListener) ((ToggleListener) currentFragment).setBusy(enabled);
	}

	@Override public final void clear()
	{
		invalidateOptionsMenu();
	}

	/**
	 * zoom true shows a close icon with its own click listener; false removes the navigation icon.
	 */
	@Override public final void setSelection(final int id, final boolean zoom)
	{
		if(zoom)
		{
			ToolbarHelper.setNavigationIcon(toolbar, R.drawable.ic_close);
			toolbar.setNavigationOnClickListener(new ActivityClickListener(this, 0));
		}
		else toolbar.setNavigationIcon(null);
	}

	@Override public void showError() { }

	@Override public final CharSequence getText()
	{
		return toolbar.getTitle();
	}

	@Override public void showProgress() { }

	/**
	 * Location results are consumed first; only request code 4 triggers a refresh.
	 */
	@Override public final void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if(LocationPresenter.dispatchActivityResult(getSupportFragmentManager(), requestCode, resultCode))
			return;

		if(requestCode == 4) presenter.refresh();
	}

	/**
	 * Order matters. An active Searchable swallows back first. An open ad detail closes next and
	 * restores the chrome of the screen beneath. Any other tab returns to search. Only the search
	 * screen finishes. If the detail is open while closing, back does nothing.
	 */
	@Override public final void onBackPressed()
	{
		if(currentFragment instanceof Searchable
			&& ((Searchable) currentFragment).isActive()) return;

		final BaseMainPresenter presenter = this.presenter;
		final ActivityHost view = presenter.view;
		final AdDetailPagerFragment detailFragment = ((AbstractMainActivity) view).adDetailFragment;
		if(detailFragment != null)
		{
			if(!((AbstractMainActivity) view).isClosing())
			{
				((AbstractMainActivity) presenter.view).closeAdDetail();
				presenter.refresh();
				if(((AbstractMainActivity) presenter.view).isSearchScreen())
				{
					final AbstractMainActivity activity = (AbstractMainActivity) presenter.view;
					activity.setToolbarVisible(false);
					activity.setToolbarShadowVisible(false);
					activity.setBottomNavigationVisible(true);
					activity.setStatusBarBackgroundVisible(true);
				}
				else
				{
					final Fragment fragment = ((AbstractMainActivity) presenter.view).currentFragment;
					if(fragment != null && "screen_favorites".equals(fragment.getTag()))
						((AbstractMainActivity) presenter.view).showFavoritesToolbar();
				}
			}
		}
		else if(!((AbstractMainActivity) view).isSearchScreen())
		{
			// back from another tab returns to the search tab
			presenter.selectedTab = 1;
			final AbstractMainActivity activity = (AbstractMainActivity) presenter.view;
			final ColorStateList selectTint = activity.navigationSelectTint;
			final ColorStateList tint = activity.navigationTint;
			// Arguments go in the order search, favorites, inbox, profile, so only the search tab
			// gets the selected tint.
			activity.setNavigationTints(selectTint, tint, tint, tint);
			((AbstractMainActivity) presenter.view).showSearch();
		}
		else
		{
			((AbstractMainActivity) presenter.view).finish();
		}
	}

	@Override public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		final AppComponentImpl impl = ComponentHolder.instance.component;
		final Context context = impl.contextProvider.get();
		final PreferenceStore preferenceStore = impl.preferencesProvider.get();
		final AnalyticsTracker analyticsTracker = impl.trackerProvider.get();
		final TeldetecJsonApi teldetecJsonApi = impl.apiProvider.get();
		final MessageSource messageSource = new MessageSource();
		final TeldetecJsonApi teldetecJsonApi2 = impl.apiProvider.get();
		final MessageBundle messageBundle = new MessageBundle(messageSource, teldetecJsonApi2);
		final TeldetecJsonApi teldetecJsonApi3 = impl.apiProvider.get();
		final g_2 requestManagerHelper = new g_2();
		final ImageLoaderHolder imageLoaderHolder = new ImageLoaderHolder(teldetecJsonApi3, requestManagerHelper);
		final TeldetecJsonApi teldetecJsonApi4 = impl.apiProvider.get();
		final SearchRequestMapper searchRequestMapper = new SearchRequestMapper();
		final SearchApiHolder searchApiHolder = new SearchApiHolder(teldetecJsonApi4, searchRequestMapper);
		final PhoneLinkifier phoneNumberTextWatcher = impl.searchServiceProvider.get();
		final ConversationMapper conversationMapper = new ConversationMapper(phoneNumberTextWatcher);
		final TeldetecJsonApi teldetecJsonApi5 = impl.apiProvider.get();
		final DraftApiHolder draftApiHolder = new DraftApiHolder(teldetecJsonApi5, conversationMapper);
		final TeldetecJsonApi teldetecJsonApi6 = impl.apiProvider.get();
		final AuthenticateUseCase useCase = new AuthenticateUseCase(teldetecJsonApi6);
		final AdRepository adRepository = impl.listingRepositoryProvider.get();
		final BillingController needBottomSheet = impl.sessionProvider.get();
		// The presenter is built before bind, but it gets its view only at presenter.view = this
		// below. Calls through presenter.view must come after that line.
		this.presenter = new BottomSheetBehavior2(context, preferenceStore, analyticsTracker, teldetecJsonApi,
			(MessageBundle) messageBundle, (ImageLoaderHolder) imageLoaderHolder, searchApiHolder, draftApiHolder, useCase, adRepository, needBottomSheet);

		final BillingController billingOwner = impl.sessionProvider.get();
		// Binding must precede the toolbar setup and the click listeners that use the bound views.
		ButterKnife.bind(this);
		WindowInsets.setupWindow(getWindow());
		setSupportActionBar(toolbar);

		navigationTint = ColorStateList.valueOf(getResources().getColor(R.color.d03_toolbar_navigation));
		navigationSelectTint = ColorStateList.valueOf(getResources().getColor(R.color.d03_toolbar_navigation_select));

		bottomNavigationNewAd.setOnClickListener(new PhoneNumberSaveClickListener(this, 1));
		bottomNavigationSearch.setOnClickListener(new FavoritesClickHandler(1, this));
		bottomNavigationFavorites.setOnClickListener(new SnackbarClickListener(0, this));
		bottomNavigationInbox.setOnClickListener(new BillingClickListener(2, this));
		bottomNavigationProfile.setOnClickListener(new ClickActionListener(3, this));

		// drop restored fragments except the search screen and commit immediately
		final FragmentManager fm = getSupportFragmentManager();
		BackStackRecord fragmentTransaction = null;
		for(final Fragment fragment : fm.getFragments())
		{
			if(fragmentTransaction == null) fragmentTransaction = new BackStackRecord(fm);
			if("screen_search".equals(fragment.getTag())) continue;
			fragmentTransaction.m(fragment);
		}
		// The transaction is created only when the manager holds at least one restored fragment,
		// so a fresh start executes nothing. The back-stack check mirrors the platform rule that a
		// transaction meant for the back stack cannot run immediately; execSingleAction then
		// applies the removals synchronously, before the back stack is trimmed and the presenter
		// starts.
		if(fragmentTransaction != null)
		{
			if(fragmentTransaction.mAddToBackStack)
				throw new IllegalStateException("This transaction is already being added to the back stack");
			fragmentTransaction.mAllowAddToBackStack = false;
			fragmentTransaction.mManager.execSingleAction(fragmentTransaction, false);
		}
		while(fm.getBackStackEntryCount() > 1) fm.popBackStackImmediate();
		WindowInsets.applyInsets(rootLayout, this);

		final BottomSheetBehavior2 presenter = this.presenter;
		presenter.view = this;
		// Only a fresh launch drops the sticky StartEvent; a recreation with saved state keeps it.
		final boolean firstStart = savedInstanceState == null;
		presenter.events = EventDispatcher.getDefault();
		if(firstStart)
		{
			presenter.events.removeStickyEvent(BaseMainPresenter.StartEvent.class);
		}
		// Tab 1 is the one onBackPressed also resets to when it returns to search.
		presenter.selectedTab = 1;
		presenter.pendingSearch = false;
		presenter.pendingNavigation = false;
		presenter.startupMessageHandled = false;
		((AbstractMainActivity) presenter.view).setNavigationEnabled(false);
		((AbstractMainActivity) presenter.view).setHasUnread(false);
		// This pairs with unregister in onDestroy; both use the same presenter instance.
		presenter.events.register(presenter, false);
		final LoadCompletionCallback completionCallback = new LoadCompletionCallback(presenter);
		presenter.completionTracker = new CompletionTracker(completionCallback);
		if(presenter.preferences.getPreferences().getBoolean("isBoughtCredits", false))
		{
			final EventDispatcher events = presenter.events;
			final PreferenceStore preferences = presenter.preferences;
			events.post(new CreditsPurchaseMarker(preferences));
		}
		(presenter.loadTracker = new CompletionTracker(null)).track(500);
		presenter.loadTracker.track(600);
		presenter.loadTracker.track(700);
		// Startup takes exactly one branch. Without accepted terms, the bottom navigation is
		// hidden and the view must be a MainActivity for the cast. A logged-in user loads at once.
		// Otherwise startupRunnable fires after 6000 ms, which is 6 s.
		if(!presenter.preferences.getPreferences().getBoolean("termsAccepted", false))
		{
			((AbstractMainActivity) presenter.view).setBottomNavigationVisible(false);
			((MainActivity) presenter.view).showTerms();
		}
		else if(presenter.preferences.isLoggedIn())
		{
			presenter.onLoggedIn();
		}
		else
		{
			(presenter.handler = new Handler()).postDelayed(presenter.startupRunnable, 6000L);
			presenter.view.onStartupDelayed();
		}
		// The flag is written before the referrer query, so the query runs at most once per
		// install even if it fails. The single-thread executor keeps the connection off the main
		// thread.
		if(!presenter.preferences.getPreferences().getBoolean("installReferrerChecked", false))
		{
			presenter.preferences.getPreferences().edit().putBoolean("installReferrerChecked", true).apply();
			final Context appContext = presenter.context;
			final InstallReferrerListener referrerListener = new InstallReferrerListener(presenter);
			final Executor executor = Executors.newSingleThreadExecutor();
			if(appContext == null)
				throw new IllegalArgumentException("Please provide a valid Context.");
			final ReferrerClient referrerClient = new ReferrerClient(appContext);
			executor.execute(new ReferrerConnectTask(1, referrerClient, referrerListener));
		}
	}

	@Override public final void onDestroy()
	{
		super.onDestroy();
		final BaseMainPresenter presenter = this.presenter;
		presenter.events.unregister(presenter);
	}

	@Override public final void onNewIntent(final Intent intent)
	{
		super.onNewIntent(intent);
		presenter.handleIntent(intent);
	}

	/**
	 * Home is reported as handled with no action here; the toolbar navigation listener set in
	 * setSelection does the work.
	 */
	@Override public final boolean onOptionsItemSelected(final MenuItem item)
	{
		return item.getItemId() == android.R.id.home
			|| super.onOptionsItemSelected(item);
	}

	/**
	 * Location permission results are consumed before the default handling.
	 */
	@Override public final void onRequestPermissionsResult(final int requestCode, final String permissions[], final int[] grantResults)
	{
		if(LocationPresenter.dispatchPermissionResult(
			getSupportFragmentManager(), requestCode, permissions, grantResults)) return;

		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override public final void onResume()
	{
		super.onResume();
		final BottomSheetBehavior2 presenter = this.presenter;
		if(!presenter.startupMessageHandled)
		{
			final long currentTimeMillis = System.currentTimeMillis();
			// the startup message is requested at most once an hour
			if(presenter.preferences.getPreferences().getBoolean("showStartupMessage", true)
				&& currentTimeMillis - presenter.preferences.getPreferences().getLong("updateStartupMessage", 0L) >= 3600000L)
			{
				final MessageBundle startupMessages = presenter.startupMessages;
				final Context context = presenter.context;
				final AppInfo appInfo = AppInfoProvider.INSTANCE;
				String versionName;
				try
				{
					versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
				}
				catch(final PackageManager.NameNotFoundException e)
				{
					// A lookup of this app's own package failing is treated as fatal.
					throw new RuntimeException("Could not get package name: " + e);
				}
				final String release = Build.VERSION.RELEASE;
				// The request runs on the io scheduler and delivers to the main thread. The
				// subscription is cancelled in onStop.
				presenter.messageSubscription = ApiCall.create(new AppMessageCall(startupMessages, versionName, release))
					.observeOn(MainScheduler.instance())
					.subscribeOn(Schedulers.io())
					.subscribe(new StartupMessageObserver(presenter));
			}
		}
		Tracker.getInstance();
		// Every resume resets the notification time and clears the badge count to 0.
		presenter.preferences.setNotificationTime(0L);
		MessageSource.applyBadgeCount(presenter.context, 0);
		// The pending refresh runs once and is then cleared.
		if(presenter.refreshPending)
		{
			presenter.refreshPending = false;
			presenter.onLoggedIn();
		}
	}

	@Override public final void onStop()
	{
		super.onStop();
		final BaseMainPresenter presenter = this.presenter;
		SubscriptionHelper.unsubscribeAll(presenter.messageSubscription, presenter.unreadSubscription,
			presenter.userSubscription, presenter.creditsSubscription, presenter.configSubscription);
	}

	/**
	 * The stored value backs getStatusBarHeight. The cast requires the background to sit in a
	 * ConstraintLayout.
	 */
	@Override public final void setStatusBarHeight(final int height)
	{
		statusBarHeight = height;
		final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) statusBarBackground.getLayoutParams();
		layoutParams.height = height;
		statusBarBackground.setLayoutParams(layoutParams);
	}

	@Override public void onRefresh() { }

	@Override public final void onAdFocused(final AdResult result)
	{
		final Fragment fragment = ((AbstractMainActivity) presenter.view).currentFragment;
		if(fragment instanceof ItemListProvider) ((ItemListProvider) fragment).addItem(result);
	}

	/**
	 * Selections are ignored once the activity is closing.
	 */
	@Override public final void onAdSelected(final int position)
	{
		final BaseMainPresenter presenter = this.presenter;
		if(!((AbstractMainActivity) presenter.view).isClosing()) ((AbstractMainActivity) presenter.view).openAdDetail(position);
	}
}
