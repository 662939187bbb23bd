/*
 * Wires the my-ads activities and fragments to their presenters, drawing every base object
 * (preferences, analytics, the JSON web API, the application context) from an
 * ApplicationComponent. Builder.build checks that this component was given, the constructor runs
 * initialize once to build a chain of Providers, and each inject method later pulls from that
 * chain to fill one screen. Presenter providers are wrapped in DoubleCheck, so one component
 * instance hands the same presenter to every screen it injects, while this class caches none of
 * the use cases. All injection must follow build(), since initialize is the only place the fields
 * are set.
 */
package de.teldetec.kleinanzeigen.myads.presentation.component;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ApplicationComponent;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.mapper.UpsellOptionsMapper_Factory;
import de.teldetec.kleinanzeigen.domain.paymentcommit.PaymentCommitUseCase;
import de.teldetec.kleinanzeigen.domain.paymentcommit.PaymentCommitUseCase_Factory;
import de.teldetec.kleinanzeigen.domain.paymentinfo.GetPaymentInfoUseCase;
import de.teldetec.kleinanzeigen.domain.paymentinfo.GetPaymentInfoUseCase_Factory;
import de.teldetec.kleinanzeigen.domain.upselloptions.GetUpsellOptionsUseCase;
import de.teldetec.kleinanzeigen.domain.upselloptions.GetUpsellOptionsUseCase_Factory;
import de.teldetec.kleinanzeigen.myads.data.entity.mapper.MyAdsEntityMapper_Factory;
import de.teldetec.kleinanzeigen.myads.domain.usecase.AutoPushActionUseCase;
import de.teldetec.kleinanzeigen.myads.domain.usecase.AutoPushActionUseCase_Factory;
import de.teldetec.kleinanzeigen.myads.domain.usecase.GetAdListUseCase;
import de.teldetec.kleinanzeigen.myads.domain.usecase.GetAdListUseCase_Factory;
import de.teldetec.kleinanzeigen.myads.domain.usecase.UpdateAdUseCase;
import de.teldetec.kleinanzeigen.myads.domain.usecase.UpdateAdUseCase_Factory;
import de.teldetec.kleinanzeigen.myads.presentation.presenter.MyAdsAutoPushPresenter;
import de.teldetec.kleinanzeigen.myads.presentation.presenter.MyAdsAutoPushPresenter_Factory;
import de.teldetec.kleinanzeigen.myads.presentation.presenter.MyAdsPaymentPresenter;
import de.teldetec.kleinanzeigen.myads.presentation.presenter.MyAdsPaymentPresenter_Factory;
import de.teldetec.kleinanzeigen.myads.presentation.presenter.MyAdsPresenter;
import de.teldetec.kleinanzeigen.myads.presentation.presenter.MyAdsPresenter_Factory;
import de.teldetec.kleinanzeigen.myads.presentation.presenter.RenewPresenter;
import de.teldetec.kleinanzeigen.myads.presentation.presenter.RenewPresenter_Factory;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.MyAdsActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.MyAdsActivity_MembersInjector;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.RenewActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.RenewActivity_MembersInjector;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsAutopushFragment;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsAutopushFragment_MembersInjector;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsFragment;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsFragment_MembersInjector;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsPaymentFragment;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsPaymentFragment_MembersInjector;

import javax.inject.Provider;

public final class DaggerMyAdsComponent implements MyAdsComponent {
  /**
   * This provider, like newAnalyticsProvider, teldetecJsonApiProvider and appContextProvider, asks
   * the ApplicationComponent again on every get() instead of keeping the object.
   */
  private Provider<PreferenceHelper> prefHelperProvider;

  private Provider<Analytics> newAnalyticsProvider;

  private Provider<TeldetecJsonApi> teldetecJsonApiProvider;

  private Provider<GetUpsellOptionsUseCase> getUpsellOptionsUseCaseProvider;

  private Provider<GetPaymentInfoUseCase> getPaymentInfoUseCaseProvider;

  private Provider<PaymentCommitUseCase> paymentCommitUseCaseProvider;

  private Provider<UpdateAdUseCase> updateAdUseCaseProvider;

  /**
   * Memoized through DoubleCheck in initialize: the first get() creates the presenter and every
   * later get() on this component instance returns that same object.
   */
  private Provider<RenewPresenter> renewPresenterProvider;

  private Provider<Context> appContextProvider;

  private Provider<GetAdListUseCase> getAdListUseCaseProvider;

  private Provider<AutoPushActionUseCase> autoPushActionUseCaseProvider;

  private Provider<MyAdsPresenter> myAdsPresenterProvider;

  private Provider<MyAdsAutoPushPresenter> myAdsAutoPushPresenterProvider;

  private Provider<MyAdsPaymentPresenter> myAdsPaymentPresenterProvider;

  /**
   * Used by the inject helpers that read PreferenceHelper and Analytics straight from the
   * ApplicationComponent rather than through the provider fields.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Private so that only Builder.build creates instances, after its null check, which means
   * initialize always receives a set ApplicationComponent.
   */
  private DaggerMyAdsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory captures the current value of the provider fields passed to it, so
   * a provider must be assigned before any factory that takes it. For example appContextProvider
   * is set before getAdListUseCaseProvider and autoPushActionUseCaseProvider, which would
   * otherwise capture null.
   */
  private void initialize(final Builder builder) {
    this.prefHelperProvider = new PrefHelperProvider(builder.applicationComponent);
    this.newAnalyticsProvider = new NewAnalyticsProvider(builder.applicationComponent);
    this.teldetecJsonApiProvider = new TeldetecJsonApiProvider(builder.applicationComponent);
    // Every use-case provider shares the one teldetecJsonApiProvider; they are passed on as plain
    // providers, so this class caches none of the use cases themselves.
    this.getUpsellOptionsUseCaseProvider =
        GetUpsellOptionsUseCase_Factory.create(
            UpsellOptionsMapper_Factory.create(), teldetecJsonApiProvider);
    this.getPaymentInfoUseCaseProvider =
        GetPaymentInfoUseCase_Factory.create(teldetecJsonApiProvider);
    this.paymentCommitUseCaseProvider = PaymentCommitUseCase_Factory.create(teldetecJsonApiProvider);
    this.updateAdUseCaseProvider = UpdateAdUseCase_Factory.create(teldetecJsonApiProvider);
    // RenewPresenter is built on the first get() and then reused for every RenewActivity injected
    // by this same component instance.
    this.renewPresenterProvider =
        DoubleCheck.provider(
            RenewPresenter_Factory.create(
                prefHelperProvider,
                newAnalyticsProvider,
                getUpsellOptionsUseCaseProvider,
                getPaymentInfoUseCaseProvider,
                paymentCommitUseCaseProvider,
                updateAdUseCaseProvider));
    this.appContextProvider = new AppContextProvider(builder.applicationComponent);
    this.getAdListUseCaseProvider =
        GetAdListUseCase_Factory.create(
            teldetecJsonApiProvider, MyAdsEntityMapper_Factory.create(), appContextProvider);
    this.autoPushActionUseCaseProvider =
        AutoPushActionUseCase_Factory.create(
            teldetecJsonApiProvider, MyAdsEntityMapper_Factory.create(), appContextProvider);
    // MyAdsPresenter shares getUpsellOptionsUseCaseProvider and updateAdUseCaseProvider with
    // RenewPresenter; only the presenter object is memoized here, not the shared use-case
    // providers.
    this.myAdsPresenterProvider =
        DoubleCheck.provider(
            MyAdsPresenter_Factory.create(
                appContextProvider,
                prefHelperProvider,
                newAnalyticsProvider,
                getAdListUseCaseProvider,
                getUpsellOptionsUseCaseProvider,
                autoPushActionUseCaseProvider,
                updateAdUseCaseProvider));
    this.myAdsAutoPushPresenterProvider =
        DoubleCheck.provider(
            MyAdsAutoPushPresenter_Factory.create(
                prefHelperProvider, getUpsellOptionsUseCaseProvider, getPaymentInfoUseCaseProvider));
    this.myAdsPaymentPresenterProvider =
        DoubleCheck.provider(
            MyAdsPaymentPresenter_Factory.create(prefHelperProvider, paymentCommitUseCaseProvider));
    // Assigned last because only the inject helpers read it, and they run after construction has
    // finished.
    this.applicationComponent = builder.applicationComponent;
  }

  /**
   * Each public inject delegates to a private helper that fills the given instance and returns
   * that same object.
   */
  @Override
  public void inject(MyAdsActivity myAdsActivity) {
    injectMyAdsActivity(myAdsActivity);
  }

  @Override
  public void inject(RenewActivity renewActivity) {
    injectRenewActivity(renewActivity);
  }

  @Override
  public void inject(MyAdsFragment myAdsFragment) {
    injectMyAdsFragment(myAdsFragment);
  }

  @Override
  public void inject(MyAdsAutopushFragment myAdsAutopushFragment) {
    injectMyAdsAutopushFragment(myAdsAutopushFragment);
  }

  @Override
  public void inject(MyAdsPaymentFragment myAdsPaymentFragment) {
    injectMyAdsPaymentFragment(myAdsPaymentFragment);
  }

  /**
   * MyAdsActivity receives only the PreferenceHelper; if the ApplicationComponent returns null,
   * checkNotNull throws a NullPointerException carrying the given message.
   */
  private MyAdsActivity injectMyAdsActivity(MyAdsActivity instance) {
    MyAdsActivity_MembersInjector.injectPrefHelper(
        instance, Preconditions.checkNotNull(applicationComponent.prefHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private RenewActivity injectRenewActivity(RenewActivity instance) {
    RenewActivity_MembersInjector.injectPresenter(instance, renewPresenterProvider.get());
    return instance;
  }

  private MyAdsFragment injectMyAdsFragment(MyAdsFragment instance) {
    MyAdsFragment_MembersInjector.injectPresenter(instance, myAdsPresenterProvider.get());
    return instance;
  }

  /**
   * The presenter comes from the memoized provider, so two fragments injected by one component
   * share it, while analytics is looked up afresh from the ApplicationComponent on each injection.
   */
  private MyAdsAutopushFragment injectMyAdsAutopushFragment(MyAdsAutopushFragment instance) {
    MyAdsAutopushFragment_MembersInjector.injectPresenter(instance, myAdsAutoPushPresenterProvider.get());
    MyAdsAutopushFragment_MembersInjector.injectAnalytics(
        instance, Preconditions.checkNotNull(applicationComponent.newAnalytics(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private MyAdsPaymentFragment injectMyAdsPaymentFragment(MyAdsPaymentFragment instance) {
    MyAdsPaymentFragment_MembersInjector.injectPresenter(instance, myAdsPaymentPresenterProvider.get());
    MyAdsPaymentFragment_MembersInjector.injectAnalytics(
        instance, Preconditions.checkNotNull(applicationComponent.newAnalytics(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * build() rejects a missing ApplicationComponent with IllegalStateException, and the setter
   * already rejects null through checkNotNull, so no component is built without one.
   */
  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public MyAdsComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyAdsComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Each nested provider holds the ApplicationComponent and calls its matching method on every
   * get(), throwing NullPointerException if that returns null; whether the same object comes back
   * each time depends on the ApplicationComponent.
   */
  private static class PrefHelperProvider implements Provider<PreferenceHelper> {
    private final ApplicationComponent applicationComponent;

    PrefHelperProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PreferenceHelper get() {
      return Preconditions.checkNotNull(applicationComponent.prefHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NewAnalyticsProvider implements Provider<Analytics> {
    private final ApplicationComponent applicationComponent;

    NewAnalyticsProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Analytics get() {
      return Preconditions.checkNotNull(applicationComponent.newAnalytics(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class TeldetecJsonApiProvider implements Provider<TeldetecJsonApi> {
    private final ApplicationComponent applicationComponent;

    TeldetecJsonApiProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public TeldetecJsonApi get() {
      return Preconditions.checkNotNull(applicationComponent.teldetecJsonApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppContextProvider implements Provider<Context> {
    private final ApplicationComponent applicationComponent;

    AppContextProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(applicationComponent.appContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
