/*
 * Implements SearchComponent by building the search screens' presenters and use cases by hand from
 * the methods of a parent ApplicationComponent. The Builder must receive that parent before
 * build(); the component then stores it and consults it each time an object is needed. Every
 * private getter creates new objects on each call, so nothing is shared between injections: each
 * presenter gets its own use cases, and each injected fragment gets its own presenter. The inject
 * methods route each view type to a helper that sets its fields through the matching members
 * injector.
 */
package de.teldetec.kleinanzeigen.search.presentation.component;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

import de.teldetec.flavor.search.presentation.presenter.SearchFilterPresenter;
import de.teldetec.kleinanzeigen.ApplicationComponent;
import de.teldetec.kleinanzeigen.data.webservice.request.search.GetAdsCountUseCase;
import de.teldetec.kleinanzeigen.location.domain.GeoInformationTransformer;
import de.teldetec.kleinanzeigen.location.domain.GeoInformationUseCase;
import de.teldetec.kleinanzeigen.search.domain.mapper.SuggestionMapper;
import de.teldetec.kleinanzeigen.search.domain.transformer.SavedSearchTransformer;
import de.teldetec.kleinanzeigen.search.domain.usecase.DeleteLastSearchUseCase;
import de.teldetec.kleinanzeigen.search.domain.usecase.GetLastSearchesUseCase;
import de.teldetec.kleinanzeigen.search.domain.usecase.GetRememberSearchUseCase;
import de.teldetec.kleinanzeigen.search.domain.usecase.SearchAutocompleteUseCase;
import de.teldetec.kleinanzeigen.search.domain.usecase.StoreLastSearchUseCase;
import de.teldetec.kleinanzeigen.search.presentation.presenter.DetailQuickSearchPresenter;
import de.teldetec.kleinanzeigen.search.presentation.view.adapter.LocationSuggestionAdapter;
import de.teldetec.kleinanzeigen.search.presentation.view.adapter.LocationSuggestionAdapter_MembersInjector;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.AbstractSearchFilterFragment;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.AbstractSearchFilterFragment_MembersInjector;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.DetailQuickSearchFragment;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.DetailQuickSearchFragment_MembersInjector;
import de.teldetec.kleinanzeigen.ui.view.LocationAutoCompleteTextView;
import de.teldetec.kleinanzeigen.ui.view.LocationAutoCompleteTextView_MembersInjector;

public final class DaggerSearchComponent implements SearchComponent {
  /**
   * Sole source of the app-wide objects (context, API, preferences, analytics); it cannot be null
   * because the Builder rejects a null or missing value.
   */
  private final ApplicationComponent applicationComponent;

  private DaggerSearchComponent(ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every parent lookup is wrapped in checkNotNull, so a parent method that returns null fails
   * here with a NullPointerException carrying the given message instead of passing null into a
   * constructor.
   */
  private GetLastSearchesUseCase getGetLastSearchesUseCase() {
    return new GetLastSearchesUseCase(checkNotNull(
        applicationComponent.appContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private DeleteLastSearchUseCase getDeleteLastSearchUseCase() {
    return new DeleteLastSearchUseCase(checkNotNull(
        applicationComponent.appContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds its own GetLastSearchesUseCase and DeleteLastSearchUseCase rather than reusing existing
   * ones, so each presenter that needs this use case gets a separate chain of three objects.
   */
  private StoreLastSearchUseCase getStoreLastSearchUseCase() {
    return new StoreLastSearchUseCase(
            checkNotNull(applicationComponent.appContext(),
                    "Cannot return null from a non-@Nullable component method"),
                    getGetLastSearchesUseCase(),
                    getDeleteLastSearchUseCase()
    );
  }

  /**
   * The transformer and mapper objects in these getters are created directly with new, since they
   * need nothing from the parent.
   */
  private GetRememberSearchUseCase getGetRememberSearchUseCase() {
    return new GetRememberSearchUseCase(
        new SavedSearchTransformer(),
        checkNotNull(
            applicationComponent.teldetecJsonApi(), "Cannot return null from a non-@Nullable component method")
    );
  }

  private SearchAutocompleteUseCase getSearchAutocompleteUseCase() {
    return new SearchAutocompleteUseCase(
        checkNotNull(
            applicationComponent.teldetecJsonApi(), "Cannot return null from a non-@Nullable component method"
        ), new SuggestionMapper()
    );
  }

  private GeoInformationUseCase getGeoInformationUseCase() {
    return new GeoInformationUseCase(
        checkNotNull(
            applicationComponent.appContext(), "Cannot return null from a non-@Nullable component method"
        ),
        new GeoInformationTransformer(),
        checkNotNull(
            applicationComponent.teldetecJsonApi(), "Cannot return null from a non-@Nullable component method"
        )
    );
  }

  /**
   * Each call builds a full graph of three parent values and five use cases; the store use case
   * builds its own last-searches reader, so this presenter ends up holding two distinct
   * GetLastSearchesUseCase objects.
   */
  private DetailQuickSearchPresenter getDetailQuickSearchPresenter() {
    return new DetailQuickSearchPresenter(
        checkNotNull(
            applicationComponent.prefHelper(), "Cannot return null from a non-@Nullable component method"
        ),
        checkNotNull(
            applicationComponent.newAnalytics(), "Cannot return null from a non-@Nullable component method"
        ),
        checkNotNull(
            applicationComponent.appContext(), "Cannot return null from a non-@Nullable component method"
        ),
        getStoreLastSearchUseCase(),
        getGetLastSearchesUseCase(),
        getGetRememberSearchUseCase(),
        getSearchAutocompleteUseCase(),
        getGeoInformationUseCase());
  }

  private GetAdsCountUseCase getGetAdsCountUseCase() {
    return new GetAdsCountUseCase(
        checkNotNull(
            applicationComponent.teldetecJsonApi(), "Cannot return null from a non-@Nullable component method"
        ),
        checkNotNull(
            applicationComponent.prefHelper(), "Cannot return null from a non-@Nullable component method"
        )
    );
  }

  /**
   * Shares no objects with the quick-search presenter; its geo-information and last-search use
   * cases are new instances built for this presenter alone.
   */
  private SearchFilterPresenter getSearchFilterPresenter() {
    return new SearchFilterPresenter(
        checkNotNull(
            applicationComponent.prefHelper(), "Cannot return null from a non-@Nullable component method"
        ),
        checkNotNull(
            applicationComponent.newAnalytics(), "Cannot return null from a non-@Nullable component method"
        ),
        checkNotNull(
            applicationComponent.appContext(), "Cannot return null from a non-@Nullable component method"
        ),
        getGetAdsCountUseCase(),
        getGeoInformationUseCase(),
        getStoreLastSearchUseCase()
    );
  }

  /**
   * Each inject overload only forwards to a private helper; the helper's return value is dropped.
   */
  @Override
  public void inject(DetailQuickSearchFragment fragment) {
    injectDetailQuickSearchFragment(fragment);
  }

  @Override
  public void inject(AbstractSearchFilterFragment fragment) {
    injectAbstractSearchFilterFragment(fragment);
  }

  @Override
  public void inject(LocationSuggestionAdapter adapter) {
    injectLocationSuggestionAdapter(adapter);
  }

  @Override
  public void inject(LocationAutoCompleteTextView view) {
    injectLocationAutoCompleteTextView(view);
  }

  /**
   * A new presenter is built on every injection, so injecting the same fragment twice replaces its
   * presenter with a second, unrelated one.
   */
  private DetailQuickSearchFragment injectDetailQuickSearchFragment(DetailQuickSearchFragment instance) {
    DetailQuickSearchFragment_MembersInjector.injectPresenter(instance, getDetailQuickSearchPresenter());
    return instance;
  }

  private AbstractSearchFilterFragment injectAbstractSearchFilterFragment(AbstractSearchFilterFragment instance) {
    AbstractSearchFilterFragment_MembersInjector.injectPresenter(instance, getSearchFilterPresenter());
    return instance;
  }

  /**
   * The adapter and the text view receive parent objects directly rather than presenters; the API
   * and preferences are fetched from the parent again on each call.
   */
  private LocationSuggestionAdapter injectLocationSuggestionAdapter(LocationSuggestionAdapter instance) {
    LocationSuggestionAdapter_MembersInjector.injectJsonApi(instance, checkNotNull(
        applicationComponent.teldetecJsonApi(), "Cannot return null from a non-@Nullable component method"));
    LocationSuggestionAdapter_MembersInjector.injectPrefHelper(instance, checkNotNull(
        applicationComponent.prefHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private LocationAutoCompleteTextView injectLocationAutoCompleteTextView(LocationAutoCompleteTextView instance) {
    LocationAutoCompleteTextView_MembersInjector.injectPrefHelper(instance, checkNotNull(
        applicationComponent.prefHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Holds the single required parent until build(); setting it again overwrites the earlier value.
   */
  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Rejects null immediately with a NullPointerException.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Fails with an IllegalStateException if applicationComponent was never set, so a component
     * without its parent cannot be created.
     */
    public SearchComponent build() {
      checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerSearchComponent(applicationComponent);
    }
  }
}
