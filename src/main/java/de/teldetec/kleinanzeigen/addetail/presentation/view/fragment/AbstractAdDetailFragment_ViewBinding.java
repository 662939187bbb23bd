/*
 * Binds the detail fragment's views to its fields and releases them again. The constructor looks
 * up each view by resource id under the given root view and stores it in a matching field on the
 * fragment. The binding keeps the fragment in `target` until `unbind` is called. `unbind` then
 * nulls every field it set, and a second call fails. The constructor must run once the fragment's
 * view hierarchy exists, and the fragment's fields are only usable between the constructor and
 * `unbind`.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.thehayro.infiniteviewpager.view.InfiniteViewPager;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.view.LineIndicator;
import butterknife.internal.Utils;

/**
 * Implements ButterKnife's `Unbinder`, so a holder can keep this object and call `unbind` later
 * without knowing the concrete fragment type.
 */
public class AbstractAdDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first `unbind`. `unbind` also uses a null here as its
     * sign that the bindings were already cleared.
     */
    public AbstractAdDetailFragment target;

    /**
     * `source` is the root searched for every id. All lookups are required, so each id must
     * resolve to a view under it. If a lookup throws partway through, the fields assigned before
     * it stay set on `target`, while the later ones are left untouched.
     */
    public AbstractAdDetailFragment_ViewBinding(final AbstractAdDetailFragment target, final View source) {
        this.target = target;

        // `findRequiredView` fails with an exception when no view with that id exists under
        // `source`. The description string names the field in that error message. Fields bound
        // this way, with no `castView`, receive the view without any type check.
        target.statusBarBackground = Utils.findRequiredView(source, R.id.fragment_addetail_status_bar_background, "field 'statusBarBackground'");
        // `castView` checks the found view against the given class and throws if it is not an
        // instance. The id and description are repeated only so that error can name the view. A
        // subclass of `ConstraintLayout` passes the check.
        target.contentLayout = Utils.castView(Utils.findRequiredView(source, R.id.fragment_addetail_layout, "field 'contentLayout'"), R.id.fragment_addetail_layout, "field 'contentLayout'", ConstraintLayout.class);
        target.loadingIndicator = Utils.findRequiredView(source, R.id.fragment_addetail_loading_indicator, "field 'loadingIndicator'");
        // The scroll container is a `NestedScrollView`, so its scrolling takes part in the nested
        // scrolling protocol of a surrounding coordinator, if one exists.
        target.scrollView = Utils.castView(Utils.findRequiredView(source, R.id.fragment_addetail_scrollview, "field 'scrollView'"), R.id.fragment_addetail_scrollview, "field 'scrollView'", NestedScrollView.class);
        target.imagePlaceholder = Utils.castView(Utils.findRequiredView(source, R.id.fragment_addetail_image_placeholder, "field 'imagePlaceholder'"), R.id.fragment_addetail_image_placeholder, "field 'imagePlaceholder'", ImageView.class);
        // `Group` is a `ConstraintLayout` helper that sets the visibility of the views it
        // references. Toggling this field therefore shows or hides several views at once, not a
        // single view.
        target.imageScrimGroup = Utils.castView(Utils.findRequiredView(source, R.id.fragment_addetail_image_scrim, "field 'imageScrimGroup'"), R.id.fragment_addetail_image_scrim, "field 'imageScrimGroup'", Group.class);
        // The image pager comes from the infinite view pager library. The cast fails if the layout
        // declares a plain `ViewPager` under this id.
        target.imagesPager = Utils.castView(Utils.findRequiredView(source, R.id.fragment_addetail_image, "field 'imagesPager'"), R.id.fragment_addetail_image, "field 'imagesPager'", InfiniteViewPager.class);
        target.picturesCountCaption = Utils.castView(Utils.findRequiredView(source, R.id.fragment_addetail_pictures_count_caption, "field 'picturesCountCaption'"), R.id.fragment_addetail_pictures_count_caption, "field 'picturesCountCaption'", TextView.class);
        target.priceCaption = Utils.castView(Utils.findRequiredView(source, R.id.fragment_addetail_price_caption, "field 'priceCaption'"), R.id.fragment_addetail_price_caption, "field 'priceCaption'", TextView.class);
        // The favourite button itself is bound as a plain view. Its icon on the next line is a
        // separate `ImageView`, so the icon can be changed without touching the clickable area.
        target.buttonFavorite = Utils.findRequiredView(source, R.id.fragment_addetail_button_make_favorite, "field 'buttonFavorite'");
        target.iconFavorite = Utils.castView(Utils.findRequiredView(source, R.id.fragment_addetail_icon_favorite, "field 'iconFavorite'"), R.id.fragment_addetail_icon_favorite, "field 'iconFavorite'", ImageView.class);
        // Each bottom contact action is bound as a container view plus a caption `TextView`. The
        // pair can then be handled apart, for example visibility on the container and text on the
        // caption.
        target.buttonCallBottom = Utils.findRequiredView(source, R.id.fragment_addetail_button_call_bottom, "field 'buttonCallBottom'");
        target.buttonCaptionCallBottom = Utils.castView(Utils.findRequiredView(source, R.id.fragment_addetail_button_caption_call_bottom, "field 'buttonCaptionCallBottom'"), R.id.fragment_addetail_button_caption_call_bottom, "field 'buttonCaptionCallBottom'", TextView.class);
        target.buttonMessageBottom = Utils.findRequiredView(source, R.id.fragment_addetail_button_send_message_bottom, "field 'buttonMessageBottom'");
        target.buttonCaptionMessageBottom = Utils.castView(Utils.findRequiredView(source, R.id.fragment_addetail_button_caption_send_message_bottom, "field 'buttonCaptionMessageBottom'"), R.id.fragment_addetail_button_caption_send_message_bottom, "field 'buttonCaptionMessageBottom'", TextView.class);
        target.buttonOpenUrlBottom = Utils.findRequiredView(source, R.id.fragment_addetail_button_show_contact_bottom, "field 'buttonOpenUrlBottom'");
        target.buttonCaptionOpenUrlBottom = Utils.findRequiredView(source, R.id.fragment_addetail_button_caption_show_contact_bottom, "field 'buttonCaptionOpenUrlBottom'");
        target.iconOpenUrlBottom = Utils.castView(Utils.findRequiredView(source, R.id.fragment_addetail_icon_open_url_bottom, "field 'iconOpenUrlBottom'"), R.id.fragment_addetail_icon_open_url_bottom, "field 'iconOpenUrlBottom'", ImageView.class);
        target.buttonMoreFromVendor = Utils.findRequiredView(source, R.id.fragment_addetail_button_more_from_vendor, "field 'buttonMoreFromVendor'");
        target.groupDetailsTable = Utils.castView(Utils.findRequiredView(source, R.id.fragment_addetail_details_table_group, "field 'groupDetailsTable'"), R.id.fragment_addetail_details_table_group, "field 'groupDetailsTable'", Group.class);
        // The cast target is `ViewGroup`, so any layout type placed under this id passes. This
        // lets rows be added to or removed from the container in code.
        target.containerDetailsTable = Utils.castView(Utils.findRequiredView(source, R.id.fragment_addetail_details_table_container, "field 'containerDetailsTable'"), R.id.fragment_addetail_details_table_container, "field 'containerDetailsTable'", ViewGroup.class);
        // Row fields are bound as plain views, so code can hide a whole table row. The matching
        // `*Content` fields hold only the `TextView` inside it.
        target.registeredDateRow = Utils.findRequiredView(source, R.id.fragment_addetail_provider_registered_date_row, "field 'registeredDateRow'");
        target.textRegisteredDate = Utils.castView(Utils.findRequiredView(source, R.id.fragment_addetail_registered_date_content, "field 'textRegisteredDate'"), R.id.fragment_addetail_registered_date_content, "field 'textRegisteredDate'", TextView.class);
        target.groupProviderTable = Utils.castView(Utils.findRequiredView(source, R.id.fragment_addetail_provider_table_group, "field 'groupProviderTable'"), R.id.fragment_addetail_provider_table_group, "field 'groupProviderTable'", Group.class);
        target.groupVerifiedEmail = Utils.castView(Utils.findRequiredView(source, R.id.fragment_addetail_provider_verified_email_group, "field 'groupVerifiedEmail'"), R.id.fragment_addetail_provider_verified_email_group, "field 'groupVerifiedEmail'", Group.class);
        target.groupVerifiedPhone = Utils.castView(Utils.findRequiredView(source, R.id.fragment_addetail_provider_verified_phone_group, "field 'groupVerifiedPhone'"), R.id.fragment_addetail_provider_verified_phone_group, "field 'groupVerifiedPhone'", Group.class);
        // The offer table values come next. Each is a `TextView` that is cast and checked, so a
        // layout change that swaps one for another widget type fails here at bind time, not later
        // when text is set.
        target.offerNumberContent = Utils.castView(Utils.findRequiredView(source, R.id.fragment_addetail_offer_number_content, "field 'offerNumberContent'"), R.id.fragment_addetail_offer_number_content, "field 'offerNumberContent'", TextView.class);
        target.offerDateContent = Utils.castView(Utils.findRequiredView(source, R.id.fragment_addetail_offer_date_content, "field 'offerDateContent'"), R.id.fragment_addetail_offer_date_content, "field 'offerDateContent'", TextView.class);
        target.offerPriceContent = Utils.castView(Utils.findRequiredView(source, R.id.fragment_addetail_offer_price_content, "field 'offerPriceContent'"), R.id.fragment_addetail_offer_price_content, "field 'offerPriceContent'", TextView.class);
        target.offerDeliveryContent = Utils.castView(Utils.findRequiredView(source, R.id.fragment_addetail_offer_delivery_content, "field 'offerDeliveryContent'"), R.id.fragment_addetail_offer_delivery_content, "field 'offerDeliveryContent'", TextView.class);
        target.offerClicksContent = Utils.castView(Utils.findRequiredView(source, R.id.fragment_addetail_offer_clicks_content, "field 'offerClicksContent'"), R.id.fragment_addetail_offer_clicks_content, "field 'offerClicksContent'", TextView.class);
        target.offerCustomerTypeContent = Utils.castView(Utils.findRequiredView(source, R.id.fragment_addetail_offer_customertype_content, "field 'offerCustomerTypeContent'"), R.id.fragment_addetail_offer_customertype_content, "field 'offerCustomerTypeContent'", TextView.class);
        target.offerCategoryContent = Utils.castView(Utils.findRequiredView(source, R.id.fragment_addetail_offer_category_content, "field 'offerCategoryContent'"), R.id.fragment_addetail_offer_category_content, "field 'offerCategoryContent'", TextView.class);
        target.offerLocationContent = Utils.castView(Utils.findRequiredView(source, R.id.fragment_addetail_offer_location_content, "field 'offerLocationContent'"), R.id.fragment_addetail_offer_location_content, "field 'offerLocationContent'", TextView.class);
        target.offerDistanceContent = Utils.castView(Utils.findRequiredView(source, R.id.fragment_addetail_offer_distance_content, "field 'offerDistanceContent'"), R.id.fragment_addetail_offer_distance_content, "field 'offerDistanceContent'", TextView.class);
        target.buttonOpenMap = Utils.findRequiredView(source, R.id.fragment_addetail_button_open_map, "field 'buttonOpenMap'");
        // These are the row containers for the offer table values bound above, again as uncast
        // views. Hiding one removes both its label and its value.
        target.offerNumberRow = Utils.findRequiredView(source, R.id.fragment_addetail_offer_number_row, "field 'offerNumberRow'");
        target.offerDateRow = Utils.findRequiredView(source, R.id.fragment_addetail_offer_date_row, "field 'offerDateRow'");
        target.offerPriceRow = Utils.findRequiredView(source, R.id.fragment_addetail_offer_price_row, "field 'offerPriceRow'");
        target.offerDeliveryRow = Utils.findRequiredView(source, R.id.fragment_addetail_offer_delivery_row, "field 'offerDeliveryRow'");
        target.offerClicksRow = Utils.findRequiredView(source, R.id.fragment_addetail_offer_clicks_row, "field 'offerClicksRow'");
        target.offerCustomerRow = Utils.findRequiredView(source, R.id.fragment_addetail_offer_customertype_row, "field 'offerCustomerRow'");
        target.offerMoreFromVendorRow = Utils.findRequiredView(source, R.id.fragment_addetail_offer_more_from_vendor_row, "field 'offerMoreFromVendorRow'");
        target.offerCategoryRow = Utils.findRequiredView(source, R.id.fragment_addetail_offer_category_row, "field 'offerCategoryRow'");
        // The toolbar buttons are cast to `ImageButton`, so the layout must declare that type, or
        // a subclass of it, under these ids.
        target.buttonBackToolbar = Utils.castView(Utils.findRequiredView(source, R.id.fragment_addetail_toolbar_back_button, "field 'buttonBackToolbar'"), R.id.fragment_addetail_toolbar_back_button, "field 'buttonBackToolbar'", ImageButton.class);
        target.buttonShareToolbar = Utils.castView(Utils.findRequiredView(source, R.id.fragment_addetail_toolbar_share_button, "field 'buttonShareToolbar'"), R.id.fragment_addetail_toolbar_share_button, "field 'buttonShareToolbar'", ImageButton.class);
        target.titleText = Utils.castView(Utils.findRequiredView(source, R.id.fragment_addetail_title, "field 'titleText'"), R.id.fragment_addetail_title, "field 'titleText'", TextView.class);
        target.descriptionText = Utils.castView(Utils.findRequiredView(source, R.id.fragment_addetail_description, "field 'descriptionText'"), R.id.fragment_addetail_description, "field 'descriptionText'", TextView.class);
        target.buttonReport = Utils.castView(Utils.findRequiredView(source, R.id.fragment_addetail_report_button, "field 'buttonReport'"), R.id.fragment_addetail_report_button, "field 'buttonReport'", MaterialButton.class);
        // Only the id is known here, and the cast requires a `ConstraintLayout` under it. What the
        // fragment does with this view lies outside this binding.
        target.layoutBehavior = Utils.castView(Utils.findRequiredView(source, R.id.fragment_addetail_layout_behavior, "field 'layoutBehavior'"), R.id.fragment_addetail_layout_behavior, "field 'layoutBehavior'", ConstraintLayout.class);
        target.layoutPanelContactBottom = Utils.findRequiredView(source, R.id.fragment_addetail_panel_contact_bottom_layout, "field 'layoutPanelContactBottom'");
        target.spacePanelContactBottom = Utils.findRequiredView(source, R.id.fragment_addetail_panel_contact_bottom_space, "field 'spacePanelContactBottom'");
        // `LineIndicator` is an app view class. The cast ties this id to that exact type or a
        // subclass.
        target.imageIndicator = Utils.castView(Utils.findRequiredView(source, R.id.fragment_addetail_image_indicator, "field 'imageIndicator'"), R.id.fragment_addetail_image_indicator, "field 'imageIndicator'", LineIndicator.class);
        target.groupPicturesInfo = Utils.castView(Utils.findRequiredView(source, R.id.fragment_addetail_pictures_info_group, "field 'groupPicturesInfo'"), R.id.fragment_addetail_pictures_info_group, "field 'groupPicturesInfo'", Group.class);
        target.groupOfferTable = Utils.castView(Utils.findRequiredView(source, R.id.fragment_addetail_offer_table_group, "field 'groupOfferTable'"), R.id.fragment_addetail_offer_table_group, "field 'groupOfferTable'", Group.class);
        target.groupMap = Utils.castView(Utils.findRequiredView(source, R.id.fragment_addetail_map_group, "field 'groupMap'"), R.id.fragment_addetail_map_group, "field 'groupMap'", Group.class);
        // The field name and the resource id differ here. The binding follows the id, so a rename
        // of either side has to keep this pair in step.
        target.groupSocial = Utils.castView(Utils.findRequiredView(source, R.id.fragment_addetail_report_group, "field 'groupSocial'"), R.id.fragment_addetail_report_group, "field 'groupSocial'", Group.class);
    }

    /**
     * Reverses the constructor by setting every field it assigned back to null. The fragment
     * itself is not changed in any other way.
     */
    @Override
    public void unbind() {
        // Reads the field into a local first, because the field is cleared before the views are
        // nulled.
        final AbstractAdDetailFragment target = this.target;
        // A second `unbind`, or an `unbind` after `target` was otherwise cleared, throws instead
        // of passing silently. A holder must therefore call this exactly once per binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before the fields means that even if a later step failed, this
        // binding would no longer hold the fragment.
        this.target = null;
        // From here on, fragment code reading any of these fields gets null. It must only use them
        // while bound or check for null. The list mirrors the constructor, so a field added there
        // must also be added here, or its view stays referenced after unbinding.
        target.statusBarBackground = null;
        target.contentLayout = null;
        target.loadingIndicator = null;
        target.scrollView = null;
        target.imagePlaceholder = null;
        target.imageScrimGroup = null;
        target.imagesPager = null;
        target.picturesCountCaption = null;
        target.priceCaption = null;
        target.buttonFavorite = null;
        target.iconFavorite = null;
        target.buttonCallBottom = null;
        target.buttonCaptionCallBottom = null;
        target.buttonMessageBottom = null;
        target.buttonCaptionMessageBottom = null;
        target.buttonOpenUrlBottom = null;
        target.buttonCaptionOpenUrlBottom = null;
        target.iconOpenUrlBottom = null;
        target.buttonMoreFromVendor = null;
        target.groupDetailsTable = null;
        target.containerDetailsTable = null;
        target.registeredDateRow = null;
        target.textRegisteredDate = null;
        target.groupProviderTable = null;
        target.groupVerifiedEmail = null;
        target.groupVerifiedPhone = null;
        target.offerNumberContent = null;
        target.offerDateContent = null;
        target.offerPriceContent = null;
        target.offerDeliveryContent = null;
        target.offerClicksContent = null;
        target.offerCustomerTypeContent = null;
        target.offerCategoryContent = null;
        target.offerLocationContent = null;
        target.offerDistanceContent = null;
        target.buttonOpenMap = null;
        target.offerNumberRow = null;
        target.offerDateRow = null;
        target.offerPriceRow = null;
        target.offerDeliveryRow = null;
        target.offerClicksRow = null;
        target.offerCustomerRow = null;
        target.offerMoreFromVendorRow = null;
        target.offerCategoryRow = null;
        target.buttonBackToolbar = null;
        target.buttonShareToolbar = null;
        target.titleText = null;
        target.descriptionText = null;
        target.buttonReport = null;
        target.layoutBehavior = null;
        target.layoutPanelContactBottom = null;
        target.spacePanelContactBottom = null;
        target.imageIndicator = null;
        target.groupPicturesInfo = null;
        target.groupOfferTable = null;
        target.groupMap = null;
        // This is the last field assigned in the constructor, so after this line none of the bound
        // views is referenced through the fragment's fields.
        target.groupSocial = null;
    }
}
