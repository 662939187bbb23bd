/*
 * Gives the advertise presenter an injectable no-argument constructor that only calls its abstract
 * parent's constructor.
 */
package de.teldetec.flavor.advertise.presentation.presenter;

import de.teldetec.kleinanzeigen.advertise.presentation.presenter.AbstractAdvertisePresenter;

import javax.inject.Inject;

public class AdvertisePresenter extends AbstractAdvertisePresenter {
   @Inject
   public AdvertisePresenter() {
      super();
   }
}
