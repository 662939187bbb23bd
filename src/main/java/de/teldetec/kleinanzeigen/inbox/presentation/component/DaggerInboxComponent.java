/*
 * Builds the inbox object graph on top of an ApplicationComponent and fills the fields of inbox
 * fragments and services. A Builder takes the required ApplicationComponent, then the constructor
 * stores it and initialize wires Provider fields whose get() reads each base object (preferences,
 * JSON API, context, analytics, Mivevel, formatter) from that component only when asked. Four
 * presenters are wrapped in DoubleCheck, so one component instance hands the same list,
 * conversation, gallery and send-image presenter to every fragment it injects. The image-grid
 * presenter and all use cases given to services are built anew on each inject call through the
 * private get... helpers.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.component;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ApplicationComponent;
import de.teldetec.kleinanzeigen.gallalin.domain.GetAccountDataUseCase;
import de.teldetec.kleinanzeigen.gallalin.domain.GetAccountDataUseCase_Factory;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.inbox.data.entity.mapper.InboxEntityMapper;
import de.teldetec.kleinanzeigen.inbox.data.entity.mapper.InboxEntityMapper_Factory;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxBlockConversationService;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxBlockConversationService_MembersInjector;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxDeleteConversationService;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxDeleteConversationService_MembersInjector;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxGetConversationService;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxGetConversationService_MembersInjector;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxGetListService;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxGetListService_MembersInjector;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxSendReplyService;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxSendReplyService_MembersInjector;
import de.teldetec.kleinanzeigen.inbox.domain.usecase.InboxBlockConversationUseCase;
import de.teldetec.kleinanzeigen.inbox.domain.usecase.InboxDeleteConversationUseCase;
import de.teldetec.kleinanzeigen.inbox.domain.usecase.InboxGetAttachmentUrlUseCase;
import de.teldetec.kleinanzeigen.inbox.domain.usecase.InboxGetAttachmentUrlUseCase_Factory;
import de.teldetec.kleinanzeigen.inbox.domain.usecase.InboxGetConversationMessagesUseCase;
import de.teldetec.kleinanzeigen.inbox.domain.usecase.InboxGetGalleryModelsUseCase;
import de.teldetec.kleinanzeigen.inbox.domain.usecase.InboxGetGalleryModelsUseCase_Factory;
import de.teldetec.kleinanzeigen.inbox.domain.usecase.InboxGetListUseCase;
import de.teldetec.kleinanzeigen.inbox.domain.usecase.InboxReplyUseCase;
import de.teldetec.kleinanzeigen.inbox.presentation.presenter.InboxConversationPresenter;
import de.teldetec.kleinanzeigen.inbox.presentation.presenter.InboxConversationPresenter_Factory;
import de.teldetec.kleinanzeigen.inbox.presentation.presenter.InboxGalleryPresenter;
import de.teldetec.kleinanzeigen.inbox.presentation.presenter.InboxGalleryPresenter_Factory;
import de.teldetec.kleinanzeigen.inbox.presentation.presenter.InboxImageGridPresenter;
import de.teldetec.kleinanzeigen.inbox.presentation.presenter.InboxImageGridPresenter_Factory;
import de.teldetec.kleinanzeigen.inbox.presentation.presenter.InboxImageGridPresenter_MembersInjector;
import de.teldetec.kleinanzeigen.inbox.presentation.presenter.InboxListPresenter;
import de.teldetec.kleinanzeigen.inbox.presentation.presenter.InboxListPresenter_Factory;
import de.teldetec.kleinanzeigen.inbox.presentation.presenter.InboxSendImagePresenter;
import de.teldetec.kleinanzeigen.inbox.presentation.presenter.InboxSendImagePresenter_Factory;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxConversationFragment;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxConversationFragment_MembersInjector;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxImageGridFragment;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxImageGridFragment_MembersInjector;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxListFragment;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxListFragment_MembersInjector;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxSendImageFragment;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxSendImageFragment_MembersInjector;
import de.teldetec.kleinanzeigen.libs.Mivevel;
import de.teldetec.kleinanzeigen.ui.fragment.AbstractInboxGalleryFragment;
import de.teldetec.kleinanzeigen.ui.fragment.AbstractInboxGalleryFragment_MembersInjector;
import de.teldetec.kleinanzeigen.ui.view.InboxGalleryPage;
import de.teldetec.kleinanzeigen.util.Formatter;

import javax.inject.Provider;

/**
 * Each public inject method delegates to a private inject... helper that sets the target's fields
 * and returns the target.
 */
public final class DaggerInboxComponent implements InboxComponent {
  /**
   * Reads prefHelper() from the application component on each get(), and is shared by the
   * account-data factory and the conversation presenter factory.
   */
  private Provider<PreferenceHelper> prefHelperProvider;

  /**
   * Feeds the account-data and attachment-URL factories; the service helpers do not use it but
   * call applicationComponent.teldetecJsonApi() directly.
   */
  private Provider<TeldetecJsonApi> teldetecJsonApiProvider;

  /**
   * Not cached, so each get() makes a new GetAccountDataUseCase; it is read once per cached
   * presenter or gallery-models use case built from it.
   */
  private Provider<GetAccountDataUseCase> getAccountDataUseCaseProvider;

  private Provider<Context> appContextProvider;

  /**
   * Passed to all four cached presenters; the send-image fragment's own analytics field bypasses
   * it.
   */
  private Provider<Analytics> newAnalyticsProvider;

  /**
   * The first get() builds the presenter and later calls return that same instance, so every
   * InboxListFragment injected by this component shares one presenter.
   */
  private Provider<InboxListPresenter> inboxListPresenterProvider;

  private Provider<Mivevel> mivevelProvider;

  private Provider<InboxConversationPresenter> inboxConversationPresenterProvider;

  private Provider<Formatter> formatterProvider;

  private Provider<InboxEntityMapper> inboxEntityMapperProvider;

  private Provider<InboxGetAttachmentUrlUseCase> inboxGetAttachmentUrlUseCaseProvider;

  /**
   * Not cached: each get() builds a new GetAccountDataUseCase and a new attachment use case with
   * its own mapper.
   */
  private Provider<InboxGetGalleryModelsUseCase> inboxGetGalleryModelsUseCaseProvider;

  private Provider<InboxGalleryPresenter> inboxGalleryPresenterProvider;

  private Provider<InboxSendImagePresenter> inboxSendImagePresenterProvider;

  /**
   * Used by the direct get... helpers and the send-image injection, which query it on every call
   * instead of going through the Provider fields.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * The field is assigned before initialize runs, though initialize reads the same component from
   * the builder.
   */
  private DaggerInboxComponent(Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    initialize(builder);
  }

  /**
   * Callers must set applicationComponent on the returned Builder before build(), or build()
   * throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call returns a new instance and queries the ApplicationComponent again. A null
   * prefHelper() or teldetecJsonApi() throws NullPointerException at this moment, not at build time.
   */
  private GetAccountDataUseCase getGetAccountDataUseCase() {
    return new GetAccountDataUseCase(
        Preconditions.checkNotNull(
            applicationComponent.prefHelper(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.teldetecJsonApi(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each call makes a new mapper, so the list, reply, conversation-messages and attachment use
   * cases never share one.
   */
  private InboxEntityMapper getInboxEntityMapper() {
    return new InboxEntityMapper(
        Preconditions.checkNotNull(
            applicationComponent.formatter(), "Cannot return null from a non-@Nullable component method"));
  }

  private InboxGetAttachmentUrlUseCase getInboxGetAttachmentUrlUseCase() {
    return new InboxGetAttachmentUrlUseCase(
        Preconditions.checkNotNull(
            applicationComponent.teldetecJsonApi(),
            "Cannot return null from a non-@Nullable component method"),
        getInboxEntityMapper());
  }

  /**
   * Builds two fresh use cases, so teldetecJsonApi() is read twice and a new mapper is made for the
   * attachment use case.
   */
  private InboxGetGalleryModelsUseCase getInboxGetGalleryModelsUseCase() {
    return new InboxGetGalleryModelsUseCase(
        getGetAccountDataUseCase(), getInboxGetAttachmentUrlUseCase());
  }

  /**
   * Unlike the other presenters this one is not cached: newInstance creates the presenter, then
   * the injector sets its gallery-models use case, so every InboxImageGridFragment gets a separate
   * presenter with its own use cases.
   */
  private InboxImageGridPresenter getInboxImageGridPresenter() {
    return injectInboxImageGridPresenter(InboxImageGridPresenter_Factory.newInstance());
  }

  private InboxGetListUseCase getInboxGetListUseCase() {
    return new InboxGetListUseCase(
        getInboxEntityMapper(),
        Preconditions.checkNotNull(
            applicationComponent.teldetecJsonApi(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private InboxReplyUseCase getInboxReplyUseCase() {
    return new InboxReplyUseCase(
        getInboxEntityMapper(),
        Preconditions.checkNotNull(
            applicationComponent.teldetecJsonApi(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private InboxBlockConversationUseCase getInboxBlockConversationUseCase() {
    return new InboxBlockConversationUseCase(
        Preconditions.checkNotNull(
            applicationComponent.teldetecJsonApi(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private InboxDeleteConversationUseCase getInboxDeleteConversationUseCase() {
    return new InboxDeleteConversationUseCase(
        Preconditions.checkNotNull(
            applicationComponent.teldetecJsonApi(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private InboxGetConversationMessagesUseCase getInboxGetConversationMessagesUseCase() {
    return new InboxGetConversationMessagesUseCase(
        getInboxEntityMapper(),
        Preconditions.checkNotNull(
            applicationComponent.teldetecJsonApi(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Order matters here: each factory's create captures the Provider fields passed in, so a field
   * must be assigned before any factory that takes it, and moving prefHelperProvider below
   * getAccountDataUseCaseProvider would hand that factory null. No base object is requested during
   * this method; the application component is only queried when a get() runs.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.prefHelperProvider = new PrefHelperProvider(builder.applicationComponent);
    this.teldetecJsonApiProvider = new TeldetecJsonApiProvider(builder.applicationComponent);
    this.getAccountDataUseCaseProvider =
        GetAccountDataUseCase_Factory.create(prefHelperProvider, teldetecJsonApiProvider);
    this.appContextProvider = new AppContextProvider(builder.applicationComponent);
    this.newAnalyticsProvider = new NewAnalyticsProvider(builder.applicationComponent);
    // DoubleCheck builds the list presenter on its first get() and keeps it for the life of this
    // component.
    this.inboxListPresenterProvider =
        DoubleCheck.provider(
            InboxListPresenter_Factory.create(
                getAccountDataUseCaseProvider, appContextProvider, newAnalyticsProvider));
    this.mivevelProvider = new MivevelProvider(builder.applicationComponent);
    this.inboxConversationPresenterProvider =
        DoubleCheck.provider(
            InboxConversationPresenter_Factory.create(
                newAnalyticsProvider, mivevelProvider, appContextProvider, prefHelperProvider));
    this.formatterProvider = new FormatterProvider(builder.applicationComponent);
    // The mapper factory is not cached, so each attachment use case made by the next factory
    // receives a fresh mapper.
    this.inboxEntityMapperProvider = InboxEntityMapper_Factory.create(formatterProvider);
    this.inboxGetAttachmentUrlUseCaseProvider =
        InboxGetAttachmentUrlUseCase_Factory.create(teldetecJsonApiProvider, inboxEntityMapperProvider);
    this.inboxGetGalleryModelsUseCaseProvider =
        InboxGetGalleryModelsUseCase_Factory.create(
            getAccountDataUseCaseProvider, inboxGetAttachmentUrlUseCaseProvider);
    // The gallery presenter is cached, so its gallery-models use case is created only once per
    // component even though that provider is not cached.
    this.inboxGalleryPresenterProvider =
        DoubleCheck.provider(
            InboxGalleryPresenter_Factory.create(
                newAnalyticsProvider, inboxGetGalleryModelsUseCaseProvider));
    // Cached like the other fragment presenters; it takes no use case, only analytics, Mivevel and
    // the app context.
    this.inboxSendImagePresenterProvider =
        DoubleCheck.provider(
            InboxSendImagePresenter_Factory.create(
                newAnalyticsProvider, mivevelProvider, appContextProvider));
  }

  @Override
  public void inject(InboxListFragment target) {
    // The presenter comes from the cached provider, so repeated injections, for example after the
    // fragment is recreated, set the same instance.
    injectInboxListFragment(target);
  }

  @Override
  public void inject(InboxConversationFragment target) {
    injectInboxConversationFragment(target);
  }

  @Override
  public void inject(AbstractInboxGalleryFragment target) {
    injectAbstractInboxGalleryFragment(target);
  }

  /**
   * Nothing is set on InboxGalleryPage, so this call has no effect.
   */
  @Override
  public void inject(InboxGalleryPage inboxGalleryPage) {}

  @Override
  public void inject(InboxSendImageFragment target) {
    injectInboxSendImageFragment(target);
  }

  @Override
  public void inject(InboxImageGridFragment target) {
    injectInboxImageGridFragment(target);
  }

  /**
   * Services get fresh use cases on every call through the direct getters below, not through the
   * Provider fields.
   */
  @Override
  public void inject(InboxGetListService target) {
    injectInboxGetListService(target);
  }

  @Override
  public void inject(InboxSendReplyService target) {
    injectInboxSendReplyService(target);
  }

  @Override
  public void inject(InboxBlockConversationService target) {
    injectInboxBlockConversationService(target);
  }

  @Override
  public void inject(InboxDeleteConversationService target) {
    injectInboxDeleteConversationService(target);
  }

  @Override
  public void inject(InboxGetConversationService target) {
    injectInboxGetConversationService(target);
  }

  private InboxListFragment injectInboxListFragment(InboxListFragment instance) {
    InboxListFragment_MembersInjector.injectPresenter(instance, inboxListPresenterProvider.get());
    return instance;
  }

  private InboxConversationFragment injectInboxConversationFragment(
      InboxConversationFragment instance) {
    InboxConversationFragment_MembersInjector.injectPresenter(
        instance, inboxConversationPresenterProvider.get());
    return instance;
  }

  private AbstractInboxGalleryFragment injectAbstractInboxGalleryFragment(
      AbstractInboxGalleryFragment instance) {
    AbstractInboxGalleryFragment_MembersInjector.injectPresenter(
        instance, inboxGalleryPresenterProvider.get());
    return instance;
  }

  private InboxSendImageFragment injectInboxSendImageFragment(InboxSendImageFragment instance) {
    InboxSendImageFragment_MembersInjector.injectPresenter(
        instance, inboxSendImagePresenterProvider.get());
    // Analytics is read straight from the application component rather than through
    // newAnalyticsProvider; a null result throws NullPointerException during this injection, after
    // the presenter has already been set.
    InboxSendImageFragment_MembersInjector.injectAnalytics(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.newAnalytics(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private InboxImageGridPresenter injectInboxImageGridPresenter(
      InboxImageGridPresenter instance) {
    // getInboxGetGalleryModelsUseCase builds a new account-data use case and a new attachment use
    // case each time, so no two grid presenters share them.
    InboxImageGridPresenter_MembersInjector.injectGetGalleryModelsUseCase(
        instance, getInboxGetGalleryModelsUseCase());
    return instance;
  }

  private InboxImageGridFragment injectInboxImageGridFragment(InboxImageGridFragment instance) {
    InboxImageGridFragment_MembersInjector.injectPresenter(instance, getInboxImageGridPresenter());
    return instance;
  }

  private InboxGetListService injectInboxGetListService(InboxGetListService instance) {
    // Each service injection creates two new use cases, built from prefHelper() and
    // teldetecJsonApi() as read at this moment; injecting the same service twice sets both fields
    // to new objects.
    InboxGetListService_MembersInjector.injectGetAccountDataUseCase(
        instance, getGetAccountDataUseCase());
    InboxGetListService_MembersInjector.injectGetListUseCase(instance, getInboxGetListUseCase());
    return instance;
  }

  private InboxSendReplyService injectInboxSendReplyService(InboxSendReplyService instance) {
    InboxSendReplyService_MembersInjector.injectGetAccountDataUseCase(
        instance, getGetAccountDataUseCase());
    // The reply use case gets its own new mapper and the current teldetecJsonApi().
    InboxSendReplyService_MembersInjector.injectReplyUseCase(instance, getInboxReplyUseCase());
    return instance;
  }

  private InboxBlockConversationService injectInboxBlockConversationService(
      InboxBlockConversationService instance) {
    InboxBlockConversationService_MembersInjector.injectGetAccountDataUseCase(
        instance, getGetAccountDataUseCase());
    // The block and delete use cases take only the JSON API, so no mapper is made for them.
    InboxBlockConversationService_MembersInjector.injectBlockUseCase(
        instance, getInboxBlockConversationUseCase());
    return instance;
  }

  private InboxDeleteConversationService injectInboxDeleteConversationService(
      InboxDeleteConversationService instance) {
    InboxDeleteConversationService_MembersInjector.injectGetAccountDataUseCase(
        instance, getGetAccountDataUseCase());
    InboxDeleteConversationService_MembersInjector.injectDeleteUseCase(
        instance, getInboxDeleteConversationUseCase());
    return instance;
  }

  private InboxGetConversationService injectInboxGetConversationService(
      InboxGetConversationService instance) {
    InboxGetConversationService_MembersInjector.injectGetAccountDataUseCase(
        instance, getGetAccountDataUseCase());
    // The conversation-messages use case is built with a new mapper like the list and reply ones.
    InboxGetConversationService_MembersInjector.injectGetConversationUseCase(
        instance, getInboxGetConversationMessagesUseCase());
    return instance;
  }

  /**
   * Holds the one required dependency until build() copies it into the component.
   */
  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null argument throws NullPointerException here, before build() is reached.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public InboxComponent build() {
      // Throws IllegalStateException if applicationComponent(...) was never called, so no
      // component exists without its base.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerInboxComponent(this);
    }
  }

  /**
   * Each get() asks the application component again; nothing is cached here, so whether the same
   * PreferenceHelper comes back depends on ApplicationComponent.
   */
  private static class PrefHelperProvider implements Provider<PreferenceHelper> {
    private final ApplicationComponent applicationComponent;

    PrefHelperProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PreferenceHelper get() {
      // A null from the component throws NullPointerException at get() time, inside whichever
      // factory or injection requested it.
      return Preconditions.checkNotNull(
          applicationComponent.prefHelper(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same lazy, uncached lookup as PrefHelperProvider, for teldetecJsonApi().
   */
  private static class TeldetecJsonApiProvider implements Provider<TeldetecJsonApi> {
    private final ApplicationComponent applicationComponent;

    TeldetecJsonApiProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public TeldetecJsonApi get() {
      return Preconditions.checkNotNull(
          applicationComponent.teldetecJsonApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same lazy lookup, for appContext(); used by the list, conversation and send-image presenters.
   */
  private static class AppContextProvider implements Provider<Context> {
    private final ApplicationComponent applicationComponent;

    AppContextProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          applicationComponent.appContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same lazy lookup, for newAnalytics().
   */
  private static class NewAnalyticsProvider implements Provider<Analytics> {
    private final ApplicationComponent applicationComponent;

    NewAnalyticsProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Analytics get() {
      return Preconditions.checkNotNull(
          applicationComponent.newAnalytics(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same lazy lookup, for mivevel(); used by the conversation and send-image presenters.
   */
  private static class MivevelProvider implements Provider<Mivevel> {
    private final ApplicationComponent applicationComponent;

    MivevelProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Mivevel get() {
      return Preconditions.checkNotNull(
          applicationComponent.mivevel(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same lazy lookup, for formatter(); only the mapper factory uses it.
   */
  private static class FormatterProvider implements Provider<Formatter> {
    private final ApplicationComponent applicationComponent;

    FormatterProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Formatter get() {
      return Preconditions.checkNotNull(
          applicationComponent.formatter(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
