/*
 * Implements AdDetailComponent by wiring objects by hand from the ApplicationComponent given to
 * the Builder. A host passes itself to inject, which builds a fresh presenter and hands it to that
 * host's members injector. The customer-ads presenter gets its PreferenceHelper and a new
 * LoadCustomerAdsUseCase, while the web view presenter needs nothing. Only the application
 * component is held between calls, so each inject call creates new presenters and use cases.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.component;

import dagger.internal.Preconditions;

import de.teldetec.kleinanzeigen.ApplicationComponent;
import de.teldetec.kleinanzeigen.addetail.domain.usecase.LoadCustomerAdsUseCase;
import de.teldetec.kleinanzeigen.addetail.presentation.presenter.ImmoscoutWebViewPresenter;
import de.teldetec.kleinanzeigen.addetail.presentation.presenter.MoreAdsFromCustomerPresenter;
import de.teldetec.kleinanzeigen.addetail.presentation.presenter.MoreAdsFromCustomerPresenter_Factory;
import de.teldetec.kleinanzeigen.addetail.presentation.presenter.MoreAdsFromCustomerPresenter_MembersInjector;
import de.teldetec.kleinanzeigen.addetail.presentation.view.activity.ImmoscoutWebViewActivity;
import de.teldetec.kleinanzeigen.addetail.presentation.view.activity.ImmoscoutWebViewActivity_MembersInjector;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractMoreAdsFromCustomerFragment;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractMoreAdsFromCustomerFragment_MembersInjector;

public final class DaggerAdDetailComponent implements AdDetailComponent {
  /**
   * Only source of external dependencies; set once at construction and never null, since build
   * refuses to run without it.
   */
  private final ApplicationComponent applicationComponent;

  private DaggerAdDetailComponent(Builder builder) {
    this.applicationComponent = builder.applicationComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new use case on every call from the JSON API, preference helper and app context; each
   * checkNotNull turns a null from ApplicationComponent into a NullPointerException with the
   * message, instead of a later failure inside the use case.
   */
  private LoadCustomerAdsUseCase getLoadCustomerAdsUseCase() {
    return new LoadCustomerAdsUseCase(
        Preconditions.checkNotNull(
            applicationComponent.teldetecJsonApi(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.prefHelper(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.appContext(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Creates the presenter through its factory's no-argument newInstance and then sets its fields,
   * because MoreAdsFromCustomerPresenter takes its dependencies as fields rather than as
   * constructor arguments.
   */
  private MoreAdsFromCustomerPresenter getMoreAdsFromCustomerPresenter() {
    return injectMoreAdsFromCustomerPresenter(MoreAdsFromCustomerPresenter_Factory.newInstance());
  }

  /**
   * Sets prefHelper first and the use case second; each value is fetched on its own, and
   * getLoadCustomerAdsUseCase makes a second prefHelper lookup.
   */
  private MoreAdsFromCustomerPresenter injectMoreAdsFromCustomerPresenter(
      MoreAdsFromCustomerPresenter instance) {
    MoreAdsFromCustomerPresenter_MembersInjector.injectPrefHelper(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.prefHelper(),
            "Cannot return null from a non-@Nullable component method"));
    MoreAdsFromCustomerPresenter_MembersInjector.injectLoadCustomerAdsUseCase(
        instance, getLoadCustomerAdsUseCase());
    return instance;
  }

  @Override
  public void inject(ImmoscoutWebViewActivity activity) {
    injectImmoscoutWebViewActivity(activity);
  }

  private ImmoscoutWebViewActivity injectImmoscoutWebViewActivity(
      ImmoscoutWebViewActivity instance) {
    // ImmoscoutWebViewPresenter has no dependencies, so a plain new instance is enough; the
    // activity gets a different one on each inject.
    ImmoscoutWebViewActivity_MembersInjector.injectPresenter(
        instance, new ImmoscoutWebViewPresenter());
    return instance;
  }

  @Override
  public void inject(AbstractMoreAdsFromCustomerFragment fragment) {
    injectAbstractMoreAdsFromCustomerFragment(fragment);
  }

  private AbstractMoreAdsFromCustomerFragment injectAbstractMoreAdsFromCustomerFragment(
      AbstractMoreAdsFromCustomerFragment instance) {
    // Each fragment injection builds a whole new presenter and use case, so paging state never
    // carries over between fragments.
    AbstractMoreAdsFromCustomerFragment_MembersInjector.injectPresenter(
        instance, getMoreAdsFromCustomerPresenter());
    return instance;
  }

  /**
   * Collects the ApplicationComponent before creation; it is the only required input.
   */
  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Rejects null here, so the failure points at this caller rather than at build.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public AdDetailComponent build() {
      // Fails if applicationComponent was never set, so a component never exists without its
      // parent.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerAdDetailComponent(this);
    }
  }
}
