/*
 * Fills fifteen fields of an existing AbstractAdvertisePresenter from javax.inject providers. The
 * constructor, or create, stores one Provider per dependency; injectMembers then calls get on each
 * provider and hands the value to a matching static setter that assigns the presenter's field
 * directly. Because the setters write fields instead of calling a constructor, the presenter must
 * already exist, and those fields must be reachable from this package. The static setters can also
 * be called alone to set a single field without the providers.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.presenter;

import android.content.Context;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.addetail.domain.usecase.LoadAdDetailUseCase;
import de.teldetec.kleinanzeigen.advertise.domain.usecase.CusInfoForInsertUseCase;
import de.teldetec.kleinanzeigen.advertise.domain.usecase.FacebookFriendNotificationUseCase;
import de.teldetec.kleinanzeigen.advertise.domain.usecase.GetAdNumberUseCase;
import de.teldetec.kleinanzeigen.advertise.domain.usecase.GetStructBlocksUseCase;
import de.teldetec.kleinanzeigen.advertise.domain.usecase.InsertAdUseCase;
import de.teldetec.kleinanzeigen.advertise.domain.usecase.UpdateAdUseCase;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.domain.upselloptions.GetUpsellOptionsUseCase;
import de.teldetec.kleinanzeigen.libs.Mivevel;
import de.teldetec.kleinanzeigen.maintenance.domain.usecase.GetMaintenanceUseCase;
import de.teldetec.kleinanzeigen.util.Formatter;

import javax.inject.Provider;

/**
 * Holds no state but the providers, so one instance can fill any number of presenters, each call
 * asking the providers again.
 */
public final class AbstractAdvertisePresenter_MembersInjector implements MembersInjector<AbstractAdvertisePresenter> {
  /**
   * Each provider is final and set once by the constructor; get is not called until injectMembers
   * runs, so nothing is resolved at construction time.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<TeldetecJsonApi> apiProvider;

  private final Provider<PreferenceHelper> prefHelperProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Mivevel> mivevelProvider;

  private final Provider<Formatter> formatterProvider;

  /**
   * The use-case providers follow the same pattern; a null provider is not checked here and fails
   * only when injectMembers calls get on it.
   */
  private final Provider<LoadAdDetailUseCase> loadAdDetailUseCaseProvider;

  private final Provider<GetAdNumberUseCase> getAdNumberUseCaseProvider;

  private final Provider<GetMaintenanceUseCase> getMaintenanceUseCaseProvider;

  private final Provider<InsertAdUseCase> insertAdUseCaseProvider;

  private final Provider<UpdateAdUseCase> updateAdUseCaseProvider;

  private final Provider<GetStructBlocksUseCase> getStructBlocksUseCaseProvider;

  private final Provider<GetUpsellOptionsUseCase> getUpsellOptionsUseCaseProvider;

  private final Provider<FacebookFriendNotificationUseCase> facebookFriendNotificationUseCaseProvider;

  private final Provider<CusInfoForInsertUseCase> getCustomerInfoForInsertUseCaseProvider;

  /**
   * Every parameter has a distinct type, so passing providers in the wrong order fails to compile
   * instead of putting an object in the wrong field.
   */
  public AbstractAdvertisePresenter_MembersInjector(Provider<Context> appContextProvider, Provider<TeldetecJsonApi> apiProvider, Provider<PreferenceHelper> prefHelperProvider, Provider<Analytics> analyticsProvider, Provider<Mivevel> mivevelProvider, Provider<Formatter> formatterProvider, Provider<LoadAdDetailUseCase> loadAdDetailUseCaseProvider, Provider<GetAdNumberUseCase> getAdNumberUseCaseProvider, Provider<GetMaintenanceUseCase> getMaintenanceUseCaseProvider, Provider<InsertAdUseCase> insertAdUseCaseProvider, Provider<UpdateAdUseCase> updateAdUseCaseProvider, Provider<GetStructBlocksUseCase> getStructBlocksUseCaseProvider, Provider<GetUpsellOptionsUseCase> getUpsellOptionsUseCaseProvider, Provider<FacebookFriendNotificationUseCase> facebookFriendNotificationUseCaseProvider, Provider<CusInfoForInsertUseCase> getCustomerInfoForInsertUseCaseProvider) {
    this.appContextProvider = appContextProvider;
    this.apiProvider = apiProvider;
    this.prefHelperProvider = prefHelperProvider;
    this.analyticsProvider = analyticsProvider;
    this.mivevelProvider = mivevelProvider;
    this.formatterProvider = formatterProvider;
    this.loadAdDetailUseCaseProvider = loadAdDetailUseCaseProvider;
    this.getAdNumberUseCaseProvider = getAdNumberUseCaseProvider;
    this.getMaintenanceUseCaseProvider = getMaintenanceUseCaseProvider;
    this.insertAdUseCaseProvider = insertAdUseCaseProvider;
    this.updateAdUseCaseProvider = updateAdUseCaseProvider;
    this.getStructBlocksUseCaseProvider = getStructBlocksUseCaseProvider;
    this.getUpsellOptionsUseCaseProvider = getUpsellOptionsUseCaseProvider;
    this.facebookFriendNotificationUseCaseProvider = facebookFriendNotificationUseCaseProvider;
    this.getCustomerInfoForInsertUseCaseProvider = getCustomerInfoForInsertUseCaseProvider;
  }

  /**
   * Returns the interface type and only forwards to the constructor with the same argument order.
   */
  public static MembersInjector<AbstractAdvertisePresenter> create(Provider<Context> appContextProvider, Provider<TeldetecJsonApi> apiProvider, Provider<PreferenceHelper> prefHelperProvider, Provider<Analytics> analyticsProvider, Provider<Mivevel> mivevelProvider, Provider<Formatter> formatterProvider, Provider<LoadAdDetailUseCase> loadAdDetailUseCaseProvider, Provider<GetAdNumberUseCase> getAdNumberUseCaseProvider, Provider<GetMaintenanceUseCase> getMaintenanceUseCaseProvider, Provider<InsertAdUseCase> insertAdUseCaseProvider, Provider<UpdateAdUseCase> updateAdUseCaseProvider, Provider<GetStructBlocksUseCase> getStructBlocksUseCaseProvider, Provider<GetUpsellOptionsUseCase> getUpsellOptionsUseCaseProvider, Provider<FacebookFriendNotificationUseCase> facebookFriendNotificationUseCaseProvider, Provider<CusInfoForInsertUseCase> getCustomerInfoForInsertUseCaseProvider) {  
      return new AbstractAdvertisePresenter_MembersInjector(appContextProvider, apiProvider, prefHelperProvider, analyticsProvider, mivevelProvider, formatterProvider, loadAdDetailUseCaseProvider, getAdNumberUseCaseProvider, getMaintenanceUseCaseProvider, insertAdUseCaseProvider, updateAdUseCaseProvider, getStructBlocksUseCaseProvider, getUpsellOptionsUseCaseProvider, facebookFriendNotificationUseCaseProvider, getCustomerInfoForInsertUseCaseProvider);
  }

  @Override
  public void injectMembers(AbstractAdvertisePresenter instance) {
    // Fields are set in declaration order; if one provider's get throws, the fields before it are
    // already set and the rest keep their previous values.
    injectAppContext(instance, appContextProvider.get());
    injectApi(instance, apiProvider.get());
    injectPrefHelper(instance, prefHelperProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectMivevel(instance, mivevelProvider.get());
    injectFormatter(instance, formatterProvider.get());
    injectLoadAdDetailUseCase(instance, loadAdDetailUseCaseProvider.get());
    injectGetAdNumberUseCase(instance, getAdNumberUseCaseProvider.get());
    injectGetMaintenanceUseCase(instance, getMaintenanceUseCaseProvider.get());
    injectInsertAdUseCase(instance, insertAdUseCaseProvider.get());
    injectUpdateAdUseCase(instance, updateAdUseCaseProvider.get());
    injectGetStructBlocksUseCase(instance, getStructBlocksUseCaseProvider.get());
    injectGetUpsellOptionsUseCase(instance, getUpsellOptionsUseCaseProvider.get());
    injectFacebookFriendNotificationUseCase(instance, facebookFriendNotificationUseCaseProvider.get());
    injectGetCustomerInfoForInsertUseCase(instance, getCustomerInfoForInsertUseCaseProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so passing null clears the presenter's context.
   */
  public static void injectAppContext(AbstractAdvertisePresenter instance, Context appContext) {
    instance.appContext = appContext;
  }

  /**
   * Like every setter here, it overwrites any value the field already had, so calling it after
   * injectMembers replaces the injected object.
   */
  public static void injectApi(AbstractAdvertisePresenter instance, TeldetecJsonApi api) {
    instance.api = api;
  }

  public static void injectPrefHelper(AbstractAdvertisePresenter instance, PreferenceHelper prefHelper) {
    instance.prefHelper = prefHelper;
  }

  /**
   * Analytics is stored as given; nothing here calls into it.
   */
  public static void injectAnalytics(AbstractAdvertisePresenter instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * Mivevel is stored as given; nothing here calls into it.
   */
  public static void injectMivevel(AbstractAdvertisePresenter instance, Mivevel mivevel) {
    instance.mivevel = mivevel;
  }

  public static void injectFormatter(AbstractAdvertisePresenter instance, Formatter formatter) {
    instance.formatter = formatter;
  }

  /**
   * From here on each setter targets one use-case field, matching one provider taken in
   * injectMembers.
   */
  public static void injectLoadAdDetailUseCase(AbstractAdvertisePresenter instance, LoadAdDetailUseCase loadAdDetailUseCase) {
    instance.loadAdDetailUseCase = loadAdDetailUseCase;
  }

  public static void injectGetAdNumberUseCase(AbstractAdvertisePresenter instance, GetAdNumberUseCase getAdNumberUseCase) {
    instance.getAdNumberUseCase = getAdNumberUseCase;
  }

  /**
   * Setting a field alone leaves the other fields untouched, which lets a caller replace one
   * dependency, for example a use case, after full injection.
   */
  public static void injectGetMaintenanceUseCase(AbstractAdvertisePresenter instance, GetMaintenanceUseCase getMaintenanceUseCase) {
    instance.getMaintenanceUseCase = getMaintenanceUseCase;
  }

  public static void injectInsertAdUseCase(AbstractAdvertisePresenter instance, InsertAdUseCase insertAdUseCase) {
    instance.insertAdUseCase = insertAdUseCase;
  }

  public static void injectUpdateAdUseCase(AbstractAdvertisePresenter instance, UpdateAdUseCase updateAdUseCase) {
    instance.updateAdUseCase = updateAdUseCase;
  }

  /**
   * The same direct-assignment rule applies; the presenter sees the object only after this
   * returns.
   */
  public static void injectGetStructBlocksUseCase(AbstractAdvertisePresenter instance, GetStructBlocksUseCase getStructBlocksUseCase) {
    instance.getStructBlocksUseCase = getStructBlocksUseCase;
  }

  public static void injectGetUpsellOptionsUseCase(AbstractAdvertisePresenter instance, GetUpsellOptionsUseCase getUpsellOptionsUseCase) {
    instance.getUpsellOptionsUseCase = getUpsellOptionsUseCase;
  }

  public static void injectFacebookFriendNotificationUseCase(AbstractAdvertisePresenter instance, FacebookFriendNotificationUseCase facebookFriendNotificationUseCase) {
    instance.facebookFriendNotificationUseCase = facebookFriendNotificationUseCase;
  }

  /**
   * The parameter type is CusInfoForInsertUseCase while the field and setter keep the
   * getCustomerInfoForInsertUseCase name, so a rename must touch the field, the provider, the
   * constructor, create and this setter together.
   */
  public static void injectGetCustomerInfoForInsertUseCase(AbstractAdvertisePresenter instance, CusInfoForInsertUseCase getCustomerInfoForInsertUseCase) {
    instance.getCustomerInfoForInsertUseCase = getCustomerInfoForInsertUseCase;
  }
}
