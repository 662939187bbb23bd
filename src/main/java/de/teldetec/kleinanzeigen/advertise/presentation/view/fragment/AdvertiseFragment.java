package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import de.greenrobot.event.EventBus;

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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.v0_2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import account2.AuthenticateUseCase;
import adapters.PriceTypeAdapter;
import addetails.AdDetailsCall;
import addetails.AdDetailsRepository;
import app.ads.AdImage;
import admodel.AdPhone;
import app.ads.AdResult;
import admodel.StructDataEntry;
import app.resources.FragmentHolder;
import app.category.Category;
import component.AdvertiseComponent;
import app.country.CountryWithDialCode;
import app.country.DialCodeRegistry;
import app.country.PhoneTypes;
import app.core.AppComponent;
import app.core.AppComponentImpl;
import app.core.ComponentHolder;
import app.advertise.ui.ClickActionListener;
import app.advertise.ui.ToggleClickListener;
import app.address.Address2;
import app.maintenance.MaintenanceRepository;
import app.provider2.SingletonHolder;
import network.ConnectionUtils;
import app.placeholder.PlaceholderMap;
import presenter.AuthenticateSubscriber;
import app.ui.base.BaseViewStub;
import presenter.LoadAdSubscriber;
import presenter.LoadedAdMapper;
import presenter.MaintenanceSubscriber;
import presenter.StructBlocksSubscriber;
import presenter.UpsellSubscriber;
import provider.ApiProvider;
import app.search3.AdvertiseBlocksCall;
import repository.CategoryDeps;
import app.search3.FavoriteDeps;
import app.search3.GeoDeps;
import app.search3.ListingDeps;
import app.search3.SearchDeps;
import rxutil.SubscriptionUtils;
import app.contacts2.PreferenceStore;
import provider.SessionStore;
import app.model.struct.ElvoTecEntryType;
import app.model.struct.ElvoTecSet;
import advertise.presenter.AdvertiseSubmitter;
import app.tracking2.AnalyticsTracker;
import tracking.id.TrackingIdFactory;
import app.ad.parcel.AdParcelDetails;
import app.ad.parcel.BatteryStatusParcel;
import app.upsell.UpsellRepository;
import app.util.AppUtils;
import app.util.LinkTextHelper;
import app.util.PhoneLinkifier;
import viewutil.ViewUtils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseContactActivity;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseEditorActivity;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.ui.activity.CategoryActivity;
import de.teldetec.kleinanzeigen.ui.view.ContactEditText;
import de.teldetec.kleinanzeigen.ui.view.ErrorTextInputEditText;
import de.teldetec.kleinanzeigen.ui.view.PhotoRibbonView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import q8.z0_2;

import rx.schedulers.Schedulers;

/**
 * Advertise main fragment.
 */
public class AdvertiseFragment extends Fragment implements FragmentHolder {

    public static final String ARG_AD_NUMBER = v0_2.g("AdvertiseFragment", ".adNumber");
    public static final String ARG_SOURCE_NAME = v0_2.g("AdvertiseFragment", ".sourceName");
    public static final String ARG_IMAGES = v0_2.g("AdvertiseFragment", ".images");

    public AdvertiseListener listener;

    public AdvertiseSubmitter presenter;
    public PreferenceStore userStore;
    public PhoneLinkifier phoneUtil;
    public AnalyticsTracker adRepository;
    public PhotoRibbonView photoRibbon;

    public boolean priceHidden;

    public DecimalFormat priceFormat;

    @BindView
    ErrorTextInputEditText etHeadline;
    @BindView
    TextInputLayout tilHeadline;
    @BindView
    View btnCommercialInfo;
    @BindView
    ErrorTextInputEditText etPrice;
    @BindView
    TextView tvEuro;
    @BindView
    Spinner spinnerPrice;
    @BindView
    ErrorTextInputEditText etCategory;
    @BindView
    ErrorTextInputEditText etDescription;
    @BindView
    ContactEditText etContact;
    @BindView
    ScrollView scrollView;
    @BindView
    FrameLayout pbOverlaySend;
    @BindView
    TextView captionTerms;
    @BindView
    MaterialButton btnSend;

    @BindView
    RadioButton rbtnOffer;
    @BindView
    RadioButton rbtnWanted;
    @BindView
    RadioButton rbtnPrivate;
    @BindView
    RadioButton rbtnCommercial;

    @BindView
    TextView tvNewsletter;
    @BindView
    CheckedTextView cbNewsletter;

    @BindView
    CardView cvAdTypeCustomerType;

    @BindView
    CardView cvNewsletter;

    @BindView
    TextView tvUwg;

    @BindView
    Group priceGroup;

    public BatteryStatusParcel pendingCategory;
    public ElvoTecSet structBlocks;
    public AdResult ad;
    public ContactItemModel contactItem;

    public AdParcelDetails upsell;

    public Unbinder unbinder;

    public final void hideNewsletterOption() {
        cbNewsletter.setChecked(false);
        cbNewsletter.setVisibility(View.GONE);
        tvNewsletter.setVisibility(View.GONE);
        boolean shouldShowNewsletterLayout = cbNewsletter.getVisibility() == View.VISIBLE
                || tvNewsletter.getVisibility() == View.VISIBLE;
        cvNewsletter.setVisibility(shouldShowNewsletterLayout ? View.VISIBLE : View.GONE);
    }

    /**
     * Passing true hides the form while keeping its layout space.
     */
    public final void setScrollViewHidden(boolean visible) {
        scrollView.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    public final void hideUwgLabel() {
        tvUwg.setVisibility(View.GONE);
    }

    public final void openCategoryPicker() {
        FragmentActivity activity = getActivity();

        String enteredHeadline = etHeadline.getText().toString().trim();

        Intent intent = new Intent(activity, CategoryActivity.class);
        intent.putExtra("browseForInsertAd", true);
        intent.putExtra("sourceName", "Insert Ad");
        intent.putExtra("enteredHeadline", enteredHeadline);
        startActivityForResult(intent, 2);
    }

    public final void openContactPicker() {
        // The contact screen hides its location input when an offer's blocks carry the location.
        boolean mayContainLocation =
                structBlocks != null && structBlocks.getBlock(ElvoTecEntryType.LOCATION) != null && rbtnOffer.isChecked();
        // The error tint set by showContactError is forwarded, so the contact screen can show the
        // same error.
        boolean showLocationError = etContact.iconsTinted;

        Address2 location = TextUtils.isEmpty(ad.locationText) ? null : ad.getLocation();

        FragmentActivity activity = getActivity();

        ContactItemModel contact = contactItem;

        boolean hideContacts = ad.isHideContacts();
        boolean onlyMobile = ad.isOnlyMobile();

        String sourceName = getArguments().getString(ARG_SOURCE_NAME);

        Intent intent = new Intent(activity, AdvertiseContactActivity.class);
        intent.putExtra("contact", contact);
        intent.putExtra("location", location);
        intent.putExtra("hideContacts", hideContacts);
        intent.putExtra("onlyMobile", onlyMobile);
        intent.putExtra("hideLocation", mayContainLocation);
        intent.putExtra("showLocationError", showLocationError);
        intent.putExtra("sourceName", sourceName);

        startActivityForResult(intent, 4);
    }

    public final void openDescriptionEditor() {
        Intent intent = new Intent(getActivity(), AdvertiseEditorActivity.class);

        String description = ad.getDescription();
        intent.putExtra("AdvertiseEditorActivitydescription", description);

        String categoryId = ad.getCategoryId();
        // Categories without their own placeholder get the generic description hint.
        Integer placeholderId = PlaceholderMap.PLACEHOLDER_IDS.get(categoryId);
        String placeHolderHint = getContext().getString(placeholderId == null ? R.string.advertise_description_placeholder : placeholderId);
        intent.putExtra("AdvertiseEditorActivityplaceholder", placeHolderHint);

        // An existing error on the description asks the editor to validate its fields straight
        // away.
        boolean validateFields = etDescription.getError() != null;
        intent.putExtra("AdvertiseEditorActivityvalidateFields", validateFields);

        String sourceName = getArguments().getString(ARG_SOURCE_NAME);
        intent.putExtra("AdvertiseEditorActivity.sourceName", sourceName);

        // Blocks go to the editor only for offers. The commercial flag is sent only together with
        // them.
        if (structBlocks != null && rbtnOffer.isChecked()) {
            intent.putExtra("AdvertiseEditorActivity.structBlocks", structBlocks);
            if (rbtnCommercial.isChecked()) {
                intent.putExtra("AdvertiseEditorActivity.isCommercial", true);
            }
        }

        startActivityForResult(intent, 3);
    }

    @OnFocusChange
    public void onFocusChangeCategory(boolean gained) {
        if (gained) {
            // Focus moves to the content root, so the field does not keep focus and the next tap
            // opens the picker again.
            getActivity().findViewById(android.R.id.content).requestFocus();
            ((AdvertiseFragment) presenter.view).openCategoryPicker();
        }
    }

    @OnFocusChange
    public void onFocusChangeContact(boolean gained) {
        if (gained) {
            getActivity().findViewById(android.R.id.content).requestFocus();
            ((AdvertiseFragment) presenter.view).openContactPicker();
        }
    }

    @OnFocusChange
    public void onFocusChangeDescription(boolean gained) {
        if (gained) {
            ((AdvertiseFragment) presenter.view).openDescriptionEditor();
            getActivity().findViewById(android.R.id.content).requestFocus();
        }
    }

    public final void disableCategoryField() {
        etCategory.setEnabled(false);
    }

    public final void showToast(@StringRes int messageRes) {
        Toast.makeText(getActivity(), messageRes, Toast.LENGTH_LONG).show();
    }

    public final void showHeadlineError(String errorMessage) {
        etHeadline.setError(errorMessage);
    }

    public final void showDescriptionError(String errorMessage) {
        etDescription.setError(errorMessage);
    }

    public final void showCategoryError() {
        // The empty message marks the field without showing any text.
        etCategory.setError("");
    }

    public final void showPriceError() {
        etPrice.setError("");
    }

    /**
     * The icon is tinted only when present, but the flag is always set so openContactPicker can
     * report the error.
     */
    public final void showContactError() {
        ContactEditText etContact = this.etContact;
        Drawable icon = etContact.icon;
        PorterDuffColorFilter filter = etContact.errorColorFilter;
        if (icon != null) {
            icon.setColorFilter(filter);
        }
        etContact.iconsTinted = true;
    }

    public final void setOverlayVisible(boolean visible) {
        pbOverlaySend.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void showContinueLabel() {
        btnSend.setText(getString(R.string.advertise_continue));
    }

    public final void showPublishLabel() {
        btnSend.setText(getString(R.string.advertise_publish_ad));
    }

    public final void bindAd(AdResult ad) {

        this.ad = ad;

        // derive the contact phone from the phone number stored with the ad
        AdPhone phone = ad.getContactPhone();
        if (phone != null) {
            String number = phone.getNumber();
            lm.j_2 parsedNumber;
            try {
                lm.f_2 phoneNumberUtil = phoneUtil.phoneNumberUtil;
                parsedNumber = new lm.j_2();
                // If parsing fails, contactItem stays as it was, and no phone is preset from the
                // ad.
                phoneNumberUtil.u(number, "DE", true, true, parsedNumber);
            } catch (lm.c_2 e) {
                parsedNumber = null;
            }
            if (parsedNumber != null) {
                int countryCode = parsedNumber.r;
                ArrayList<CountryWithDialCode> countries = DialCodeRegistry.countries;
                CountryWithDialCode country = null;
                // The first country whose dial code matches the parsed code is used. With no
                // match, contactItem is not built and the phone stays disabled in
                // updateContactFields.
                for (int i = 0; i < countries.size(); i++) {
                    if (countries.get(i).dialCode == countryCode) {
                        country = countries.get(i);
                        break;
                    }
                }
                if (country != null) {
                    contactItem = new ContactItemModel();
                    contactItem.setCountry(country.isoCode);
                    contactItem.setVerified(phone.isVerified());
                    // valueOriginal keeps the stored text, and that is what onClickSend sends as
                    // the phone number. value holds the parsed form.
                    contactItem.setValueOriginal(phone.getNumber());
                    contactItem.setValue(String.valueOf(parsedNumber.s));
                    // A phone that is neither landline nor mobile keeps the default type id of a
                    // new ContactItemModel.
                    if (phone.isLandLine()) {
                        contactItem.setTypeId(ContactItemModel.TYPE_ID_LAND_LINE);
                    } else if (phone.isMobile()) {
                        contactItem.setTypeId(ContactItemModel.TYPE_ID_MOBILE_PHONE);
                    }
                }
            }
        }

        // The logged-in user's email replaces the ad's email. updateContactFields falls back to
        // the ad's contact email only when this one is empty.
        this.ad.email = userStore.getEmail();

        // Hint animation is switched off around the programmatic setText, so the floating hint
        // does not animate while the form is filled.
        tilHeadline.setHintAnimationEnabled(false);
        etHeadline.setText(this.ad.getHeadline());
        tilHeadline.setHintAnimationEnabled(true);

        etDescription.setTextColor(f0.b_2.b(getContext(), R.color.black));

        // handle price
        priceHidden = this.ad.hasPriceType(-1);
        boolean priceFree = this.ad.hasPriceType(3);
        boolean priceOnRequest = this.ad.hasPriceType(2);
        if (!priceHidden) {
            if (priceFree || priceOnRequest) {
                etPrice.setText("0");
                etPrice.setEnabled(false);
                tvEuro.setEnabled(false);
                if (priceFree) {
                    // Spinner positions 2 and 3 are the ones onClickSend reads as on request and
                    // free, so these selections must stay in step with that check and with the
                    // order of R.array.price_type_spinner.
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

                        // Whole amounts are shown without decimals and others with exactly two.
                        // For example 15.0 shows as "15" and 12.5 as "12,50" under the German
                        // format, which matches what DecimalInputFilter accepts.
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
                        etPrice.setText("0");
                    }
                }
                if (this.ad.hasPriceType(0)) {
                    spinnerPrice.setSelection(0);
                } else {
                    spinnerPrice.setSelection(1);
                }
            }
        }

        // handle category
        Category category = new Category(null, this.ad.getCategoryName(), this.ad.getCategoryId(), this.ad.getCategoryPath());
        // bindCategory comes before disableCategoryField, so an ad being edited shows its category
        // but cannot change it.
        bindCategory(category);
        disableCategoryField();

        updateContactFields();

        // fill structured data
        if (this.ad.hasRawDescription()) {
            String rawDescription = this.ad.getRawDescription();
            this.ad.setDescription(rawDescription);
        }

        // type of ad (WANTED or OFFER)
        if (this.ad.getAdType().equals("WA")) {
            rbtnWanted.setChecked(true);
        } else {
            rbtnOffer.setChecked(true);
        }

        List<StructDataEntry> blocks = this.ad.getStructData();
        int newSpam = -1;

        // Only the first entry with id 155 counts. Any value other than "Nein" or "Ja" leaves
        // newSpam at -1, which takes the commercial branch below.
        if (blocks != null && !blocks.isEmpty()) {
            for (int i = 0; i < blocks.size(); i++) {
                StructDataEntry block = blocks.get(i);
                if (block.getId() == 155) {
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
        if (this.ad.getCustomerType().equals("commercial")) {
            if (newSpam == 0) {
                HashMap<Integer, String> values = structBlocks.values;

                if (values.containsKey(155) && "Nein".equals(values.get(155))) {
                    values.put(155, "Ja");
                }

                rbtnPrivate.setChecked(false);
                rbtnCommercial.setChecked(false);
            } else {
                rbtnCommercial.setChecked(true);
            }
        } else {
            rbtnPrivate.setChecked(true);
        }

        // fill image ribbon
        List<Uri> photoUrlList = new ArrayList<>();
        // Null or empty images give an empty ribbon rather than keeping the photos passed in the
        // arguments.
        if (this.ad.getImages() != null && !this.ad.getImages().isEmpty()) {
            for (AdImage adImage : this.ad.getImages()) {
                photoUrlList.add(Uri.parse(adImage.getUrl()));
            }
        }
        photoRibbon.setPhotos(photoUrlList);
        photoRibbon.scrollToPhoto(0);
    }

    public final void bindCategory(Category category) {
        etCategory.setText(category.getName());
        priceHidden = category.isPriceHidden();
        if (priceHidden) {
            etPrice.setText("");
            priceGroup.setVisibility(View.GONE);
        } else {
            priceGroup.setVisibility(View.VISIBLE);
        }
        // The card's visibility is derived from its two children, so it disappears once both are
        // hidden.
        boolean shouldShowNewsletterLayout = cbNewsletter.getVisibility() == View.VISIBLE
                || tvNewsletter.getVisibility() == View.VISIBLE;
        cvNewsletter.setVisibility(shouldShowNewsletterLayout ? View.VISIBLE : View.GONE);
        if (category.hasStructData()) {
            etDescription.setText(getString(R.string.advertise_description_structdata));
        } else {
            etDescription.setText(getString(R.string.advertise_description));
        }

        // hide/show ad type offered/wanted
        if (category.isOfferAllowed() && category.isWantedAllowed()) {
            ViewUtils.setVisibility(View.VISIBLE, rbtnOffer, rbtnWanted);
        } else {
            // When either ad type is disallowed, offer is checked and both radios are hidden, so
            // onClickSend always has an ad type.
            rbtnOffer.setChecked(true);
            ViewUtils.setVisibility(View.GONE, rbtnOffer, rbtnWanted);
        }

        // hide/show ad customer type private/commercial
        if (category.isPrivateAllowed() && category.isCommercialAllowed()) {
            ViewUtils.setVisibility(View.VISIBLE, rbtnPrivate, rbtnCommercial);
            // The info button is made INVISIBLE rather than GONE so that it keeps its space in the
            // layout.
            btnCommercialInfo.setVisibility(rbtnCommercial.isChecked() ? View.VISIBLE : View.INVISIBLE);
        } else {
            ViewUtils.setVisibility(View.GONE, rbtnPrivate, rbtnCommercial, btnCommercialInfo);
        }

        // The card is dropped only when all four radios are gone.
        if (rbtnOffer.getVisibility() == View.GONE && rbtnWanted.getVisibility() == View.GONE && rbtnPrivate.getVisibility() == View.GONE && rbtnCommercial.getVisibility() == View.GONE) {
            cvAdTypeCustomerType.setVisibility(View.GONE);
        } else {
            cvAdTypeCustomerType.setVisibility(View.VISIBLE);
        }

        // For a category with an undefined customer type both radios are cleared. Otherwise
        // private is the default when neither is checked.
        if (category.isCustomerTypeUndefined()) {

            rbtnCommercial.setChecked(false);
            rbtnPrivate.setChecked(false);

        } else if (!rbtnPrivate.isChecked() && !rbtnCommercial.isChecked()) {
            rbtnPrivate.setChecked(true);
        }
    }

    public final void setStructBlocks(ElvoTecSet blocks) {
        structBlocks = blocks;
        // reset error
        etDescription.setError(null);
        updatePriceVisibility();
    }

    public final void updateContactFields() {
        // The phone is offered only when one is known and the ad does not hide contacts.
        etContact.setPhoneEnabled(contactItem != null && !ad.isHideContacts());
        etContact.setEmailEnabled(!TextUtils.isEmpty(TextUtils.isEmpty(ad.email) ? ad.getContactEmail() : ad.email));
        etContact.setLocationEnabled(!TextUtils.isEmpty(ad.locationText));
    }

    public final void updatePriceVisibility() {
        boolean mayContainPrice = structBlocks != null && structBlocks.getBlock(ElvoTecEntryType.PRICE) != null;
        // The price fields are hidden when an offer carries a price block, since the block then
        // supplies the price, or when the category hides prices.
        if ((mayContainPrice && rbtnOffer.isChecked()) || priceHidden) {
            priceGroup.setVisibility(View.GONE);
        } else {
            priceGroup.setVisibility(View.VISIBLE);
        }

        // Wanted ads and categories without blocks use the plain description label.
        if (structBlocks == null || rbtnWanted.isChecked()) {
            etDescription.setText(getString(R.string.advertise_description));
        } else {
            etDescription.setText(getString(R.string.advertise_description_structdata));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {
            case 2:
                if (resultCode == -1 && intent != null) {

                    Category category = intent.getParcelableExtra("CategoryActivity.category");

                    ad.setCategoryId(category.getId());
                    ad.setCategoryName(category.getName());
                    ad.setCategoryPath(category.getPath());
                    ad.setCategoryParentId(category.getParentId());
                    etCategory.setError(null);

                    // For only-mobile ads, a non-mobile phone is dropped when the category
                    // changes, and the contact field is refreshed.
                    if (ad.isOnlyMobile()) {
                        if (contactItem != null && contactItem.getTypeId() != PhoneTypes.MOBILE.typeId) {
                            contactItem = null;
                            updateContactFields();
                        }
                    }

                    bindCategory(category);
                    // Blocks from the old category are cleared before any reload. New blocks are
                    // requested only when the category id is all digits, so other categories
                    // continue with no blocks.
                    structBlocks = null;
                    if (category.hasStructData()) {
                        String blockCategoryId = category.getId();
                        if (!TextUtils.isEmpty(blockCategoryId) && TextUtils.isDigitsOnly(blockCategoryId)) {
                            String requestedCategoryId = category.getId();
                            ((AdvertiseFragment) presenter.view).setOverlayVisible(true);
                            GeoDeps geoDeps = presenter.geoDeps;
                            presenter.structBlocksSubscription = vo.b_2.a(new AdvertiseBlocksCall(geoDeps, requestedCategoryId))
                                    .f(yo.a_2.a()).j(Schedulers.io()).h(new StructBlocksSubscriber(presenter));
                        }
                    }

                    String categoryId = ad.getCategoryId();
                    // A category picked here replaces any pending category, so onClickSend passes
                    // null.
                    pendingCategory = null;

                    // Upsells are loaded without a token when the user is logged out.
                    String token = presenter.session.isLoggedIn() ? presenter.session.getUser().token : null;
                    ((AdvertiseFragment) presenter.view).setOverlayVisible(true);
                    presenter.upsellSubscription = presenter.upsellRepository.loadUpsells(categoryId, token)
                            .f(yo.a_2.a()).j(Schedulers.io()).h(new UpsellSubscriber(presenter));

                    if (intent.hasExtra("CategoryActivity.categoryComment")) {
                        // Literal "\n" sequences in the comment become real line breaks before the
                        // dialog shows them.
                        String message = intent.getStringExtra("CategoryActivity.categoryComment").replace("\\n", "\n");
                        androidx.appcompat.app.b_2.a_2 dialogBuilder = new androidx.appcompat.app.b_2.a_2(getActivity());
                        dialogBuilder.a.f = message;
                        dialogBuilder.d(R.string.common_button_ok, null);
                        dialogBuilder.f();
                    }
                }
                break;
            case 4:
                if (resultCode == -1 && intent != null) {
                    contactItem = intent.getParcelableExtra("AdvertiseContactActivity.phone");
                    Address2 location = intent.getParcelableExtra("AdvertiseContactActivity.location");
                    if (location != null) {
                        ad.setLocation(location);
                    }
                    updateContactFields();
                }
                break;
            case 3:
                if (resultCode == -1 && intent != null) {
                    String description = intent.getStringExtra("AdvertiseEditorActivity.description");
                    ad.setDescription(description);

                    if (intent.hasExtra("AdvertiseEditorActivity.structBlocks")) {
                        ElvoTecSet structBlocks = intent.getParcelableExtra("AdvertiseEditorActivity.structBlocks");

                        // The editor's blocks replace the current ones. A location found in them
                        // overrides the ad's location.
                        this.structBlocks = structBlocks;

                        // check for locations and set them
                        Address2 location = this.structBlocks.getLocation();
                        if (location != null) {
                            ad.setLocation(location);
                            updateContactFields();
                        }
                    }

                    // A missing extra counts as invalid, so the description is greyed out and
                    // marked.
                    boolean isInputValid = intent.getBooleanExtra("AdvertiseEditorActivity.isInputValid", false);
                    if (isInputValid) {
                        etDescription.setTextColor(f0.b_2.b(getContext(), R.color.black));
                        etDescription.setError(null);
                    } else {
                        etDescription.setTextColor(f0.b_2.b(getContext(), R.color.lightgray));
                        etDescription.setError("");
                    }
                }
                break;
            case 5:
                if (resultCode == -1) {
                    boolean wasUpsold = intent.getBooleanExtra("UpsellResult.isUpsold", false);
                    if (wasUpsold) {
                        upsell = intent.getParcelableExtra("UpsellResult.upsell");
                        String newAdNumber = intent.getStringExtra("UpsellResult.newAdNumber");
                        String adUrl = intent.getStringExtra("UpsellResult.adUrl");
                        ad.setAdNumber(newAdNumber);
                        ad.setAdUrl(adUrl);
                    }
                    // The flow continues whether or not an upsell was bought. Only a bought upsell
                    // changes the ad number and URL.
                    presenter.continueFlow();
                }
                break;
            case 6:
                if (resultCode == -1) {
                    boolean isAutopush = intent.getBooleanExtra("AutopushActivity.isAutopush", false);
                    ad.setAutopush(isAutopush);
                    presenter.continueFlow();
                }
                break;
            case 34001:
                photoRibbon.handleMediaResult(intent, resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (AdvertiseListener) context;
        } catch (ClassCastException e) {
            // The host activity must implement AdvertiseListener. Any other host fails when the
            // fragment is attached.
            throw new ClassCastException("Host Activity must implement AdvertiseListener");
        }
    }

    @OnClick
    public void onClickSend() {
        // Focus is taken from the field being edited before its text is read.
        getView().requestFocus();

        // update ad object
        ad.setHeadline(etHeadline.getText().toString());

        // An empty or null price is sent as the empty string.
        String priceText = etPrice.getText() == null ? "" : etPrice.getText().toString();
        if (!TextUtils.isEmpty(priceText)) {
            try {
                // priceFormat uses German symbols, so "12,50" parses to 12.5 and is sent as
                // "12.5". A ParseException leaves the raw text to be sent as entered.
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
            ad.setPriceType("nopric");
        } else {
            // The spinner position indexes PRICE_TYPE_LABELS directly, so that list and the
            // spinner array must stay in the same order.
            ad.setPriceType(AdResult.PRICE_TYPE_LABELS.get(spinnerPrice.getSelectedItemPosition()));
        }
        ad.setDate(AppUtils.httpDateFormat.format(new Date()));

        // The selected photo is moved to the front and the order of the others is kept. For
        // example [a, b, c] with position 2 selected becomes [c, a, b]. remove takes out the first
        // equal Uri only.
        ArrayList<Uri> uploadPhotos = new ArrayList<>(photoRibbon.adapter.photoUris);
        if (!uploadPhotos.isEmpty()) {
            Uri thumbnail = photoRibbon.adapter.photoUris.get(photoRibbon.adapter.selectedPosition);
            uploadPhotos.remove(thumbnail);
            // thumbnail on first position
            uploadPhotos.add(0, thumbnail);
        }

        // Blocks are uploaded only for offers. Wanted ads send none.
        ElvoTecSet uploadBlocks = null;
        if (rbtnOffer.isChecked()) {
            uploadBlocks = structBlocks;
            ad.setAdType("offer");
        } else if (rbtnWanted.isChecked()) {
            ad.setAdType("wanted");
        } else {
            ad.setAdType(null);
        }

        if (rbtnPrivate.isChecked()) {
            ad.setCustomerType("priv");
        } else if (rbtnCommercial.isChecked()) {
            ad.setCustomerType("comm");
        } else {
            ad.setCustomerType(null);
        }

        // A hidden contact or a missing phone sends no phone number.
        ad.phoneNumber = ad.isHideContacts() ? null : (contactItem != null ? contactItem.getValueOriginal() : null);

        AdResult uploadAd = ad;
        boolean noPrice = priceHidden;
        // The spinner position and raw price text are read once, so validation uses the same
        // values that were stored above.
        int selectedPriceType = spinnerPrice.getSelectedItemPosition();
        String priceInput = etPrice.getText().toString();
        BatteryStatusParcel uploadCategory = pendingCategory;
        boolean newsletterChecked = cbNewsletter.isChecked();

        presenter.ad = uploadAd;
        presenter.photos = uploadPhotos;
        presenter.structBlocks = uploadBlocks;
        presenter.pendingCategory = uploadCategory;
        presenter.newsletterChecked = newsletterChecked;

        String categoryKey = uploadAd.getCategoryKey();
        Integer photoCount = uploadPhotos.size();

        // validate the entered data
        boolean valid;
        // Every check runs even after one fails, so all invalid fields are marked at once instead
        // of only the first.
        if (!LinkTextHelper.isLengthBetween(3, 100, presenter.ad.getHeadline())) {
            String message = presenter.context.getString(R.string.advertise_error_title_length, Integer.valueOf(3),
                    Integer.valueOf(100));
            ((AdvertiseFragment) presenter.view).showHeadlineError(message);
            valid = false;
        } else {
            valid = true;
        }
        if (presenter.ad.getCategoryId() == null || presenter.ad.getCategoryId().trim().isEmpty()) {
            ((AdvertiseFragment) presenter.view).showCategoryError();
            valid = false;
        }
        if (uploadBlocks != null && !uploadBlocks.getMissingFields().isEmpty()) {
            ((AdvertiseFragment) presenter.view).showDescriptionError("");
            valid = false;
        }
        if (!LinkTextHelper.isLengthBetween(15, 5000, presenter.ad.getDescription())) {
            String message = presenter.context.getString(R.string.advertise_error_description_length,
                    Integer.valueOf(15), Integer.valueOf(5000));
            ((AdvertiseFragment) presenter.view).showDescriptionError(message);
            valid = false;
        }
        boolean priceOnRequest = selectedPriceType == 2;
        boolean priceFree = selectedPriceType == 3;
        boolean hasPriceInput = !priceInput.trim().isEmpty();
        // A price is required only when no price block supplies one, the category shows prices,
        // the type is neither on request nor free, and the field is non-blank.
        if ((uploadBlocks == null || uploadBlocks.getBlock(ElvoTecEntryType.PRICE) == null) && !noPrice
                && !priceOnRequest && !priceFree && !hasPriceInput) {
            ((AdvertiseFragment) presenter.view).showPriceError();
            valid = false;
        }
        // The ad's own location is checked only when no location block can supply one. A failure
        // tints the contact field, and openContactPicker forwards that tint.
        if (uploadBlocks == null || uploadBlocks.getBlock(ElvoTecEntryType.LOCATION) == null) {
            AdResult presenterAd = presenter.ad;
            if (!(presenterAd != null && presenterAd.getLocation().isValid())) {
                ((AdvertiseFragment) presenter.view).showContactError();
                valid = false;
            }
        }

        boolean readyToUpload = false;
        // Only the first failing rule of this chain gets a toast, and the missing data toast takes
        // precedence over the others.
        if (!valid) {
            ((AdvertiseFragment) presenter.view).showToast(R.string.advertise_missing_data);
        } else if (presenter.ad.getAdType() == null) {
            ((AdvertiseFragment) presenter.view).showToast(R.string.advertise_error_adtype);
        } else if (presenter.ad.getCustomerType() == null) {
            ((AdvertiseFragment) presenter.view).showToast(R.string.advertise_error_customertype);
        } else if (photoCount.intValue() == 0 && (categoryKey.equals("48_5050") || categoryKey.equals("48_5030"))) {
            ((AdvertiseFragment) presenter.view).showToast(R.string.advertise_error_pictures_needed);
        } else {
            readyToUpload = true;
        }

        // The maintenance check comes before any upload. MaintenanceSubscriber receives the ad for
        // the next step.
        if (readyToUpload) {
            String priceType = uploadAd.getPriceType();
            // A null ad number means a new ad. Any ad number means an update.
            presenter.tracker.trackEvent("Ads", presenter.ad.getAdNumber() == null ? "New Ad Initiation" : "Update Ad Initiation",
                    presenter.getTrackingLabel());
            presenter.tracker.trackEvent("Ads", "Price Option Choosen", priceType.toUpperCase());
            presenter.tracker.trackEvent("Ads", "Ad Posting Connection Type", ConnectionUtils.getConnectionType(presenter.context));
            ((AdvertiseFragment) presenter.view).setOverlayVisible(true);
            presenter.maintenanceSubscription = presenter.maintenanceRepository.checkMaintenance("insert")
                    .f(yo.a_2.a()).j(Schedulers.io()).h(new MaintenanceSubscriber(presenter, uploadAd));
        }
    }

    public interface AdvertiseListener {

        void onAdvertiseReady(boolean wasUpsold, boolean autopushSelected, boolean autopushPopupVisible, AdResult ad, AdParcelDetails upsell);

        void onAdvertiseDismissed();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter and its repositories are wired by hand here. Each dependency taken from
        // the component passes through z0_2.a before use.
        AppComponentImpl appComponent = ComponentHolder.INSTANCE.appComponent;
        AdvertiseComponent component = new AdvertiseComponent(appComponent);
        AdvertiseSubmitter submitter = new AdvertiseSubmitter();
        AppComponent dependencies = component.appComponent;

        Context context = dependencies.provideAppContext();
        z0_2.a(context);
        submitter.context = context;
        TeldetecJsonApi api = dependencies.getApiService();
        z0_2.a(api);
        submitter.api = api;
        PreferenceStore session = dependencies.provideSessionProvider();
        z0_2.a(session);
        submitter.session = session;
        AnalyticsTracker tracker = dependencies.getAnalyticsTracker();
        z0_2.a(tracker);
        submitter.tracker = tracker;
        TrackingIdFactory trackingIdFactory = dependencies.provideTrackingIdFactory();
        z0_2.a(trackingIdFactory);
        submitter.trackingIdFactory = trackingIdFactory;
        z0_2.a(dependencies.provideCallHelper());

        TeldetecJsonApi adDetailsApi = dependencies.getApiService();
        z0_2.a(adDetailsApi);
        submitter.adDetailsRepository = new AdDetailsRepository(adDetailsApi);

        SingletonHolder favoriteHolder = new SingletonHolder();
        TeldetecJsonApi favoriteApi = dependencies.getApiService();
        z0_2.a(favoriteApi);
        submitter.favoriteDeps = new FavoriteDeps(favoriteHolder, favoriteApi);

        ApiProvider maintenanceProvider = new ApiProvider();
        TeldetecJsonApi maintenanceApi = dependencies.getApiService();
        z0_2.a(maintenanceApi);
        submitter.maintenanceRepository = new MaintenanceRepository(maintenanceProvider, maintenanceApi);

        SingletonHolder listingHolder = new SingletonHolder();
        TeldetecJsonApi listingApi = dependencies.getApiService();
        z0_2.a(listingApi);
        submitter.listingDeps = new ListingDeps(listingHolder, listingApi);

        SingletonHolder searchHolder = new SingletonHolder();
        TeldetecJsonApi searchApi = dependencies.getApiService();
        z0_2.a(searchApi);
        submitter.searchDeps = new SearchDeps(searchHolder, searchApi);

        SingletonHolder geoHolder = new SingletonHolder();
        TeldetecJsonApi geoApi = dependencies.getApiService();
        z0_2.a(geoApi);
        submitter.geoDeps = new GeoDeps(geoHolder, geoApi);

        SessionStore upsellStore = new SessionStore();
        TeldetecJsonApi upsellApi = dependencies.getApiService();
        z0_2.a(upsellApi);
        submitter.upsellRepository = new UpsellRepository(upsellStore, upsellApi);

        new SingletonHolder();
        z0_2.a(dependencies.getApiService());

        SingletonHolder categoryHolder = new SingletonHolder();
        TeldetecJsonApi categoryApi = dependencies.getApiService();
        z0_2.a(categoryApi);
        submitter.categoryDeps = new CategoryDeps(categoryHolder, categoryApi);

        TeldetecJsonApi authenticateApi = dependencies.getApiService();
        z0_2.a(authenticateApi);
        submitter.authenticateUseCase = new AuthenticateUseCase(authenticateApi);
        presenter = submitter;

        PreferenceStore store = dependencies.provideSessionProvider();
        z0_2.a(store);
        userStore = store;
        AnalyticsTracker analyticsTracker = dependencies.getAnalyticsTracker();
        z0_2.a(analyticsTracker);
        adRepository = analyticsTracker;
        PhoneLinkifier linkifier = dependencies.provideCallHelper();
        z0_2.a(linkifier);
        phoneUtil = linkifier;

        BaseViewStub presenterBase = presenter;
        // A tracking id is created once per fragment instance, and the presenter starts out of
        // edit mode and not authenticating.
        presenterBase.trackingId = presenterBase.trackingIdFactory.create();
        presenterBase.digitsPattern = Pattern.compile("\\d+");
        presenterBase.editMode = false;
        presenterBase.authenticating = false;

        photoRibbon = new PhotoRibbonView(this, adRepository, presenter, 20);

        // German number symbols make the comma the decimal separator for both parsing and
        // formatting of prices.
        priceFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.GERMAN);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advertise, container, false);
        // The fragment and the photo ribbon are bound to the same view, and each keeps its own
        // unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        photoRibbon.unbinder = ButterKnife.bind(photoRibbon, view);

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Both bindings are released and the ribbon drops its fragment and callback, so nothing
        // keeps the old view.
        unbinder.unbind();
        photoRibbon.fragment = null;
        photoRibbon.callback = null;
        photoRibbon.unbinder.unbind();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This must come first, because every call below made through presenter.view relies on it.
        presenter.view = this;

        photoRibbon.setUpViews();

        rbtnOffer.setOnCheckedChangeListener(new OfferCheckedListener(this));

        rbtnWanted.setOnCheckedChangeListener(new WantedCheckedListener(this));

        rbtnPrivate.setOnCheckedChangeListener(new PrivateCheckedListener(this));

        rbtnCommercial.setOnCheckedChangeListener(new CommercialCheckedListener(this));

        btnCommercialInfo.setOnClickListener(new ClickActionListener(0, this));

        cbNewsletter.setOnClickListener(new ToggleClickListener());

        // init terms of use label and link
        String termsText = getString(R.string.advertise_accept_terms_format, getString(R.string.app_name));
        LinkTextHelper.setLinkedText(getActivity(), captionTerms, termsText);

        // get labels for newsletter subscription option
        LinkTextHelper.setHtmlText(tvNewsletter, getActivity(),
                R.string.newsletter_subscribe_option_html, null);

        PriceTypeAdapter adapter = new PriceTypeAdapter<>(getActivity(), getResources().getStringArray(R.array.price_type_spinner));
        spinnerPrice.setAdapter(adapter);
        // Position 1 is the default price type for a new ad.
        spinnerPrice.setSelection(1);
        spinnerPrice.setOnItemSelectedListener(new PriceSpinnerListener(this));

        // Prices are limited to 8 integer digits and 2 decimals.
        etPrice.setFilters(new InputFilter[]{new DecimalInputFilter(8, 2)});

        ArrayList<Uri> listPhotos = getArguments().getParcelableArrayList(ARG_IMAGES);
        photoRibbon.setPhotos(listPhotos);
        // The ribbon starts on the last photo passed in.
        photoRibbon.scrollToPhoto(photoRibbon.adapter.getItemCount() - 1);

        ad = new AdResult();

        if (getArguments() != null && getArguments().containsKey(ARG_AD_NUMBER)) {
            String adNumber = getArguments().getString(ARG_AD_NUMBER);
            // load the ad that is to be edited
            ((AdvertiseFragment) presenter.view).setOverlayVisible(true);
            ((AdvertiseFragment) presenter.view).setScrollViewHidden(true);
            // Edit mode is set before the load starts, and the form stays hidden behind the
            // overlay until then.
            presenter.editMode = true;
            AdDetailsRepository adDetailsRepository = presenter.adDetailsRepository;
            presenter.loadAdSubscription = vo.b_2.a(new AdDetailsCall(0, adDetailsRepository, adNumber))
                    .c(new LoadedAdMapper(presenter)).f(yo.a_2.a()).j(Schedulers.io())
                    .h(new LoadAdSubscriber(presenter));
        } else {
            ad.email = userStore.getEmail();
            if (userStore.getLocation() != null) {
                ad.setLocation(userStore.getLocation());
            }
            // A new ad defaults to a private offer.
            rbtnPrivate.setChecked(true);
            rbtnOffer.setChecked(true);
            showPublishLabel();
            updateContactFields();
        }

        if (presenter.session.isLoggedIn()) {
            ((AdvertiseFragment) presenter.view).setOverlayVisible(true);
            presenter.authenticating = true;
            String authToken = presenter.session.getAuthToken();
            // Without a stored token the profile is loaded instead of authenticating.
            if (TextUtils.isEmpty(authToken)) {
                presenter.loadProfile();
            } else {
                String email = presenter.session.getEmail();
                String userId = presenter.session.getUserId();
                presenter.authSubscription = presenter.authenticateUseCase.authenticate(email, authToken, userId)
                        .f(yo.a_2.a()).j(Schedulers.newThread()).i(new AuthenticateSubscriber(presenter));
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The registration made here is undone in onStop.
        EventBus.getDefault().registerSticky(presenter);
    }

    @Override
    public final void onStop() {
        super.onStop();
        BaseViewStub presenterBase = presenter;
        EventBus.getDefault().unregister(presenterBase);
        // Every pending request is unsubscribed on stop, so none of them reaches the view after it
        // is stopped.
        SubscriptionUtils.unsubscribe(presenterBase.loadAdSubscription, presenterBase.insertSubscription,
                presenterBase.maintenanceSubscription, presenterBase.updateSubscription,
                presenterBase.imageUploadSubscription, presenterBase.structBlocksSubscription,
                presenterBase.upsellSubscription, presenterBase.newsletterSubscription, presenterBase.authSubscription);
    }

    public final class DecimalInputFilter implements InputFilter {
        public final Pattern mPattern;

        public DecimalInputFilter(Integer digitsBeforeZero, Integer digitsAfterZero) {
            if (digitsBeforeZero == null) {
                digitsBeforeZero = 10;
            }

            if (digitsAfterZero == null) {
                digitsAfterZero = 2;
            }

            // With the arguments 8 and 2 the first alternative accepts an optional minus, up to 8
            // integer digits, then an optional comma or dot with up to 2 more digits. For example
            // "12345678,99" and "5." match, while "123456789" and "1,234" do not. The empty
            // alternative lets the field be cleared, and the last alternative allows a lone ".".
            mPattern = Pattern.compile(
                    "-?[0-9]{0," + digitsBeforeZero + "}+(((,|\\.)[0-9]{0," + digitsAfterZero + "})?)||(\\.)?");
        }

        @Override
        public final CharSequence filter(CharSequence source, int sourceStart, int sourceEnd, Spanned destination, int destinationStart, int destinationEnd) {
            String sourceTrimmed = source.subSequence(sourceStart, sourceEnd).toString();
            // This builds the text the field would hold if the edit were accepted, with the source
            // slice put in place of the replaced destination range. For example, destination "12"
            // with the cursor at 2 and source "5" gives "125".
            String inputString = destination.subSequence(0, destinationStart).toString()
                    + sourceTrimmed + destination.subSequence(destinationEnd, destination.length());

            boolean adaptDot = sourceTrimmed.equals(".");

            Matcher matcher = mPattern.matcher(inputString);
            if (!matcher.matches()) {
                // An empty source is a deletion. If deleting would leave text the pattern rejects,
                // the deleted slice is returned, which puts it back and undoes the deletion.
                if (TextUtils.isEmpty(source)) {
                    return destination.subSequence(destinationStart,
                            destinationEnd);
                } else {
                    // A rejected insertion is replaced by nothing, so the keystroke has no effect.
                    return "";
                }
            } else if (adaptDot) {
                // A typed dot is stored as a comma, so the field always holds the German decimal
                // separator that priceFormat parses in onClickSend.
                return ",";
            }

            // Null keeps the source as typed.
            return null;

        }
    }

    @OnFocusChange
    public void onFocusChangedPrice(boolean isFocused) {
        Editable priceValue = etPrice.getText();
        // An empty price shows no hint while focused, and the hint comes back when focus is lost
        // with the field still empty.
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
