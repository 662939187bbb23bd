/*
 * Saves and restores the @State fields of AdvertiseUpsellActivityPresenter in a Bundle for
 * Icepick, keying each value by its field name combined with the helper's prefix. restore reads
 * the presenter's own fields before calling the parent injector, while save writes the parent's
 * values first. The generic bound lets subclasses of the presenter use the same injector.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.presenter;

import android.os.Bundle;

import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class AdvertiseUpsellActivityPresenter$$Icepick<T extends de.teldetec.kleinanzeigen.advertise.presentation.presenter.AdvertiseUpsellActivityPresenter> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("de.teldetec.kleinanzeigen.advertise.presentation.presenter.AdvertiseUpsellActivityPresenter$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle, as on a first start, leaves every field as it is, so isBackEnable keeps the
    // false set in onCreate.
    if (state == null) return;
    target.upsell = H.<UpsellModel>getParcelable(state, "upsell");
    target.adNumber = H.getString(state, "adNumber");
    target.adPassword = H.getString(state, "adPassword");
    target.transactionId = H.getString(state, "transactionId");
    target.paymentSystem = H.getString(state, "paymentSystem");
    target.isBackEnable = H.getBoolean(state, "isBackEnable");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    // Each key written here must match the one read in restore, or that field is not restored.
    H.putParcelable(state, "upsell", target.upsell);
    H.putString(state, "adNumber", target.adNumber);
    H.putString(state, "adPassword", target.adPassword);
    H.putString(state, "transactionId", target.transactionId);
    H.putString(state, "paymentSystem", target.paymentSystem);
    H.putBoolean(state, "isBackEnable", target.isBackEnable);
  }
}
