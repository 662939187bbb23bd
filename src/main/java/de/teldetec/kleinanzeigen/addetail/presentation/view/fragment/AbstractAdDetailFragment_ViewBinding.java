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

/**
 * Binds the views of the ad detail layout into the fragment's fields and releases them again in
 * unbind. Each field is paired with exactly one id and a description string naming that field.
 * When a field or an id is renamed, change the id, the description and the matching line in unbind
 * together.
 */
public class AbstractAdDetailFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind runs. Null marks the bindings as cleared.
     */
    public AbstractAdDetailFragment target;

    /**
     * Every id is passed together with a description of its field. The wrapped calls also pass the
     * expected class and are used for fields bound as a specific widget class. The single calls
     * are used for the rest. The source view must contain every id listed here.
     */
    public AbstractAdDetailFragment_ViewBinding(final AbstractAdDetailFragment target, final View source) {
        this.target = target;

        // Bound without a class argument, as are the other single-call fields below.
        target.statusBarBackground = o2.c_2.b(R.id.fragment_addetail_status_bar_background, source, "field 'statusBarBackground'");
        target.contentLayout = o2.c_2.a(o2.c_2.b(R.id.fragment_addetail_layout, source, "field 'contentLayout'"), R.id.fragment_addetail_layout, "field 'contentLayout'", ConstraintLayout.class);
        target.loadingIndicator = o2.c_2.b(R.id.fragment_addetail_loading_indicator, source, "field 'loadingIndicator'");
        target.scrollView = o2.c_2.a(o2.c_2.b(R.id.fragment_addetail_scrollview, source, "field 'scrollView'"), R.id.fragment_addetail_scrollview, "field 'scrollView'", NestedScrollView.class);
        target.imagePlaceholder = o2.c_2.a(o2.c_2.b(R.id.fragment_addetail_image_placeholder, source, "field 'imagePlaceholder'"), R.id.fragment_addetail_image_placeholder, "field 'imagePlaceholder'", ImageView.class);
        target.imageScrimGroup = o2.c_2.a(o2.c_2.b(R.id.fragment_addetail_image_scrim, source, "field 'imageScrimGroup'"), R.id.fragment_addetail_image_scrim, "field 'imageScrimGroup'", Group.class);
        // The pager is bound with the class InfiniteViewPager. If the widget in the layout
        // changes, the class argument and the field type here must change with it.
        target.imagesPager = o2.c_2.a(o2.c_2.b(R.id.fragment_addetail_image, source, "field 'imagesPager'"), R.id.fragment_addetail_image, "field 'imagesPager'", InfiniteViewPager.class);
        target.picturesCountCaption = o2.c_2.a(o2.c_2.b(R.id.fragment_addetail_pictures_count_caption, source, "field 'picturesCountCaption'"), R.id.fragment_addetail_pictures_count_caption, "field 'picturesCountCaption'", TextView.class);
        target.priceCaption = o2.c_2.a(o2.c_2.b(R.id.fragment_addetail_price_caption, source, "field 'priceCaption'"), R.id.fragment_addetail_price_caption, "field 'priceCaption'", TextView.class);
        target.buttonFavorite = o2.c_2.b(R.id.fragment_addetail_button_make_favorite, source, "field 'buttonFavorite'");
        target.iconFavorite = o2.c_2.a(o2.c_2.b(R.id.fragment_addetail_icon_favorite, source, "field 'iconFavorite'"), R.id.fragment_addetail_icon_favorite, "field 'iconFavorite'", ImageView.class);
        target.buttonCallBottom = o2.c_2.b(R.id.fragment_addetail_button_call_bottom, source, "field 'buttonCallBottom'");
        target.buttonCaptionCallBottom = o2.c_2.a(o2.c_2.b(R.id.fragment_addetail_button_caption_call_bottom, source, "field 'buttonCaptionCallBottom'"), R.id.fragment_addetail_button_caption_call_bottom, "field 'buttonCaptionCallBottom'", TextView.class);
        target.buttonMessageBottom = o2.c_2.b(R.id.fragment_addetail_button_send_message_bottom, source, "field 'buttonMessageBottom'");
        target.buttonCaptionMessageBottom = o2.c_2.a(o2.c_2.b(R.id.fragment_addetail_button_caption_send_message_bottom, source, "field 'buttonCaptionMessageBottom'"), R.id.fragment_addetail_button_caption_send_message_bottom, "field 'buttonCaptionMessageBottom'", TextView.class);
        // The open-URL button is tied to the show-contact id. The pairing counts, not the
        // similarity of the names.
        target.buttonOpenUrlBottom = o2.c_2.b(R.id.fragment_addetail_button_show_contact_bottom, source, "field 'buttonOpenUrlBottom'");
        // Unlike the other caption fields, this caption has no class argument.
        target.buttonCaptionOpenUrlBottom = o2.c_2.b(R.id.fragment_addetail_button_caption_show_contact_bottom, source, "field 'buttonCaptionOpenUrlBottom'");
        target.iconOpenUrlBottom = o2.c_2.a(o2.c_2.b(R.id.fragment_addetail_icon_open_url_bottom, source, "field 'iconOpenUrlBottom'"), R.id.fragment_addetail_icon_open_url_bottom, "field 'iconOpenUrlBottom'", ImageView.class);
        target.buttonMoreFromVendor = o2.c_2.b(R.id.fragment_addetail_button_more_from_vendor, source, "field 'buttonMoreFromVendor'");
        target.groupDetailsTable = o2.c_2.a(o2.c_2.b(R.id.fragment_addetail_details_table_group, source, "field 'groupDetailsTable'"), R.id.fragment_addetail_details_table_group, "field 'groupDetailsTable'", Group.class);
        // Bound as a plain ViewGroup rather than a layout-specific class.
        target.containerDetailsTable = o2.c_2.a(o2.c_2.b(R.id.fragment_addetail_details_table_container, source, "field 'containerDetailsTable'"), R.id.fragment_addetail_details_table_container, "field 'containerDetailsTable'", ViewGroup.class);
        target.registeredDateRow = o2.c_2.b(R.id.fragment_addetail_provider_registered_date_row, source, "field 'registeredDateRow'");
        target.textRegisteredDate = o2.c_2.a(o2.c_2.b(R.id.fragment_addetail_registered_date_content, source, "field 'textRegisteredDate'"), R.id.fragment_addetail_registered_date_content, "field 'textRegisteredDate'", TextView.class);
        target.groupProviderTable = o2.c_2.a(o2.c_2.b(R.id.fragment_addetail_provider_table_group, source, "field 'groupProviderTable'"), R.id.fragment_addetail_provider_table_group, "field 'groupProviderTable'", Group.class);
        target.groupVerifiedEmail = o2.c_2.a(o2.c_2.b(R.id.fragment_addetail_provider_verified_email_group, source, "field 'groupVerifiedEmail'"), R.id.fragment_addetail_provider_verified_email_group, "field 'groupVerifiedEmail'", Group.class);
        target.groupVerifiedPhone = o2.c_2.a(o2.c_2.b(R.id.fragment_addetail_provider_verified_phone_group, source, "field 'groupVerifiedPhone'"), R.id.fragment_addetail_provider_verified_phone_group, "field 'groupVerifiedPhone'", Group.class);
        target.offerNumberContent = o2.c_2.a(o2.c_2.b(R.id.fragment_addetail_offer_number_content, source, "field 'offerNumberContent'"), R.id.fragment_addetail_offer_number_content, "field 'offerNumberContent'", TextView.class);
        target.offerDateContent = o2.c_2.a(o2.c_2.b(R.id.fragment_addetail_offer_date_content, source, "field 'offerDateContent'"), R.id.fragment_addetail_offer_date_content, "field 'offerDateContent'", TextView.class);
        target.offerPriceContent = o2.c_2.a(o2.c_2.b(R.id.fragment_addetail_offer_price_content, source, "field 'offerPriceContent'"), R.id.fragment_addetail_offer_price_content, "field 'offerPriceContent'", TextView.class);
        target.offerDeliveryContent = o2.c_2.a(o2.c_2.b(R.id.fragment_addetail_offer_delivery_content, source, "field 'offerDeliveryContent'"), R.id.fragment_addetail_offer_delivery_content, "field 'offerDeliveryContent'", TextView.class);
        target.offerClicksContent = o2.c_2.a(o2.c_2.b(R.id.fragment_addetail_offer_clicks_content, source, "field 'offerClicksContent'"), R.id.fragment_addetail_offer_clicks_content, "field 'offerClicksContent'", TextView.class);
        target.offerCustomerTypeContent = o2.c_2.a(o2.c_2.b(R.id.fragment_addetail_offer_customertype_content, source, "field 'offerCustomerTypeContent'"), R.id.fragment_addetail_offer_customertype_content, "field 'offerCustomerTypeContent'", TextView.class);
        target.offerCategoryContent = o2.c_2.a(o2.c_2.b(R.id.fragment_addetail_offer_category_content, source, "field 'offerCategoryContent'"), R.id.fragment_addetail_offer_category_content, "field 'offerCategoryContent'", TextView.class);
        target.offerLocationContent = o2.c_2.a(o2.c_2.b(R.id.fragment_addetail_offer_location_content, source, "field 'offerLocationContent'"), R.id.fragment_addetail_offer_location_content, "field 'offerLocationContent'", TextView.class);
        target.offerDistanceContent = o2.c_2.a(o2.c_2.b(R.id.fragment_addetail_offer_distance_content, source, "field 'offerDistanceContent'"), R.id.fragment_addetail_offer_distance_content, "field 'offerDistanceContent'", TextView.class);
        target.buttonOpenMap = o2.c_2.b(R.id.fragment_addetail_button_open_map, source, "field 'buttonOpenMap'");
        target.offerNumberRow = o2.c_2.b(R.id.fragment_addetail_offer_number_row, source, "field 'offerNumberRow'");
        target.offerDateRow = o2.c_2.b(R.id.fragment_addetail_offer_date_row, source, "field 'offerDateRow'");
        target.offerPriceRow = o2.c_2.b(R.id.fragment_addetail_offer_price_row, source, "field 'offerPriceRow'");
        target.offerDeliveryRow = o2.c_2.b(R.id.fragment_addetail_offer_delivery_row, source, "field 'offerDeliveryRow'");
        target.offerClicksRow = o2.c_2.b(R.id.fragment_addetail_offer_clicks_row, source, "field 'offerClicksRow'");
        target.offerCustomerRow = o2.c_2.b(R.id.fragment_addetail_offer_customertype_row, source, "field 'offerCustomerRow'");
        target.offerMoreFromVendorRow = o2.c_2.b(R.id.fragment_addetail_offer_more_from_vendor_row, source, "field 'offerMoreFromVendorRow'");
        target.offerCategoryRow = o2.c_2.b(R.id.fragment_addetail_offer_category_row, source, "field 'offerCategoryRow'");
        target.buttonBackToolbar = o2.c_2.a(o2.c_2.b(R.id.fragment_addetail_toolbar_back_button, source, "field 'buttonBackToolbar'"), R.id.fragment_addetail_toolbar_back_button, "field 'buttonBackToolbar'", ImageButton.class);
        target.buttonShareToolbar = o2.c_2.a(o2.c_2.b(R.id.fragment_addetail_toolbar_share_button, source, "field 'buttonShareToolbar'"), R.id.fragment_addetail_toolbar_share_button, "field 'buttonShareToolbar'", ImageButton.class);
        target.titleText = o2.c_2.a(o2.c_2.b(R.id.fragment_addetail_title, source, "field 'titleText'"), R.id.fragment_addetail_title, "field 'titleText'", TextView.class);
        target.descriptionText = o2.c_2.a(o2.c_2.b(R.id.fragment_addetail_description, source, "field 'descriptionText'"), R.id.fragment_addetail_description, "field 'descriptionText'", TextView.class);
        target.buttonReport = o2.c_2.a(o2.c_2.b(R.id.fragment_addetail_report_button, source, "field 'buttonReport'"), R.id.fragment_addetail_report_button, "field 'buttonReport'", MaterialButton.class);
        // This is a ConstraintLayout bound by the behavior-layout id, separate from contentLayout.
        target.layoutBehavior = o2.c_2.a(o2.c_2.b(R.id.fragment_addetail_layout_behavior, source, "field 'layoutBehavior'"), R.id.fragment_addetail_layout_behavior, "field 'layoutBehavior'", ConstraintLayout.class);
        target.layoutPanelContactBottom = o2.c_2.b(R.id.fragment_addetail_panel_contact_bottom_layout, source, "field 'layoutPanelContactBottom'");
        target.spacePanelContactBottom = o2.c_2.b(R.id.fragment_addetail_panel_contact_bottom_space, source, "field 'spacePanelContactBottom'");
        target.imageIndicator = o2.c_2.a(o2.c_2.b(R.id.fragment_addetail_image_indicator, source, "field 'imageIndicator'"), R.id.fragment_addetail_image_indicator, "field 'imageIndicator'", LineIndicator.class);
        target.groupPicturesInfo = o2.c_2.a(o2.c_2.b(R.id.fragment_addetail_pictures_info_group, source, "field 'groupPicturesInfo'"), R.id.fragment_addetail_pictures_info_group, "field 'groupPicturesInfo'", Group.class);
        target.groupOfferTable = o2.c_2.a(o2.c_2.b(R.id.fragment_addetail_offer_table_group, source, "field 'groupOfferTable'"), R.id.fragment_addetail_offer_table_group, "field 'groupOfferTable'", Group.class);
        target.groupMap = o2.c_2.a(o2.c_2.b(R.id.fragment_addetail_map_group, source, "field 'groupMap'"), R.id.fragment_addetail_map_group, "field 'groupMap'", Group.class);
        // groupSocial is tied to the report group id, not to an id with "social" in its name.
        target.groupSocial = o2.c_2.a(o2.c_2.b(R.id.fragment_addetail_report_group, source, "field 'groupSocial'"), R.id.fragment_addetail_report_group, "field 'groupSocial'", Group.class);
    }

    /**
     * Must be called exactly once per binding. A second call throws, because the first call clears
     * target.
     */
    @Override
    public void unbind() {
        final AbstractAdDetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the guard above trips on any later call.
        this.target = null;
        // Every field assigned in the constructor is nulled here in the same order. A field added
        // above but not here would keep its view reachable from the fragment after unbind.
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
        target.groupSocial = null;
    }
}
