/*
 * Creates AdDetailPresenter objects for Dagger through constructor injection. The factory stores
 * five providers, and on each get() it asks every one of them for a value and passes the values
 * straight to the presenter's constructor via newInstance(), so each call yields a new presenter.
 */
package de.teldetec.flavor.addetail.presentation.view.presenter;

import android.content.Context;

import dagger.internal.Factory;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.libs.Mivevel;

import javax.inject.Provider;

public final class AdDetailPresenter_Factory implements Factory<AdDetailPresenter> {
   private final Provider<Context> contextProvider;

   private final Provider<PreferenceHelper> PrefHelperProvider;

   private final Provider<Analytics> analyticsProvider;

   private final Provider<TeldetecJsonApi> jsonApiProvider;

   /**
    * Supplies the Mivevel argument; its field name differs from the type, but it fills the last
    * constructor parameter.
    */
   private final Provider<Mivevel> simProvider;

   public AdDetailPresenter_Factory(
           Provider<Context> contextProvider,
           Provider<PreferenceHelper> PrefHelperProvider,
           Provider<Analytics> analyticsProvider,
           Provider<TeldetecJsonApi> jsonApiProvider,
           Provider<Mivevel> simProvider) {
      this.contextProvider = contextProvider;
      this.PrefHelperProvider = PrefHelperProvider;
      this.analyticsProvider = analyticsProvider;
      this.jsonApiProvider = jsonApiProvider;
      this.simProvider = simProvider;
   }

   @Override
   public AdDetailPresenter get() {
      // Providers are read left to right in the constructor's parameter order, and none is read
      // before get() is called.
      return newInstance(
              contextProvider.get(), PrefHelperProvider.get(), analyticsProvider.get(), jsonApiProvider.get(), simProvider.get());
   }

   /**
    * Only wraps the five providers in a new factory; no dependency is resolved here.
    */
   public static AdDetailPresenter_Factory create(
           Provider<Context> contextProvider,
           Provider<PreferenceHelper> PrefHelperProvider,
           Provider<Analytics> analyticsProvider,
           Provider<TeldetecJsonApi> jsonApiProvider,
           Provider<Mivevel> simProvider) {
      return new AdDetailPresenter_Factory(
              contextProvider, PrefHelperProvider,analyticsProvider, jsonApiProvider, simProvider);
   }

   /**
    * Every dependency goes in through the constructor, so an instance built here needs no further
    * injection, unlike AdvertisePresenter.
    */
   public static AdDetailPresenter newInstance(
           Context context, PreferenceHelper prefHelper, Analytics analytics, TeldetecJsonApi jsonApi, Mivevel mivevel) {
      return new AdDetailPresenter(context, prefHelper, analytics, jsonApi, mivevel);
   }
}
