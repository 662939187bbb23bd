/*
 * Supplies ImmoscoutWebViewPresenter through Dagger's Factory interface; a single shared factory
 * object exists, yet each get or newInstance call returns a new presenter.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.presenter;

import dagger.internal.Factory;

public final class ImmoscoutWebViewPresenter_Factory implements Factory<ImmoscoutWebViewPresenter> {
  private static final ImmoscoutWebViewPresenter_Factory INSTANCE =
      new ImmoscoutWebViewPresenter_Factory();

  @Override
  public ImmoscoutWebViewPresenter get() {
    return newInstance();
  }

  public static ImmoscoutWebViewPresenter_Factory create() {
    return INSTANCE;
  }

  public static ImmoscoutWebViewPresenter newInstance() {
    return new ImmoscoutWebViewPresenter();
  }
}
