package de.teldetec.kleinanzeigen.ui.adapter;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.addetail.domain.usecase.ObserveAdUseCase;
import de.teldetec.kleinanzeigen.addetail.domain.usecase.UnObserveAdUseCase;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.persistence.SyncManager;

import javax.inject.Provider;

/**
 * Fills the four injected fields of a SearchItemClickHandler from providers. injectMembers takes
 * an instance from each provider and hands it to a static setter. That setter assigns the
 * package-visible field directly, in this order: sync manager, observe use case, unobserve use
 * case, preference helper.
 */
public final class SearchItemClickHandler_MembersInjector implements MembersInjector<SearchItemClickHandler> {
	private final Provider<SyncManager> mSyncManagerProvider;
	private final Provider<ObserveAdUseCase> mObserveAdUseCaseProvider;
	private final Provider<UnObserveAdUseCase> mUnobserveAdUseCaseProvider;
	/**
	 * One provider per injected field; each is used only when injectMembers runs.
	 */
	private final Provider<PreferenceHelper> prefHelperProvider;

	public SearchItemClickHandler_MembersInjector(Provider<SyncManager> mSyncManagerProvider,
	Provider<ObserveAdUseCase> mObserveAdUseCaseProvider,
	Provider<UnObserveAdUseCase> mUnobserveAdUseCaseProvider, 
	Provider<PreferenceHelper> prefHelperProvider) {  
		this.mSyncManagerProvider = mSyncManagerProvider;  
		this.mObserveAdUseCaseProvider = mObserveAdUseCaseProvider;  
		this.mUnobserveAdUseCaseProvider = mUnobserveAdUseCaseProvider;  
		this.prefHelperProvider = prefHelperProvider;  
	}  

	/**
	 * Builds an injector from the same four providers, in the same order as the constructor.
	 */
	public static MembersInjector<SearchItemClickHandler> create(
			Provider<SyncManager> mSyncManagerProvider,
			Provider<ObserveAdUseCase> mObserveAdUseCaseProvider,
			Provider<UnObserveAdUseCase> mUnobserveAdUseCaseProvider, 
			Provider<PreferenceHelper> prefHelperProvider) {
		return new SearchItemClickHandler_MembersInjector(  	mSyncManagerProvider,	mObserveAdUseCaseProvider,	mUnobserveAdUseCaseProvider,
		prefHelperProvider);
	}

	@Override
	public void injectMembers(SearchItemClickHandler instance) {
		// get() is called afresh on every injectMembers call, so whether two handlers share a
		// SyncManager or use case depends on how each provider is scoped.
		injectMSyncManager(instance, mSyncManagerProvider.get());
		injectMObserveAdUseCase(instance, mObserveAdUseCaseProvider.get());
		injectMUnobserveAdUseCase(instance, mUnobserveAdUseCaseProvider.get());
		injectPrefHelper(instance, prefHelperProvider.get());
	}

	/**
	 * Each static setter assigns one field on its own, which works because the handler's fields
	 * are package-private and this class is in the same package.
	 */
	public static void injectMSyncManager(SearchItemClickHandler instance, SyncManager mSyncManager) {
		instance.mSyncManager = mSyncManager;
	}

	public static void injectMObserveAdUseCase(SearchItemClickHandler instance, ObserveAdUseCase mObserveAdUseCase) {
		instance.mObserveAdUseCase = mObserveAdUseCase;
	}

	public static void injectMUnobserveAdUseCase(SearchItemClickHandler instance, UnObserveAdUseCase mUnobserveAdUseCase) {
		instance.mUnobserveAdUseCase = mUnobserveAdUseCase;
	}

	public static void injectPrefHelper(SearchItemClickHandler instance, PreferenceHelper prefHelper) {
		instance.prefHelper = prefHelper;
	}
}
