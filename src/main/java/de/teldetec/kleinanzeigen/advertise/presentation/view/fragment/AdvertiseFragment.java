/*
 * Runs the create-or-edit ad form: the presenter calls the AdvertiseView methods here to fill and
 * mark up the form, and this fragment opens child activities for category, contact, description,
 * upsell and autopush. Each child activity has its own request code, and onActivityResult folds
 * its result back into the shared ad, contactItem and structBlocks fields. onCreate must inject
 * and bind the presenter before onCreateView binds the views and onViewCreated wires listeners and
 * either loads an existing ad or sets new-ad defaults. On send, the form values are copied into
 * ad, the photos are reordered and the presenter decides what follows. The host activity must
 * implement AdvertiseListener, which receives the final result or the dismissal.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.i18n.phonenumbers.Phonenumber;

import app.advertise.ui.ToggleClickListener;

import de.teldetec.flavor.advertise.presentation.presenter.AdvertisePresenter;
import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.AdvertiseHelper;
import de.teldetec.kleinanzeigen.advertise.presentation.component.DaggerAdvertiseComponent;
import de.teldetec.kleinanzeigen.advertise.presentation.model.StructBlocksModel;
import de.teldetec.kleinanzeigen.advertise.presentation.view.AdvertiseView;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseAutopushActivity;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseContactActivity;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseEditorActivity;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseUpsellActivity;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdContact;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdImage;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.data.webservice.entity.category.Category;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellOptionsModel;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.profile.data.local.CountryCodeModel;
import de.teldetec.kleinanzeigen.profile.data.local.CountryCodes;
import de.teldetec.kleinanzeigen.ui.activity.CategoryActivity;
import de.teldetec.kleinanzeigen.ui.adapter.PriceTypeArrayAdapter;
import de.teldetec.kleinanzeigen.ui.view.ContactEditText;
import de.teldetec.kleinanzeigen.ui.view.ErrorTextInputEditText;
import de.teldetec.kleinanzeigen.ui.view.PhotoRibbonView;
import de.teldetec.kleinanzeigen.util.Formatter;
import de.teldetec.kleinanzeigen.util.TextUtil;
import de.teldetec.kleinanzeigen.util.ui.ViewHelper;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * Advertise main fragment.
 */
public class AdvertiseFragment extends Fragment implements AdvertiseView {

    /**
     * Argument keys: if ARG_AD_NUMBER is present, onViewCreated loads that ad for editing. The
     * source name is forwarded to every child activity, and the image list seeds the photo ribbon.
     */
    public static final String ARG_AD_NUMBER = "AdvertiseFragment" + ".adNumber";
    public static final String ARG_SOURCE_NAME = "AdvertiseFragment" + ".sourceName";
    public static final String ARG_IMAGES = "AdvertiseFragment" + ".images";

    /**
     * Host activity, cast in onAttach. finish and setResultAndFinish report to it.
     */
    public AdvertiseListener listener;

    /**
     * Injected in onCreate and bound to this view there before any other call reaches it.
     */
    @Inject
    AdvertisePresenter presenter;
    @Inject
    PreferenceHelper prefHelper;
    @Inject
    Analytics analytics;
    @Inject
    Formatter formatter;
    /**
     * Created in onCreate and bound to the same layout in onCreateView. onClickSend uploads the
     * photo list held by its adapter.
     */
    public PhotoRibbonView photoRibbon;

    /**
     * Set to true when the loaded ad or the chosen category has no price. While it is true,
     * onAdTypeChanged keeps the price group hidden and onClickSend forces the no-price type.
     */
    public boolean priceHidden;

    /**
     * German-locale number format, so the comma is the decimal separator. setAd formats prices
     * with it and onClickSend parses with it, e.g. "12,5" parses to 12.5.
     */
    public DecimalFormat priceFormat;

    @BindView(R.id.act_advertise_tiet_headline)
    ErrorTextInputEditText etHeadline;
    @BindView(R.id.act_advertise_til_headline)
    TextInputLayout tilHeadline;
    @BindView(R.id.act_advertise_btn_commercial_info)
    View btnCommercialInfo;
    @BindView(R.id.act_advertise_et_price)
    ErrorTextInputEditText etPrice;
    @BindView(R.id.act_advertise_tv_euro)
    TextView tvEuro;
    @BindView(R.id.act_advertise_spinner_price)
    Spinner spinnerPrice;
    @BindView(R.id.act_advertise_tiet_category)
    ErrorTextInputEditText etCategory;
    @BindView(R.id.act_advertise_et_description)
    ErrorTextInputEditText etDescription;
    @BindView(R.id.act_advertise_tiet_contact)
    ContactEditText etContact;
    @BindView(R.id.act_advertise_scrollview)
    ScrollView scrollView;
    @BindView(R.id.act_advertise_pb_overlay_send)
    FrameLayout pbOverlaySend;
    @BindView(R.id.act_advertise_caption_terms)
    TextView captionTerms;
    @BindView(R.id.act_advertise_btn_send)
    MaterialButton btnSend;

    @BindView(R.id.act_advertise_rbtn_offer)
    RadioButton rbtnOffer;
    @BindView(R.id.act_advertise_rbtn_wanted)
    RadioButton rbtnWanted;
    @BindView(R.id.act_advertise_rbtn_private)
    RadioButton rbtnPrivate;
    @BindView(R.id.act_advertise_rbtn_commercial)
    RadioButton rbtnCommercial;

    @BindView(R.id.act_advertise_tv_newsletter)
    TextView tvNewsletter;
    @BindView(R.id.act_advertise_cb_newsletter)
    CheckedTextView cbNewsletter;

    @BindView(R.id.act_advertise_adtype_and_customertype)
    CardView cvAdTypeCustomerType;

    @BindView(R.id.act_advertise_cardview_newsletter)
    CardView cvNewsletter;

    @BindView(R.id.act_advertise_tv_uwg)
    TextView tvUwg;

    @BindView(R.id.act_advertise_price_group)
    Group priceGroup;

    /**
     * Form state that child activity results change: structBlocks is cleared on a new category and
     * refilled by the presenter or the editor; contactItem holds the phone taken from the ad or
     * from the contact chooser; ad is written from the form on send.
     */
    public StructBlocksModel structBlocks;
    public UpsellOptionsModel upsellOptions;
    public AdResult ad;
    public ContactItemModel contactItem;

    /**
     * Set only when the upsell result reports a sale. It is passed to the host in
     * setResultAndFinish.
     */
    public UpsellModel upsell;

    /**
     * Released in onDestroyView along with the photo ribbon's own binding.
     */
    public Unbinder unbinder;

    /**
     * The checkbox is unchecked before it is hidden, so a hidden option sends false in
     * onClickSend. Once both parts are gone, the visibility test below can only yield GONE, so the
     * whole card is hidden too.
     */
    @Override
    public final void hideNewsletterRegistration() {
        cbNewsletter.setChecked(false);
        cbNewsletter.setVisibility(View.GONE);
        tvNewsletter.setVisibility(View.GONE);
        boolean shouldShowNewsletterLayout = cbNewsletter.getVisibility() == View.VISIBLE
                || tvNewsletter.getVisibility() == View.VISIBLE;
        cvNewsletter.setVisibility(shouldShowNewsletterLayout ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void hideUi(boolean visible) {
        scrollView.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public final void hideUwgNotification() {
        tvUwg.setVisibility(View.GONE);
    }

    /**
     * The trimmed headline is passed along with the browse flags. The chosen category comes back
     * in onActivityResult under request code 2.
     */
    @Override
    public final void openCategoryChooser() {
        FragmentActivity activity = getActivity();

        String enteredHeadline = etHeadline.getText().toString().trim();

        Intent intent = new Intent(activity, CategoryActivity.class);
        intent.putExtra("browseForInsertAd", true);
        intent.putExtra("sourceName", "Insert Ad");
        intent.putExtra("enteredHeadline", enteredHeadline);
        startActivityForResult(intent, 2);
    }

    @Override
    public final void openContactChooser() {
        // The location input is hidden in the contact chooser when the struct blocks of an offer
        // already have a location field.
        boolean mayContainLocation =
                structBlocks != null && structBlocks.containsLocationField() && rbtnOffer.isChecked();
        // showLocationError sets iconsTinted, so a failed validation reopens the chooser with the
        // location error shown.
        boolean showLocationError = etContact.iconsTinted;

        // A location is passed only when the ad has a location string, otherwise null.
        GeoInformationItemModel location = TextUtils.isEmpty(ad.getLocation()) ? null : ad.getLocationData();

        FragmentActivity activity = getActivity();

        ContactItemModel contact = contactItem;

        boolean hideContacts = ad.isNoContact();
        boolean onlyMobile = ad.isMobileContactOnly();

        String sourceName = getArguments().getString(ARG_SOURCE_NAME);

        Intent intent = new Intent(activity, AdvertiseContactActivity.class);
        intent.putExtra("contact", contact);
        intent.putExtra("location", location);
        intent.putExtra("hideContacts", hideContacts);
        intent.putExtra("onlyMobile", onlyMobile);
        intent.putExtra("hideLocation", mayContainLocation);
        intent.putExtra("showLocationError", showLocationError);
        intent.putExtra("sourceName", sourceName);

        // The chosen phone and location come back under request code 4.
        startActivityForResult(intent, 4);
    }

    @Override
    public final void openEditor() {
        Intent intent = new Intent(getActivity(), AdvertiseEditorActivity.class);

        String description = ad.getText();
        intent.putExtra("AdvertiseEditorActivitydescription", description);

        String categoryId = ad.getPlaceId();
        String placeHolderHint = AdvertiseHelper.getPlaceholderText(categoryId, getContext());
        intent.putExtra("AdvertiseEditorActivityplaceholder", placeHolderHint);

        // An error already shown on the description tells the editor to validate right away.
        boolean validateFields = etDescription.getError() != null;
        intent.putExtra("AdvertiseEditorActivityvalidateFields", validateFields);

        String sourceName = getArguments().getString(ARG_SOURCE_NAME);
        intent.putExtra("AdvertiseEditorActivity.sourceName", sourceName);

        // Struct blocks go to the editor only for offer ads, and the commercial flag only goes
        // with them.
        if (structBlocks != null && rbtnOffer.isChecked()) {
            intent.putExtra("AdvertiseEditorActivity.structBlocks", structBlocks);
            if (rbtnCommercial.isChecked()) {
                intent.putExtra("AdvertiseEditorActivity.isCommercial", true);
            }
        }

        // The edited text, the blocks and the validity flag come back under request code 3.
        startActivityForResult(intent, 3);
    }

    /**
     * Focus moves to the content root at once, so the category field never keeps focus and the
     * next tap fires a fresh focus gain. The contact handler below works the same way.
     */
    @OnFocusChange
    public void onFocusChangeCategory(boolean gained) {
        if (gained) {
            getActivity().findViewById(android.R.id.content).requestFocus();
            presenter.onClickCategory();
        }
    }

    @OnFocusChange
    public void onFocusChangeContact(boolean gained) {
        if (gained) {
            getActivity().findViewById(android.R.id.content).requestFocus();
            presenter.onClickContact();
        }
    }

    /**
     * Unlike the category and contact handlers, this one notifies the presenter before it moves
     * focus away.
     */
    @OnFocusChange
    public void onFocusChangeDescription(boolean gained) {
        if (gained) {
            presenter.onClickDescription();
            getActivity().findViewById(android.R.id.content).requestFocus();
        }
    }

    @Override
    public final void setCategoryEnabled(boolean enabled) {
        etCategory.setEnabled(enabled);
    }

    @Override
    public final void showInfo(@StringRes int messageRes) {
        Toast.makeText(getActivity(), messageRes, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void showInfo(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void showHeadlineError(String errorMessage) {
        etHeadline.setError(errorMessage);
    }

    @Override
    public final void showDescriptionError(String errorMessage) {
        etDescription.setError(errorMessage);
    }

    /**
     * An empty string sets the error state without message text, and null clears it.
     * showPriceError uses the same scheme.
     */
    @Override
    public final void showCategoryError(boolean visible) {
        etCategory.setError(visible ? "" : null);
    }

    @Override
    public final void showPriceError(boolean visible) {
        etPrice.setError(visible ? "" : null);
    }

    /**
     * The icon is tinted only when present, but the flag is always set so openContactChooser can
     * report the error.
     */
    @Override
    public final void showLocationError(boolean visible) {
        ContactEditText etContact = this.etContact;
        Drawable icon = etContact.locationIcon;
        PorterDuffColorFilter filter = etContact.errorTint;
        if (icon != null && visible) {
            icon.setColorFilter(filter);
        }
        etContact.iconsTinted = visible;
    }

    @Override
    public final void showProgressBar(boolean visible) {
        pbOverlaySend.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void showContinueButton() {
        btnSend.setText(getString(R.string.advertise_continue));
    }

    @Override
    public final void showPublishButton() {
        btnSend.setText(getString(R.string.advertise_publish_ad));
    }

    /**
     * Fills the form from a loaded ad. The steps run in order: phone contact, email, headline,
     * price, category (locked), contact fields, ad type, customer type from type-155 block data,
     * then photos.
     */
    @Override
    public final void setAd(AdResult ad) {

        this.ad = ad;

        // derive the contact phone from the phone number stored with the ad
        AdContact phone = ad.getPhoneContact();
        // With no phone contact, contactItem keeps whatever value it had before.
        if (phone != null) {
            Phonenumber.PhoneNumber parsedNumber = formatter.parsePhoneNumber(phone.getContact());
            if (parsedNumber != null) {
                // The country whose dial code matches the parsed code is used. With no
                // match, contactItem is not built and the phone stays disabled in
                // updateContactFields.
                CountryCodeModel country = CountryCodes.getCodeByDigitalCode(parsedNumber.getCountryCode());
                if (country != null) {
                    contactItem = new ContactItemModel();
                    contactItem.setCountry(country.getCountry());
                    contactItem.setVerified(Boolean.TRUE.equals(phone.getVerified()));
                    contactItem.setValueOriginal(phone.getContact());
                    // Only the national part is stored as the value, while valueOriginal keeps the
                    // full string. For example, a number parsed with country code 49 and national
                    // number 1701234567 gives the value "1701234567".
                    contactItem.setValue(String.valueOf(parsedNumber.getNationalNumber()));
                    // If the number is neither landline nor mobile, no type id is set.
                    if (phone.isLandLinePhoneNumber()) {
                        contactItem.setTypeId(ContactItemModel.TYPE_ID_LAND_LINE);
                    } else if (phone.isMobilePhoneNumber()) {
                        contactItem.setTypeId(ContactItemModel.TYPE_ID_MOBILE_PHONE);
                    }
                }
            }
        }

        // The user's contact email replaces the ad's email. updateContactFields falls back to
        // the ad's contact email only when this one is empty.
        this.ad.setEmail(prefHelper.getLastContactEmail());

        // Hint animation is off while the text is set, so the hint jumps to its floated position
        // instead of animating over the loaded headline.
        tilHeadline.setHintAnimationEnabled(false);
        etHeadline.setText(this.ad.getHeadline());
        tilHeadline.setHintAnimationEnabled(true);

        etDescription.setTextColor(ContextCompat.getColor(getContext(), R.color.black));

        // handle price
        priceHidden = this.ad.isOfPriceType(AdResult.PRICE_TYPE_NO_PRICE);
        // For a no-price ad this whole block is skipped, and bindCategory later decides whether
        // the price group is shown.
        boolean priceFree = this.ad.isOfPriceType(AdResult.PRICE_TYPE_FREE);
        boolean priceOnRequest = this.ad.isOfPriceType(AdResult.PRICE_TYPE_MATTER_OF_NEGOTIATION);
        if (!priceHidden) {
            if (priceFree || priceOnRequest) {
                // Free and negotiable prices show a disabled "0". Spinner position 3 means free
                // and 2 means negotiation.
                etPrice.setText("0");
                etPrice.setEnabled(false);
                tvEuro.setEnabled(false);
                if (priceFree) {
                    spinnerPrice.setSelection(3);
                } else {
                    spinnerPrice.setSelection(2);
                }
            } else {
                String priceString = this.ad.getPrice();
                if (TextUtils.isEmpty(priceString)) {
                    etPrice.setText("0");
                } else {
                    try {
                        double price = Double.parseDouble(priceString);
                        boolean isNoDecimalPlace = true;

                        // Whole numbers get the "#" pattern and fractions get "0.00". For example,
                        // "25.0" becomes "25" and "25.5" becomes "25,50" with German symbols.
                        if (price % 1.0 != 0) {
                            isNoDecimalPlace = false;
                        }

                        if (isNoDecimalPlace) {
                            priceFormat.applyPattern("#");
                            priceString = priceFormat.format(price);
                            etPrice.setText(priceString);
                        } else {
                            priceFormat.applyPattern("0.00");
                            priceString = priceFormat.format(price);
                            etPrice.setText(priceString);
                        }

                    } catch (NumberFormatException nfe) {
                        // A price string that does not parse is shown as "0".
                        etPrice.setText("0");
                    }
                }
                // A fixed price selects position 0. Every other priced type selects position 1,
                // which is also the default set in onViewCreated.
                if (this.ad.isOfPriceType(AdResult.PRICE_TYPE_FIXED_PRICE)) {
                    spinnerPrice.setSelection(0);
                } else {
                    spinnerPrice.setSelection(1);
                }
            }
        }

        // handle category
        Category category = new Category(this.ad.getCatPathNos(), this.ad.getCatName(), this.ad.getPlaceId(), this.ad.getCatInsertFlags());
        // bindCategory comes before setCategoryEnabled, so an ad being edited shows its category
        // but cannot change it.
        bindCategory(category);
        setCategoryEnabled(false);

        updateContactFields();

        // type of ad (WANTED or OFFER)
        if (AdResult.AD_TYPE_WANTED.equals(this.ad.getAdType())) {
            rbtnWanted.setChecked(true);
        } else {
            rbtnOffer.setChecked(true);
        }

        List<de.teldetec.kleinanzeigen.data.webservice.entity.ad.StructData> blocks = this.ad.getStructDataList();
        // Stays -1 when no block applies, becomes 0 for "Nein" and 1 for "Ja".
        int newSpam = -1;

        // Only the first entry with type 155 counts. Any value other than "Nein" or "Ja" leaves
        // newSpam at -1, which takes the commercial branch below.
        if (blocks != null && !blocks.isEmpty()) {
            for (int i = 0; i < blocks.size(); i++) {
                de.teldetec.kleinanzeigen.data.webservice.entity.ad.StructData block = blocks.get(i);
                if (block.getType() == 155) {
                    if ("Nein".equals(block.getValue())) {
                        newSpam = 0;
                    } else if ("Ja".equals(block.getValue())) {
                        newSpam = 1;
                    }
                    break;
                }
            }
        }

        // handle trader ad type & new block if available
        if (AdResult.CUSTOMER_TYPE_COMMERCIAL.equals(this.ad.getCustomerType())) {
            // A commercial ad whose block says "Nein" has the presenter validate the blocks.
            if (newSpam == 0) {
                presenter.validateFinInterest(structBlocks);

                // Both buttons are unchecked after bindCategory's private default, so neither
                // customer type is selected.
                rbtnPrivate.setChecked(false);
                rbtnCommercial.setChecked(false);
            } else {
                rbtnCommercial.setChecked(true);
            }
        } else {
            rbtnPrivate.setChecked(true);
        }

        // fill image ribbon
        ArrayList<Uri> photoUrlList = new ArrayList<>();
        // These URLs replace the photos passed in the arguments in onViewCreated.
        if (this.ad.getAdImageList() != null && !this.ad.getAdImageList().isEmpty()) {
            for (AdImage adImage : this.ad.getAdImageList()) {
                photoUrlList.add(Uri.parse(adImage.getUrl()));
            }
        }
        photoRibbon.setPhotos(photoUrlList);
        // Scrolls to the first photo, whereas onViewCreated scrolls to the last.
        photoRibbon.scrollToPhoto(0);
    }

    /**
     * Applies a category's flags to the form. It runs from setAd and after a category is chosen,
     * always before struct blocks are fetched or reset.
     */
    public final void bindCategory(Category category) {
        etCategory.setText(category.getCatName());
        priceHidden = category.isNoPrice();
        if (priceHidden) {
            // The price text is cleared so onClickSend stores an empty price for a no-price
            // category.
            etPrice.setText("");
            priceGroup.setVisibility(View.GONE);
        } else {
            priceGroup.setVisibility(View.VISIBLE);
        }
        // Only reads the newsletter views; it never shows or hides them.
        boolean shouldShowNewsletterLayout = cbNewsletter.getVisibility() == View.VISIBLE
                || tvNewsletter.getVisibility() == View.VISIBLE;
        cvNewsletter.setVisibility(shouldShowNewsletterLayout ? View.VISIBLE : View.GONE);
        if (category.hasStructData()) {
            etDescription.setText(getString(R.string.advertise_description_structdata));
        } else {
            etDescription.setText(getString(R.string.advertise_description));
        }

        // hide/show ad type offered/wanted
        if (category.isOffer() && category.isWanted()) {
            ViewHelper.setViewVisibility(View.VISIBLE, rbtnOffer, rbtnWanted);
        } else {
            // When the category does not allow both types, offer is checked and both buttons are
            // hidden.
            rbtnOffer.setChecked(true);
            ViewHelper.setViewVisibility(View.GONE, rbtnOffer, rbtnWanted);
        }

        // hide/show ad customer type private/commercial
        if (category.isPrivate() && category.isCommercial()) {
            ViewHelper.setViewVisibility(View.VISIBLE, rbtnPrivate, rbtnCommercial);
            // The info button shows only while commercial is checked. INVISIBLE keeps its space,
            // so the row does not shift when the selection changes.
            btnCommercialInfo.setVisibility(rbtnCommercial.isChecked() ? View.VISIBLE : View.INVISIBLE);
        } else {
            ViewHelper.setViewVisibility(View.GONE, rbtnPrivate, rbtnCommercial, btnCommercialInfo);
        }

        // The card disappears only when all four type buttons are gone.
        if (rbtnOffer.getVisibility() == View.GONE && rbtnWanted.getVisibility() == View.GONE && rbtnPrivate.getVisibility() == View.GONE && rbtnCommercial.getVisibility() == View.GONE) {
            cvAdTypeCustomerType.setVisibility(View.GONE);
        } else {
            cvAdTypeCustomerType.setVisibility(View.VISIBLE);
        }

        // Private is the default when neither is checked.
        if (!rbtnPrivate.isChecked() && !rbtnCommercial.isChecked()) {
            rbtnPrivate.setChecked(true);
        }
    }

    /**
     * New blocks clear the description error and rerun onAdTypeChanged, so the price visibility
     * and description text match the blocks.
     */
    @Override
    public final void setStructBlocks(StructBlocksModel blocks) {
        structBlocks = blocks;
        // reset error
        etDescription.setError(null);
        onAdTypeChanged();
    }

    @Override
    public final void setUpsellOptions(UpsellOptionsModel upsellingOptions) {
        upsellOptions = upsellingOptions;
    }

    /**
     * Enables each contact part from the current state. Phone needs a contactItem and an ad that
     * allows contact. Email uses the ad's email or, if that is empty, the contact email. Location
     * needs a location string.
     */
    public final void updateContactFields() {
        etContact.setPhoneEnabled(contactItem != null && !ad.isNoContact());
        etContact.setEmailEnabled(!TextUtils.isEmpty(TextUtils.isEmpty(ad.getEmail()) ? ad.getEmailFromContact() : ad.getEmail()));
        etContact.setLocationEnabled(!TextUtils.isEmpty(ad.getLocation()));
    }

    /**
     * Hides the price group when offer blocks have their own price field or the price is hidden.
     * The description text switches to the struct-data variant only for an offer with blocks.
     */
    public final void onAdTypeChanged() {
        boolean mayContainPrice = structBlocks != null && structBlocks.containsPriceField();
        if ((mayContainPrice && rbtnOffer.isChecked()) || priceHidden) {
            priceGroup.setVisibility(View.GONE);
        } else {
            priceGroup.setVisibility(View.VISIBLE);
        }

        if (structBlocks == null || rbtnWanted.isChecked()) {
            etDescription.setText(getString(R.string.advertise_description));
        } else {
            etDescription.setText(getString(R.string.advertise_description_structdata));
        }
    }

    /**
     * Routes each result by the request code its opener used: 2 category, 3 editor, 4 contact, 5
     * upsell, 6 autopush, and 34001 goes to the photo ribbon.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {
            case 2:
                if (resultCode == Activity.RESULT_OK && intent != null) {

                    Category category = intent.getParcelableExtra("CategoryActivity.category");

                    // The category is copied into ad before bindCategory, so any later step that
                    // reads ad sees the new category.
                    ad.setPlaceId(category.getAdPlaceId());
                    ad.setCatName(category.getCatName());
                    ad.setCatPathNos(category.getCatPathNo());
                    ad.setCatInsertFlags(category.getCatInsertFlags());
                    etCategory.setError(null);

                    // A mobile-only category drops a saved phone that is not a mobile number, and
                    // the phone field is disabled again.
                    if (ad.isMobileContactOnly()) {
                        if (contactItem != null && !ContactItemModel.TYPE_ID_MOBILE_PHONE.equals(contactItem.getTypeId())) {
                            contactItem = null;
                            updateContactFields();
                        }
                    }

                    bindCategory(category);
                    // Old blocks are discarded. New ones are requested only for a category with
                    // struct data and a purely numeric place id, so otherwise structBlocks stays
                    // null.
                    structBlocks = null;
                    if (category.hasStructData()) {
                        String blockCategoryId = category.getAdPlaceId();
                        if (!TextUtils.isEmpty(blockCategoryId) && TextUtils.isDigitsOnly(blockCategoryId)) {
                            presenter.fetchStructBlocks(blockCategoryId);
                        }
                    }

                    // Upsells are loaded for the user's customer id, or without one when logged
                    // out.
                    presenter.fetchUpsellOptions(ad.getPlaceId());

                    if (!TextUtils.isEmpty(category.getComment())) {
                        // Literal backslash-n sequences in the category comment become real line
                        // breaks.
                        String message = category.getComment().replace("\\n", "\n");
                        new AlertDialog.Builder(getActivity())
                                .setMessage(message)
                                .setPositiveButton(R.string.common_button_ok, null)
                                .show();
                    }
                }
                break;
            case 4:
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    // contactItem is replaced by the returned extra, which is null when the extra
                    // is absent.
                    contactItem = intent.getParcelableExtra("AdvertiseContactActivity.phone");
                    GeoInformationItemModel location = intent.getParcelableExtra("AdvertiseContactActivity.location");
                    // The stored location is overwritten only when one is returned.
                    if (location != null) {
                        ad.setLocationData(location);
                    }
                    updateContactFields();
                }
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    String description = intent.getStringExtra("AdvertiseEditorActivity.description");
                    ad.setText(description);

                    // The blocks are replaced only when the editor returned them, so the existing
                    // blocks survive an edit of plain text.
                    if (intent.hasExtra("AdvertiseEditorActivity.structBlocks")) {
                        StructBlocksModel structBlocks = intent.getParcelableExtra("AdvertiseEditorActivity.structBlocks");

                        this.structBlocks = structBlocks;

                        // check for locations and set them
                        GeoInformationItemModel location = this.structBlocks.getLocation();
                        if (location != null) {
                            ad.setLocationData(location);
                            updateContactFields();
                        }
                    }

                    // A missing flag counts as invalid, so the description is grayed and marked
                    // with an empty error.
                    boolean isInputValid = intent.getBooleanExtra("AdvertiseEditorActivity.isInputValid", false);
                    if (isInputValid) {
                        etDescription.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                        etDescription.setError(null);
                    } else {
                        etDescription.setTextColor(ContextCompat.getColor(getContext(), R.color.lightgray));
                        etDescription.setError("");
                    }
                }
                break;
            case 5:
                // A value of -1 is Activity.RESULT_OK. On a sale the ad takes its new number and
                // URL, and in both cases the flow goes on to the user's ads.
                if (resultCode == -1) {
                    boolean wasUpsold = intent.getBooleanExtra("UpsellResult.isUpsold", false);
                    if (wasUpsold) {
                        upsell = intent.getParcelableExtra("UpsellResult.upsell");
                        String newAdNumber = intent.getStringExtra("UpsellResult.newAdNumber");
                        String adUrl = intent.getStringExtra("UpsellResult.adUrl");
                        ad.setAdNumber(newAdNumber);
                        ad.setHrefUrl(adUrl);
                    }
                    presenter.goToMyAds();
                }
                break;
            case 6:
                if (resultCode == -1) {
                    // The autopush choice is stored on the ad before moving on, the same way as
                    // for upsells.
                    boolean isAutopush = intent.getBooleanExtra("AutopushActivity.isAutopush", false);
                    ad.setIsAutoPush(isAutopush);
                    presenter.goToMyAds();
                }
                break;
            case 34001:
                // Photo results go to the ribbon whatever the result code.
                photoRibbon.handleMediaResult(intent, resultCode);
                break;
            default:
                break;
        }
    }

    /**
     * Fails at attach time with a clear message if the host does not implement AdvertiseListener.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (AdvertiseListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Host Activity must implement AdvertiseListener");
        }
    }

    /**
     * Copies the form into ad, orders the photos, checks for required pictures and then hands
     * everything to the presenter.
     */
    @OnClick
    public void onClickSend() {
        // Takes focus off the field being edited before any values are read.
        getView().requestFocus();

        // update ad object
        ad.setHeadline(etHeadline.getText().toString());

        // A non-empty price is normalized through the German format. For example, "1.234,50"
        // parses to 1234.5 and is stored as "1234.5", and "25" is stored as "25".
        String priceText = etPrice.getText() == null ? "" : etPrice.getText().toString();
        if (!TextUtils.isEmpty(priceText)) {
            try {
                Number price = priceFormat.parse(priceText);
                priceText = price.toString();
            } catch (ParseException nfe) {
                // keep the entered text
            }
        } else {
            priceText = "";
        }
        ad.setPrice(priceText);

        if (priceHidden) {
            ad.setPriceType(AdResult.PRICE_TYPES.get(AdResult.PRICE_TYPE_NO_PRICE));
        } else {
            // The spinner position indexes PRICE_TYPES directly, so those codes and the
            // spinner array must stay in the same order.
            ad.setPriceType(AdResult.PRICE_TYPES.get(spinnerPrice.getSelectedItemPosition()));
        }

        // The list is copied so the reordering never touches the adapter's list. For example, with
        // photos [a, b, c] and position 2 selected, the upload order becomes [c, a, b].
        ArrayList<Uri> uploadPhotos = new ArrayList<>(photoRibbon.photoAdapter.photoUris);
        if (!uploadPhotos.isEmpty()) {
            Uri thumbnail = photoRibbon.photoAdapter.photoUris.get(photoRibbon.photoAdapter.selectedPosition);
            uploadPhotos.remove(thumbnail);
            // thumbnail on first position
            uploadPhotos.add(0, thumbnail);
        }

        // Struct blocks are uploaded only for offers, and they stay null for wanted ads.
        StructBlocksModel uploadBlocks = null;
        if (rbtnOffer.isChecked()) {
            uploadBlocks = structBlocks;
            ad.setAdType(AdResult.AD_TYPE_OFFER);
        } else if (rbtnWanted.isChecked()) {
            ad.setAdType(AdResult.AD_TYPE_WANTED);
        } else {
            ad.setAdType(null);
        }

        if (rbtnPrivate.isChecked()) {
            ad.setCustomerType(AdResult.CUSTOMER_TYPE_PRIVATE);
        } else if (rbtnCommercial.isChecked()) {
            ad.setCustomerType(AdResult.CUSTOMER_TYPE_COMMERCIAL);
        } else {
            ad.setCustomerType(null);
        }

        // No phone is sent when the ad forbids contact or no contactItem exists.
        ad.setPhone(ad.isNoContact() ? null : (contactItem != null ? contactItem.getValueOriginal() : null));

        // The free price type counts as free of charge; the spinner position and raw price text
        // are read once, so validation uses the same values that were stored above.
        int selectedPriceType = spinnerPrice.getSelectedItemPosition();
        boolean freeOfCharge = priceHidden;
        String priceInput = etPrice.getText().toString();
        // Some categories take no ad without a picture.
        String categoryKey = ad.getCatPathNos();
        // For these two category paths the send stops before the presenter is called, but the
        // fields written into ad above are kept.
        if (uploadPhotos.isEmpty() && ("48_5050".equals(categoryKey) || "48_5030".equals(categoryKey))) {
            showInfo(R.string.advertise_error_pictures_needed);
            return;
        }
        presenter.onClickSend(ad, uploadPhotos, freeOfCharge, selectedPriceType, priceInput, uploadBlocks,
                upsellOptions, cbNewsletter.isChecked());
    }

    /**
     * Callbacks to the host activity. setResultAndFinish passes its three flags in order, then the
     * ad and this fragment's upsell.
     */
    public interface AdvertiseListener {

        void onAdvertiseReady(boolean isLimitError, boolean isNewUser, boolean isNewAd, AdResult ad, UpsellModel upsell);

        void onAdvertiseDismissed();
    }

    /**
     * Order matters: injection first, then presenter binding and restore, then the ribbon, which
     * is built with the injected analytics and presenter.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DaggerAdvertiseComponent.builder()
                .applicationComponent(ComponentInstance.getComponent())
                .build()
                .inject(this);
        presenter.bindView(this);
        presenter.onCreate(savedInstanceState);

        photoRibbon = new PhotoRibbonView(this, analytics, presenter, 20);

        // German locale, so the parse and format calls elsewhere use a comma decimal separator and
        // a dot grouping separator.
        priceFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.GERMAN);
    }

    /**
     * All saved state goes through the presenter; the fragment keeps none of its own.
     */
    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.onSaveInstanceState(outState);
    }

    /**
     * The fragment and the photo ribbon are each bound to the same inflated view, and each binding
     * keeps its own unbinder.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advertise, container, false);
        unbinder = ButterKnife.bind(this, view);

        photoRibbon.unbinder = ButterKnife.bind(photoRibbon, view);

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Both bindings are released and the ribbon drops its fragment and listener, so nothing
        // keeps the old view.
        unbinder.unbind();
        photoRibbon.fragment = null;
        photoRibbon.listener = null;
        photoRibbon.unbinder.unbind();
    }

    /**
     * Runs after the views are bound. It wires the listeners, sets the price spinner default to
     * position 1, limits the price to 8 digits before the separator and 2 after, then loads the ad
     * or applies new-ad defaults.
     */
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        photoRibbon.init();

        rbtnOffer.setOnCheckedChangeListener(new OfferCheckedListener(this));

        rbtnWanted.setOnCheckedChangeListener(new WantedCheckedListener(this));

        rbtnPrivate.setOnCheckedChangeListener(new PrivateCheckedListener(this));

        rbtnCommercial.setOnCheckedChangeListener(new CommercialCheckedListener(this));

        btnCommercialInfo.setOnClickListener(v -> presenter.onClickCommercialInfo());

        cbNewsletter.setOnClickListener(new ToggleClickListener());

        // init terms of use label and link
        String termsText = getString(R.string.advertise_accept_terms_format, getString(R.string.app_name));
        TextUtil.addLinksToTermsText(getActivity(), captionTerms, termsText);

        // get labels for newsletter subscription option
        TextUtil.setHtmlText(tvNewsletter, getActivity(), R.string.newsletter_subscribe_option_html);

        PriceTypeArrayAdapter<String> adapter = new PriceTypeArrayAdapter<>(getActivity(), getResources().getStringArray(R.array.price_type_spinner));
        spinnerPrice.setAdapter(adapter);
        spinnerPrice.setSelection(1);
        spinnerPrice.setOnItemSelectedListener(new PriceSpinnerListener(this));

        // For example, "12345678,99" is accepted and a ninth digit before the separator is
        // rejected.
        etPrice.setFilters(new InputFilter[]{new DecimalInputFilter(8, 2)});

        // Shows the photos passed in and scrolls to the last one.
        ArrayList<Uri> listPhotos = getArguments().getParcelableArrayList(ARG_IMAGES);
        photoRibbon.setPhotos(listPhotos);
        photoRibbon.scrollToPhoto(photoRibbon.photoAdapter.getItemCount() - 1);

        // A fresh ad is used for a new listing; in edit mode setAd replaces it.
        ad = new AdResult();

        if (getArguments() != null && getArguments().containsKey(ARG_AD_NUMBER)) {
            // load the ad that is to be edited; the form stays hidden behind the overlay until
            // then
            presenter.loadAd(getArguments().getString(ARG_AD_NUMBER));
        } else {
            ad.setEmail(prefHelper.getLastContactEmail());
            if (prefHelper.getContactLocationData() != null) {
                ad.setLocationData(prefHelper.getContactLocationData());
            }
            // A new ad starts as private, offer and publish, with contact fields taken from the
            // stored email and location.
            rbtnPrivate.setChecked(true);
            rbtnOffer.setChecked(true);
            showPublishButton();
            updateContactFields();
        }

        // For a logged-in user the customer info decides on the newsletter and UWG notes.
        presenter.initView();
    }

    @Override
    public final void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        presenter.onStop();
    }

    /**
     * Dismissal is left entirely to the host.
     */
    @Override
    public final void finish() {
        listener.onAdvertiseDismissed();
    }

    @Override
    public final void setResultAndFinish(boolean hasDrafts, boolean isEdit, boolean isNewPaidAd, AdResult ad) {
        listener.onAdvertiseReady(hasDrafts, isEdit, isNewPaidAd, ad, upsell);
    }

    @Override
    public final void showDialog(String dialogTag) {
        // The server's message is shown, and the flow goes on once the dialog is closed.
        new AlertDialog.Builder(getActivity())
                .setMessage(dialogTag)
                .setCancelable(false)
                .setPositiveButton(R.string.common_button_ok, (dialog, which) -> presenter.onDialogClosed())
                .show();
    }

    @Override
    public final void showMaintenanceAlert(String errorText) {
        new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.maintenance_advertising, errorText))
                .setPositiveButton(R.string.common_button_ok, null)
                .show();
    }

    /**
     * The list is copied into an ArrayList, which the parcelable-list extra needs.
     */
    @Override
    public final void showUpsellingOptions(List<UpsellModel> upselling) {
        Intent intent = new Intent(getActivity(), AdvertiseUpsellActivity.class);
        intent.putParcelableArrayListExtra("AdvertiseUpsellActivity.upsells", new ArrayList<>(upselling));
        intent.putExtra("AdvertiseUpsellActivityadNumber", ad.getAdNumber());
        intent.putExtra("AdvertiseUpsellActivity.adPassword", ad.getAdPassword());
        intent.putExtra("AdvertiseUpsellActivity.sourceName", getArguments().getString(ARG_SOURCE_NAME));
        // The result comes back in onActivityResult under request code 5.
        startActivityForResult(intent, 5);
    }

    /**
     * The result comes back in onActivityResult under request code 6.
     */
    @Override
    public final void showAutopushOptions(UpsellOptionsModel upsellingOptions, String autopushListingLink) {
        Intent intent = new Intent(getActivity(), AdvertiseAutopushActivity.class);
        intent.putExtra("AutopushActivity.upsellOptions", upsellingOptions);
        intent.putExtra("AutopushActivitycustomerId", autopushListingLink);
        intent.putExtra("AutopushActivityadNumber", ad.getAdNumber());
        intent.putExtra("AutopushActivity.sourceName", getArguments().getString(ARG_SOURCE_NAME));
        // The result comes back in onActivityResult under request code 6.
        startActivityForResult(intent, 6);
    }

    @Override
    public final void showCommercialInfoPopup() {
        // The commercial popup has only an OK button with no listener.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.advertise_commercial_popup_title)
                .setMessage(R.string.advertise_commercial_popup_text)
                .setPositiveButton(R.string.common_button_ok, null)
                .show();
    }

    /**
     * Price input filter that builds the text an edit would produce and rejects the edit unless
     * the whole text matches the pattern.
     */
    public final class DecimalInputFilter implements InputFilter {
        public final Pattern mPattern;

        /**
         * A null argument falls back to 10 digits before and 2 after the separator.
         */
        public DecimalInputFilter(Integer digitsBeforeZero, Integer digitsAfterZero) {
            if (digitsBeforeZero == null) {
                digitsBeforeZero = 10;
            }

            if (digitsAfterZero == null) {
                digitsAfterZero = 2;
            }

            // Allows an optional minus, a limited run of digits, and an optional comma or dot
            // followed by a limited run of digits. The empty text and a lone dot also match.
            mPattern = Pattern.compile(
                    "-?[0-9]{0," + digitsBeforeZero + "}+(((,|\\.)[0-9]{0," + digitsAfterZero + "})?)||(\\.)?");
        }

        @Override
        public final CharSequence filter(CharSequence source, int sourceStart, int sourceEnd, Spanned destination, int destinationStart, int destinationEnd) {
            // The replacement is spliced into the current text. For example, typing "." after "12"
            // gives "12.", which is then tested.
            String sourceTrimmed = source.subSequence(sourceStart, sourceEnd).toString();
            String inputString = destination.subSequence(0, destinationStart).toString()
                    + sourceTrimmed + destination.subSequence(destinationEnd, destination.length());

            // A typed dot that passes the pattern is replaced by a comma, so "12." shows as "12,",
            // which the German format can parse.
            boolean adaptDot = sourceTrimmed.equals(".");

            Matcher matcher = mPattern.matcher(inputString);
            if (!matcher.matches()) {
                // A rejected deletion has an empty source, so the deleted text is returned to undo
                // it. A rejected insertion returns an empty string, which drops the input.
                if (TextUtils.isEmpty(source)) {
                    return destination.subSequence(destinationStart,
                            destinationEnd);
                } else {
                    return "";
                }
            } else if (adaptDot) {
                return ",";
            }

            // Null accepts the edit unchanged.
            return null;

        }
    }

    /**
     * Clears the hint on focus only while the price is empty, and restores it on blur only while
     * the price is still empty. Non-empty text leaves the hint untouched.
     */
    @OnFocusChange
    public void onFocusChangedPrice(boolean isFocused) {
        Editable priceValue = etPrice.getText();
        boolean priceIsEmpty = priceValue == null || TextUtils.isEmpty(priceValue.toString());

        if (isFocused) {
            if (priceIsEmpty) {
                etPrice.setHint("");
            }
        } else {
            if (priceIsEmpty) {
                etPrice.setHint(R.string.advertise_price_hint);
            }
        }
    }
}
