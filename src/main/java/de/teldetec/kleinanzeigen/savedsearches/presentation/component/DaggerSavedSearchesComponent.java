/*
 * Builds the objects the saved-searches fragment needs from an ApplicationComponent; the builder
 * demands that component. inject hands the fragment a presenter assembled from the application's
 * analytics, preferences, context and JSON API. Nothing is cached here, so every inject call
 * constructs a new presenter and new use cases. Each value taken from the application component is
 * null-checked, and a null fails with a NullPointerException at injection time rather than later
 * inside the presenter.
 */
package de.teldetec.kleinanzeigen.savedsearches.presentation.component;

import dagger.internal.Preconditions;

import de.teldetec.kleinanzeigen.ApplicationComponent;
import de.teldetec.kleinanzeigen.savedsearches.presentation.presenter.SavedSearchesPresenter;
import de.teldetec.kleinanzeigen.savedsearches.presentation.view.fragment.SavedSearchesFragment;
import de.teldetec.kleinanzeigen.savedsearches.presentation.view.fragment.SavedSearchesFragment_MembersInjector;
import de.teldetec.kleinanzeigen.search.domain.transformer.SavedSearchTransformer;
import de.teldetec.kleinanzeigen.search.domain.usecase.DeleteLastSearchUseCase;
import de.teldetec.kleinanzeigen.search.domain.usecase.GetLastSearchesUseCase;
import de.teldetec.kleinanzeigen.search.domain.usecase.GetRememberSearchUseCase;
import de.teldetec.kleinanzeigen.search.domain.usecase.StoreLastSearchUseCase;

public final class DaggerSavedSearchesComponent implements SavedSearchesComponent {
    /**
     * Source of every shared dependency; set once through the builder and never null after build.
     */
    private final ApplicationComponent applicationComponent;

    private DaggerSavedSearchesComponent(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Pairs a fresh transformer with the application's JSON API; the presenter uses this to fetch
     * remembered searches.
     */
    private GetRememberSearchUseCase getGetRememberSearchUseCase() {
        return new GetRememberSearchUseCase(
                new SavedSearchTransformer(),
                Preconditions.checkNotNull(
                        applicationComponent.teldetecJsonApi(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private GetLastSearchesUseCase getGetLastSearchesUseCase() {
        return new GetLastSearchesUseCase(
                Preconditions.checkNotNull(
                        applicationComponent.appContext(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private DeleteLastSearchUseCase getDeleteLastSearchUseCase() {
        return new DeleteLastSearchUseCase(
                Preconditions.checkNotNull(
                        applicationComponent.appContext(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Gets its own GetLastSearchesUseCase and DeleteLastSearchUseCase instances, built from the
     * same app context, rather than sharing them with any other path.
     */
    private StoreLastSearchUseCase getStoreLastSearchUseCase() {
        return new StoreLastSearchUseCase(
                Preconditions.checkNotNull(
                        applicationComponent.appContext(),
                        "Cannot return null from a non-@Nullable component method"),
                getGetLastSearchesUseCase(),
                getDeleteLastSearchUseCase());
    }

    /**
     * Assembled fresh on each call, so two injections never share a presenter or its paging and
     * delete-queue state.
     */
    private SavedSearchesPresenter getSavedSearchesPresenter() {
        return new SavedSearchesPresenter(
                Preconditions.checkNotNull(
                        applicationComponent.newAnalytics(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.prefHelper(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        applicationComponent.appContext(),
                        "Cannot return null from a non-@Nullable component method"),
                getGetRememberSearchUseCase(),
                getStoreLastSearchUseCase());
    }

    @Override
    public void inject(SavedSearchesFragment fragment) {
        injectSavedSearchesFragment(fragment);
    }

    /**
     * Writes the presenter into the fragment's injected field; the fragment cannot use it before
     * inject returns.
     */
    private SavedSearchesFragment injectSavedSearchesFragment(SavedSearchesFragment instance) {
        SavedSearchesFragment_MembersInjector.injectPresenter(instance, getSavedSearchesPresenter());
        return instance;
    }

    public static final class Builder {
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * Rejects a null component immediately, so a missing dependency surfaces at setup rather
         * than at injection.
         */
        public Builder applicationComponent(
                ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /**
         * Fails if applicationComponent was never called; the builder is not reset, so each build
         * returns a separate component over the same dependency.
         */
        public SavedSearchesComponent build() {
            Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
            return new DaggerSavedSearchesComponent(applicationComponent);
        }
    }
}
