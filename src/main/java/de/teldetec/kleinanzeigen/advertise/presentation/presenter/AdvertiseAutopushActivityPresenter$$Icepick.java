/*
 * Saves and restores the seven @State fields of AdvertiseAutopushActivityPresenter to and from an
 * Android Bundle for the Icepick library, with each field's name passed as its key. Parcelable
 * fields go in as parcelables, strings as strings and the back flag as a boolean, and the
 * superclass injector handles any inherited state.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.presenter;

import android.os.Bundle;

import de.teldetec.kleinanzeigen.advertise.presentation.model.AutopushFrequencyModel;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class AdvertiseAutopushActivityPresenter$$Icepick<T extends AdvertiseAutopushActivityPresenter> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("de.teldetec.kleinanzeigen.advertise.presentation.presenter.AdvertiseAutopushActivityPresenter$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means nothing was saved, so the fields stay as they are; in the presenter,
    // isBackEnable has just been set to false before this runs.
    if (state == null) return;
    target.autopushFrequency = (AutopushFrequencyModel) H.getParcelable(state, "autopushFrequency");
    target.upsell = (UpsellModel) H.getParcelable(state, "upsell");
    target.adNumber = H.getString(state, "adNumber");
    target.transactionId = H.getString(state, "transactionId");
    target.paymentSystem = H.getString(state, "paymentSystem");
    target.customerId = H.getString(state, "customerId");
    target.isBackEnable = H.getBoolean(state, "isBackEnable");
    // Restore handles this class before the superclass while save writes the superclass first;
    // only matching keys tie save and restore together, not call order.
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "autopushFrequency", target.autopushFrequency);
    H.putParcelable(state, "upsell", target.upsell);
    H.putString(state, "adNumber", target.adNumber);
    H.putString(state, "transactionId", target.transactionId);
    H.putString(state, "paymentSystem", target.paymentSystem);
    H.putString(state, "customerId", target.customerId);
    H.putBoolean(state, "isBackEnable", target.isBackEnable);
  }
}
