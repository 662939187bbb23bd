/*
 * Builds a new PhoneNumberEditPresenter on each get() call from four providers. The constructor
 * takes concrete provider types and stores them in fields typed by the service they yield. The
 * fourth argument, of type f9_2, is kept as the AccountLoginCheck provider.
 */
package app.profile.settings;

import account2.AccountLoginCheck;
import account2.CustomerExistsCheck;
import app.contacts2.PreferenceStore;
import app.di2.DependencyGraph;
import app.util.PhoneLinkifier;
import com.google.android.gms.internal.ads.f9_2;
import module.ContactServiceProvider;

public final class PhoneNumberEditPresenterFactory implements sm.a_2 {
    public final sm.a_2<PreferenceStore> repositoryProvider;
    public final sm.a_2<PhoneLinkifier> dialogsProvider;
    public final sm.a_2<CustomerExistsCheck> contactServiceProvider;
    public final sm.a_2<AccountLoginCheck> verifyServiceProvider;

    public PhoneNumberEditPresenterFactory(DependencyGraph.PreferenceStoreProvider repositoryProvider, DependencyGraph.PhoneLinkifierProvider dialogsProvider, ContactServiceProvider contactServiceProvider, f9_2 verifyServiceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.dialogsProvider = dialogsProvider;
        this.contactServiceProvider = contactServiceProvider;
        this.verifyServiceProvider = verifyServiceProvider;
    }

    @Override
    public final Object get() {
        // Providers are resolved in the presenter constructor's argument order: store, linkifier,
        // customer check, login check. Each call builds a new presenter.
        return new PhoneNumberEditPresenter(repositoryProvider.get(), dialogsProvider.get(), contactServiceProvider.get(), verifyServiceProvider.get());
    }
}
