/*
 * Dagger members injector for LoginRegisterActivity. It holds one Provider per injectable field,
 * and injectMembers takes a value from each provider in turn and writes it into the activity
 * through the matching static inject method. The static setters assign the activity's fields
 * directly, so those fields must be reachable from this package, and they stay null until
 * injectMembers has run on the instance. The create factory and the constructor take the five
 * providers in the same fixed order.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.domain.registration.SaveRegistrationUseCase;
import de.teldetec.kleinanzeigen.libs.Mivevel;
import de.teldetec.kleinanzeigen.maintenance.domain.usecase.GetMaintenanceUseCase;

import javax.inject.Provider;

public final class LoginRegisterActivity_MembersInjector
        implements MembersInjector<LoginRegisterActivity> {
    /**
     * Providers are stored rather than values, so a value is only resolved when injectMembers
     * calls get(); whether repeated calls return the same object depends on the binding's scope.
     */
    private final Provider<SaveRegistrationUseCase> saveRegistrationUseCaseProvider;

    private final Provider<GetMaintenanceUseCase> getMaintenanceUseCaseProvider;

    private final Provider<Analytics> analyticsProvider;

    private final Provider<PreferenceHelper> prefHelperProvider;

    private final Provider<Mivevel> mivevelProvider;

    /**
     * Parameter order must match create, which forwards its arguments positionally; swapping two
     * providers of the same type would compile and inject the wrong values.
     */
    public LoginRegisterActivity_MembersInjector(
            Provider<SaveRegistrationUseCase> saveRegistrationUseCaseProvider,
            Provider<GetMaintenanceUseCase> getMaintenanceUseCaseProvider,
            Provider<Analytics> analyticsProvider,
            Provider<PreferenceHelper> prefHelperProvider,
            Provider<Mivevel> mivevelProvider) {
        this.saveRegistrationUseCaseProvider = saveRegistrationUseCaseProvider;
        this.getMaintenanceUseCaseProvider = getMaintenanceUseCaseProvider;
        this.analyticsProvider = analyticsProvider;
        this.prefHelperProvider = prefHelperProvider;
        this.mivevelProvider = mivevelProvider;
    }

    /**
     * Static factory that only wraps the constructor, so callers can build the injector without
     * naming the concrete class.
     */
    public static MembersInjector<LoginRegisterActivity> create(
        Provider<SaveRegistrationUseCase> saveRegistrationUseCaseProvider,
        Provider<GetMaintenanceUseCase> getMaintenanceUseCaseProvider,
        Provider<Analytics> analyticsProvider,
        Provider<PreferenceHelper> prefHelperProvider,
        Provider<Mivevel> mivevelProvider) {
        return new LoginRegisterActivity_MembersInjector(
                saveRegistrationUseCaseProvider,
                getMaintenanceUseCaseProvider,
                analyticsProvider,
                prefHelperProvider,
                mivevelProvider);
    }

    /**
     * Resolves and assigns the fields one by one in declaration order; if a provider's get()
     * throws, the fields after it stay unset.
     */
    @Override
    public void injectMembers(LoginRegisterActivity instance) {
        injectSaveRegistrationUseCase(instance, saveRegistrationUseCaseProvider.get());
        injectGetMaintenanceUseCase(instance, getMaintenanceUseCaseProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
        injectPrefHelper(instance, prefHelperProvider.get());
        injectMivevel(instance, mivevelProvider.get());
    }

    /**
     * Each static inject method sets exactly one field and can be called alone, for example to
     * replace a single dependency on an existing instance.
     */
    public static void injectSaveRegistrationUseCase(
            LoginRegisterActivity instance, SaveRegistrationUseCase saveRegistrationUseCase) {
        instance.saveRegistrationUseCase = saveRegistrationUseCase;
    }

    public static void injectGetMaintenanceUseCase(
            LoginRegisterActivity instance, GetMaintenanceUseCase getMaintenanceUseCase) {
        instance.getMaintenanceUseCase = getMaintenanceUseCase;
    }

    public static void injectAnalytics(
            LoginRegisterActivity instance, Analytics analytics) {
        instance.analytics = analytics;
    }

    public static void injectPrefHelper(
            LoginRegisterActivity instance, PreferenceHelper prefHelper) {
        instance.prefHelper = prefHelper;
    }

    /**
     * Passes the value through unchanged; a null argument simply leaves the field null.
     */
    public static void injectMivevel(
            LoginRegisterActivity instance, Mivevel mivevel) {
        instance.mivevel = mivevel;
    }
}
