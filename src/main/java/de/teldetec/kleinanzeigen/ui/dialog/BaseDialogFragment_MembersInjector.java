/*
 * Fills the jsonApi, prefHelper and mivevel fields of a BaseDialogFragment from three Providers
 * stored at construction. injectMembers fetches a value from each Provider at call time and hands
 * it to the matching static method, which writes the field directly; the static methods can also
 * set one field alone. Nothing here checks for null, so whatever a Provider returns is stored as
 * is.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.libs.Mivevel;

import javax.inject.Provider;

/** Factory that provides the dependencies to the BaseDialogFragment object instance. 
 */
@SuppressWarnings("unchecked")
public final class BaseDialogFragment_MembersInjector implements MembersInjector<BaseDialogFragment> {
  private final Provider<TeldetecJsonApi> jsonApiProvider;
  private final Provider<PreferenceHelper> prefHelperProvider;
  private final Provider<Mivevel> mivevelProvider;

  public BaseDialogFragment_MembersInjector(
      Provider<TeldetecJsonApi> jsonApiProvider,
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<Mivevel> mivevelProvider) {  
    this.jsonApiProvider = jsonApiProvider;
    this.prefHelperProvider = prefHelperProvider;
    this.mivevelProvider = mivevelProvider;
  }

  /**
   * Static factory equivalent to the constructor; the Provider order is jsonApi, prefHelper,
   * mivevel.
   */
  public static MembersInjector<BaseDialogFragment> create(
      Provider<TeldetecJsonApi> jsonApiProvider,
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<Mivevel> mivevelProvider) {  
    return new BaseDialogFragment_MembersInjector(
        jsonApiProvider, prefHelperProvider, mivevelProvider);
  }

  /**
   * Fills jsonApi, prefHelper and mivevel in that order.
   */
  @Override
  public void injectMembers(BaseDialogFragment instance) {  
    injectJsonApi(instance, jsonApiProvider.get());
    injectPrefHelper(instance, prefHelperProvider.get());
    injectMivevel(instance, mivevelProvider.get());
  }

  public static void injectJsonApi(
      BaseDialogFragment instance, TeldetecJsonApi jsonApi) {
    // Direct field writes like this one need non-private fields, and BaseDialogFragment declares
    // them protected.
    instance.jsonApi = jsonApi;
  }

  public static void injectPrefHelper(
      BaseDialogFragment instance, PreferenceHelper prefHelper) {
    instance.prefHelper = prefHelper;
  }

  public static void injectMivevel(
      BaseDialogFragment instance, Mivevel mivevel) {
    instance.mivevel = mivevel;
  }
}
