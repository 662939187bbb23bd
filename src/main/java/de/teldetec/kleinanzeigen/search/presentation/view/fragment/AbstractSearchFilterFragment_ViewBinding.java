/*
 * Wires the views of the search filter layout into the fields of an AbstractSearchFilterFragment
 * and later releases them. The constructor looks up each view by layout id inside the given source
 * view. Where a field is typed more narrowly than View, it checks the view's type, then stores the
 * view on the fragment. unbind clears the same fields and the held fragment, so the fragment keeps
 * no view references once its layout is gone. The constructor runs once before unbind, and unbind
 * may run only once per binding.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.view.CaptionSeekBar;
import de.teldetec.kleinanzeigen.ui.view.LocationAutoCompleteTextView;

import butterknife.internal.Utils;

public class AbstractSearchFilterFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment from construction until unbind; null marks the binding as cleared,
     * and unbind checks this before doing anything.
     */
    public AbstractSearchFilterFragment target;

    /**
     * Each lookup passes a layout id and the matching "field '…'" name string. If a field or id is
     * renamed, both must change together here. Fields declared as plain View (rootView,
     * categoryButton, mapProgress and others) take a single Utils.findRequiredView call with no class argument.
     */
    public AbstractSearchFilterFragment_ViewBinding(AbstractSearchFilterFragment abstractSearchFilterFragment, View source) {
        this.target = abstractSearchFilterFragment;

        // Utils.findRequiredView throws an IllegalStateException naming the field when the id is
        // absent from source. Utils.castView throws when the found view is not of the given class.
        // A layout missing any of these views therefore fails here at bind time, not later with a
        // null field.
        abstractSearchFilterFragment.parentCoordinatorLayout = Utils.castView(Utils.findRequiredView(source, R.id.fragment_search_filter_layout, "field 'parentCoordinatorLayout'"), R.id.fragment_search_filter_layout, "field 'parentCoordinatorLayout'", CoordinatorLayout.class);
        // Plain View fields need no type check; any view with this id is accepted.
        abstractSearchFilterFragment.rootView = Utils.findRequiredView(source, R.id.fragment_search_filter_root, "field 'rootView'");
        abstractSearchFilterFragment.categoryIcon = Utils.castView(Utils.findRequiredView(source, R.id.fragment_search_filter_category_icon, "field 'categoryIcon'"), R.id.fragment_search_filter_category_icon, "field 'categoryIcon'", ImageView.class);
        abstractSearchFilterFragment.categoryCaption = Utils.castView(Utils.findRequiredView(source, R.id.fragment_search_filter_category_name, "field 'categoryCaption'"), R.id.fragment_search_filter_category_name, "field 'categoryCaption'", TextView.class);
        // categoryButton is stored as View, as are findLocationButton, areaHeader, priceFreeButton
        // and onlyAdsWithImagesButton further down, so the fragment can use only View methods such
        // as click listeners on them without a cast.
        abstractSearchFilterFragment.categoryButton = Utils.findRequiredView(source, R.id.fragment_search_filter_category_button, "field 'categoryButton'");
        // Group is a ConstraintLayout helper, so setting visibility on categoryGroup,
        // locationRadiusGroup or priceGroup shows or hides every view it references at once.
        abstractSearchFilterFragment.categoryGroup = Utils.castView(Utils.findRequiredView(source, R.id.fragment_search_filter_category_button_group, "field 'categoryGroup'"), R.id.fragment_search_filter_category_button_group, "field 'categoryGroup'", Group.class);
        abstractSearchFilterFragment.mapProgress = Utils.findRequiredView(source, R.id.fragment_search_filter_location_map_progress, "field 'mapProgress'");
        // Both location radio buttons are bound as AppCompatRadioButton; this binding sets no
        // listeners or checked state and only stores the two views.
        abstractSearchFilterFragment.wholeCountryButton = Utils.castView(Utils.findRequiredView(source, R.id.fragment_search_filter_location_radio_country, "field 'wholeCountryButton'"), R.id.fragment_search_filter_location_radio_country, "field 'wholeCountryButton'", AppCompatRadioButton.class);
        abstractSearchFilterFragment.addressButton = Utils.castView(Utils.findRequiredView(source, R.id.fragment_search_filter_location_radio_address, "field 'addressButton'"), R.id.fragment_search_filter_location_radio_address, "field 'addressButton'", AppCompatRadioButton.class);
        abstractSearchFilterFragment.textInputAddress = Utils.castView(Utils.findRequiredView(source, R.id.fragment_search_filter_location_text_input_address, "field 'textInputAddress'"), R.id.fragment_search_filter_location_text_input_address, "field 'textInputAddress'", TextInputLayout.class);
        // The cast target is the project's own LocationAutoCompleteTextView, so the layout must
        // use exactly that class or a subclass at this id.
        abstractSearchFilterFragment.textEditAddress = Utils.castView(Utils.findRequiredView(source, R.id.fragment_search_filter_location_text_edit_address, "field 'textEditAddress'"), R.id.fragment_search_filter_location_text_edit_address, "field 'textEditAddress'", LocationAutoCompleteTextView.class);
        abstractSearchFilterFragment.findLocationButton = Utils.findRequiredView(source, R.id.fragment_search_filter_location_button_find_location, "field 'findLocationButton'");
        abstractSearchFilterFragment.areaHeader = Utils.findRequiredView(source, R.id.fragment_search_filter_location_area_header, "field 'areaHeader'");
        // The seek bar and its two captions are bound separately; the captions are plain TextViews
        // and are not tied to the seek bar by this binding.
        abstractSearchFilterFragment.areaRadiusSeekBar = Utils.castView(Utils.findRequiredView(source, R.id.fragment_search_filter_location_area_slider, "field 'areaRadiusSeekBar'"), R.id.fragment_search_filter_location_area_slider, "field 'areaRadiusSeekBar'", CaptionSeekBar.class);
        abstractSearchFilterFragment.areaRadiusMinCaption = Utils.castView(Utils.findRequiredView(source, R.id.fragment_search_filter_location_area_value_min, "field 'areaRadiusMinCaption'"), R.id.fragment_search_filter_location_area_value_min, "field 'areaRadiusMinCaption'", TextView.class);
        abstractSearchFilterFragment.areaRadiusMaxCaption = Utils.castView(Utils.findRequiredView(source, R.id.fragment_search_filter_location_area_value_max, "field 'areaRadiusMaxCaption'"), R.id.fragment_search_filter_location_area_value_max, "field 'areaRadiusMaxCaption'", TextView.class);
        // Which views locationRadiusGroup covers is set by the layout, not by this binding.
        abstractSearchFilterFragment.locationRadiusGroup = Utils.castView(Utils.findRequiredView(source, R.id.fragment_search_filter_location_radius_group, "field 'locationRadiusGroup'"), R.id.fragment_search_filter_location_radius_group, "field 'locationRadiusGroup'", Group.class);

        // The price block mirrors the image block below it: a clickable row held as plain View
        // plus a SwitchCompat, and for min and max a TextInputLayout wrapper with its own
        // TextInputEditText.
        abstractSearchFilterFragment.priceFreeButton = Utils.findRequiredView(source, R.id.fragment_search_filter_price_free_button, "field 'priceFreeButton'");
        abstractSearchFilterFragment.priceFreeSwitcher = Utils.castView(Utils.findRequiredView(source, R.id.fragment_search_filter_price_free_switch, "field 'priceFreeSwitcher'"), R.id.fragment_search_filter_price_free_switch, "field 'priceFreeSwitcher'", SwitchCompat.class);
        abstractSearchFilterFragment.priceGroup = Utils.castView(Utils.findRequiredView(source, R.id.fragment_search_filter_price_group, "field 'priceGroup'"), R.id.fragment_search_filter_price_group, "field 'priceGroup'", Group.class);
        abstractSearchFilterFragment.onlyAdsWithImagesButton = Utils.findRequiredView(source, R.id.fragment_search_filter_only_ads_with_images_button, "field 'onlyAdsWithImagesButton'");
        // Like the other SwitchCompat fields, this cast fails if the layout places a plain Switch
        // or a CheckBox at this id.
        abstractSearchFilterFragment.onlyAdsWithImagesSwitcher = Utils.castView(Utils.findRequiredView(source, R.id.fragment_search_filter_only_ads_with_images_switch, "field 'onlyAdsWithImagesSwitcher'"), R.id.fragment_search_filter_only_ads_with_images_switch, "field 'onlyAdsWithImagesSwitcher'", SwitchCompat.class);
        abstractSearchFilterFragment.textInputPriceMin = Utils.castView(Utils.findRequiredView(source, R.id.fragment_search_filter_text_input_price_min, "field 'textInputPriceMin'"), R.id.fragment_search_filter_text_input_price_min, "field 'textInputPriceMin'", TextInputLayout.class);
        abstractSearchFilterFragment.editPriceMin = Utils.castView(Utils.findRequiredView(source, R.id.fragment_search_filter_text_edit_price_min, "field 'editPriceMin'"), R.id.fragment_search_filter_text_edit_price_min, "field 'editPriceMin'", TextInputEditText.class);
        abstractSearchFilterFragment.textInputPriceMax = Utils.castView(Utils.findRequiredView(source, R.id.fragment_search_filter_text_input_price_max, "field 'textInputPriceMax'"), R.id.fragment_search_filter_text_input_price_max, "field 'textInputPriceMax'", TextInputLayout.class);
        abstractSearchFilterFragment.editPriceMax = Utils.castView(Utils.findRequiredView(source, R.id.fragment_search_filter_text_edit_price_max, "field 'editPriceMax'"), R.id.fragment_search_filter_text_edit_price_max, "field 'editPriceMax'", TextInputEditText.class);
        // startFilterButton must be a Button, while startFilterProgress, bound next, accepts any
        // view.
        abstractSearchFilterFragment.startFilterButton = Utils.castView(Utils.findRequiredView(source, R.id.fragment_search_filter_start_button, "field 'startFilterButton'"), R.id.fragment_search_filter_start_button, "field 'startFilterButton'", Button.class);
        abstractSearchFilterFragment.startFilterProgress = Utils.findRequiredView(source, R.id.fragment_search_filter_start_progress, "field 'startFilterProgress'");
    }

    @Override
    public void unbind() {
        // Reading target into a local first lets the field be nulled before the view fields are
        // cleared. A second call then sees null and throws the IllegalStateException below instead
        // of clearing twice.
        AbstractSearchFilterFragment abstractSearchFilterFragment = this.target;
        if (abstractSearchFilterFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Each field set in the constructor is nulled here; a field added to the constructor
        // without a matching line here keeps its view alive after unbind.
        abstractSearchFilterFragment.parentCoordinatorLayout = null;
        abstractSearchFilterFragment.rootView = null;
        abstractSearchFilterFragment.categoryIcon = null;
        abstractSearchFilterFragment.categoryCaption = null;
        abstractSearchFilterFragment.categoryButton = null;
        abstractSearchFilterFragment.categoryGroup = null;
        abstractSearchFilterFragment.mapProgress = null;
        abstractSearchFilterFragment.wholeCountryButton = null;
        abstractSearchFilterFragment.addressButton = null;
        abstractSearchFilterFragment.textInputAddress = null;
        abstractSearchFilterFragment.textEditAddress = null;
        abstractSearchFilterFragment.findLocationButton = null;
        abstractSearchFilterFragment.areaHeader = null;
        abstractSearchFilterFragment.areaRadiusSeekBar = null;
        abstractSearchFilterFragment.areaRadiusMinCaption = null;
        abstractSearchFilterFragment.areaRadiusMaxCaption = null;
        abstractSearchFilterFragment.locationRadiusGroup = null;
        abstractSearchFilterFragment.priceFreeButton = null;
        abstractSearchFilterFragment.priceFreeSwitcher = null;
        abstractSearchFilterFragment.priceGroup = null;
        abstractSearchFilterFragment.onlyAdsWithImagesButton = null;
        abstractSearchFilterFragment.onlyAdsWithImagesSwitcher = null;
        abstractSearchFilterFragment.textInputPriceMin = null;
        abstractSearchFilterFragment.editPriceMin = null;
        abstractSearchFilterFragment.textInputPriceMax = null;
        abstractSearchFilterFragment.editPriceMax = null;
        abstractSearchFilterFragment.startFilterButton = null;
        abstractSearchFilterFragment.startFilterProgress = null;
    }
}
