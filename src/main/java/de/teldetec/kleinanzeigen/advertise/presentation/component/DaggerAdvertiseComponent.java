package de.teldetec.kleinanzeigen.advertise.presentation.component;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import de.teldetec.flavor.advertise.presentation.presenter.AdvertisePresenter;
import de.teldetec.flavor.advertise.presentation.presenter.AdvertisePresenter_Factory;
import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ApplicationComponent;
import de.teldetec.kleinanzeigen.addetail.domain.usecase.LoadAdDetailUseCase;
import de.teldetec.kleinanzeigen.advertise.data.entity.mapper.AdvertiseMapper;
import de.teldetec.kleinanzeigen.advertise.domain.usecase.CusInfoForInsertUseCase;
import de.teldetec.kleinanzeigen.advertise.domain.usecase.FacebookFriendNotificationUseCase;
import de.teldetec.kleinanzeigen.advertise.domain.usecase.GetAdNumberUseCase;
import de.teldetec.kleinanzeigen.advertise.domain.usecase.GetStructBlocksUseCase;
import de.teldetec.kleinanzeigen.advertise.domain.usecase.InsertAdUseCase;
import de.teldetec.kleinanzeigen.advertise.domain.usecase.UpdateAdUseCase;
import de.teldetec.kleinanzeigen.advertise.presentation.presenter.AbstractAdvertisePresenter_MembersInjector;
import de.teldetec.kleinanzeigen.advertise.presentation.presenter.AdvertiseAutopushActivityPresenter;
import de.teldetec.kleinanzeigen.advertise.presentation.presenter.AdvertiseAutopushChargePresenter;
import de.teldetec.kleinanzeigen.advertise.presentation.presenter.AdvertiseAutopushFrequencyPresenter;
import de.teldetec.kleinanzeigen.advertise.presentation.presenter.AdvertiseAutopushPresenter;
import de.teldetec.kleinanzeigen.advertise.presentation.presenter.AdvertiseContactPresenter;
import de.teldetec.kleinanzeigen.advertise.presentation.presenter.AdvertiseContactPresenter_Factory;
import de.teldetec.kleinanzeigen.advertise.presentation.presenter.AdvertiseEditorPresenter;
import de.teldetec.kleinanzeigen.advertise.presentation.presenter.AdvertiseEditorPresenter_Factory;
import de.teldetec.kleinanzeigen.advertise.presentation.presenter.AdvertiseUpsellActivityPresenter;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseAutopushActivity;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseAutopushActivity_MembersInjector;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseContactActivity;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseContactActivity_MembersInjector;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseUpsellActivity;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseUpsellActivity_MembersInjector;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseAutopushChargeFragment;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseAutopushChargeFragment_MembersInjector;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseAutopushFragment;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseAutopushFragment_MembersInjector;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseAutopushFrequencyFragment;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseAutopushFrequencyFragment_MembersInjector;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseEditorFragment;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseEditorFragment_MembersInjector;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseFragment;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseFragment_MembersInjector;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertisePaymentFragment;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertisePaymentFragment_MembersInjector;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseUpsellFragment;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseUpsellFragment_MembersInjector;
import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.LocationInput;
import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.LocationInput_MembersInjector;
import de.teldetec.kleinanzeigen.gallalin.data.entity.mapper.ContactMapper_Factory;
import de.teldetec.kleinanzeigen.gallalin.domain.GetContactsUseCase;
import de.teldetec.kleinanzeigen.gallalin.domain.GetContactsUseCase_Factory;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.mapper.UpsellOptionsMapper;
import de.teldetec.kleinanzeigen.domain.paymentcommit.PaymentCommitUseCase;
import de.teldetec.kleinanzeigen.domain.paymentinfo.GetPaymentInfoUseCase;
import de.teldetec.kleinanzeigen.domain.upselloptions.GetUpsellOptionsUseCase;
import de.teldetec.kleinanzeigen.maintenance.data.entity.mapper.MaintenanceMapper;
import de.teldetec.kleinanzeigen.maintenance.domain.usecase.GetMaintenanceUseCase;
import de.teldetec.kleinanzeigen.myads.data.entity.mapper.MyAdsEntityMapper;
import de.teldetec.kleinanzeigen.myads.domain.usecase.AutoPushActionUseCase;
import de.teldetec.kleinanzeigen.search.presentation.view.adapter.LocationSuggestionAdapter;
import de.teldetec.kleinanzeigen.search.presentation.view.adapter.LocationSuggestionAdapter_MembersInjector;
import de.teldetec.kleinanzeigen.util.Formatter;

import javax.inject.Provider;

/**
 * This file was automatically generated by Dagger. Do not edit directly.
 */
public final class DaggerAdvertiseComponent implements AdvertiseComponent {
  private final ApplicationComponent applicationComponent;

  private Provider<AdvertiseContactPresenter> advertiseContactPresenterProvider;

  private Provider<PreferenceHelper> prefHelperProvider;

  private Provider<TeldetecJsonApi> teldetecJsonApiProvider;

  private Provider<GetContactsUseCase> getContactsUseCaseProvider;

  private Provider<AdvertiseEditorPresenter> advertiseEditorPresenterProvider;

  private Provider<Context> appContextProvider;

  private Provider<Formatter> formatterProvider;

  private Provider<Analytics> newAnalyticsProvider;

  private DaggerAdvertiseComponent(Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private AdvertisePresenter getAdvertisePresenter() {
    return injectAdvertisePresenter(
        AdvertisePresenter_Factory.newInstance());
  }

  private CusInfoForInsertUseCase getCusInfoForInsertUseCase() {
    return new CusInfoForInsertUseCase(
        new AdvertiseMapper(),
        Preconditions.checkNotNull(applicationComponent.teldetecJsonApi(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private FacebookFriendNotificationUseCase getFacebookFriendNotificationUseCase() {
    return new FacebookFriendNotificationUseCase(
        new AdvertiseMapper(),
        Preconditions.checkNotNull(applicationComponent.teldetecJsonApi(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private GetUpsellOptionsUseCase getGetUpsellOptionsUseCase() {
    return new GetUpsellOptionsUseCase(
        new UpsellOptionsMapper(),
        Preconditions.checkNotNull(applicationComponent.teldetecJsonApi(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private GetStructBlocksUseCase getGetStructBlocksUseCase() {
    return new GetStructBlocksUseCase(
        new AdvertiseMapper(),
        Preconditions.checkNotNull(applicationComponent.teldetecJsonApi(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private UpdateAdUseCase getUpdateAdUseCase() {
    return new UpdateAdUseCase(
        new AdvertiseMapper(),
        Preconditions.checkNotNull(applicationComponent.teldetecJsonApi(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private InsertAdUseCase getInsertAdUseCase() {
    return new InsertAdUseCase(
        new AdvertiseMapper(),
        Preconditions.checkNotNull(applicationComponent.teldetecJsonApi(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private GetMaintenanceUseCase getGetMaintenanceUseCase() {
    return new GetMaintenanceUseCase(
        new MaintenanceMapper(),
        Preconditions.checkNotNull(applicationComponent.teldetecJsonApi(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private GetAdNumberUseCase getGetAdNumberUseCase() {
    return new GetAdNumberUseCase(
        new AdvertiseMapper(),
        Preconditions.checkNotNull(applicationComponent.teldetecJsonApi(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private LoadAdDetailUseCase getLoadAdDetailUseCase() {
    return new LoadAdDetailUseCase(
        Preconditions.checkNotNull(applicationComponent.teldetecJsonApi(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private AdvertiseAutopushActivityPresenter getAdvertiseAutopushActivityPresenter() {
    return new AdvertiseAutopushActivityPresenter(
        Preconditions.checkNotNull(applicationComponent.prefHelper(),
            "Cannot return null from a non-@Nullable component method"),
        getGetPaymentInfoUseCase(), 
        getPaymentCommitUseCase(),
        getAutoPushActionUseCase());
  }

  private GetPaymentInfoUseCase getGetPaymentInfoUseCase() {
    return new GetPaymentInfoUseCase(
        Preconditions.checkNotNull(applicationComponent.teldetecJsonApi(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private PaymentCommitUseCase getPaymentCommitUseCase() {
    return new PaymentCommitUseCase(
        Preconditions.checkNotNull(applicationComponent.teldetecJsonApi(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private AutoPushActionUseCase getAutoPushActionUseCase() {
    return new AutoPushActionUseCase(
        Preconditions.checkNotNull(applicationComponent.teldetecJsonApi(),
            "Cannot return null from a non-@Nullable component method"),
        new MyAdsEntityMapper(),
        Preconditions.checkNotNull(applicationComponent.appContext(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private AdvertiseUpsellActivityPresenter getAdvertiseUpsellActivityPresenter() {
    return new AdvertiseUpsellActivityPresenter(
        Preconditions.checkNotNull(applicationComponent.prefHelper(),
            "Cannot return null from a non-@Nullable component method"),
        getGetPaymentInfoUseCase(), 
        getPaymentCommitUseCase());
  }

  private void initialize(final Builder builder) {
    this.prefHelperProvider = new ApplicationComponentPrefHelperProvider(
        builder.applicationComponent);
    this.formatterProvider = new ApplicationComponentFormatterProvider(
        builder.applicationComponent);
    this.newAnalyticsProvider = new ApplicationComponentNewAnalyticsProvider(
        builder.applicationComponent);
    this.teldetecJsonApiProvider = new ApplicationComponentTeldetecJsonApiProvider(
        builder.applicationComponent);
    this.getContactsUseCaseProvider = GetContactsUseCase_Factory.create(
        teldetecJsonApiProvider, ContactMapper_Factory.create());
    this.advertiseContactPresenterProvider =
        DoubleCheck.provider(AdvertiseContactPresenter_Factory.create(
            prefHelperProvider,
            formatterProvider,
            newAnalyticsProvider,
            getContactsUseCaseProvider));
    this.appContextProvider = new ApplicationComponentAppContextProvider(
        builder.applicationComponent);
    this.advertiseEditorPresenterProvider =
        DoubleCheck.provider(AdvertiseEditorPresenter_Factory.create(
            appContextProvider, appContextProvider));
  }

  @Override
  public void inject(AdvertiseUpsellActivity activity) {
    injectAdvertiseUpsellActivity(activity);
  }

  @Override
  public void inject(AdvertiseAutopushActivity activity) {
    injectAdvertiseAutopushActivity(activity);
  }

  @Override
  public void inject(AdvertiseContactActivity activity) {
    injectAdvertiseContactActivity(activity);
  }

  @Override
  public void inject(AdvertiseFragment fragment) {
    injectAdvertiseFragment(fragment);
  }

  @Override
  public void inject(AdvertiseEditorFragment fragment) {
    injectAdvertiseEditorFragment(fragment);
  }

  @Override
  public void inject(AdvertiseUpsellFragment fragment) {
    injectAdvertiseUpsellFragment(fragment);
  }

  @Override
  public void inject(AdvertisePaymentFragment fragment) {
    injectAdvertisePaymentFragment(fragment);
  }

  @Override
  public void inject(AdvertiseAutopushFragment fragment) {
    injectAdvertiseAutopushFragment(fragment);
  }

  @Override
  public void inject(AdvertiseAutopushFrequencyFragment fragment) {
    injectAdvertiseAutopushFrequencyFragment(fragment);
  }

  @Override
  public void inject(AdvertiseAutopushChargeFragment fragment) {
    injectAdvertiseAutopushChargeFragment(fragment);
  }

  @Override
  public void inject(LocationSuggestionAdapter adapter) {
    injectLocationSuggestionAdapter(adapter);
  }

  @Override
  public void inject(LocationInput input) {
    injectLocationInput(input);
  }

  private AdvertiseUpsellActivity injectAdvertiseUpsellActivity(AdvertiseUpsellActivity instance) {
    AdvertiseUpsellActivity_MembersInjector.injectPresenter(
        instance,
        getAdvertiseUpsellActivityPresenter());
    return instance;
  }

  private AdvertiseAutopushActivity injectAdvertiseAutopushActivity(
      AdvertiseAutopushActivity instance) {
    AdvertiseAutopushActivity_MembersInjector.injectPresenter(
        instance,
        getAdvertiseAutopushActivityPresenter());
    return instance;
  }

  private AdvertiseContactActivity injectAdvertiseContactActivity(
      AdvertiseContactActivity instance) {
    AdvertiseContactActivity_MembersInjector.injectPresenter(
        instance,
        advertiseContactPresenterProvider.get());
    return instance;
  }

  private AdvertisePresenter injectAdvertisePresenter(AdvertisePresenter instance) {
    AbstractAdvertisePresenter_MembersInjector.injectAppContext(
        instance,
        Preconditions.checkNotNull(applicationComponent.appContext(),
            "Cannot return null from a non-@Nullable component method"));
    AbstractAdvertisePresenter_MembersInjector.injectApi(
        instance,
        Preconditions.checkNotNull(applicationComponent.teldetecJsonApi(),
            "Cannot return null from a non-@Nullable component method"));
    AbstractAdvertisePresenter_MembersInjector.injectPrefHelper(
        instance,
        Preconditions.checkNotNull(applicationComponent.prefHelper(),
            "Cannot return null from a non-@Nullable component method"));
    AbstractAdvertisePresenter_MembersInjector.injectAnalytics(
        instance,
        Preconditions.checkNotNull(applicationComponent.newAnalytics(),
            "Cannot return null from a non-@Nullable component method"));
    AbstractAdvertisePresenter_MembersInjector.injectMivevel(
        instance,
        Preconditions.checkNotNull(applicationComponent.mivevel(),
            "Cannot return null from a non-@Nullable component method"));
    AbstractAdvertisePresenter_MembersInjector.injectFormatter(
        instance,
        Preconditions.checkNotNull(applicationComponent.formatter(),
            "Cannot return null from a non-@Nullable component method"));
    AbstractAdvertisePresenter_MembersInjector.injectLoadAdDetailUseCase(
        instance,
        getLoadAdDetailUseCase());
    AbstractAdvertisePresenter_MembersInjector.injectGetAdNumberUseCase(
        instance,
        getGetAdNumberUseCase());
    AbstractAdvertisePresenter_MembersInjector.injectGetMaintenanceUseCase(
        instance,
        getGetMaintenanceUseCase());
    AbstractAdvertisePresenter_MembersInjector.injectInsertAdUseCase(
        instance,
        getInsertAdUseCase());
    AbstractAdvertisePresenter_MembersInjector.injectUpdateAdUseCase(
        instance,
        getUpdateAdUseCase());
    AbstractAdvertisePresenter_MembersInjector.injectGetStructBlocksUseCase(
        instance,
        getGetStructBlocksUseCase());
    AbstractAdvertisePresenter_MembersInjector.injectGetUpsellOptionsUseCase(
        instance,
        getGetUpsellOptionsUseCase());
    AbstractAdvertisePresenter_MembersInjector.injectFacebookFriendNotificationUseCase(
        instance,
        getFacebookFriendNotificationUseCase());
    AbstractAdvertisePresenter_MembersInjector.injectGetCustomerInfoForInsertUseCase(
        instance,
        getCusInfoForInsertUseCase());
    return instance;
  }

  private AdvertiseFragment injectAdvertiseFragment(AdvertiseFragment instance) {
    AdvertiseFragment_MembersInjector.injectPresenter(instance, getAdvertisePresenter());
    AdvertiseFragment_MembersInjector.injectPrefHelper(
        instance,
        Preconditions.checkNotNull(applicationComponent.prefHelper(),
            "Cannot return null from a non-@Nullable component method"));
    AdvertiseFragment_MembersInjector.injectAnalytics(
        instance,
        Preconditions.checkNotNull(applicationComponent.newAnalytics(),
            "Cannot return null from a non-@Nullable component method"));
    AdvertiseFragment_MembersInjector.injectFormatter(
        instance,
        Preconditions.checkNotNull(applicationComponent.formatter(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private AdvertiseEditorFragment injectAdvertiseEditorFragment(AdvertiseEditorFragment instance) {
    AdvertiseEditorFragment_MembersInjector.injectPresenter(
        instance,
        advertiseEditorPresenterProvider.get());
    return instance;
  }

  private AdvertiseUpsellFragment injectAdvertiseUpsellFragment(AdvertiseUpsellFragment instance) {
    AdvertiseUpsellFragment_MembersInjector.injectAnalytics(
        instance,
        Preconditions.checkNotNull(applicationComponent.newAnalytics(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private AdvertisePaymentFragment injectAdvertisePaymentFragment(
      AdvertisePaymentFragment instance) {
    AdvertisePaymentFragment_MembersInjector.injectAnalytics(
        instance,
        Preconditions.checkNotNull(applicationComponent.newAnalytics(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private AdvertiseAutopushFragment injectAdvertiseAutopushFragment(
      AdvertiseAutopushFragment instance) {
    AdvertiseAutopushFragment_MembersInjector.injectPresenter(
        instance,
        new AdvertiseAutopushPresenter());
    AdvertiseAutopushFragment_MembersInjector.injectAnalytics(
        instance,
        Preconditions.checkNotNull(applicationComponent.newAnalytics(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private AdvertiseAutopushFrequencyFragment injectAdvertiseAutopushFrequencyFragment(
      AdvertiseAutopushFrequencyFragment instance) {
    AdvertiseAutopushFrequencyFragment_MembersInjector.injectPresenter(
        instance,
        new AdvertiseAutopushFrequencyPresenter());
    AdvertiseAutopushFrequencyFragment_MembersInjector.injectAnalytics(
        instance,
        Preconditions.checkNotNull(applicationComponent.newAnalytics(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private AdvertiseAutopushChargeFragment injectAdvertiseAutopushChargeFragment(
      AdvertiseAutopushChargeFragment instance) {
    AdvertiseAutopushChargeFragment_MembersInjector.injectPresenter(
        instance,
        new AdvertiseAutopushChargePresenter());
    AdvertiseAutopushChargeFragment_MembersInjector.injectAnalytics(
        instance,
        Preconditions.checkNotNull(applicationComponent.newAnalytics(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private LocationSuggestionAdapter injectLocationSuggestionAdapter(
      LocationSuggestionAdapter instance) {
    LocationSuggestionAdapter_MembersInjector.injectJsonApi(
        instance,
        Preconditions.checkNotNull(applicationComponent.teldetecJsonApi(),
            "Cannot return null from a non-@Nullable component method"));
    LocationSuggestionAdapter_MembersInjector.injectPrefHelper(
        instance,
        Preconditions.checkNotNull(applicationComponent.prefHelper(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private LocationInput injectLocationInput(LocationInput instance) {
    LocationInput_MembersInjector.injectPrefHelper(
        instance,
        Preconditions.checkNotNull(applicationComponent.prefHelper(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public AdvertiseComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAdvertiseComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  private static class ApplicationComponentPrefHelperProvider implements Provider<PreferenceHelper> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentPrefHelperProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PreferenceHelper get() {
      return Preconditions.checkNotNull(applicationComponent.prefHelper(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationComponentTeldetecJsonApiProvider implements Provider<TeldetecJsonApi> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentTeldetecJsonApiProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public TeldetecJsonApi get() {
      return Preconditions.checkNotNull(applicationComponent.teldetecJsonApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationComponentNewAnalyticsProvider implements Provider<Analytics> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentNewAnalyticsProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Analytics get() {
      return Preconditions.checkNotNull(applicationComponent.newAnalytics(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationComponentAppContextProvider implements Provider<Context> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentAppContextProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(applicationComponent.appContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationComponentFormatterProvider implements Provider<Formatter> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentFormatterProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Formatter get() {
      return Preconditions.checkNotNull(applicationComponent.formatter(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
