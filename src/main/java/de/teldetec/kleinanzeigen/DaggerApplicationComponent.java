/*
 * Builds and wires the app's object graph with Dagger. A Builder collects three modules, and the
 * component wraps each module provision in a lazily created, cached provider. The application
 * context, preferences, HTTP client chain, JSON API, sync manager, analytics, formatter, location
 * finder, billing and Mivevel are each made once per component, on first use, and shared by
 * everything the component feeds. Use cases and presenters are instead built fresh by private
 * getters each time an injector asks for one, and each wraps the shared API. Most public inject
 * overloads hand an object to a private injector that sets its fields through the matching
 * MembersInjector, while the provision methods return the singletons directly.
 */
package de.teldetec.kleinanzeigen;

import android.content.Context;

import com.ralnomex.locationservice.LocationFinder;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import de.teldetec.flavor.addetail.presentation.view.presenter.AdDetailPresenter;
import de.teldetec.flavor.advertise.presentation.presenter.AdvertisePresenter;
import de.teldetec.flavor.advertise.presentation.presenter.AdvertisePresenter_Factory;
import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.flavor.billing.Billing;
import de.teldetec.flavor.main.presentation.presenter.MainPresenter;
import de.teldetec.flavor.main.presentation.presenter.SearchResultsPresenter;
import de.teldetec.flavor.main.presentation.presenter.SearchResultsPresenter_Factory;
import de.teldetec.flavor.ui.adapter.ExploreListAdapter;
import de.teldetec.kleinanzeigen.about.domain.AboutInformationTransformer;
import de.teldetec.kleinanzeigen.about.domain.AboutInformationUseCase;
import de.teldetec.kleinanzeigen.addetail.domain.usecase.LoadAdDetailUseCase;
import de.teldetec.kleinanzeigen.addetail.domain.usecase.ObserveAdUseCase;
import de.teldetec.kleinanzeigen.addetail.domain.usecase.UnObserveAdUseCase;
import de.teldetec.kleinanzeigen.addetail.presentation.view.activity.AbstractAdDetailActivity;
import de.teldetec.kleinanzeigen.addetail.presentation.view.activity.AbstractAdDetailActivity_MembersInjector;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailFragment;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailFragment_MembersInjector;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailPagerFragment;
import de.teldetec.kleinanzeigen.advertise.data.entity.mapper.AdvertiseMapper;
import de.teldetec.kleinanzeigen.advertise.domain.usecase.CusInfoForInsertUseCase;
import de.teldetec.kleinanzeigen.advertise.domain.usecase.FacebookFriendNotificationUseCase;
import de.teldetec.kleinanzeigen.advertise.domain.usecase.GetAdNumberUseCase;
import de.teldetec.kleinanzeigen.advertise.domain.usecase.GetStructBlocksUseCase;
import de.teldetec.kleinanzeigen.advertise.domain.usecase.InsertAdUseCase;
import de.teldetec.kleinanzeigen.advertise.domain.usecase.UpdateAdUseCase;
import de.teldetec.kleinanzeigen.advertise.presentation.presenter.AbstractAdvertisePresenter_MembersInjector;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseActivity;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseActivity_MembersInjector;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseEditorActivity;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseEditorActivity_MembersInjector;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseFragment;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseFragment_MembersInjector;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertisePaymentFragment;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertisePaymentFragment_MembersInjector;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseUpsellFragment;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseUpsellFragment_MembersInjector;
import de.teldetec.kleinanzeigen.gallalin.domain.AuthenticateEmailUseCase;
import de.teldetec.kleinanzeigen.gallalin.domain.AuthenticateFacebookUseCase;
import de.teldetec.kleinanzeigen.gallalin.domain.AuthenticateTokenUseCase;
import de.teldetec.kleinanzeigen.gallalin.domain.CustomerExistsTransformer;
import de.teldetec.kleinanzeigen.gallalin.domain.CustomerExistsUseCase;
import de.teldetec.kleinanzeigen.gallalin.domain.GetAccountDataUseCase;
import de.teldetec.kleinanzeigen.data.DataModule;
import de.teldetec.kleinanzeigen.data.DataModule_ProvideOkClientFactory;
import de.teldetec.kleinanzeigen.data.DataModule_ProvideOkHttpClientFactory;
import de.teldetec.kleinanzeigen.data.DataModule_ProvidePreferenceHelperFactory;
import de.teldetec.kleinanzeigen.data.DataModule_ProvideSyncManagerFactory;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.persistence.SyncManager;
import de.teldetec.kleinanzeigen.data.webservice.ApiModule;
import de.teldetec.kleinanzeigen.data.webservice.ApiModule_ProvideTeldetecJsonApiFactory;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.mapper.UpsellOptionsMapper;
import de.teldetec.kleinanzeigen.data.webservice.task.AsyncRegisterWithGcm;
import de.teldetec.kleinanzeigen.data.webservice.task.AsyncRegisterWithGcm_MembersInjector;
import de.teldetec.kleinanzeigen.domain.accountinfo.AccountInfoTransformer;
import de.teldetec.kleinanzeigen.domain.accountinfo.AccountInfoUseCase;
import de.teldetec.kleinanzeigen.domain.appmessage.AppMessageTransformer;
import de.teldetec.kleinanzeigen.domain.appmessage.GetAppMessageUseCase;
import de.teldetec.kleinanzeigen.domain.authentication.ChangePasswordTransformer;
import de.teldetec.kleinanzeigen.domain.authentication.ChangePasswordUseCase;
import de.teldetec.kleinanzeigen.domain.authentication.SendPasswordTransformer;
import de.teldetec.kleinanzeigen.domain.authentication.SendPasswordUseCase;
import de.teldetec.kleinanzeigen.domain.registration.SaveRegistrationTransformer;
import de.teldetec.kleinanzeigen.domain.registration.SaveRegistrationUseCase;
import de.teldetec.kleinanzeigen.domain.upselloptions.GetUpsellOptionsUseCase;
import de.teldetec.kleinanzeigen.firebase.messages.InternalFirebaseMessagingService;
import de.teldetec.kleinanzeigen.firebase.messages.InternalFirebaseMessagingService_MembersInjector;
import de.teldetec.kleinanzeigen.launcher.presentation.presenter.LauncherPresenter;
import de.teldetec.kleinanzeigen.launcher.presentation.view.activity.SplashActivity;
import de.teldetec.kleinanzeigen.launcher.presentation.view.activity.SplashActivity_MembersInjector;
import de.teldetec.kleinanzeigen.libs.Mivevel;
import de.teldetec.kleinanzeigen.libs.facebook.FacebookLoginController;
import de.teldetec.kleinanzeigen.libs.facebook.FacebookLoginController_MembersInjector;
import de.teldetec.kleinanzeigen.location.domain.GeoInformationTransformer;
import de.teldetec.kleinanzeigen.location.domain.GeoInformationUseCase;
import de.teldetec.kleinanzeigen.main.presentation.presenter.AbstractSearchResultsPresenter_MembersInjector;
import de.teldetec.kleinanzeigen.main.presentation.presenter.LocationRequestPromoPresenter;
import de.teldetec.kleinanzeigen.main.presentation.presenter.LocationRequestPromoPresenter_Factory;
import de.teldetec.kleinanzeigen.main.presentation.presenter.ProfilePresenter;
import de.teldetec.kleinanzeigen.main.presentation.presenter.ProfilePresenter_Factory;
import de.teldetec.kleinanzeigen.main.presentation.presenter.ProfilePresenter_MembersInjector;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity_MembersInjector;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractSearchResultsFragment;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractSearchResultsFragment_MembersInjector;
import de.teldetec.kleinanzeigen.main.presentation.view.FavoritesFragment;
import de.teldetec.kleinanzeigen.main.presentation.view.FavoritesFragment_MembersInjector;
import de.teldetec.kleinanzeigen.main.presentation.view.LocationRequestPromoFragment;
import de.teldetec.kleinanzeigen.main.presentation.view.LocationRequestPromoFragment_MembersInjector;
import de.teldetec.kleinanzeigen.main.presentation.view.ProfileFragment;
import de.teldetec.kleinanzeigen.main.presentation.view.ProfileFragment_MembersInjector;
import de.teldetec.kleinanzeigen.maintenance.data.entity.mapper.MaintenanceMapper;
import de.teldetec.kleinanzeigen.maintenance.domain.usecase.GetMaintenanceUseCase;
import de.teldetec.kleinanzeigen.search.domain.mapper.SuggestionMapper;
import de.teldetec.kleinanzeigen.search.domain.transformer.GetCategoryTransformer;
import de.teldetec.kleinanzeigen.search.domain.usecase.DeleteSearchUseCase;
import de.teldetec.kleinanzeigen.search.domain.usecase.GetCategoryUseCase;
import de.teldetec.kleinanzeigen.search.domain.usecase.SearchAutocompleteUseCase;
import de.teldetec.kleinanzeigen.search.domain.usecase.StoreSearchUseCase;
import de.teldetec.kleinanzeigen.search.presentation.view.adapter.SearchTermAdapter;
import de.teldetec.kleinanzeigen.search.presentation.view.adapter.SearchTermAdapter_MembersInjector;
import de.teldetec.kleinanzeigen.sendmail.domain.usecase.ReportAdUseCase;
import de.teldetec.kleinanzeigen.sendmail.domain.usecase.ReportAdUseCase_Factory;
import de.teldetec.kleinanzeigen.service.BackgroundActionsService;
import de.teldetec.kleinanzeigen.service.BackgroundActionsService_MembersInjector;
import de.teldetec.kleinanzeigen.service.LoadFavoritesIntentService;
import de.teldetec.kleinanzeigen.service.LoadFavoritesIntentService_MembersInjector;
import de.teldetec.kleinanzeigen.service.LoadListDataService;
import de.teldetec.kleinanzeigen.service.LoadListDataService_MembersInjector;
import de.teldetec.kleinanzeigen.service.LocateUserService;
import de.teldetec.kleinanzeigen.service.LocateUserService_MembersInjector;
import de.teldetec.kleinanzeigen.ui.activity.AboutTeldetecActivity;
import de.teldetec.kleinanzeigen.ui.activity.AboutTeldetecActivity_MembersInjector;
import de.teldetec.kleinanzeigen.ui.activity.AbstractPictureViewerActivity;
import de.teldetec.kleinanzeigen.ui.activity.AbstractPictureViewerActivity_MembersInjector;
import de.teldetec.kleinanzeigen.ui.activity.AdLocationActivity;
import de.teldetec.kleinanzeigen.ui.activity.AdLocationActivity_MembersInjector;
import de.teldetec.kleinanzeigen.ui.activity.CategoryActivity;
import de.teldetec.kleinanzeigen.ui.activity.CategoryActivity_MembersInjector;
import de.teldetec.kleinanzeigen.ui.activity.ChangePasswordActivity;
import de.teldetec.kleinanzeigen.ui.activity.ChangePasswordActivity_MembersInjector;
import de.teldetec.kleinanzeigen.ui.activity.CommonWebViewActivity;
import de.teldetec.kleinanzeigen.ui.activity.CommonWebViewActivity_MembersInjector;
import de.teldetec.kleinanzeigen.ui.activity.ContactActivity;
import de.teldetec.kleinanzeigen.ui.activity.ContactActivity_MembersInjector;
import de.teldetec.kleinanzeigen.ui.activity.LoginEmailActivity;
import de.teldetec.kleinanzeigen.ui.activity.LoginEmailActivity_MembersInjector;
import de.teldetec.kleinanzeigen.ui.activity.LoginRegisterActivity;
import de.teldetec.kleinanzeigen.ui.activity.LoginRegisterActivity_MembersInjector;
import de.teldetec.kleinanzeigen.ui.activity.LoginSelectionActivity;
import de.teldetec.kleinanzeigen.ui.activity.LoginSelectionActivity_MembersInjector;
import de.teldetec.kleinanzeigen.ui.activity.LoginTermsActivity;
import de.teldetec.kleinanzeigen.ui.activity.LoginTermsActivity_MembersInjector;
import de.teldetec.kleinanzeigen.ui.activity.OpenSourceActivity;
import de.teldetec.kleinanzeigen.ui.activity.OpenSourceActivity_MembersInjector;
import de.teldetec.kleinanzeigen.ui.activity.PrivacyActivity;
import de.teldetec.kleinanzeigen.ui.activity.PrivacyActivity_MembersInjector;
import de.teldetec.kleinanzeigen.ui.activity.ReportActivity;
import de.teldetec.kleinanzeigen.ui.activity.ReportActivity_MembersInjector;
import de.teldetec.kleinanzeigen.ui.activity.UserDataActivity;
import de.teldetec.kleinanzeigen.ui.activity.UserDataActivity_MembersInjector;
import de.teldetec.kleinanzeigen.ui.adapter.AdDetailsImagesAdapter;
import de.teldetec.kleinanzeigen.ui.adapter.AdDetailsImagesAdapter_MembersInjector;
import de.teldetec.kleinanzeigen.ui.adapter.AdViewHolder;
import de.teldetec.kleinanzeigen.ui.adapter.AdViewHolder_MembersInjector;
import de.teldetec.kleinanzeigen.ui.adapter.SearchItemClickHandler;
import de.teldetec.kleinanzeigen.ui.adapter.SearchItemClickHandler_MembersInjector;
import de.teldetec.kleinanzeigen.ui.dialog.AbstractInsertAdSuccessDialog;
import de.teldetec.kleinanzeigen.ui.dialog.AbstractInsertAdSuccessDialog_MembersInjector;
import de.teldetec.kleinanzeigen.ui.dialog.BaseDialogFragment;
import de.teldetec.kleinanzeigen.ui.dialog.BaseDialogFragment_MembersInjector;
import de.teldetec.kleinanzeigen.ui.dialog.InsertAdLimitDialog;
import de.teldetec.kleinanzeigen.ui.dialog.InsertAdLimitDialog_MembersInjector;
import de.teldetec.kleinanzeigen.ui.dialog.RateChooserDialog;
import de.teldetec.kleinanzeigen.ui.dialog.RateChooserDialog_MembersInjector;
import de.teldetec.kleinanzeigen.ui.dialog.RateDialog;
import de.teldetec.kleinanzeigen.ui.dialog.RateDialog_MembersInjector;
import de.teldetec.kleinanzeigen.ui.dialog.UpdateMessageDialog;
import de.teldetec.kleinanzeigen.ui.dialog.UpdateMessageDialog_MembersInjector;
import de.teldetec.kleinanzeigen.ui.fragment.BaseFragment;
import de.teldetec.kleinanzeigen.ui.fragment.BaseFragment_MembersInjector;
import de.teldetec.kleinanzeigen.ui.fragment.FavoriteAdsFragment;
import de.teldetec.kleinanzeigen.ui.fragment.FavoriteAdsFragment_MembersInjector;
import de.teldetec.kleinanzeigen.util.Formatter;
import de.teldetec.kleinanzeigen.util.GcmRegistration;
import de.teldetec.kleinanzeigen.util.GcmRegistration_MembersInjector;

import javax.inject.Provider;

import retrofit.client.OkClient;

/**
 * Implements ApplicationComponent. The constructor is private, so an instance can only come from
 * builder().build(). Each instance owns its own set of cached providers. Two components built
 * separately therefore never share singletons, even when they were given the same module objects.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * This is the root of the graph. The preference helper, location finder, sync manager, Mivevel,
   * analytics and formatter factories all receive this provider object in initialize, so it has to
   * be assigned before any of them.
   */
  private Provider<Context> provideApplicationContextProvider;
  /**
   * Built from the preference helper provider alone. It reaches callers only through billing() and
   * through the AbstractMainActivity injector.
   */
  private Provider<Billing> provideBillingProvider;
  /**
   * Built from the context and preference helper providers. It is the singleton injected most
   * widely here: into activities, fragments, dialogs, services, presenters and
   * FacebookLoginController.
   */
  private Provider<Analytics> provideAnalyticsProvider;
  private Provider<Mivevel> provideMivevelProvider;
  /**
   * Holds the one HTTP client. It backs provideOkClientProvider and so the JSON API, and
   * AbstractAdDetailFragment receives this same instance directly.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  /**
   * Wraps the OkHttpClient as a retrofit client. Its only consumer in this component is the
   * factory behind provideTeldetecJsonApiProvider.
   */
  private Provider<OkClient> provideOkClientProvider;
  /**
   * Passed to every use-case getter and to many injectors. Its first get() also forces the
   * OkClient and the OkHttpClient behind it to be created.
   */
  private Provider<TeldetecJsonApi> provideTeldetecJsonApiProvider;
  /**
   * Only the LocateUserService injector calls get() on this provider, and no provision method
   * exposes it. The location finder is therefore created only when a LocateUserService is
   * injected.
   */
  private Provider<LocationFinder> provideLocationFinderProvider;
  private Provider<Formatter> provideFormatterProvider;
  /**
   * Built from the application context. It is handed to most injectors and to
   * GetAccountDataUseCase, StoreSearchUseCase and DeleteSearchUseCase.
   */
  private Provider<PreferenceHelper> providePreferenceHelperProvider;
  /**
   * Built from the application context. Fragments, services, view holders, the favorites and login
   * screens, and the observe and unobserve use cases all share this one instance.
   */
  private Provider<SyncManager> provideSyncManagerProvider;

  /**
   * All provider wiring happens in initialize. The builder's modules are read there once and are
   * not kept as fields of the component.
   */
  private DaggerApplicationComponent(Builder builder) {  
    initialize(builder);
  }

  /**
   * Returns an empty builder. The caller must set applicationModule before build(); the other two
   * modules are optional.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Like the other use-case getters, this returns a fresh object on every call. Two injections get
   * two distinct use cases that share the one cached TeldetecJsonApi.
   */
  private AuthenticateFacebookUseCase getAuthenticateFacebookUseCase() {
    return new AuthenticateFacebookUseCase(provideTeldetecJsonApiProvider.get());
  }

  /**
   * Pairs a new CustomerExistsTransformer with the shared API. Only the FacebookLoginController
   * injector uses it.
   */
  private CustomerExistsUseCase getCustomerExistsUseCase() {
    return new CustomerExistsUseCase(new CustomerExistsTransformer(), provideTeldetecJsonApiProvider.get());
  }

  /**
   * Used by the FacebookLoginController, LoginEmailActivity and LoginRegisterActivity injectors
   * and by the AdvertisePresenter injector. Each of those four gets its own use case and its own
   * MaintenanceMapper.
   */
  private GetMaintenanceUseCase getGetMaintenanceUseCase() {
    return new GetMaintenanceUseCase(new MaintenanceMapper(), provideTeldetecJsonApiProvider.get());
  }

  /**
   * Only the SearchTermAdapter injector calls this, so each injected adapter holds its own
   * autocomplete use case with a new SuggestionMapper.
   */
  private SearchAutocompleteUseCase getSearchAutocompleteUseCase() {
    return new SearchAutocompleteUseCase(provideTeldetecJsonApiProvider.get(), new SuggestionMapper());
  }

  /**
   * Only the CommonWebViewActivity injector uses this getter.
   */
  private AboutInformationUseCase getAboutInformationUseCase() {
    return new AboutInformationUseCase(new AboutInformationTransformer(), provideTeldetecJsonApiProvider.get());
  }

  /**
   * Only the ChangePasswordActivity injector uses this getter. The transformer is new on each
   * call, while the API is the cached one.
   */
  private ChangePasswordUseCase getChangePasswordUseCase() {
    return new ChangePasswordUseCase(new ChangePasswordTransformer(), provideTeldetecJsonApiProvider.get());
  }

  /**
   * Together with getAuthenticateEmailUseCase, this is called only from the LoginEmailActivity
   * injector.
   */
  private SendPasswordUseCase getSendPasswordUseCase() {
    return new SendPasswordUseCase(new SendPasswordTransformer(), provideTeldetecJsonApiProvider.get());
  }

  private AuthenticateEmailUseCase getAuthenticateEmailUseCase() {
    return new AuthenticateEmailUseCase(provideTeldetecJsonApiProvider.get());
  }

  /**
   * Only the LoginRegisterActivity injector uses this getter.
   */
  private SaveRegistrationUseCase getSaveRegistrationUseCase() {
    return new SaveRegistrationUseCase(new SaveRegistrationTransformer(), provideTeldetecJsonApiProvider.get());
  }

  /**
   * Built through the static newInstance of ReportAdUseCase_Factory instead of a direct
   * constructor call. It is still a new object on each call, and only ReportActivity receives it.
   */
  private ReportAdUseCase getReportAdUseCase() {
    return ReportAdUseCase_Factory.newInstance(provideTeldetecJsonApiProvider.get());
  }

  /**
   * Nested inside ObserveAdUseCase, UnObserveAdUseCase and StoreSearchUseCase, and each of them
   * gets its own copy. All copies hold the same PreferenceHelper and API instances, so whatever
   * those two objects hold is shared even though the use cases are not.
   */
  private GetAccountDataUseCase getGetAccountDataUseCase() {
    return new GetAccountDataUseCase(providePreferenceHelperProvider.get(), provideTeldetecJsonApiProvider.get());
  }

  /**
   * Calls getGetAccountDataUseCase(), so each observe use case carries its own account-data use
   * case next to the shared API and SyncManager.
   */
  private ObserveAdUseCase getObserveAdUseCase() {
    return new ObserveAdUseCase(provideTeldetecJsonApiProvider.get(), getGetAccountDataUseCase(), provideSyncManagerProvider.get());
  }

  /**
   * Built the same way as the observe use case. The two are always requested as a pair: in
   * AbstractAdDetailFragment and in SearchItemClickHandler.
   */
  private UnObserveAdUseCase getUnObserveAdUseCase() {
    return new UnObserveAdUseCase(provideTeldetecJsonApiProvider.get(), getGetAccountDataUseCase(), provideSyncManagerProvider.get());
  }

  /**
   * Needs only the API. It is requested by the AbstractAdDetailFragment injector and by the
   * AdvertisePresenter injector.
   */
  private LoadAdDetailUseCase getLoadAdDetailUseCase() {
    return new LoadAdDetailUseCase(provideTeldetecJsonApiProvider.get());
  }

  /**
   * A new presenter for every injected fragment. Its context, preferences, analytics, API and
   * Mivevel are the component-wide singletons.
   */
  private AdDetailPresenter getAdDetailPresenter() {
    return new AdDetailPresenter(provideApplicationContextProvider.get(), providePreferenceHelperProvider.get(), provideAnalyticsProvider.get(), provideTeldetecJsonApiProvider.get(), provideMivevelProvider.get());
  }

  /**
   * The only dependency is analytics. SplashActivity receives one new launcher presenter per
   * injection.
   */
  private LauncherPresenter getLauncherPresenter() {
    return new LauncherPresenter(provideAnalyticsProvider.get());
  }

  /**
   * Called only while building MainPresenter. It is paired with a new AppMessageTransformer.
   */
  private GetAppMessageUseCase getGetAppMessageUseCase() {
    return new GetAppMessageUseCase(new AppMessageTransformer(), provideTeldetecJsonApiProvider.get());
  }

  /**
   * Called only while building MainPresenter. It is paired with a new GetCategoryTransformer.
   */
  private GetCategoryUseCase getGetCategoryUseCase() {
    return new GetCategoryUseCase(provideTeldetecJsonApiProvider.get(), new GetCategoryTransformer());
  }

  /**
   * Worked count: one call creates 5 objects, namely the presenter, GetAppMessageUseCase,
   * AppMessageTransformer, GetCategoryUseCase and GetCategoryTransformer. The context,
   * preferences, analytics and API passed to it are cached singletons.
   */
  private MainPresenter getMainPresenter() {
    return new MainPresenter(provideApplicationContextProvider.get(), providePreferenceHelperProvider.get(), provideAnalyticsProvider.get(), provideTeldetecJsonApiProvider.get(), getGetAppMessageUseCase(), getGetCategoryUseCase());
  }

  /**
   * Created through the static newInstance of its _Factory class, with analytics as its only
   * argument.
   */
  private LocationRequestPromoPresenter getLocationRequestPromoPresenter() {
    return LocationRequestPromoPresenter_Factory.newInstance(provideAnalyticsProvider.get());
  }

  /**
   * Takes the application context as well as the API. It feeds the SearchResultsPresenter
   * constructor and also ContactActivity's getLocationUseCase field.
   */
  private GeoInformationUseCase getGeoInformationUseCase() {
    return new GeoInformationUseCase(provideApplicationContextProvider.get(), new GeoInformationTransformer(), provideTeldetecJsonApiProvider.get());
  }

  /**
   * Includes its own GetAccountDataUseCase. Storing a search therefore creates a use case that
   * combines the preference helper, the API and account data.
   */
  private StoreSearchUseCase getStoreSearchUseCase() {
    return new StoreSearchUseCase(providePreferenceHelperProvider.get(), provideTeldetecJsonApiProvider.get(), getGetAccountDataUseCase());
  }

  private DeleteSearchUseCase getDeleteSearchUseCase() {
    return new DeleteSearchUseCase(providePreferenceHelperProvider.get(), provideTeldetecJsonApiProvider.get());
  }

  /**
   * Two phases. The factory's newInstance runs the constructor with the singletons and a new
   * GeoInformationUseCase, and then injectSearchResultsPresenter sets the store and delete use
   * cases. Those two fields are set only after the constructor has returned, so the constructor
   * cannot see them. Worked count: 6 new objects, namely the presenter, GeoInformationUseCase,
   * GeoInformationTransformer, StoreSearchUseCase, its GetAccountDataUseCase and
   * DeleteSearchUseCase.
   */
  private SearchResultsPresenter getSearchResultsPresenter() {
    return injectSearchResultsPresenter(SearchResultsPresenter_Factory.newInstance(provideApplicationContextProvider.get(), providePreferenceHelperProvider.get(), provideAnalyticsProvider.get(), provideTeldetecJsonApiProvider.get(), getGeoInformationUseCase()));
  }

  /**
   * Called only from injectProfilePresenter. The AccountInfoTransformer is new on each call.
   */
  private AccountInfoUseCase getAccountInfoUseCase() {
    return new AccountInfoUseCase(new AccountInfoTransformer(), provideTeldetecJsonApiProvider.get());
  }

  private AuthenticateTokenUseCase getAuthenticateTokenUseCase() {
    return new AuthenticateTokenUseCase(provideTeldetecJsonApiProvider.get());
  }

  /**
   * Uses the same two-phase pattern as the search presenter. The constructor receives five
   * singletons, and injectProfilePresenter then adds the account-info and token use cases. Worked
   * count: 4 new objects, namely the presenter, AccountInfoUseCase, AccountInfoTransformer and
   * AuthenticateTokenUseCase.
   */
  private ProfilePresenter getProfilePresenter() {
    return injectProfilePresenter(ProfilePresenter_Factory.newInstance(provideApplicationContextProvider.get(), providePreferenceHelperProvider.get(), provideAnalyticsProvider.get(), provideTeldetecJsonApiProvider.get(), provideSyncManagerProvider.get()));
  }

  /**
   * This getter and the five after it each build their own AdvertiseMapper (UpsellOptionsMapper
   * for the upsell getter), so no mapper is shared between use cases. Every one of them is
   * requested only by injectAdvertisePresenter.
   */
  private GetAdNumberUseCase getGetAdNumberUseCase() {
    return new GetAdNumberUseCase(new AdvertiseMapper(), provideTeldetecJsonApiProvider.get());
  }

  private InsertAdUseCase getInsertAdUseCase() {
    return new InsertAdUseCase(new AdvertiseMapper(), provideTeldetecJsonApiProvider.get());
  }

  private UpdateAdUseCase getUpdateAdUseCase() {
    return new UpdateAdUseCase(new AdvertiseMapper(), provideTeldetecJsonApiProvider.get());
  }

  private GetStructBlocksUseCase getGetStructBlocksUseCase() {
    return new GetStructBlocksUseCase(new AdvertiseMapper(), provideTeldetecJsonApiProvider.get());
  }

  private GetUpsellOptionsUseCase getGetUpsellOptionsUseCase() {
    return new GetUpsellOptionsUseCase(new UpsellOptionsMapper(), provideTeldetecJsonApiProvider.get());
  }

  private FacebookFriendNotificationUseCase getFacebookFriendNotificationUseCase() {
    return new FacebookFriendNotificationUseCase(new AdvertiseMapper(), provideTeldetecJsonApiProvider.get());
  }

  private CusInfoForInsertUseCase getCusInfoForInsertUseCase() {
    return new CusInfoForInsertUseCase(new AdvertiseMapper(), provideTeldetecJsonApiProvider.get());
  }

  /**
   * newInstance takes no arguments. Every dependency arrives afterwards through
   * injectAdvertisePresenter, so the presenter is complete only once this getter returns.
   */
  private AdvertisePresenter getAdvertisePresenter() {
    return injectAdvertisePresenter(AdvertisePresenter_Factory.newInstance());
  }

  /**
   * No dependency object is built here, only the provider chain. DoubleCheck.provider calls the
   * wrapped factory on the first get(), caches the result, and returns that same object on every
   * later get(), even when several threads ask at once. Order matters because each factory
   * receives the current value of the provider fields it depends on. Swapping the first two lines,
   * for example, would give the preference-helper factory a null context provider.
   */
  private void initialize(final Builder builder) {  
    // Assigned first because six later factories take this provider as an argument.
    this.provideApplicationContextProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));
    this.providePreferenceHelperProvider = DoubleCheck.provider(DataModule_ProvidePreferenceHelperFactory.create(builder.dataModule, provideApplicationContextProvider));
    // These three lines form the network chain: the OkHttpClient, then the OkClient built from it,
    // then the API built from the OkClient. The first get() on the API walks the whole chain once,
    // and later calls reuse all three objects.
    this.provideOkHttpClientProvider = DoubleCheck.provider(DataModule_ProvideOkHttpClientFactory.create(builder.dataModule));
    this.provideOkClientProvider = DoubleCheck.provider(DataModule_ProvideOkClientFactory.create(builder.dataModule, provideOkHttpClientProvider));
    this.provideTeldetecJsonApiProvider = DoubleCheck.provider(ApiModule_ProvideTeldetecJsonApiFactory.create(builder.apiModule, provideOkClientProvider));
    this.provideLocationFinderProvider = DoubleCheck.provider(ApplicationModule_ProvideLocationFinderFactory.create(builder.applicationModule, provideApplicationContextProvider));
    this.provideSyncManagerProvider = DoubleCheck.provider(DataModule_ProvideSyncManagerFactory.create(builder.dataModule, provideApplicationContextProvider));
    this.provideMivevelProvider = DoubleCheck.provider(ApplicationModule_ProvideMivevelFactory.create(builder.applicationModule, provideApplicationContextProvider));
    this.provideAnalyticsProvider = DoubleCheck.provider(ApplicationModule_ProvideAnalyticsFactory.create(builder.applicationModule, provideApplicationContextProvider, providePreferenceHelperProvider));
    this.provideFormatterProvider = DoubleCheck.provider(ApplicationModule_ProvideFormatterFactory.create(builder.applicationModule, provideApplicationContextProvider));
    this.provideBillingProvider = DoubleCheck.provider(ApplicationModule_ProvideBillingFactory.create(builder.applicationModule, providePreferenceHelperProvider));
  }

  @Override
  public void inject(ExploreListAdapter adapter) {  
  }

  @Override
  public void inject(AbstractAdDetailPagerFragment fragment) {  
  }

  /**
   * Delegates to injectAbstractTeldetecApp. Its single get() on the preference helper also creates
   * the application context if it does not exist yet, because the helper's factory reads the
   * context provider.
   */
  @Override
  public void inject(AbstractTeldetecApp app) {  
    injectAbstractTeldetecApp(app);
  }

  @Override
  public void inject(AsyncRegisterWithGcm gcm) {  
    injectAsyncRegisterWithGcm(gcm);
  }

  @Override
  public void inject(GcmRegistration registration) {  
    injectGcmRegistration(registration);
  }

  @Override
  public void inject(AdDetailsImagesAdapter adapter) {  
    injectAdDetailsImagesAdapter(adapter);
  }

  /**
   * Delegates to injectLocateUserService, which is the only path that creates the LocationFinder
   * singleton.
   */
  @Override
  public void inject(LocateUserService service) {  
    injectLocateUserService(service);
  }

  @Override
  public void inject(LoadFavoritesIntentService service) {  
    injectLoadFavoritesIntentService(service);
  }

  @Override
  public void inject(LoadListDataService service) {  
    injectLoadListDataService(service);
  }

  /**
   * Sets only the three fields declared for BaseFragment. An overload is chosen by the argument's
   * static type, so a subclass such as FavoriteAdsFragment passed through a BaseFragment reference
   * gets none of its own fields set here.
   */
  @Override
  public void inject(BaseFragment fragment) {  
    injectBaseFragment(fragment);
  }

  @Override
  public void inject(BaseDialogFragment fragment) {  
    injectBaseDialogFragment(fragment);
  }

  /**
   * Delegates to injectFacebookLoginController, which mixes four singletons with three new use
   * cases.
   */
  @Override
  public void inject(FacebookLoginController controller) {  
    injectFacebookLoginController(controller);
  }

  @Override
  public void inject(SearchTermAdapter adapter) {  
    injectSearchTermAdapter(adapter);
  }

  @Override
  public void inject(InternalFirebaseMessagingService service) {  
    injectInternalFirebaseMessagingService(service);
  }

  @Override
  public void inject(BackgroundActionsService service) {  
    injectBackgroundActionsService(service);
  }

  /**
   * Empty: Mivevel receives nothing, even though this component provides a Mivevel instance
   * through mivevel().
   */
  @Override
  public void inject(Mivevel mivevel) {  
  }

  @Override
  public void inject(AbstractAdDetailActivity activity) {  
    injectAbstractAdDetailActivity(activity);
  }

  @Override
  public void inject(AboutTeldetecActivity activity) {  
    injectAboutTeldetecActivity(activity);
  }

  @Override
  public void inject(CommonWebViewActivity activity) {  
    injectCommonWebViewActivity(activity);
  }

  @Override
  public void inject(ChangePasswordActivity activity) {  
    injectChangePasswordActivity(activity);
  }

  @Override
  public void inject(CategoryActivity activity) {  
    injectCategoryActivity(activity);
  }

  @Override
  public void inject(PrivacyActivity activity) {  
    injectPrivacyActivity(activity);
  }

  @Override
  public void inject(ReportActivity activity) {  
    injectReportActivity(activity);
  }

  /**
   * Use this overload rather than inject(BaseFragment) for a FavoriteAdsFragment, because only
   * this one also sets analytics and mSyncManager. Java picks the overload from the static type at
   * the call site.
   */
  @Override
  public void inject(FavoriteAdsFragment fragment) {  
    injectFavoriteAdsFragment(fragment);
  }

  /**
   * Sets the fields of the detail fragment, and building them creates several new use cases and a
   * new presenter on every call. Injecting the same fragment twice replaces them with new ones.
   */
  @Override
  public void inject(AbstractAdDetailFragment fragment) {  
    injectAbstractAdDetailFragment(fragment);
  }

  @Override
  public void inject(AdViewHolder holder) {  
    injectAdViewHolder(holder);
  }

  /**
   * Delegates to injectSearchItemClickHandler. Each handler ends up with its own observe and
   * unobserve use cases.
   */
  @Override
  public void inject(SearchItemClickHandler handler) {  
    injectSearchItemClickHandler(handler);
  }

  @Override
  public void inject(OpenSourceActivity activity) {  
    injectOpenSourceActivity(activity);
  }

  @Override
  public void inject(LoginSelectionActivity activity) {  
    injectLoginSelectionActivity(activity);
  }

  @Override
  public void inject(LoginEmailActivity activity) {  
    injectLoginEmailActivity(activity);
  }

  @Override
  public void inject(LoginRegisterActivity activity) {  
    injectLoginRegisterActivity(activity);
  }

  @Override
  public void inject(LoginTermsActivity activity) {  
    injectLoginTermsActivity(activity);
  }

  @Override
  public void inject(UserDataActivity activity) {  
    injectUserDataActivity(activity);
  }

  @Override
  public void inject(ContactActivity activity) {  
    injectContactActivity(activity);
  }

  @Override
  public void inject(AdLocationActivity activity) {  
    injectAdLocationActivity(activity);
  }

  @Override
  public void inject(AdvertiseActivity activity) {  
    injectAdvertiseActivity(activity);
  }

  @Override
  public void inject(AbstractPictureViewerActivity activity) {  
    injectAbstractPictureViewerActivity(activity);
  }

  /**
   * Delegates to injectSplashActivity, which gives the activity a new LauncherPresenter.
   */
  @Override
  public void inject(SplashActivity activity) {  
    injectSplashActivity(activity);
  }

  @Override
  public void inject(AbstractMainActivity activity) {  
    injectAbstractMainActivity(activity);
  }

  @Override
  public void inject(FavoritesFragment fragment) {  
    injectFavoritesFragment(fragment);
  }

  @Override
  public void inject(LocationRequestPromoFragment fragment) {  
    injectLocationRequestPromoFragment(fragment);
  }

  /**
   * Delegates to injectAbstractSearchResultsFragment. The fragment only receives a presenter, and
   * that presenter carries all the search dependencies.
   */
  @Override
  public void inject(AbstractSearchResultsFragment fragment) {  
    injectAbstractSearchResultsFragment(fragment);
  }

  @Override
  public void inject(ProfileFragment fragment) {  
    injectProfileFragment(fragment);
  }

  @Override
  public void inject(AdvertiseEditorActivity activity) {  
    injectAdvertiseEditorActivity(activity);
  }

  @Override
  public void inject(AdvertiseUpsellFragment fragment) {  
    injectAdvertiseUpsellFragment(fragment);
  }

  @Override
  public void inject(AdvertisePaymentFragment fragment) {  
    injectAdvertisePaymentFragment(fragment);
  }

  /**
   * Delegates to injectAdvertiseFragment, which builds the largest object tree in this component
   * through getAdvertisePresenter.
   */
  @Override
  public void inject(AdvertiseFragment fragment) {  
    injectAdvertiseFragment(fragment);
  }

  @Override
  public void inject(AbstractInsertAdSuccessDialog dialog) {  
    injectAbstractInsertAdSuccessDialog(dialog);
  }

  @Override
  public void inject(InsertAdLimitDialog dialog) {  
    injectInsertAdLimitDialog(dialog);
  }

  @Override
  public void inject(RateChooserDialog dialog) {  
    injectRateChooserDialog(dialog);
  }

  @Override
  public void inject(RateDialog dialog) {  
    injectRateDialog(dialog);
  }

  @Override
  public void inject(UpdateMessageDialog dialog) {  
    injectUpdateMessageDialog(dialog);
  }

  /**
   * This provision method and the seven below return the cached singleton from their provider. The
   * first call to any of them creates that object and anything it depends on.
   */
  @Override
  public Context appContext() {  
    return provideApplicationContextProvider.get();
  }

  /**
   * Despite its name, this returns the same cached Analytics on every call, not a new one.
   */
  @Override
  public Analytics newAnalytics() {  
    return provideAnalyticsProvider.get();
  }

  @Override
  public Mivevel mivevel() {  
    return provideMivevelProvider.get();
  }

  @Override
  public Billing billing() {  
    return provideBillingProvider.get();
  }

  @Override
  public SyncManager syncManager() {  
    return provideSyncManagerProvider.get();
  }

  /**
   * The first call creates the OkHttpClient, then the OkClient, then the API. Later calls return
   * the same API instantly.
   */
  @Override
  public TeldetecJsonApi teldetecJsonApi() {  
    return provideTeldetecJsonApiProvider.get();
  }

  @Override
  public Formatter formatter() {  
    return provideFormatterProvider.get();
  }

  @Override
  public PreferenceHelper prefHelper() {  
    return providePreferenceHelperProvider.get();
  }

  /**
   * Each private injector below sets fields on an instance that already exists, through static
   * MembersInjector methods. It then returns that same instance, so callers can chain it; the
   * public inject methods ignore the return value.
   */
  private AbstractTeldetecApp injectAbstractTeldetecApp(AbstractTeldetecApp instance) {
    AbstractTeldetecApp_MembersInjector.injectPrefHelper(instance, providePreferenceHelperProvider.get());
    return instance;
  }

  /**
   * Sets only the preference helper. The same helper instance is shared with every other consumer
   * in this component.
   */
  private AsyncRegisterWithGcm injectAsyncRegisterWithGcm(AsyncRegisterWithGcm instance) {
    AsyncRegisterWithGcm_MembersInjector.injectPrefHelper(instance, providePreferenceHelperProvider.get());
    return instance;
  }

  private GcmRegistration injectGcmRegistration(GcmRegistration instance) {
    GcmRegistration_MembersInjector.injectPrefHelper(instance, providePreferenceHelperProvider.get());
    return instance;
  }

  private AdDetailsImagesAdapter injectAdDetailsImagesAdapter(AdDetailsImagesAdapter instance) {
    AdDetailsImagesAdapter_MembersInjector.injectPrefHelper(instance, providePreferenceHelperProvider.get());
    return instance;
  }

  /**
   * The two get() calls are independent, so their order does not matter. The API call may build
   * the HTTP chain, and the location-finder call may build the context.
   */
  private LocateUserService injectLocateUserService(LocateUserService instance) {
    LocateUserService_MembersInjector.injectApi(instance, provideTeldetecJsonApiProvider.get());
    LocateUserService_MembersInjector.injectLocationFinder(instance, provideLocationFinderProvider.get());
    return instance;
  }

  /**
   * Injects three singletons. None of these fields is a new object, so reinjecting the same
   * service is harmless to the graph.
   */
  private LoadFavoritesIntentService injectLoadFavoritesIntentService(LoadFavoritesIntentService instance) {
    LoadFavoritesIntentService_MembersInjector.injectSyncManager(instance, provideSyncManagerProvider.get());
    LoadFavoritesIntentService_MembersInjector.injectApi(instance, provideTeldetecJsonApiProvider.get());
    LoadFavoritesIntentService_MembersInjector.injectPreferenceHelper(instance, providePreferenceHelperProvider.get());
    return instance;
  }

  private LoadListDataService injectLoadListDataService(LoadListDataService instance) {
    LoadListDataService_MembersInjector.injectApi(instance, provideTeldetecJsonApiProvider.get());
    LoadListDataService_MembersInjector.injectPrefHelper(instance, providePreferenceHelperProvider.get());
    return instance;
  }

  /**
   * Injects three singletons. The same three lines reappear at the start of
   * injectFavoriteAdsFragment for the fields it inherits.
   */
  private BaseFragment injectBaseFragment(BaseFragment instance) {
    BaseFragment_MembersInjector.injectJsonApi(instance, provideTeldetecJsonApiProvider.get());
    BaseFragment_MembersInjector.injectPrefHelper(instance, providePreferenceHelperProvider.get());
    BaseFragment_MembersInjector.injectSyncManager(instance, provideSyncManagerProvider.get());
    return instance;
  }

  /**
   * One of four injectors that hand out the Mivevel singleton. The others are
   * LoginRegisterActivity, AdvertisePresenter and AdDetailPresenter, through getAdDetailPresenter.
   */
  private BaseDialogFragment injectBaseDialogFragment(BaseDialogFragment instance) {
    BaseDialogFragment_MembersInjector.injectJsonApi(instance, provideTeldetecJsonApiProvider.get());
    BaseDialogFragment_MembersInjector.injectPrefHelper(instance, providePreferenceHelperProvider.get());
    BaseDialogFragment_MembersInjector.injectMivevel(instance, provideMivevelProvider.get());
    return instance;
  }

  /**
   * Worked count: 3 new use cases (Facebook authentication, customer-exists and maintenance) plus
   * a new CustomerExistsTransformer and MaintenanceMapper, so 5 new objects. The API, sync
   * manager, preference helper and analytics are singletons.
   */
  private FacebookLoginController injectFacebookLoginController(FacebookLoginController instance) {
    FacebookLoginController_MembersInjector.injectJsonApi(instance, provideTeldetecJsonApiProvider.get());
    FacebookLoginController_MembersInjector.injectSyncManager(instance, provideSyncManagerProvider.get());
    FacebookLoginController_MembersInjector.injectMPrefHelper(instance, providePreferenceHelperProvider.get());
    FacebookLoginController_MembersInjector.injectAuthenticateFacebookUseCase(instance, getAuthenticateFacebookUseCase());
    FacebookLoginController_MembersInjector.injectCustomerExistsUseCase(instance, getCustomerExistsUseCase());
    FacebookLoginController_MembersInjector.injectGetMaintenanceUseCase(instance, getGetMaintenanceUseCase());
    FacebookLoginController_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  /**
   * The adapter's only dependency is a new autocomplete use case. Two adapters therefore never
   * share one, though both reach the same API.
   */
  private SearchTermAdapter injectSearchTermAdapter(SearchTermAdapter instance) {
    SearchTermAdapter_MembersInjector.injectAutocompleteUseCase(instance, getSearchAutocompleteUseCase());
    return instance;
  }

  /**
   * Gives the messaging service the analytics and preference helper singletons and nothing else.
   */
  private InternalFirebaseMessagingService injectInternalFirebaseMessagingService(InternalFirebaseMessagingService instance) {
    InternalFirebaseMessagingService_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    InternalFirebaseMessagingService_MembersInjector.injectPrefHelper(instance, providePreferenceHelperProvider.get());
    return instance;
  }

  private BackgroundActionsService injectBackgroundActionsService(BackgroundActionsService instance) {
    BackgroundActionsService_MembersInjector.injectPrefHelper(instance, providePreferenceHelperProvider.get());
    BackgroundActionsService_MembersInjector.injectApi(instance, provideTeldetecJsonApiProvider.get());
    return instance;
  }

  /**
   * Sets only the preference helper. The activity's detail fragments are injected separately,
   * through inject(AbstractAdDetailFragment).
   */
  private AbstractAdDetailActivity injectAbstractAdDetailActivity(AbstractAdDetailActivity instance) {
    AbstractAdDetailActivity_MembersInjector.injectPrefHelper(instance, providePreferenceHelperProvider.get());
    return instance;
  }

  private AboutTeldetecActivity injectAboutTeldetecActivity(AboutTeldetecActivity instance) {
    AboutTeldetecActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  /**
   * The about-information use case is new for each activity. Analytics is the shared instance.
   */
  private CommonWebViewActivity injectCommonWebViewActivity(CommonWebViewActivity instance) {
    CommonWebViewActivity_MembersInjector.injectAboutInformationUseCase(instance, getAboutInformationUseCase());
    CommonWebViewActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  /**
   * Injects one new ChangePasswordUseCase, with its own transformer, next to the analytics and
   * preference singletons.
   */
  private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
    ChangePasswordActivity_MembersInjector.injectChangePasswordUseCase(instance, getChangePasswordUseCase());
    ChangePasswordActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    ChangePasswordActivity_MembersInjector.injectPrefHelper(instance, providePreferenceHelperProvider.get());
    return instance;
  }

  /**
   * The category screen takes the raw API directly instead of wrapping it in a use case. The
   * GetCategoryUseCase built in this component goes only into MainPresenter.
   */
  private CategoryActivity injectCategoryActivity(CategoryActivity instance) {
    CategoryActivity_MembersInjector.injectJsonApi(instance, provideTeldetecJsonApiProvider.get());
    CategoryActivity_MembersInjector.injectPrefHelper(instance, providePreferenceHelperProvider.get());
    CategoryActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  private PrivacyActivity injectPrivacyActivity(PrivacyActivity instance) {
    PrivacyActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    PrivacyActivity_MembersInjector.injectPrefHelper(instance, providePreferenceHelperProvider.get());
    return instance;
  }

  /**
   * The analytics field here is named mAnalytics. The report use case comes from
   * ReportAdUseCase_Factory and is new for each activity.
   */
  private ReportActivity injectReportActivity(ReportActivity instance) {
    ReportActivity_MembersInjector.injectMAnalytics(instance, provideAnalyticsProvider.get());
    ReportActivity_MembersInjector.injectReportAdUseCase(instance, getReportAdUseCase());
    ReportActivity_MembersInjector.injectPrefHelper(instance, providePreferenceHelperProvider.get());
    return instance;
  }

  /**
   * The BaseFragment_MembersInjector calls accept this instance, so FavoriteAdsFragment is a
   * BaseFragment subtype and its inherited fields are set first. The SyncManager singleton ends up
   * in two fields, BaseFragment's syncManager and mSyncManager, both holding the same object.
   */
  private FavoriteAdsFragment injectFavoriteAdsFragment(FavoriteAdsFragment instance) {
    BaseFragment_MembersInjector.injectJsonApi(instance, provideTeldetecJsonApiProvider.get());
    BaseFragment_MembersInjector.injectPrefHelper(instance, providePreferenceHelperProvider.get());
    BaseFragment_MembersInjector.injectSyncManager(instance, provideSyncManagerProvider.get());
    FavoriteAdsFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    FavoriteAdsFragment_MembersInjector.injectMSyncManager(instance, provideSyncManagerProvider.get());
    return instance;
  }

  /**
   * The heaviest injector. One call creates an ObserveAdUseCase and an UnObserveAdUseCase, each
   * with its own GetAccountDataUseCase, plus a LoadAdDetailUseCase and an AdDetailPresenter. That
   * is 5 new objects, all sharing one TeldetecJsonApi.
   */
  private AbstractAdDetailFragment injectAbstractAdDetailFragment(AbstractAdDetailFragment instance) {
    // The same OkHttpClient instance that sits behind the API's OkClient. The fragment does not
    // get a separate client.
    AbstractAdDetailFragment_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    AbstractAdDetailFragment_MembersInjector.injectMSyncMgr(instance, provideSyncManagerProvider.get());
    AbstractAdDetailFragment_MembersInjector.injectObserveAdUseCase(instance, getObserveAdUseCase());
    AbstractAdDetailFragment_MembersInjector.injectUnObserveAdUseCase(instance, getUnObserveAdUseCase());
    AbstractAdDetailFragment_MembersInjector.injectLoadAdDetailsUseCase(instance, getLoadAdDetailUseCase());
    AbstractAdDetailFragment_MembersInjector.injectFormatter(instance, provideFormatterProvider.get());
    AbstractAdDetailFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    AbstractAdDetailFragment_MembersInjector.injectPrefHelper(instance, providePreferenceHelperProvider.get());
    // The presenter is requested last. Its context, preferences, analytics, API and Mivevel are
    // the same objects already injected into, or shared with, this fragment.
    AbstractAdDetailFragment_MembersInjector.injectPresenter(instance, getAdDetailPresenter());
    return instance;
  }

  private AdViewHolder injectAdViewHolder(AdViewHolder instance) {
    AdViewHolder_MembersInjector.injectSyncManager(instance, provideSyncManagerProvider.get());
    return instance;
  }

  /**
   * Worked count: 4 new objects, namely ObserveAdUseCase and UnObserveAdUseCase, each with its own
   * GetAccountDataUseCase. The sync manager and preference helper are singletons.
   */
  private SearchItemClickHandler injectSearchItemClickHandler(SearchItemClickHandler instance) {
    SearchItemClickHandler_MembersInjector.injectMSyncManager(instance, provideSyncManagerProvider.get());
    SearchItemClickHandler_MembersInjector.injectMObserveAdUseCase(instance, getObserveAdUseCase());
    SearchItemClickHandler_MembersInjector.injectMUnobserveAdUseCase(instance, getUnObserveAdUseCase());
    SearchItemClickHandler_MembersInjector.injectPrefHelper(instance, providePreferenceHelperProvider.get());
    return instance;
  }

  private OpenSourceActivity injectOpenSourceActivity(OpenSourceActivity instance) {
    OpenSourceActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  /**
   * The injected field is named newAnalytics, but it receives the shared Analytics singleton.
   */
  private LoginSelectionActivity injectLoginSelectionActivity(LoginSelectionActivity instance) {
    LoginSelectionActivity_MembersInjector.injectNewAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  /**
   * Worked count: 5 new objects, namely the send-password use case with its transformer, the
   * email-authentication use case, and the maintenance use case with its mapper. The activity also
   * receives the raw API singleton alongside them.
   */
  private LoginEmailActivity injectLoginEmailActivity(LoginEmailActivity instance) {
    LoginEmailActivity_MembersInjector.injectSyncManager(instance, provideSyncManagerProvider.get());
    LoginEmailActivity_MembersInjector.injectSendPasswordUseCase(instance, getSendPasswordUseCase());
    LoginEmailActivity_MembersInjector.injectAuthenticateEmailUseCase(instance, getAuthenticateEmailUseCase());
    LoginEmailActivity_MembersInjector.injectGetMaintenanceUseCase(instance, getGetMaintenanceUseCase());
    LoginEmailActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    LoginEmailActivity_MembersInjector.injectJsonApi(instance, provideTeldetecJsonApiProvider.get());
    LoginEmailActivity_MembersInjector.injectPrefHelper(instance, providePreferenceHelperProvider.get());
    return instance;
  }

  /**
   * One of the four places that set Mivevel. The registration and maintenance use cases are new
   * for each injection.
   */
  private LoginRegisterActivity injectLoginRegisterActivity(LoginRegisterActivity instance) {
    LoginRegisterActivity_MembersInjector.injectSaveRegistrationUseCase(instance, getSaveRegistrationUseCase());
    LoginRegisterActivity_MembersInjector.injectGetMaintenanceUseCase(instance, getGetMaintenanceUseCase());
    LoginRegisterActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    LoginRegisterActivity_MembersInjector.injectPrefHelper(instance, providePreferenceHelperProvider.get());
    LoginRegisterActivity_MembersInjector.injectMivevel(instance, provideMivevelProvider.get());
    return instance;
  }

  private LoginTermsActivity injectLoginTermsActivity(LoginTermsActivity instance) {
    LoginTermsActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  private UserDataActivity injectUserDataActivity(UserDataActivity instance) {
    UserDataActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  /**
   * The geo-information use case goes into a field named getLocationUseCase. It brings along a new
   * GeoInformationTransformer.
   */
  private ContactActivity injectContactActivity(ContactActivity instance) {
    ContactActivity_MembersInjector.injectGetLocationUseCase(instance, getGeoInformationUseCase());
    ContactActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    ContactActivity_MembersInjector.injectPrefHelper(instance, providePreferenceHelperProvider.get());
    return instance;
  }

  private AdLocationActivity injectAdLocationActivity(AdLocationActivity instance) {
    AdLocationActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    AdLocationActivity_MembersInjector.injectPrefHelper(instance, providePreferenceHelperProvider.get());
    return instance;
  }

  private AdvertiseActivity injectAdvertiseActivity(AdvertiseActivity instance) {
    AdvertiseActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    AdvertiseActivity_MembersInjector.injectPrefHelper(instance, providePreferenceHelperProvider.get());
    return instance;
  }

  private AbstractPictureViewerActivity injectAbstractPictureViewerActivity(AbstractPictureViewerActivity instance) {
    AbstractPictureViewerActivity_MembersInjector.injectMAnalytics(instance, provideAnalyticsProvider.get());
    AbstractPictureViewerActivity_MembersInjector.injectPrefHelper(instance, providePreferenceHelperProvider.get());
    return instance;
  }

  /**
   * SplashActivity receives only a presenter, and analytics reaches it through that presenter.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectPresenter(instance, getLauncherPresenter());
    return instance;
  }

  /**
   * Worked count: the main presenter creates 5 new objects, as traced at getMainPresenter. Billing
   * is the cached singleton, and it is created here if billing() has not been called yet.
   */
  private AbstractMainActivity injectAbstractMainActivity(AbstractMainActivity instance) {
    AbstractMainActivity_MembersInjector.injectPresenter(instance, getMainPresenter());
    AbstractMainActivity_MembersInjector.injectBilling(instance, provideBillingProvider.get());
    return instance;
  }

  private LocationRequestPromoFragment injectLocationRequestPromoFragment(LocationRequestPromoFragment instance) {
    LocationRequestPromoFragment_MembersInjector.injectPresenter(instance, getLocationRequestPromoPresenter());
    return instance;
  }

  /**
   * FavoritesFragment receives only analytics. The favorites data members belong to
   * FavoriteAdsFragment, which is injected separately.
   */
  private FavoritesFragment injectFavoritesFragment(FavoritesFragment instance) {
    FavoritesFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  /**
   * Sets fields declared on AbstractSearchResultsPresenter through its MembersInjector, which
   * accepts this SearchResultsPresenter instance. It runs only after the constructor has finished.
   */
  private SearchResultsPresenter injectSearchResultsPresenter(SearchResultsPresenter instance) {
    AbstractSearchResultsPresenter_MembersInjector.injectStoreSearchUseCase(instance, getStoreSearchUseCase());
    AbstractSearchResultsPresenter_MembersInjector.injectDeleteSearchUseCase(instance, getDeleteSearchUseCase());
    return instance;
  }

  /**
   * The fragment gets a fully built presenter. The presenter's constructor arguments and its
   * member injection are both complete before this line stores it.
   */
  private AbstractSearchResultsFragment injectAbstractSearchResultsFragment(AbstractSearchResultsFragment instance) {
    AbstractSearchResultsFragment_MembersInjector.injectPresenter(instance, getSearchResultsPresenter());
    return instance;
  }

  /**
   * Adds two new use cases after construction, mirroring injectSearchResultsPresenter.
   */
  private ProfilePresenter injectProfilePresenter(ProfilePresenter instance) {
    ProfilePresenter_MembersInjector.injectAccountInfoUseCase(instance, getAccountInfoUseCase());
    ProfilePresenter_MembersInjector.injectAuthenticateTokenUseCase(instance, getAuthenticateTokenUseCase());
    return instance;
  }

  /**
   * The fragment's only field is the presenter, which already carries its four singletons and two
   * member-injected use cases.
   */
  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    ProfileFragment_MembersInjector.injectPresenter(instance, getProfilePresenter());
    return instance;
  }

  private AdvertiseEditorActivity injectAdvertiseEditorActivity(AdvertiseEditorActivity instance) {
    AdvertiseEditorActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  private AdvertiseUpsellFragment injectAdvertiseUpsellFragment(AdvertiseUpsellFragment instance) {
    AdvertiseUpsellFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  private AdvertisePaymentFragment injectAdvertisePaymentFragment(AdvertisePaymentFragment instance) {
    AdvertisePaymentFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  /**
   * Sets 15 fields on the presenter: 6 singletons (context, API, preferences, analytics, Mivevel,
   * formatter) and 9 new use cases. Worked count: the 9 use cases, plus 6 AdvertiseMappers, 1
   * UpsellOptionsMapper and 1 MaintenanceMapper, make 17 new objects, or 18 with the presenter
   * itself.
   */
  private AdvertisePresenter injectAdvertisePresenter(AdvertisePresenter instance) {
    AbstractAdvertisePresenter_MembersInjector.injectAppContext(instance, provideApplicationContextProvider.get());
    AbstractAdvertisePresenter_MembersInjector.injectApi(instance, provideTeldetecJsonApiProvider.get());
    AbstractAdvertisePresenter_MembersInjector.injectPrefHelper(instance, providePreferenceHelperProvider.get());
    AbstractAdvertisePresenter_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    AbstractAdvertisePresenter_MembersInjector.injectMivevel(instance, provideMivevelProvider.get());
    AbstractAdvertisePresenter_MembersInjector.injectFormatter(instance, provideFormatterProvider.get());
    AbstractAdvertisePresenter_MembersInjector.injectLoadAdDetailUseCase(instance, getLoadAdDetailUseCase());
    AbstractAdvertisePresenter_MembersInjector.injectGetAdNumberUseCase(instance, getGetAdNumberUseCase());
    AbstractAdvertisePresenter_MembersInjector.injectGetMaintenanceUseCase(instance, getGetMaintenanceUseCase());
    AbstractAdvertisePresenter_MembersInjector.injectInsertAdUseCase(instance, getInsertAdUseCase());
    AbstractAdvertisePresenter_MembersInjector.injectUpdateAdUseCase(instance, getUpdateAdUseCase());
    AbstractAdvertisePresenter_MembersInjector.injectGetStructBlocksUseCase(instance, getGetStructBlocksUseCase());
    AbstractAdvertisePresenter_MembersInjector.injectGetUpsellOptionsUseCase(instance, getGetUpsellOptionsUseCase());
    AbstractAdvertisePresenter_MembersInjector.injectFacebookFriendNotificationUseCase(instance, getFacebookFriendNotificationUseCase());
    AbstractAdvertisePresenter_MembersInjector.injectGetCustomerInfoForInsertUseCase(instance, getCusInfoForInsertUseCase());
    return instance;
  }

  /**
   * The presenter is built first, with its whole tree. The preference helper, analytics and
   * formatter set afterwards are the same instances the presenter already holds.
   */
  private AdvertiseFragment injectAdvertiseFragment(AdvertiseFragment instance) {
    AdvertiseFragment_MembersInjector.injectPresenter(instance, getAdvertisePresenter());
    AdvertiseFragment_MembersInjector.injectPrefHelper(instance, providePreferenceHelperProvider.get());
    AdvertiseFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    AdvertiseFragment_MembersInjector.injectFormatter(instance, provideFormatterProvider.get());
    return instance;
  }

  /**
   * This dialog takes the raw API directly, along with analytics and preferences. No use case is
   * built for it.
   */
  private AbstractInsertAdSuccessDialog injectAbstractInsertAdSuccessDialog(AbstractInsertAdSuccessDialog instance) {
    AbstractInsertAdSuccessDialog_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    AbstractInsertAdSuccessDialog_MembersInjector.injectPrefHelper(instance, providePreferenceHelperProvider.get());
    AbstractInsertAdSuccessDialog_MembersInjector.injectJsonApi(instance, provideTeldetecJsonApiProvider.get());
    return instance;
  }

  /**
   * Sets only analytics.
   */
  private InsertAdLimitDialog injectInsertAdLimitDialog(InsertAdLimitDialog instance) {
    InsertAdLimitDialog_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  /**
   * Sets the analytics and preference helper singletons. RateDialog and UpdateMessageDialog below
   * receive the same two.
   */
  private RateChooserDialog injectRateChooserDialog(RateChooserDialog instance) {
    RateChooserDialog_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    RateChooserDialog_MembersInjector.injectPrefHelper(instance, providePreferenceHelperProvider.get());
    return instance;
  }

  private RateDialog injectRateDialog(RateDialog instance) {
    RateDialog_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    RateDialog_MembersInjector.injectPrefHelper(instance, providePreferenceHelperProvider.get());
    return instance;
  }

  private UpdateMessageDialog injectUpdateMessageDialog(UpdateMessageDialog instance) {
    UpdateMessageDialog_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    UpdateMessageDialog_MembersInjector.injectPrefHelper(instance, providePreferenceHelperProvider.get());
    return instance;
  }

  /**
   * Collects the three modules that initialize reads. Only applicationModule is mandatory; the
   * other two get default instances in build().
   */
  public static final class Builder {
    /**
     * Has no default. build() fails if this is still null.
     */
    private ApplicationModule applicationModule;
    /**
     * Optional. build() fills it with a new DataModule when it is null.
     */
    private DataModule dataModule;
    /**
     * Optional. build() fills it with a new ApiModule when it is null.
     */
    private ApiModule apiModule;
  
    private Builder() {  
    }
  
    /**
     * Example: builder().applicationModule(m).build() creates a new DataModule and ApiModule and
     * then the component. Omitting applicationModule makes checkBuilderRequirement throw
     * IllegalStateException before anything is built. The defaults are written back into the
     * builder, so a second build() reuses those module objects but creates a fresh set of cached
     * singletons.
     */
    public ApplicationComponent build() {  
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      return new DaggerApplicationComponent(this);
    }
  
    /**
     * checkNotNull throws NullPointerException for null, so a module cannot be cleared once it is
     * set. If this is called again, the last module passed is the one used. The builder is
     * returned so the calls can be chained.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {  
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  
    /**
     * Same rule as applicationModule(): null is rejected, the last call wins, and omitting this
     * leaves build() to create a default DataModule.
     */
    public Builder dataModule(DataModule dataModule) {  
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }
  
    /**
     * Same rule again. If this is omitted, build() supplies a default ApiModule, whose factory
     * then builds the API from the cached OkClient.
     */
    public Builder apiModule(ApiModule apiModule) {  
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }
  }
}
