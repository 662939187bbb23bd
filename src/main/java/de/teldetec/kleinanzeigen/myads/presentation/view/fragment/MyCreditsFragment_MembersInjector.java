/*
 * Sets a MyCreditsFragment's presenter field from a provider. Each injectMembers call takes a new
 * get(). The static injectPresenter writes the field directly, so it depends on that field being
 * reachable from this package.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.fragment;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.myads.presentation.presenter.MyCreditsPresenter;

import javax.inject.Provider;

public final class MyCreditsFragment_MembersInjector
    implements MembersInjector<MyCreditsFragment> {
  private final Provider<MyCreditsPresenter> presenterProvider;


  public MyCreditsFragment_MembersInjector(Provider<MyCreditsPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
      }


  public static MembersInjector<MyCreditsFragment> create(Provider<MyCreditsPresenter> presenterProvider) {
        return new MyCreditsFragment_MembersInjector(presenterProvider);
      }


  @Override
  public void injectMembers(MyCreditsFragment instance) {
    // Only the presenter is injected; the fragment has no other injected members here.
    MyCreditsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      }


  public static void injectPresenter(MyCreditsFragment instance, MyCreditsPresenter presenter) {
    instance.presenter = presenter;
  }
}
