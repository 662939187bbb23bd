/*
 * Assigns SavedSearchesFragment's injected fields from six Providers given at construction.
 * injectMembers first fills the BaseFragment fields (JSON API, preference helper, sync manager)
 * and then the fragment's own fields. The SyncManager provider is read twice, for the base field
 * and for mSyncManager, so both hold one instance only if that provider returns the same object.
 * Each static inject method sets a single field and can be called on its own.
 */
package de.teldetec.kleinanzeigen.ui.fragment;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.persistence.SyncManager;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.search.domain.usecase.GetRememberSearchUseCase;
import de.teldetec.kleinanzeigen.search.domain.usecase.StoreLastSearchUseCase;

import javax.inject.Provider;

public final class SavedSearchesFragment_MembersInjector implements MembersInjector<SavedSearchesFragment>
{
	/**
	 * Each provider is read in injectMembers with one get per field it supplies, on every
	 * injection.
	 */
	private final Provider<TeldetecJsonApi> jsonApiProvider;
	private final Provider<PreferenceHelper> prefHelperProvider;
	private final Provider<SyncManager>      syncManagerProvider;
	private final Provider<StoreLastSearchUseCase>     storeLastSearchUseCaseProvider;
	private final Provider<GetRememberSearchUseCase>  getRememberSearchUseCaseProvider;
	private final Provider<Analytics>        analyticsProvider;

	public SavedSearchesFragment_MembersInjector(Provider<TeldetecJsonApi> jsonApiProvider,
												 Provider<PreferenceHelper> prefHelperProvider,
												 Provider<SyncManager> syncManagerProvider,
												 Provider<StoreLastSearchUseCase> storeLastSearchUseCaseProvider,
												 Provider<GetRememberSearchUseCase> getRememberSearchUseCaseProvider,
												 Provider<Analytics> analyticsProvider)
	{
		this.jsonApiProvider = jsonApiProvider;
		this.prefHelperProvider = prefHelperProvider;
		this.syncManagerProvider = syncManagerProvider;
		this.storeLastSearchUseCaseProvider = storeLastSearchUseCaseProvider;
		this.getRememberSearchUseCaseProvider = getRememberSearchUseCaseProvider;
		this.analyticsProvider = analyticsProvider;
	}

	/**
	 * Static factory with the same arguments and order as the constructor.
	 */
	public static MembersInjector<SavedSearchesFragment> create(Provider<TeldetecJsonApi> jsonApiProvider,
																Provider<PreferenceHelper> prefHelperProvider,
																Provider<SyncManager> syncManagerProvider,
																Provider<StoreLastSearchUseCase> storeLastSearchUseCaseProvider,
																Provider<GetRememberSearchUseCase> getRememberSearchUseCaseProvider,
																Provider<Analytics> analyticsProvider)
	{
		return new SavedSearchesFragment_MembersInjector(jsonApiProvider,
														 prefHelperProvider,
														 syncManagerProvider,
														 storeLastSearchUseCaseProvider,
														 getRememberSearchUseCaseProvider,
														 analyticsProvider);
	}

	@Override
	public void injectMembers(SavedSearchesFragment instance)
	{
		// Base-class fields are set first, then the subclass fields.
		BaseFragment_MembersInjector.injectJsonApi(instance, jsonApiProvider.get());
		BaseFragment_MembersInjector.injectPrefHelper(instance, prefHelperProvider.get());
		BaseFragment_MembersInjector.injectSyncManager(instance, syncManagerProvider.get());
		// A second get on the same provider, separate from the one passed to the base field.
		injectMSyncManager(instance, syncManagerProvider.get());
		injectStoreLastSearchUseCase(instance, storeLastSearchUseCaseProvider.get());
		injectGetRememberSearchUseCase(instance, getRememberSearchUseCaseProvider.get());
		injectAnalytics(instance, analyticsProvider.get());
	}

	/**
	 * Writes the package-private field directly, so this class must stay in the fragment's
	 * package.
	 */
	public static void injectMSyncManager(SavedSearchesFragment instance, SyncManager mSyncManager)
	{
		instance.mSyncManager = mSyncManager;
	}

	public static void injectStoreLastSearchUseCase(SavedSearchesFragment instance, StoreLastSearchUseCase storeLastSearchUseCase)
	{
		instance.storeLastSearchUseCase = storeLastSearchUseCase;
	}
	
	public static void injectGetRememberSearchUseCase(SavedSearchesFragment instance, GetRememberSearchUseCase getRememberSearchUseCase)
	{
		instance.getRememberSearchUseCase = getRememberSearchUseCase;
	}
	
	public static void injectAnalytics(SavedSearchesFragment instance, Analytics analytics)
	{
		instance.analytics = analytics;
	}
}
