/*
 * Builds AdvertisePresenter objects for Dagger by pairing a no-argument constructor with member
 * injection. The factory holds fifteen providers, one per dependency. get() first creates a bare
 * presenter through newInstance() and then passes one value from each provider to the matching
 * static method of AbstractAdvertisePresenter_MembersInjector. The public constructor and create()
 * only store the providers, so no dependency is resolved until get() runs. Each get() builds a new
 * presenter and asks every provider again, so whether two presenters share a dependency depends on
 * what each provider returns.
 */
package de.teldetec.flavor.advertise.presentation.presenter;

import android.content.Context;

import dagger.internal.Factory;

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

public final class AdvertisePresenter_Factory implements Factory<AdvertisePresenter> {
   /**
    * Supplies the value for injectAppContext; like every provider field, it is set once in the
    * constructor and read only in get().
    */
   private final Provider<Context> appContextProvider;

   private final Provider<TeldetecJsonApi> apiProvider;

   private final Provider<PreferenceHelper> prefHelperProvider;

   private final Provider<Analytics> analyticsProvider;

   /**
    * Feeds injectMivevel, in the same way the other non-use-case providers feed their inject
    * methods.
    */
   private final Provider<Mivevel> mivevelProvider;

   private final Provider<Formatter> formatterProvider;

   /**
    * The nine use-case providers from here down each feed exactly one inject call in get(). Adding
    * a use case to the presenter means adding a field here, a parameter to both the constructor
    * and create(), and a matching call in get().
    */
   private final Provider<LoadAdDetailUseCase> loadAdDetailUseCaseProvider;

   private final Provider<GetAdNumberUseCase> getAdNumberUseCaseProvider;

   private final Provider<GetMaintenanceUseCase> getMaintenanceUseCaseProvider;

   private final Provider<InsertAdUseCase> insertAdUseCaseProvider;

   private final Provider<UpdateAdUseCase> updateAdUseCaseProvider;

   private final Provider<GetStructBlocksUseCase> getStructBlocksUseCaseProvider;

   private final Provider<GetUpsellOptionsUseCase> getUpsellOptionsUseCaseProvider;

   private final Provider<FacebookFriendNotificationUseCase> facebookFriendNotificationUseCaseProvider;

   /**
    * Holds the provider for CusInfoForInsertUseCase; its name follows
    * injectGetCustomerInfoForInsertUseCase rather than the type name, so trace it through that
    * injector method.
    */
   private final Provider<CusInfoForInsertUseCase> getCustomerInfoForInsertUseCaseProvider;

   /**
    * Each parameter has a distinct Provider type, so a mismatched argument order in create() fails
    * to compile instead of wiring the wrong dependency into a field.
    */
   public AdvertisePresenter_Factory(
           Provider<Context> appContextProvider,
           Provider<TeldetecJsonApi> apiProvider,
           Provider<PreferenceHelper> prefHelperProvider,
           Provider<Analytics> analyticsProvider,
           Provider<Mivevel> mivevelProvider,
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

   @Override
   public AdvertisePresenter get() {
      // The presenter comes out of its constructor with none of its dependencies set; every inject
      // call below must run before the instance is handed out.
      AdvertisePresenter instance = newInstance();
      // Each inject call reads its provider at that moment, so providers are resolved in the order
      // written here, from the context first to the customer-info use case last. If a provider
      // throws, the half-built instance is never returned.
      AbstractAdvertisePresenter_MembersInjector.injectAppContext(
              instance, appContextProvider.get());
      AbstractAdvertisePresenter_MembersInjector.injectApi(instance, apiProvider.get());
      AbstractAdvertisePresenter_MembersInjector.injectPrefHelper(instance, prefHelperProvider.get());
      AbstractAdvertisePresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
      AbstractAdvertisePresenter_MembersInjector.injectMivevel(instance, mivevelProvider.get());
      AbstractAdvertisePresenter_MembersInjector.injectFormatter(instance, formatterProvider.get());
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
      // The caller receives the presenter only after all fifteen values have been passed to the
      // members injector.
      return instance;
   }

   /**
    * Static entry point equivalent to the constructor, with the same parameter order; it stores
    * the providers and resolves none of them.
    */
   public static AdvertisePresenter_Factory create(
           Provider<Context> appContextProvider,
           Provider<TeldetecJsonApi> apiProvider,
           Provider<PreferenceHelper> prefHelperProvider,
           Provider<Analytics> analyticsProvider,
           Provider<Mivevel> mivevelProvider,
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
      return new AdvertisePresenter_Factory(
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
    * Builds a presenter with none of the fifteen dependencies injected; a caller using this
    * outside get() must pass them through AbstractAdvertisePresenter_MembersInjector itself.
    */
   public static AdvertisePresenter newInstance() {
      return new AdvertisePresenter();
   }
}
