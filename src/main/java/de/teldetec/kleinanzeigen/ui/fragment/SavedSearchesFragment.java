/*
 * Shows the user's saved searches in a list fed by a CursorLoader over the provider's saved-search
 * table, and fills that table page by page from the remote service. Scrolling to the bottom calls
 * loadNextPage, which requests twenty entries starting at the stored count and passes them to
 * SyncManager. Each cursor the loader then delivers is swapped into the adapter. The flags
 * mLoadingMoreItems, mPagingEnabled, mLoaderFinished and mIsFirstLoad gate this loop so that only
 * one page request runs at a time. Deletion runs through a dialog and EventBus events, which the
 * fragment receives between onStart and onStop.
 */
package de.teldetec.kleinanzeigen.ui.fragment;

import android.content.ContentUris;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.greenrobot.event.EventBus;
import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.gallalin.domain.AccountData;
import de.teldetec.kleinanzeigen.data.persistence.TeldetecProvider;
import de.teldetec.kleinanzeigen.data.persistence.SyncManager;
import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.search.data.model.SavedSearchesModel;
import de.teldetec.kleinanzeigen.search.domain.usecase.GetRememberSearchUseCase;
import de.teldetec.kleinanzeigen.search.domain.usecase.StoreLastSearchUseCase;
import de.teldetec.kleinanzeigen.ui.adapter.SavedSearchCursorAdapter;
import de.teldetec.kleinanzeigen.ui.dialog.DeleteSavedsearchDialog;
import de.teldetec.kleinanzeigen.util.ui.SwipeRefreshLayoutHelper;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SavedSearchesFragment extends BaseFragment implements AdapterView.OnItemClickListener,    LoaderManager.LoaderCallbacks<Cursor>
{
	/**
	 * Id under which the saved-search loader is registered; onCreateLoader ignores the id and
	 * always builds the same loader.
	 */
	private static final int LOADER_SAVED_SEARCHES     = 1334;
	/**
	 * 5 * 60 * 1000 = 300000 ms, compared against the last successful page time stored in
	 * preferences.
	 */
	private static final long REFRESH_TIMEOUT_IN_MS = 5 * 60 * 1000;

	@Inject
	SyncManager mSyncManager;

	@BindView(R.id.fragment_myquoka_searches_list)
	ListView mListView;

	@BindView(android.R.id.empty)
	TextView mEmptyView;

	@BindView(R.id.fragment_myquoka_searches_login_button)
	Button mLoginButton;

	@BindView(R.id.swipe_container)
	SwipeRefreshLayout mSwipeRefreshLayout;

	@Inject
	StoreLastSearchUseCase storeLastSearchUseCase;
	
	@Inject
	GetRememberSearchUseCase getRememberSearchUseCase;
	
	private Subscription      storeLastSearchSubscription;
	private Subscription      getRememberSearchSubscription;

	private Unbinder              unbinder;

	private SavedSearchCursorAdapter    mAdapter;

	/**
	 * Total reported by the server in the last page response, then moved by ±1 through
	 * UpdateSavedSearchCountEvent; loadMoreSearches compares it with the list's item count.
	 */
	private int mTotalHits = 0;

	/**
	 * Cleared when a response brings no searches or a request fails, which stops page requests
	 * until refreshSavedSearches sets it again.
	 */
	private boolean                 mPagingEnabled      = true;
	/**
	 * True while a page request is running; it blocks a second request, the visibility refresh and
	 * refreshSavedSearches.
	 */
	private boolean                 mLoadingMoreItems   = false;
	/**
	 * Set in onLoadFinished and cleared after each page arrives, so the next page waits until the
	 * loader has delivered a cursor.
	 */
	private boolean                 mLoaderFinished     = false;
	/**
	 * Forces the first request, because mTotalHits is still 0 before any response.
	 */
	private boolean                 mIsFirstLoad        = true;
	private boolean                 mIsVisibleToUser    = false;

	/**
	 * Row id of the saved search the open delete dialog is for; the dialog's response handler
	 * deletes this row locally.
	 */
	private long savedSearchId = -1;

	private EventBus mEventBus;

	@Inject
	Analytics analytics;

	/**
	 * setListener must be called before the login button or a list item is clicked, because both
	 * dereference this field.
	 */
	private SavedSearchesListener savedSearchesListener;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		// This can run before the fragment is attached, so processVisibility also checks isAdded.
		processVisibility(isVisibleToUser);
	}

	@Override
	public void onCreate(
		final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		ComponentInstance.getComponent().inject(SavedSearchesFragment.this);
	}

	@Override
	public View onCreateView(
		@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		final View view = inflater.inflate(R.layout.fragment_searches, container, false);
		unbinder = ButterKnife.bind(SavedSearchesFragment.this, view);

		SwipeRefreshLayoutHelper.setColorScheme(mSwipeRefreshLayout);

		// Pull-to-refresh only resets the paging state and clears the stored searches; the page
		// request comes later from the scroll check, once the loader has reported again.
		mSwipeRefreshLayout.setOnRefreshListener(() -> refreshSavedSearches(true));

		mLoginButton.setOnClickListener((v) -> savedSearchesListener.showLoginChooser());

		return view;
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		mEventBus = EventBus.getDefault();
		mAdapter = new SavedSearchCursorAdapter(getActivity(), true);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(SavedSearchesFragment.this);
		initOnScrollListener();

		getLoaderManager().initLoader(LOADER_SAVED_SEARCHES, null, SavedSearchesFragment.this);

		// Only on a fresh start is a leftover sticky delete response discarded; after recreation
		// it is kept, so registerSticky in onStart still delivers it.
		if (savedInstanceState == null)
		{
			mEventBus.removeStickyEvent(DeleteSavedsearchDialog.DeleteSavedSearchResponseEvent.class);
		}
	}

	@Override
	public void onStart()
	{
		super.onStart();

		// registerSticky immediately delivers sticky events posted while the fragment was stopped,
		// such as a delete response.
		mEventBus.registerSticky(SavedSearchesFragment.this);
	}

	@Override
	public void onStop()
	{
		super.onStop();

		mEventBus.unregister(SavedSearchesFragment.this);
		unsubscribe(storeLastSearchSubscription, getRememberSearchSubscription);
		// A page load cut off here is released, so scrolling or refresh can request it again.
		if (mLoadingMoreItems)
		{
			mLoadingMoreItems = false;
			updateUI(false);
		}
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		unbinder.unbind();
	}

	// *****************************************************************************************************************
	// CallBackMethods Lifecycle (BEGIN)
	// *****************************************************************************************************************

	@Override
	@NonNull
	public Loader<Cursor> onCreateLoader(final int id, final Bundle args)
	{
		final String[] projection = TeldetecProvider.createFullProjectionSavedSearch();

		// No selection, so every saved-search row is loaded, newest search_id first.
		return new CursorLoader(getActivity(), TeldetecProvider.CONTENT_URI_SAVED_SEARCHES, projection, null, null, "search_id DESC");
	}

	@Override
	public void onLoadFinished(@NonNull final Loader<Cursor> loader, final Cursor cursor)
	{
		// The loader owns the cursor, so swapCursor is used and not changeCursor; the loader
		// closes the old cursor itself.
		mAdapter.swapCursor(cursor);

		updateUI(false);

		// Set after the UI update so that loadMoreSearches may request the next page only once a
		// cursor has arrived.
		mLoaderFinished = true;
	}

	@Override
	public void onLoaderReset(@NonNull final Loader<Cursor> loader)
	{
		mAdapter.swapCursor(null);
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
	{
		analytics.trackEvent("Watch List", "Search Agent Serch executed", prefHelper.getLastChosenCategoryName());
	
		// The copy starts on the io scheduler and is not awaited before onLoadSearch.
		copySavedSearch(id);
		
		savedSearchesListener.onLoadSearch(id);
	}

	private void copySavedSearch(final long id)
	{
		final String[]			projection		= {	"query" };
		final String			selection		= 	"_id = " + id;
		
		Cursor cursor = getActivity().getContentResolver().query(TeldetecProvider.CONTENT_URI_SAVED_SEARCHES, projection, selection, null, null);
		if (cursor != null)
		{
			// Copies only a row that exists and has a non-empty query; otherwise nothing is
			// copied, but the cursor is still closed.
			if (cursor.moveToFirst() && !TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("query"))))
			{
				storeLastSearchSubscription = storeLastSearchUseCase.copySearchToLastSearches(id)
					.subscribeOn(Schedulers.io())
					.subscribe();
			}
			cursor.close();
		}
	}
	
	// *****************************************************************************************************************
	// CallBackMethods Lifecycle (END)
	// *****************************************************************************************************************

	public void setListener(SavedSearchesListener savedSearchesListener)
	{
		this.savedSearchesListener = savedSearchesListener;
	}

	private void processVisibility(boolean isVisibleToUser)
	{
		mIsVisibleToUser = isVisibleToUser;

		// refreshSavedSearches repeats the mLoadingMoreItems guard itself.
		if (mIsVisibleToUser && isAdded() && !mLoadingMoreItems)
		{
			refreshObservedSavedSearchesIfItIsTime();
		}
	}

	private void showDialog(long savedSearchId, long searchId)
	{
		// Stored for the DeleteSavedSearchResponseEvent handler, which receives no row id of its
		// own.
		this.savedSearchId = savedSearchId;
		DeleteSavedsearchDialog dialog = DeleteSavedsearchDialog.newInstance(savedSearchId, searchId);
		dialog.show(getActivity().getSupportFragmentManager(), "DeleteSavedsearchDialog");
	}

	private void updateUI(final boolean isLoading)
	{
		// Example: logged out with no stored searches shows the login prompt text and login button
		// and disables pull-to-refresh. Logged in with isLoading true and no searches shows the
		// loading text and the spinner.
		final boolean userLoggedIn		= prefHelper.isUserLoggedIn();
		final boolean showEmpty;
		boolean showLoginButton			= false;
		final boolean showProgressbar	= isLoading && userLoggedIn;
		final boolean refreshing		= showProgressbar;

		if (showProgressbar)
		{
			showEmpty               = getSavedSearchesCount() == 0;

			if (showEmpty)
			{
				mEmptyView.setText(getString(R.string.list_searches_loading));
			}
		}
		else
		{
			// Computed as in the loading branch; only the text for the empty view differs.
			showEmpty               = getSavedSearchesCount() == 0;

			if (showEmpty)
			{
				if (prefHelper.isUserLoggedIn())
				{
					mEmptyView.setText(getString(R.string.list_empty_saved_searches));
				}
				else
				{
					mEmptyView.setText(getString(R.string.list_empty_saved_searches_login));
					showLoginButton = true;
				}
			}
		}

		mSwipeRefreshLayout.setRefreshing(refreshing);
		mSwipeRefreshLayout.setEnabled(userLoggedIn);
		mLoginButton.setVisibility(showLoginButton ? View.VISIBLE : View.GONE);
		mEmptyView.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
	}

	private void initOnScrollListener()
	{
		if (mListView == null)
		{
			return;
		}
		mListView.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(final AbsListView view, final int scrollState)
			{
				// not used
			}

			@Override
			public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount)
			{
				// Pages load only while the fragment is visible and attached, so a hidden page in
				// a pager does not fetch.
				if (mIsVisibleToUser && isAdded())
				{
					loadMoreSearches(firstVisibleItem, visibleItemCount, totalItemCount);
				}
			}
		});
	}

	private void loadMoreSearches(final int firstVisibleItem, final int visibleItemCount, final int totalItemCount)
	{
		// Example: first 10, visible 10, total 20 gives 20 < 20 false, so the bottom has been
		// reached.
		final boolean moreItemsBelow    = firstVisibleItem + visibleItemCount < totalItemCount;
		final boolean mustLoadNextPage  = ! moreItemsBelow && ! mLoadingMoreItems && mPagingEnabled && mLoaderFinished;

		if (mustLoadNextPage)
		{
			// Example: 20 rows with 45 hits requests another page; 50 rows with 45 hits stops.
			boolean loadNextPage    = totalItemCount <= mTotalHits;

			// the first page is always requested, the total hits are not known yet
			if (mIsFirstLoad)
			{
				mIsFirstLoad    = false;
				loadNextPage    = true;
			}
			if (loadNextPage)
			{
				loadNextPage();
			}
		}
	}

	private void refreshObservedSavedSearchesIfItIsTime()
	{
		final long currentTime = System.currentTimeMillis();

		// Example: last refresh six minutes ago gives 360000 > 300000, so a refresh runs.
		if (currentTime - prefHelper.getSavedSearchRefreshTime() > REFRESH_TIMEOUT_IN_MS)
		{
			refreshSavedSearches(false);
		}
	}

	private void loadNextPage()
	{
		final AccountData authData = prefHelper.getSavedSearchAuthData();
		int pageSize = 20;

		// The progress state is shown before the request starts; it stays until onNext or onError
		// calls updateUI(false).
		updateUI(true);

		mLoadingMoreItems = true;
		// Offset is the number of searches already stored, so the second page starts at 20.
		final int offset = getSavedSearchesCount();

		getRememberSearchSubscription = getRememberSearchUseCase.getRememberSearch(authData.getElmId(),
																				   authData.getSecurityKey(),
																				   authData.getDeviceId(),
																				   offset,
																				   pageSize)
											.observeOn(AndroidSchedulers.mainThread())
											.subscribeOn(Schedulers.io())
											.subscribe(new Observer<SavedSearchesModel>()
											{										
												@Override
												public void onCompleted() { }
												
												@Override
												public void onError(final Throwable e)
												{
													// An error stops paging until a refresh sets
													// mPagingEnabled again.
													setUiForGetSearchesError();

													final String message;

													if(e instanceof  ApiException)
													{
														message = ((ApiException) e).getUserMessage();
													}
													else
													{
														message = null;
													}

													// Uses the ApiException's user message when it is
													// non-empty, and the generic server-problem text
													// otherwise.
													String error = TextUtils.isEmpty(message) ? getString(R.string.error_server_problem) : message;
													Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
												}

												@Override
												public void onNext(SavedSearchesModel savedSearchesModel)
												{
													mTotalHits = savedSearchesModel.getTotalHits();
													
													// An empty page or zero hits ends paging; pages that
													// carry results are saved and keep paging on.
													if(mTotalHits > 0 && savedSearchesModel.getRemSearches() != null && !savedSearchesModel.getRemSearches().isEmpty())
													{
														mSyncManager.saveSavedSearches(savedSearchesModel.getRemSearches());
														mPagingEnabled = true;
													}
													else
													{
														mPagingEnabled = false;
													}

													// Stamped on every success, so the visibility
													// refresh waits another five minutes.
													prefHelper.setSavedSearchRefreshTime(System.currentTimeMillis());
													mLoadingMoreItems = false;
													mLoaderFinished = false;
													updateUI(false);
												}
											});
	}

	private void refreshSavedSearches(final boolean isUpdateRequest)
	{
		// Skipped while a page is loading; otherwise resets paging to its initial values and
		// deletes the stored searches, so the next scroll check requests offset 0 again.
		if (! mLoadingMoreItems)
		{
			mTotalHits = 0;

			mIsFirstLoad        = true;
			mLoaderFinished     = false;
			mPagingEnabled      = true;

			mSyncManager.deleteSavedSearches();
		}
	}

	private int getSavedSearchesCount()
	{
		String[] savedSearches = mSyncManager.getSavedSearches();

		// A null array from SyncManager counts as zero searches.
		return savedSearches != null ? savedSearches.length : 0;
	}

	private void setUiForGetSearchesError()
	{
		Timber.e("Error loading next page for saved searches.");

		mLoadingMoreItems   = false;
		mPagingEnabled      = false;

		updateUI(false);
	}

	public void onEventMainThread(DeleteSavedsearchDialog.DeleteSavedSearchResponseEvent event)
	{
		// Removed first so that the next registerSticky does not deliver it again.
		mEventBus.removeStickyEvent(event);
		
		if ( ! event.isUnknownError() && event.getResponse().isResultCodeOk())
		{
			// Success deletes the local row recorded by showDialog; any other outcome only shows a
			// toast.
			getActivity().getApplicationContext().getContentResolver().delete(ContentUris.withAppendedId(TeldetecProvider.CONTENT_URI_SAVED_SEARCHES, savedSearchId), null, null);

			// emit event to update total hits
			UpdateSavedSearchCountEvent otherEvent = new UpdateSavedSearchCountEvent();
			otherEvent.shouldIncrease = false;
			// This fragment is registered and so receives this event itself, which lowers
			// mTotalHits by one.
			mEventBus.post(otherEvent);
		}
		else
		{
			String errorMessage = event.getUserMessage(getString(R.string.error_delete_search_server_problem));
			Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
		}
	}
	
	public void onEventMainThread(DeleteSavedSearchEvent event)
	{
		analytics.trackEvent("Watch List",
							 "Search Agent deleted",
							 prefHelper.getLastChosenCategoryName());
		if(event != null)
		{
			showDialog(event.id, event.searchId);
		}
	}
	
	public void onEventMainThread(UpdateSavedSearchCountEvent event)
	{
		// The ±1 steps keep mTotalHits in line with local changes without another server call.
		if(event.shouldIncrease)
		{
			mTotalHits ++;
		}
		else
		{
			mTotalHits --;
		}
	}
	
	public static class UpdateSavedSearchCountEvent
	{
		/**
		 * Defaults to false, which means a decrement.
		 */
		boolean shouldIncrease;
	}
	
	public static class DeleteSavedSearchEvent
	{
		/**
		 * id is the local row id handed to showDialog; searchId is passed only to the dialog.
		 */
		public long id;
		public long searchId;
	}


	/**
	 * Callbacks to the host: the login button calls showLoginChooser, and an item click calls
	 * onLoadSearch with the clicked row id.
	 */
	public interface SavedSearchesListener
	{
		void showLoginChooser();
		void onLoadSearch(long searchId);
	}
}
