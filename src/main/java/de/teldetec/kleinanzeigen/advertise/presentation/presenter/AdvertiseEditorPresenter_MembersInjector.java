/*
 * Fills the injected Context field of an existing AdvertiseEditorPresenter. It does this either
 * through injectMembers with its own provider or through the static injectContext, which the
 * factory calls directly.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.presenter;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdvertiseEditorPresenter_MembersInjector implements MembersInjector<AdvertiseEditorPresenter> {
  private final Provider<Context> contextProvider;

  public AdvertiseEditorPresenter_MembersInjector(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;  
  }

  public static MembersInjector<AdvertiseEditorPresenter> create(
      Provider<Context> contextProvider) {  
    return new AdvertiseEditorPresenter_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(AdvertiseEditorPresenter instance) {  
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(AdvertiseEditorPresenter instance, Context context) {  
    // Assigns the package-private field directly, so this class must stay in the presenter's
    // package.
    instance.context = context;
  }
}
