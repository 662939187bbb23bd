/*
 * Wires the credits activity and fragment, plus the auto-push and payment fragments shared with
 * the my-ads screens, to objects taken from an ApplicationComponent. initialize builds provider
 * chains only for the two shared presenters, which DoubleCheck keeps once per component instance.
 * The credits presenter is instead assembled directly by getMyCreditsPresenter on every injection,
 * with a fresh use case each time. Builder.build requires the ApplicationComponent, and all inject
 * calls must come after it.
 */
package de.teldetec.kleinanzeigen.myads.presentation.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import de.teldetec.kleinanzeigen.ApplicationComponent;
import de.teldetec.kleinanzeigen.credits.domain.CreditInfoTransformer;
import de.teldetec.kleinanzeigen.credits.domain.CreditInfoUseCase;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.mapper.UpsellOptionsMapper_Factory;
import de.teldetec.kleinanzeigen.domain.paymentcommit.PaymentCommitUseCase;
import de.teldetec.kleinanzeigen.domain.paymentcommit.PaymentCommitUseCase_Factory;
import de.teldetec.kleinanzeigen.domain.paymentinfo.GetPaymentInfoUseCase;
import de.teldetec.kleinanzeigen.domain.paymentinfo.GetPaymentInfoUseCase_Factory;
import de.teldetec.kleinanzeigen.domain.upselloptions.GetUpsellOptionsUseCase;
import de.teldetec.kleinanzeigen.domain.upselloptions.GetUpsellOptionsUseCase_Factory;
import de.teldetec.kleinanzeigen.myads.presentation.presenter.MyAdsAutoPushPresenter;
import de.teldetec.kleinanzeigen.myads.presentation.presenter.MyAdsAutoPushPresenter_Factory;
import de.teldetec.kleinanzeigen.myads.presentation.presenter.MyAdsPaymentPresenter;
import de.teldetec.kleinanzeigen.myads.presentation.presenter.MyAdsPaymentPresenter_Factory;
import de.teldetec.kleinanzeigen.myads.presentation.presenter.MyCreditsPresenter;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.MyCreditsActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.MyCreditsActivity_MembersInjector;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsAutopushFragment;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsAutopushFragment_MembersInjector;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsPaymentFragment;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsPaymentFragment_MembersInjector;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyCreditsFragment;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyCreditsFragment_MembersInjector;

import javax.inject.Provider;

public final class DaggerMyCreditsComponent implements MyCreditsComponent {
  /**
   * Read by getCreditInfoUseCase, getMyCreditsPresenter and the inject helpers; it is set at the
   * end of initialize, which works because those methods run only after construction.
   */
  private ApplicationComponent applicationComponent;

  private Provider<PreferenceHelper> prefHelperProvider;

  private Provider<TeldetecJsonApi> teldetecJsonApiProvider;

  private Provider<GetUpsellOptionsUseCase> getUpsellOptionsUseCaseProvider;

  private Provider<GetPaymentInfoUseCase> getPaymentInfoUseCaseProvider;

  private Provider<MyAdsAutoPushPresenter> myAdsAutoPushPresenterProvider;

  private Provider<PaymentCommitUseCase> paymentCommitUseCaseProvider;

  private Provider<MyAdsPaymentPresenter> myAdsPaymentPresenterProvider;

  private DaggerMyCreditsComponent(Builder builder) {
      initialize(builder);
  }

  public static Builder builder() {
      return new Builder();
  }

  /**
   * Builds a new CreditInfoUseCase with a new CreditInfoTransformer on every call, taking the JSON
   * API from the ApplicationComponent and throwing NullPointerException if that returns null.
   */
  private CreditInfoUseCase getCreditInfoUseCase() {
      return new CreditInfoUseCase(new CreditInfoTransformer(), Preconditions.checkNotNull(applicationComponent.teldetecJsonApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * No provider or cache is involved: each call creates a fresh presenter and use case, so two
   * MyCreditsFragment injections get two different presenters, unlike the auto-push and payment
   * fragments.
   */
  private MyCreditsPresenter getMyCreditsPresenter() {
      return new MyCreditsPresenter(Preconditions.checkNotNull(applicationComponent.appContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.prefHelper(), "Cannot return null from a non-@Nullable component method"), getCreditInfoUseCase());
  }

  /**
   * prefHelperProvider and teldetecJsonApiProvider are assigned first because the factories below
   * capture their current values. Only the providers needed by the auto-push and payment
   * presenters exist here; analytics and context are read from applicationComponent directly where
   * needed.
   */
  private void initialize(final Builder builder) {
      this.prefHelperProvider = new PrefHelperProvider(builder.applicationComponent);
      this.teldetecJsonApiProvider = new TeldetecJsonApiProvider(builder.applicationComponent);
      this.getUpsellOptionsUseCaseProvider = GetUpsellOptionsUseCase_Factory.create(UpsellOptionsMapper_Factory.create(), teldetecJsonApiProvider);
      this.getPaymentInfoUseCaseProvider = GetPaymentInfoUseCase_Factory.create(teldetecJsonApiProvider);
      // This cache belongs to this component instance alone; a DaggerMyAdsComponent keeps its own,
      // so the same fragment class gets a different presenter depending on which component injects
      // it.
      this.myAdsAutoPushPresenterProvider = DoubleCheck.provider(MyAdsAutoPushPresenter_Factory.create(prefHelperProvider, getUpsellOptionsUseCaseProvider, getPaymentInfoUseCaseProvider));
      this.paymentCommitUseCaseProvider = PaymentCommitUseCase_Factory.create(teldetecJsonApiProvider);
      this.myAdsPaymentPresenterProvider = DoubleCheck.provider(MyAdsPaymentPresenter_Factory.create(prefHelperProvider, paymentCommitUseCaseProvider));
      this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(MyCreditsActivity myCreditsActivity) {
      injectMyCreditsActivity(myCreditsActivity);
  }

  @Override
  public void inject(MyCreditsFragment myCreditsFragment) {
      injectMyCreditsFragment(myCreditsFragment);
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
   * MyCreditsActivity gets analytics and preferences straight from the ApplicationComponent; no
   * presenter is injected into the activity.
   */
  private MyCreditsActivity injectMyCreditsActivity(MyCreditsActivity instance) {
      MyCreditsActivity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(applicationComponent.newAnalytics(), "Cannot return null from a non-@Nullable component method"));
      MyCreditsActivity_MembersInjector.injectPrefHelper(instance, Preconditions.checkNotNull(applicationComponent.prefHelper(), "Cannot return null from a non-@Nullable component method"));
      return instance;
  }

  private MyCreditsFragment injectMyCreditsFragment(MyCreditsFragment instance) {
      // Calls getMyCreditsPresenter, so every injection builds a whole new presenter and use case.
      MyCreditsFragment_MembersInjector.injectPresenter(instance, getMyCreditsPresenter());
      return instance;
  }

  private MyAdsAutopushFragment injectMyAdsAutopushFragment(MyAdsAutopushFragment instance) {
      // Same steps as in the my-ads component, but the presenter comes from this component's own
      // DoubleCheck cache.
      MyAdsAutopushFragment_MembersInjector.injectPresenter(instance, myAdsAutoPushPresenterProvider.get());
      MyAdsAutopushFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(applicationComponent.newAnalytics(), "Cannot return null from a non-@Nullable component method"));
      return instance;
  }

  private MyAdsPaymentFragment injectMyAdsPaymentFragment(MyAdsPaymentFragment instance) {
      MyAdsPaymentFragment_MembersInjector.injectPresenter(instance, myAdsPaymentPresenterProvider.get());
      MyAdsPaymentFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(applicationComponent.newAnalytics(), "Cannot return null from a non-@Nullable component method"));
      return instance;
  }

  public static final class Builder {
      private ApplicationComponent applicationComponent;

      private Builder() {
      }

      /**
       * Throws IllegalStateException when no ApplicationComponent was given; the setter below
       * already refuses null through checkNotNull.
       */
      public MyCreditsComponent build() {
          if (applicationComponent == null) {
             throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
          }
          return new DaggerMyCreditsComponent(this);
      }

      public Builder applicationComponent(ApplicationComponent applicationComponent) {
          this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
          return this;
      }
  }

  /**
   * Both nested providers call the matching ApplicationComponent method on each get() and throw
   * NullPointerException if it returns null.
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
}
