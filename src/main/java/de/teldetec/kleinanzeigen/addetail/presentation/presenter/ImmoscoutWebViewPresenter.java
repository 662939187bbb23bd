/*
 * Shows an ad's customer page: bindView sets the headline and loads the customer URL on the view
 * at once, and unbindView drops the view reference.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.presenter;

import de.teldetec.kleinanzeigen.addetail.presentation.view.ImmoscoutWebView;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

import javax.inject.Inject;

public class ImmoscoutWebViewPresenter {

  private ImmoscoutWebView view;

  @Inject
  public ImmoscoutWebViewPresenter() {}

  public void bindView(final ImmoscoutWebView view, final AdResult adResult) {
    this.view = view;
    this.view.setHeadline(adResult.getHeadline());
    this.view.loadUrl(adResult.getCustomerUrl());
  }

  public void unbindView() {
    view = null;
  }

}
