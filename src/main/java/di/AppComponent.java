/*
 * Builds presenter and use-case objects from a core.AppComponent, which supplies every base
 * dependency. Each nested Provider class fetches one object from the core component on every get
 * call and passes it through Checks.checkNotNull. The constructor wires these providers into
 * factories wrapped with Providers.singleton. The two create methods instead build a new
 * LoginUseCase or ConversationMapper straight from the core component each time they are called.
 */
package di;

import android.content.Context;

import com.google.android.gms.internal.ads.fp0;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import app.tracking2.AnalyticsTracker;

import billing.BillingPresenterProvider;

import checks.Checks;

import app.controller.AppController;

import app.controller.AppControllerFactory;

import conversation.mapping.ConversationMapper;

import conversation.mapping.PatternMatcherProvider;

import app.inject.ProviderFactory;

import app.util.PhoneLinkifier;

import account2.LoginUseCase;

import app.contacts2.PreferenceStore;

import app.inbox.presenter.ConversationPresenter;

import app.inbox.presenter.ConversationPresenterFactory;

import app.inbox.presenter.GalleryPresenter;

import app.inbox.presenter.InboxSendImagePresenter;

import provider.Provider;

import providers.Providers;

import source.ApiSource;

import system.SystemInfo;

import tracking.id.TrackingIdFactory;

import app.upsell.UpsellProvider;

public final class AppComponent
{
	public final core.AppComponent appComponent;
	public ContextProvider contextModule;
	public UserProvider sessionModule;
	public ConfigProvider configModule;
	public JsonApiProvider jsonApiModule;
	public Provider<AppController> accountProvider;
	public AccountProvider passwordModule;
	public Provider<ConversationPresenter> searchProvider;
	public Provider<GalleryPresenter> adsProvider;
	public Provider<InboxSendImagePresenter> chatProvider;

	/**
	 * Later steps read contextModule, sessionModule, configModule, jsonApiModule and
	 * passwordModule as fields, so each must be assigned before the first line that uses it.
	 */
	public AppComponent(core.AppComponent appComponent)
	{
		this.appComponent = appComponent;
		ContextProvider contextProvider = contextModule = new ContextProvider(appComponent);
		UserProvider userProvider = sessionModule = new UserProvider(appComponent);
		ConfigProvider configProvider = configModule = new ConfigProvider(appComponent);
		JsonApiProvider jsonApiProvider = jsonApiModule = new JsonApiProvider(appComponent);
		ApiSource apiSource = new ApiSource(jsonApiProvider);
		// Provides AppController objects built by AppControllerFactory from the context,
		// PreferenceStore and AnalyticsTracker providers and from the ApiSource.
		accountProvider = Providers.singleton(
				new AppControllerFactory(contextProvider,
						userProvider,
						configProvider,
						apiSource));
		// passwordModule holds the AccountProvider, which supplies a TrackingIdFactory. Both the
		// conversation presenter factory and the billing presenter provider share it.
		AccountProvider trackingProvider = passwordModule = new AccountProvider(appComponent);
		searchProvider = Providers.singleton(
				new ConversationPresenterFactory(configModule,
						trackingProvider,
						contextModule,
						sessionModule));
		// SystemInfo and UpsellProvider both feed ProviderFactory, which is combined with the
		// config provider to build the factory behind adsProvider.
		SystemInfo systemInfo = new SystemInfo(sessionModule, jsonApiModule, 1);
		// SessionProvider is kept only as a local, and PatternMatcherProvider is its only user
		// here.
		SessionProvider sessionProvider = new SessionProvider(appComponent);
		PatternMatcherProvider patternMatcherProvider = new PatternMatcherProvider(sessionProvider);
		UpsellProvider upsellProvider = new UpsellProvider(jsonApiModule, patternMatcherProvider, 1);
		ProviderFactory providerFactory = new ProviderFactory(systemInfo, upsellProvider);
		adsProvider = Providers.singleton(new fp0(configModule, providerFactory));
		chatProvider = Providers.singleton(new BillingPresenterProvider(configModule, passwordModule, contextModule, 1));
	}

	/**
	 * Each call returns a new LoginUseCase built from the current preferences and JSON API, and
	 * both pass through Checks.checkNotNull first.
	 */
	public final LoginUseCase createMyAccountComponent()
	{
		core.AppComponent component = appComponent;
		PreferenceStore preferences = component.getPreferences();
		Checks.checkNotNull(preferences);
		TeldetecJsonApi api = component.getJsonApi();
		Checks.checkNotNull(api);
		return new LoginUseCase(preferences, api);
	}

	/**
	 * Builds a new ConversationMapper around the PhoneLinkifier that the core component returns
	 * from getImageLoader.
	 */
	public final ConversationMapper createSessionComponent()
	{
		PhoneLinkifier linkifier = appComponent.getImageLoader();
		Checks.checkNotNull(linkifier);
		return new ConversationMapper(linkifier);
	}

	/**
	 * Like the other nested providers, this one keeps the core component and asks it again on each
	 * get instead of caching the result.
	 */
	public static final class ContextProvider implements Provider<Context>
	{
		public final core.AppComponent appComponent;

		public ContextProvider(core.AppComponent appComponent)
		{
			this.appComponent = appComponent;
		}

		@Override
		public Context get()
		{
			Context context = appComponent.getContext();
			Checks.checkNotNull(context);
			return context;
		}
	}

	public static final class UserProvider implements Provider<PreferenceStore>
	{
		public final core.AppComponent appComponent;

		public UserProvider(core.AppComponent appComponent)
		{
			this.appComponent = appComponent;
		}

		@Override
		public PreferenceStore get()
		{
			PreferenceStore preferences = appComponent.getPreferences();
			Checks.checkNotNull(preferences);
			return preferences;
		}
	}

	/**
	 * Supplies the PhoneLinkifier from getImageLoader, the same source that createSessionComponent
	 * uses.
	 */
	public static final class SessionProvider implements Provider<PhoneLinkifier>
	{
		public final core.AppComponent appComponent;

		public SessionProvider(core.AppComponent appComponent)
		{
			this.appComponent = appComponent;
		}

		@Override
		public PhoneLinkifier get()
		{
			PhoneLinkifier linkifier = appComponent.getImageLoader();
			Checks.checkNotNull(linkifier);
			return linkifier;
		}
	}

	public static final class JsonApiProvider implements Provider<TeldetecJsonApi>
	{
		public final core.AppComponent appComponent;

		public JsonApiProvider(core.AppComponent appComponent)
		{
			this.appComponent = appComponent;
		}

		@Override
		public TeldetecJsonApi get()
		{
			TeldetecJsonApi api = appComponent.getJsonApi();
			Checks.checkNotNull(api);
			return api;
		}
	}

	/**
	 * Supplies the TrackingIdFactory returned by the core component's getTracker.
	 */
	public static final class AccountProvider implements Provider<TrackingIdFactory>
	{
		public final core.AppComponent appComponent;

		public AccountProvider(core.AppComponent appComponent)
		{
			this.appComponent = appComponent;
		}

		@Override
		public TrackingIdFactory get()
		{
			TrackingIdFactory tracker = appComponent.getTracker();
			Checks.checkNotNull(tracker);
			return tracker;
		}
	}

	/**
	 * Supplies the AnalyticsTracker that the core component returns from getSearchService.
	 */
	public static final class ConfigProvider implements Provider<AnalyticsTracker>
	{
		public final core.AppComponent appComponent;

		public ConfigProvider(core.AppComponent appComponent)
		{
			this.appComponent = appComponent;
		}

		@Override
		public AnalyticsTracker get()
		{
			AnalyticsTracker tracker = appComponent.getSearchService();
			Checks.checkNotNull(tracker);
			return tracker;
		}
	}
}
