/*
 * Dagger members injector that fills the injected fields of an AdvertisePresenter. The constructor
 * and the static create factory store one Provider per dependency. injectMembers asks each
 * provider for a value and passes it, with the target instance, to a static setter on
 * AbstractAdvertisePresenter_MembersInjector. All fifteen fields therefore live on the abstract
 * superclass, and this class only chooses the providers the concrete flavor presenter uses.
 * Whether each get() returns a shared or a fresh object depends on how that dependency is bound,
 * not on this class.
 */
package de.teldetec.flavor.advertise.presentation.presenter;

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
import de.teldetec.kleinanzeigen.advertise.presentation.presenter.AbstractAdvertisePresenter_MembersInjector;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.domain.upselloptions.GetUpsellOptionsUseCase;
import de.teldetec.kleinanzeigen.libs.Mivevel;
import de.teldetec.kleinanzeigen.maintenance.domain.usecase.GetMaintenanceUseCase;
import de.teldetec.kleinanzeigen.util.Formatter;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector contract, so it can be handed wherever the framework or a
 * component needs to inject an existing AdvertisePresenter rather than construct one.
 */
public final class AdvertisePresenter_MembersInjector implements MembersInjector<AdvertisePresenter> {
  /**
   * Each field holds the provider for one injected member, and nothing resolves it until
   * injectMembers runs. Building this object does not create any dependency, so construction stays
   * cheap even though the dependency graph is large.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<TeldetecJsonApi> apiProvider;

  private final Provider<PreferenceHelper> prefHelperProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Mivevel> mivevelProvider;

  private final Provider<Formatter> formatterProvider;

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
   * Parameter order is positional and shared with create. Every parameter has a distinct Provider
   * type, so swapping two arguments fails to compile instead of silently misrouting a dependency.
   */
  public AdvertisePresenter_MembersInjector(Provider<Context> appContextProvider,
      Provider<TeldetecJsonApi> apiProvider, Provider<PreferenceHelper> prefHelperProvider,
      Provider<Analytics> analyticsProvider, Provider<Mivevel> mivevelProvider,
      Provider<Formatter> formatterProvider,
      Provider<LoadAdDetailUseCase> loadAdDetailUseCaseProvider,
      Provider<GetAdNumberUseCase> getAdNumberUseCaseProvider,
      Provider<GetMaintenanceUseCase> getMaintenanceUseCaseProvider,
      Provider<InsertAdUseCase> insertAdUseCaseProvider,
      Provider<UpdateAdUseCase> updateAdUseCaseProvider,
      Provider<GetStructBlocksUseCase> getStructBlocksUseCaseProvider,
      Provider<GetUpsellOptionsUseCase> getUpsellOptionsUseCaseProvider,
      Provider<FacebookFriendNotificationUseCase> facebookFriendNotificationUseCaseProvider,
      Provider<CusInfoForInsertUseCase> getCustomerInfoForInsertUseCaseProvider) {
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
   * Static factory that only forwards its fifteen providers to the constructor in the same order.
   * Callers use this instead of new, so the constructor signature can change without touching
   * them.
   */
  public static MembersInjector<AdvertisePresenter> create(Provider<Context> appContextProvider,
      Provider<TeldetecJsonApi> apiProvider, Provider<PreferenceHelper> prefHelperProvider,
      Provider<Analytics> analyticsProvider, Provider<Mivevel> mivevelProvider,
      Provider<Formatter> formatterProvider,
      Provider<LoadAdDetailUseCase> loadAdDetailUseCaseProvider,
      Provider<GetAdNumberUseCase> getAdNumberUseCaseProvider,
      Provider<GetMaintenanceUseCase> getMaintenanceUseCaseProvider,
      Provider<InsertAdUseCase> insertAdUseCaseProvider,
      Provider<UpdateAdUseCase> updateAdUseCaseProvider,
      Provider<GetStructBlocksUseCase> getStructBlocksUseCaseProvider,
      Provider<GetUpsellOptionsUseCase> getUpsellOptionsUseCaseProvider,
      Provider<FacebookFriendNotificationUseCase> facebookFriendNotificationUseCaseProvider,
      Provider<CusInfoForInsertUseCase> getCustomerInfoForInsertUseCaseProvider) {
    return new AdvertisePresenter_MembersInjector(
        appContextProvider,
        apiProvider,
        prefHelperProvider,
        analyticsProvider,
        mivevelProvider,
        formatterProvider,
        loadAdDetailUseCaseProvider,
        getAdNumberUseCaseProvider,
        getMaintenanceUseCaseProvider,
        insertAdUseCaseProvider,
        updateAdUseCaseProvider,
        getStructBlocksUseCaseProvider,
        getUpsellOptionsUseCaseProvider,
        facebookFriendNotificationUseCaseProvider,
        getCustomerInfoForInsertUseCaseProvider);
  }

  /**
   * Calls get() on every provider exactly once per invocation, in the declared order: context,
   * API, preferences, analytics, the Mivevel and Formatter members, then the use cases. If any
   * provider throws, the remaining fields are left unset on the instance, so the presenter must
   * not be used after a failed injection.
   */
  @Override
  public void injectMembers(AdvertisePresenter instance) {
    // The setters live on the superclass injector because the fields are declared on
    // AbstractAdvertisePresenter. Any other subclass injector can reuse the same setters for those
    // fields.
    AbstractAdvertisePresenter_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractAdvertisePresenter_MembersInjector.injectApi(instance, apiProvider.get());
    AbstractAdvertisePresenter_MembersInjector.injectPrefHelper(instance, prefHelperProvider.get());
    AbstractAdvertisePresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    AbstractAdvertisePresenter_MembersInjector.injectMivevel(instance, mivevelProvider.get());
    AbstractAdvertisePresenter_MembersInjector.injectFormatter(instance, formatterProvider.get());
    // The use-case setters from here down follow the same pattern. Adding a new use case means
    // adding a provider field, constructor and create parameters, and one more setter call here.
    AbstractAdvertisePresenter_MembersInjector.injectLoadAdDetailUseCase(
        instance, loadAdDetailUseCaseProvider.get());
    AbstractAdvertisePresenter_MembersInjector.injectGetAdNumberUseCase(
        instance, getAdNumberUseCaseProvider.get());
    AbstractAdvertisePresenter_MembersInjector.injectGetMaintenanceUseCase(
        instance, getMaintenanceUseCaseProvider.get());
    AbstractAdvertisePresenter_MembersInjector.injectInsertAdUseCase(
        instance, insertAdUseCaseProvider.get());
    AbstractAdvertisePresenter_MembersInjector.injectUpdateAdUseCase(
        instance, updateAdUseCaseProvider.get());
    AbstractAdvertisePresenter_MembersInjector.injectGetStructBlocksUseCase(
        instance, getStructBlocksUseCaseProvider.get());
    AbstractAdvertisePresenter_MembersInjector.injectGetUpsellOptionsUseCase(
        instance, getUpsellOptionsUseCaseProvider.get());
    AbstractAdvertisePresenter_MembersInjector.injectFacebookFriendNotificationUseCase(
        instance, facebookFriendNotificationUseCaseProvider.get());
    AbstractAdvertisePresenter_MembersInjector.injectGetCustomerInfoForInsertUseCase(
        instance, getCustomerInfoForInsertUseCaseProvider.get());
  }
}
