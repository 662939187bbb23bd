/*
 * Finds each view the advertise fragment needs in the inflated layout and stores it in the
 * fragment's fields. It also attaches four focus listeners and one click listener, each forwarding
 * to a fragment method. The constructor must run on a layout that holds every id, because each
 * lookup is required and throws when an id is missing or the widget type differs. The five View
 * fields keep the views that got listeners so unbind can detach them. unbind nulls each fragment
 * field the constructor set and may run only once per binding.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.view.ContactEditText;
import de.teldetec.kleinanzeigen.ui.view.ErrorTextInputEditText;

/**
 * Implements ButterKnife's Unbinder, so the owner releases every bound view reference and listener
 * with a single unbind call.
 */
public class AdvertiseFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null here means the bindings were already cleared.
   */
  public AdvertiseFragment target;

  /**
   * This field and the next four keep the views that received listeners, so unbind can still
   * detach those listeners after the fragment's own fields are set to null.
   */
  public View categoryView;

  public View priceView;

  public View descriptionView;

  public View contactView;

  public View sendView;

  /**
   * source is the root searched for every id. Lookups run in the order written, and the first
   * failure throws IllegalStateException with the field's description, leaving the fields before
   * it already assigned.
   */
  public AdvertiseFragment_ViewBinding(final AdvertiseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent under source, and castView then checks the view
    // against the wanted class, so a widget type change in the layout fails here rather than at
    // first use.
    target.scrollView = Utils.castView(Utils.findRequiredView(source, R.id.act_advertise_scrollview, "field 'scrollView'"), R.id.act_advertise_scrollview, "field 'scrollView'", ScrollView.class);
    target.cvAdTypeCustomerType = Utils.castView(Utils.findRequiredView(source, R.id.act_advertise_adtype_and_customertype, "field 'cvAdTypeCustomerType'"), R.id.act_advertise_adtype_and_customertype, "field 'cvAdTypeCustomerType'", CardView.class);
    target.rbtnOffer = Utils.castView(Utils.findRequiredView(source, R.id.act_advertise_rbtn_offer, "field 'rbtnOffer'"), R.id.act_advertise_rbtn_offer, "field 'rbtnOffer'", RadioButton.class);
    target.rbtnWanted = Utils.castView(Utils.findRequiredView(source, R.id.act_advertise_rbtn_wanted, "field 'rbtnWanted'"), R.id.act_advertise_rbtn_wanted, "field 'rbtnWanted'", RadioButton.class);
    target.rbtnPrivate = Utils.castView(Utils.findRequiredView(source, R.id.act_advertise_rbtn_private, "field 'rbtnPrivate'"), R.id.act_advertise_rbtn_private, "field 'rbtnPrivate'", RadioButton.class);
    target.rbtnCommercial = Utils.castView(Utils.findRequiredView(source, R.id.act_advertise_rbtn_commercial, "field 'rbtnCommercial'"), R.id.act_advertise_rbtn_commercial, "field 'rbtnCommercial'", RadioButton.class);
    // Stored as a plain View with no cast, so any widget type is accepted for this id.
    target.btnCommercialInfo = Utils.findRequiredView(source, R.id.act_advertise_btn_commercial_info, "field 'btnCommercialInfo'");
    target.tilHeadline = Utils.castView(Utils.findRequiredView(source, R.id.act_advertise_til_headline, "field 'tilHeadline'"), R.id.act_advertise_til_headline, "field 'tilHeadline'", TextInputLayout.class);
    target.etHeadline = Utils.castView(Utils.findRequiredView(source, R.id.act_advertise_tiet_headline, "field 'etHeadline'"), R.id.act_advertise_tiet_headline, "field 'etHeadline'", ErrorTextInputEditText.class);
    // The description names both the field and the handler method, so a failed lookup reports
    // both. A view with a handler is found once, cast for the field, remembered in a binding field
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.act_advertise_tiet_category, "field 'etCategory' and method 'onFocusChangeCategory'");
    target.etCategory = Utils.castView(view, R.id.act_advertise_tiet_category, "field 'etCategory'", ErrorTextInputEditText.class);
    categoryView = view;
    // Both focus gain and loss reach onFocusChangeCategory as the flag; the same steps repeat
    // below for description, price and contact.
    view.setOnFocusChangeListener(new CategoryFocusListener(target));
    view = Utils.findRequiredView(source, R.id.act_advertise_et_description, "field 'etDescription' and method 'onFocusChangeDescription'");
    target.etDescription = Utils.castView(view, R.id.act_advertise_et_description, "field 'etDescription'", ErrorTextInputEditText.class);
    descriptionView = view;
    view.setOnFocusChangeListener(new DescriptionFocusListener(target));
    target.priceGroup = Utils.castView(Utils.findRequiredView(source, R.id.act_advertise_price_group, "field 'priceGroup'"), R.id.act_advertise_price_group, "field 'priceGroup'", Group.class);
    target.spinnerPrice = Utils.castView(Utils.findRequiredView(source, R.id.act_advertise_spinner_price, "field 'spinnerPrice'"), R.id.act_advertise_spinner_price, "field 'spinnerPrice'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.act_advertise_et_price, "field 'etPrice' and method 'onFocusChangedPrice'");
    target.etPrice = Utils.castView(view, R.id.act_advertise_et_price, "field 'etPrice'", ErrorTextInputEditText.class);
    priceView = view;
    view.setOnFocusChangeListener(new PriceFocusListener(target));
    target.tvEuro = Utils.castView(Utils.findRequiredView(source, R.id.act_advertise_tv_euro, "field 'tvEuro'"), R.id.act_advertise_tv_euro, "field 'tvEuro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_advertise_tiet_contact, "field 'etContact' and method 'onFocusChangeContact'");
    target.etContact = Utils.castView(view, R.id.act_advertise_tiet_contact, "field 'etContact'", ContactEditText.class);
    contactView = view;
    view.setOnFocusChangeListener(new ContactFocusListener(target));
    target.cbNewsletter = Utils.castView(Utils.findRequiredView(source, R.id.act_advertise_cb_newsletter, "field 'cbNewsletter'"), R.id.act_advertise_cb_newsletter, "field 'cbNewsletter'", CheckedTextView.class);
    target.tvNewsletter = Utils.castView(Utils.findRequiredView(source, R.id.act_advertise_tv_newsletter, "field 'tvNewsletter'"), R.id.act_advertise_tv_newsletter, "field 'tvNewsletter'", TextView.class);
    target.captionTerms = Utils.castView(Utils.findRequiredView(source, R.id.act_advertise_caption_terms, "field 'captionTerms'"), R.id.act_advertise_caption_terms, "field 'captionTerms'", TextView.class);
    target.tvUwg = Utils.castView(Utils.findRequiredView(source, R.id.act_advertise_tv_uwg, "field 'tvUwg'"), R.id.act_advertise_tv_uwg, "field 'tvUwg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_advertise_btn_send, "field 'btnSend' and method 'onClickSend'");
    target.btnSend = Utils.castView(view, R.id.act_advertise_btn_send, "field 'btnSend'", MaterialButton.class);
    sendView = view;
    // The debouncing listener drops a quick second tap, so one burst of taps calls onClickSend
    // only once.
    view.setOnClickListener(new SendClickListener(target));
    target.pbOverlaySend = Utils.castView(Utils.findRequiredView(source, R.id.act_advertise_pb_overlay_send, "field 'pbOverlaySend'"), R.id.act_advertise_pb_overlay_send, "field 'pbOverlaySend'", FrameLayout.class);
    target.cvNewsletter = Utils.castView(Utils.findRequiredView(source, R.id.act_advertise_cardview_newsletter, "field 'cvNewsletter'"), R.id.act_advertise_cardview_newsletter, "field 'cvNewsletter'", CardView.class);
  }

  @Override
  public void unbind() {
    AdvertiseFragment target = this.target;
    // A second unbind throws instead of repeating the work, because the first call set target to
    // null.
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a repeat call is caught by the check above.
    this.target = null;
    target.scrollView = null;
    target.cvAdTypeCustomerType = null;
    target.rbtnOffer = null;
    target.rbtnWanted = null;
    target.rbtnPrivate = null;
    target.rbtnCommercial = null;
    target.btnCommercialInfo = null;
    target.tilHeadline = null;
    target.etHeadline = null;
    target.etCategory = null;
    target.etDescription = null;
    target.priceGroup = null;
    target.spinnerPrice = null;
    target.etPrice = null;
    target.tvEuro = null;
    target.etContact = null;
    target.cbNewsletter = null;
    target.tvNewsletter = null;
    target.captionTerms = null;
    target.tvUwg = null;
    target.btnSend = null;
    target.pbOverlaySend = null;
    target.cvNewsletter = null;

    // Detaching the listeners stops the views from keeping the fragment reachable through the
    // listener objects; each kept view reference is then dropped as well.
    categoryView.setOnFocusChangeListener(null);
    categoryView = null;
    descriptionView.setOnFocusChangeListener(null);
    descriptionView = null;
    priceView.setOnFocusChangeListener(null);
    priceView = null;
    contactView.setOnFocusChangeListener(null);
    contactView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
