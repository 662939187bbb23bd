/*
 * Dagger members injector for SyncSearchesDialog. It holds one provider per injected field, and
 * injectMembers gets a value from each provider and writes it into the instance. The three fields
 * declared on BaseDialogFragment are set first, through BaseDialogFragment_MembersInjector, and
 * then the dialog's own syncManager field. The dialog's injected fields are only usable after
 * injectMembers has run on it.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.persistence.SyncManager;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.libs.Mivevel;

import javax.inject.Provider;

public final class SyncSearchesDialog_MembersInjector implements MembersInjector<SyncSearchesDialog> {
  private final Provider<TeldetecJsonApi> jsonApiProvider;
  private final Provider<PreferenceHelper> prefHelperProvider;
  private final Provider<Mivevel> mivevelProvider;
  private final Provider<SyncManager> syncManagerProvider;

  public SyncSearchesDialog_MembersInjector(Provider<TeldetecJsonApi> jsonApiProvider,
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<Mivevel> mivevelProvider,
      Provider<SyncManager> syncManagerProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.prefHelperProvider = prefHelperProvider;
    this.mivevelProvider = mivevelProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<SyncSearchesDialog> create(Provider<TeldetecJsonApi> jsonApiProvider,
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<Mivevel> mivevelProvider,
      Provider<SyncManager> syncManagerProvider) {
    return new SyncSearchesDialog_MembersInjector(jsonApiProvider, prefHelperProvider, mivevelProvider, syncManagerProvider);
  }

  @Override
  public void injectMembers(SyncSearchesDialog instance) {
    BaseDialogFragment_MembersInjector.injectJsonApi(instance, jsonApiProvider.get());
    BaseDialogFragment_MembersInjector.injectPrefHelper(instance, prefHelperProvider.get());
    BaseDialogFragment_MembersInjector.injectMivevel(instance, mivevelProvider.get());
    injectSyncManager(instance, syncManagerProvider.get());
  }

  /**
   * Assigns the field directly, which works because syncManager is package-private and this class
   * is in the same package.
   */
  public static void injectSyncManager(SyncSearchesDialog instance, SyncManager syncManager) {
    instance.syncManager = syncManager;
  }
}
