/*
 * Builds AdvertiseEditorPresenter for Dagger. get() calls the constructor with the first Context
 * provider, then writes the field through the members injector with the second, so the context
 * field ends up holding the second provider's value.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.presenter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdvertiseEditorPresenter_Factory implements Factory<AdvertiseEditorPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<Context> contextProvider2;

  public AdvertiseEditorPresenter_Factory(Provider<Context> contextProvider,
      Provider<Context> contextProvider2) {  
    this.contextProvider = contextProvider;  
    this.contextProvider2 = contextProvider2;  
  }

  @Override
  public AdvertiseEditorPresenter get() {  
    AdvertiseEditorPresenter instance = newInstance(contextProvider.get());
    // Field injection runs after construction, so this write replaces the context that the
    // constructor set.
    AdvertiseEditorPresenter_MembersInjector.injectContext(instance, contextProvider2.get());
    return instance;
  }

  public static AdvertiseEditorPresenter_Factory create(Provider<Context> contextProvider,
      Provider<Context> contextProvider2) {  
    return new AdvertiseEditorPresenter_Factory(contextProvider, contextProvider2);
  }

  public static AdvertiseEditorPresenter newInstance(Context context) {  
    return new AdvertiseEditorPresenter(context);
  }
}
