package de.teldetec.kleinanzeigen.search.presentation.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.r_2;

import actions.ActionClickListener;

import app.address.Address2;

import bp.o_2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.category.Category;

import app.listeners2.MultiClickListener;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.core.AppComponent;
import app.core.ComponentHolder;

import de.teldetec.flavor.search.presentation.view.fragment.SearchFilterFragment;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.MultiActionClickListener;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.ui.view.CaptionSeekBar;
import de.teldetec.kleinanzeigen.ui.view.LocationAutoCompleteTextView;

import util.ExtensionsKt;

import app.survey.FilterClickListener;

import filterpresenter.SearchFilterPresenter;

import geo.CountryCatalog;
import geo.CountryDataSource;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import app.location.LocationPresenter;

import app.maps.CircleOptions;
import app.maps.GeoPoint;
import map.MarkerOptions;

import ui.clicks.misc.MiscClickListener;

import ui.listeners.ActionRunnable;
import options.OptionClickListener;

import app.contacts2.PreferenceStore;

import presenter.AbstractSearchFilterPresenter;

import r0.k0_2;
import r0.z0_2;

import app.advertise.listeners.RoutingClickListener;

import rx.schedulers.Schedulers;

import searchdata.SearchService;

import searchfilter.FilterCallbacks;
import searchfilter.PresenterCallback;
import searchfilter.SearchFilterView;

import seekbar.SearchFilterAdapter;

import storage.CategoryStorage;
import app.search2.LocalSearchStore;
import storage.LocationStorage;

import switches.FreePriceSwitchListener;
import switches.OnlyImagesSwitchListener;

import app.tracking2.AnalyticsTracker;

import views.ViewVisibility;

import app.rx.e_2;
import app.rx.g_2;

public abstract class AbstractSearchFilterFragment extends Fragment implements SearchFilterView, PresenterCallback, LocationPresenter.PermissionResultListener, LocationPresenter.ActivityResultListener {

    public static final int DEFAULT_INDEX = 0;

    public FilterCallbacks callbacks;
    public SearchFilterPresenter presenter;
    public d7.k_2 imageLoader;
    public GeoPoint overlayStyle;
    public MarkerOptions markerStyle;
    public CircleOptions circleStyle;

    public Unbinder unbinder;
    public NumberFormat numberFormat;
    public g_2 priceMinSubscription;
    public g_2 priceMaxSubscription;
    public r_2 lifecycleObserver;

    @BindView(R.id.search_category_icon)
    ImageView categoryIcon;
    @BindView(R.id.search_category_caption)
    TextView categoryCaption;
    @BindView(R.id.search_category_barrier)
    View categoryButton;
    @BindView(R.id.search_category_group)
    Group categoryGroup;

    @BindView(R.id.search_filter_root_view)
    View rootView;
    @BindView(R.id.search_view_price_min)
    TextInputEditText editPriceMin;
    @BindView(R.id.search_view_price_max)
    TextInputEditText editPriceMax;
    @BindView(R.id.search_view_price_filter_hide_free)
    View priceFreeButton;
    @BindView(R.id.search_view_price_filter_hide_free_switch)
    SwitchCompat priceFreeSwitcher;
    @BindView(R.id.search_view_price_filter_account_mode)
    View onlyAdsWithImagesButton;
    @BindView(R.id.search_view_price_filter_account_mode_switch)
    SwitchCompat onlyAdsWithImagesSwitcher;
    @BindView(R.id.search_parent_coordinator_layout)
    CoordinatorLayout parentCoordinatorLayout;
    @BindView(R.id.search_location_group_price)
    Group priceGroup;
    @BindView(R.id.search_view_location_whole_country)
    AppCompatRadioButton wholeCountryButton;
    @BindView(R.id.search_view_location_address)
    AppCompatRadioButton addressButton;
    @BindView(R.id.search_view_location_edittext)
    LocationAutoCompleteTextView textEditAddress;
    @BindView(R.id.search_view_location_text_input_address)
    TextInputLayout textInputAddress;
    @BindView(R.id.search_view_location_text_input_price_min)
    TextInputLayout textInputPriceMin;
    @BindView(R.id.search_view_location_text_input_price_max)
    TextInputLayout textInputPriceMax;
    @BindView(R.id.search_view_location_here_button)
    View findLocationButton;
    @BindView(R.id.search_view_location_range_header)
    View areaHeader;
    @BindView(R.id.search_view_location_range_slider)
    CaptionSeekBar areaRadiusSeekBar;
    @BindView(R.id.search_view_location_group_radius)
    Group locationRadiusGroup;
    @BindView(R.id.search_view_location_range_slider_minimum)
    TextView areaRadiusMinCaption;
    @BindView(R.id.search_view_location_range_slider_maximum)
    TextView areaRadiusMaxCaption;
    @BindView(R.id.search_view_location_range_slider_progress)
    View mapProgress;

    @BindView(R.id.search_filters_progress_bar)
    View startFilterProgress;
    @BindView(R.id.search_filters_start)
    Button startFilterButton;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent component = ComponentHolder.instance.component;
        PreferenceStore preferences = component.getPreferences();
        q8.z0_2.a(preferences);
        AnalyticsTracker tracker = component.getTracker();
        q8.z0_2.a(tracker);
        Context context = component.getContext();
        q8.z0_2.a(context);
        TeldetecJsonApi api = component.getApi();
        q8.z0_2.a(api);
        PreferenceStore servicePreferences = component.getPreferences();
        q8.z0_2.a(servicePreferences);
        SearchService searchService = new SearchService(servicePreferences, api);
        Context countryContext = component.getContext();
        q8.z0_2.a(countryContext);
        CountryCatalog countryCatalog = new CountryCatalog();
        TeldetecJsonApi countryApi = component.getApi();
        q8.z0_2.a(countryApi);
        CountryDataSource countryDataSource = new CountryDataSource(countryContext, countryCatalog, countryApi);
        Context storeContext = component.getContext();
        q8.z0_2.a(storeContext);
        Context locationContext = component.getContext();
        q8.z0_2.a(locationContext);
        LocationStorage locationStorage = new LocationStorage(locationContext);
        Context categoryContext = component.getContext();
        q8.z0_2.a(categoryContext);
        CategoryStorage categoryStorage = new CategoryStorage(categoryContext);
        LocalSearchStore localSearchStore = new LocalSearchStore(storeContext, locationStorage, categoryStorage);
        presenter = new SearchFilterPresenter(preferences, tracker, context, searchService, countryDataSource,
                localSearchStore);
        setHasOptionsMenu(true);
        // The view must be set here, before onCreateView, because onCreateView reads
        // presenter.view and casts it back to this fragment.
        presenter.view = this;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Presenter state is rebuilt from preferences on every view creation, so edits that were
        // never saved are lost when the view is recreated.
        boolean limitReached = false;
        final View view = inflater.inflate(R.layout.fragment_search_filter, container, false);
        unbinder = ButterKnife.bind(this, view);
        // This must be set before the presenter calls below, because setDistanceOptions and
        // setResultCount format numbers with it.
        numberFormat = NumberFormat.getNumberInstance();
        AbstractSearchFilterPresenter filterPresenter = presenter;
        FragmentActivity activity = getActivity();
        filterPresenter.viewDestroyed = false;
        // A new LocationPresenter is made for each view; onDestroyView releases it.
        filterPresenter.locationPresenter = new LocationPresenter(activity, filterPresenter.tracker,
                filterPresenter.searchStore, filterPresenter.preferences, filterPresenter);
        filterPresenter.locationPresenter.requestAllowed = true;
        filterPresenter.radius = filterPresenter.preferences.getRadius();
        // a radius of 999999999 marks a whole-country search
        filterPresenter.wholeCountry = filterPresenter.preferences.isWholeCountrySearch()
                || filterPresenter.radius == 999999999;
        // This check must come after wholeCountry is computed, because it replaces the
        // whole-country marker with an ordinary 50 that the radius slider can show.
        if (filterPresenter.radius == 999999999) {
            filterPresenter.radius = 50;
        }
        if (filterPresenter.preferences.hasLocation()) {
            filterPresenter.lastLocation = filterPresenter.location = filterPresenter.preferences.getLocation();
        } else {
            // Without a stored location, the filter falls back to whole-country mode whatever the
            // saved flag says.
            filterPresenter.wholeCountry = true;
        }
        filterPresenter.category = new Category();
        String lastCategoryName = filterPresenter.preferences.getLastCategoryName();
        // A null or empty saved name falls back to the "all categories" label.
        String categoryName = TextUtils.isEmpty(lastCategoryName)
                ? filterPresenter.context.getString(R.string.all_categories) : lastCategoryName;
        filterPresenter.category.setName(categoryName);
        filterPresenter.category.setId(filterPresenter.preferences.getLastCategoryId());
        // The default is "" rather than null, and setCategory shows the placeholder icon for an
        // empty URL.
        filterPresenter.category.setIconUrl(
                filterPresenter.preferences.getSharedPreferences().getString("lastChosenCategoryIconUrl", ""));
        filterPresenter.category.setType(
                filterPresenter.preferences.getSharedPreferences().getString("lastChosenCategoryType", null));
        filterPresenter.priceFree = filterPresenter.preferences.isPriceFree();
        filterPresenter.priceMin = filterPresenter.preferences.getPriceMin();
        filterPresenter.priceMax = filterPresenter.preferences.getPriceMax();
        filterPresenter.priceError = false;
        filterPresenter.startFilterVisible = true;
        filterPresenter.loading = false;
        filterPresenter.sortType = filterPresenter.preferences.getSortType();
        filterPresenter.onlyAdsWithImages = filterPresenter.preferences.getSharedPreferences()
                .getBoolean("isOnlyAdsWithImagesSearch", false);
        filterPresenter.updateLocation();
        filterPresenter.updateCategory();
        PresenterCallback filterView = filterPresenter.view;
        ArrayList ranges = AbstractSearchFilterPresenter.DISTANCE_RANGES;
        ArrayList<Integer> distances = new ArrayList<>();
        int rangeIndex;
        // skip the ranges that lie completely below zero
        for (rangeIndex = 0; ((AbstractSearchFilterPresenter.DistanceRange) ranges.get(rangeIndex)).end < 0; rangeIndex++) {}
        for (; rangeIndex < ranges.size(); rangeIndex++) {
            AbstractSearchFilterPresenter.DistanceRange range =
                    (AbstractSearchFilterPresenter.DistanceRange) ranges.get(rangeIndex);
            // Each range adds start, start + step, ... below its end, leaving out negative values.
            // For example, a range from 0 to 10 with step 5 adds 0 and 5. Stepping stops at the
            // first value over 1000.
            for (int distance = range.start; distance < range.end; distance += range.step) {
                if (distance >= 0) {
                    if (distance > 1000) {
                        limitReached = true;
                        // The break leaves only the current range. Later ranges are still walked,
                        // and because limitReached stays true, the final end value is not
                        // appended.
                        break;
                    }
                    distances.add(Integer.valueOf(distance));
                }
            }
        }
        // If no value went over 1000, the last range's end is added, so the slider reaches the
        // very end of the table.
        if (!limitReached) {
            distances.add(Integer.valueOf(
                    ((AbstractSearchFilterPresenter.DistanceRange) ranges.get(ranges.size() - 1)).end));
        }
        ((AbstractSearchFilterFragment) filterView).setDistanceOptions(distances);
        Address2 location = filterPresenter.location;
        if (location != null) {
            ((AbstractSearchFilterFragment) filterPresenter.view).setCountry(location.countryCode);
        }
        ((AbstractSearchFilterFragment) filterPresenter.view).setCountry("D");
        ((AbstractSearchFilterFragment) filterPresenter.view).setWholeCountryCaption();
        filterPresenter.updateRadius();
        filterPresenter.updatePrice();
        ((AbstractSearchFilterFragment) filterPresenter.view).setOnlyAdsWithImagesChecked(filterPresenter.onlyAdsWithImages);
        // A result count is only requested once there is something to search: the whole country or
        // a selected location.
        if (filterPresenter.wholeCountry || filterPresenter.hasLocationSelected()) {
            filterPresenter.requestResultCount();
        }
        if (filterPresenter.preferences.isLocationHintEnabled() && filterPresenter.preferences.isFirstLaunch()) {
            ((SearchFilterFragment) filterPresenter.view).showLocationHint();
        }
        categoryButton.setOnClickListener(new MultiClickListener(2, this));
        wholeCountryButton.setOnClickListener(new MultiActionClickListener(6, this));
        addressButton.setOnClickListener(new MiscClickListener(4, this));
        findLocationButton.setOnClickListener(new ActionClickListener(4, this));
        areaRadiusSeekBar.setOnSeekBarChangeListener(new SearchFilterAdapter(this));
        // This watches the root view's height to tell when the soft keyboard is open; see
        // RootLayoutListener.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new RootLayoutListener());
        textEditAddress.setLocationAutoCompleteListener(presenter);
        priceFreeButton.setOnClickListener(new RoutingClickListener(5, this));
        priceFreeSwitcher.setOnCheckedChangeListener(new FreePriceSwitchListener(this));
        onlyAdsWithImagesButton.setOnClickListener(new OptionClickListener(2, this));
        onlyAdsWithImagesSwitcher.setOnCheckedChangeListener(new OnlyImagesSwitchListener(this));
        startFilterButton.setOnClickListener(new FilterClickListener(4, this));

        int strokeColor = f0.b_2.b(getActivity(), R.color.mapRadiusStrokeColor);
        int fillColor = f0.b_2.b(getActivity(), R.color.mapRadiusFillColor);
        CircleOptions options = new CircleOptions();
        options.strokeColor = strokeColor;
        options.strokeWidth = 2.0F;
        options.fillColor = fillColor;
        circleStyle = options;
        return view;
    }

    /**
     * Setting the checked state fires the switch's change listener when the state changes, so a
     * tap on the row has the same effect as a tap on the switch.
     */
    public static void toggleFreePriceSwitcher(AbstractSearchFilterFragment fragment) {
        SwitchCompat priceFreeSwitcher = fragment.priceFreeSwitcher;
        priceFreeSwitcher.setChecked(!priceFreeSwitcher.isChecked());
    }

    public static void toggleOnlyAdsWithImages(AbstractSearchFilterFragment fragment) {
        SwitchCompat onlyAdsWithImagesSwitcher = fragment.onlyAdsWithImagesSwitcher;
        onlyAdsWithImagesSwitcher.setChecked(!onlyAdsWithImagesSwitcher.isChecked());
    }

    public final void clearPriceMaxError() {
        ExtensionsKt.clearError(textInputPriceMax);
    }

    public static void showStartFilterButton(AbstractSearchFilterFragment fragment) {
        fragment.startFilterButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // viewDestroyed is set before the subscriptions are cancelled, and unbind() comes last, so
        // nothing works on views that have already been cleared.
        AbstractSearchFilterPresenter filterPresenter = presenter;
        filterPresenter.viewDestroyed = true;
        ExtensionsKt.unsubscribe(filterPresenter.searchSubscription, filterPresenter.countSubscription);
        filterPresenter.locationPresenter.release();
        unbinder.unbind();
    }

    public final void setCountry(final String country2) {
        textEditAddress.setCountry(country2);
    }

    public final void clearAddressError() {
        ExtensionsKt.clearError(textInputAddress);
    }

    public final void showAddressEmptyError() {
        ExtensionsKt.showError(textInputAddress, getString(R.string.dialog_enter_location_error_empty));
    }

    public final void showAddressUnknownError() {
        ExtensionsKt.showError(textInputAddress, getString(R.string.dialog_enter_location_error_unknown));
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        // The hosting activity must implement FilterCallbacks; otherwise this cast throws
        // ClassCastException.
        callbacks = (FilterCallbacks) context;
    }

    public final void setDistanceOptions(final ArrayList<Integer> distances) {
        areaRadiusSeekBar.setPossibleValues(distances);
        // distances must not be empty. The minimum is printed as is, while the maximum goes
        // through the locale's NumberFormat, so it may carry grouping separators.
        areaRadiusMinCaption.setText(getString(R.string.filter_location_distance_format, String.valueOf(distances.get(0))));
        areaRadiusMaxCaption.setText(getString(R.string.filter_location_distance_format, numberFormat.format(distances.get(distances.size() - 1))));
    }

    public final void setCategory(final String caption, final String iconUrl) {
        if (TextUtils.isEmpty(iconUrl)) {
            categoryIcon.setImageResource(R.drawable.ic_category_bg);
        } else {
            FragmentActivity activity = getActivity();
            com.bumptech.glide.Glide.c(activity).g(activity).d(iconUrl).A(categoryIcon);
        }
        categoryCaption.setText(caption);
    }

    @Override
    public final void onActivityResult(final int requestCode, final int result, final Intent data) {
        // Request code 1 carries the chosen category. The extra must be present, or equals() below
        // is called on null.
        if (requestCode == 1 && result == Activity.RESULT_OK && data != null) {
            Category category = (Category) data.getParcelableExtra("CategoryActivity.category");
            AbstractSearchFilterPresenter filterPresenter = presenter;
            // Everything is only refreshed when the category really changed. The category is
            // applied first so that location, price and count are derived from it.
            if (!category.equals(filterPresenter.category)) {
                filterPresenter.category = category;
                filterPresenter.updateCategory();
                filterPresenter.updateLocation();
                filterPresenter.updatePrice();
                filterPresenter.requestResultCount();
                filterPresenter.tracker.trackCategory(category.getName());
            }
        }
    }

    @Override
    public final boolean handlePermissionResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        return presenter.locationPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final boolean onRadiusChanged(final int radius, final int step) {
        return presenter.locationPresenter.onActivityResult(radius, step);
    }

    @Override
    public void onResume() {
        AbstractSearchFilterPresenter filterPresenter = presenter;
        FragmentActivity activity = getActivity();
        LocationPresenter locationPresenter = filterPresenter.locationPresenter;
        // The location listener is added on resume and removed in onPause, so updates only arrive
        // while the fragment is in the foreground.
        locationPresenter.locationClient.addListener(locationPresenter, false);
        filterPresenter.tracker.trackScreen(activity, "Search - Filters");
        super.onResume();
    }

    @Override
    public void onPause() {
        LocationPresenter locationPresenter = presenter.locationPresenter;
        locationPresenter.locationClient.removeListener(locationPresenter);
        super.onPause();
    }

    @Override
    public final void resetSearch() {
        AbstractSearchFilterPresenter filterPresenter = presenter;
        filterPresenter.tracker.trackEvent("Search", "Reset Search", "");
        // An id of "0" matches the default-category label.
        filterPresenter.category = new Category("0",
                filterPresenter.context.getString(R.string.search_label_default_category), "0", null);
        filterPresenter.priceFree = false;
        filterPresenter.priceMin = null;
        filterPresenter.priceMax = null;
        filterPresenter.priceError = false;
        filterPresenter.sortType = 1;
        filterPresenter.onlyAdsWithImages = false;
        filterPresenter.updateLocation();
        filterPresenter.updateCategory();
        filterPresenter.updatePrice();
        ((AbstractSearchFilterFragment) filterPresenter.view).setOnlyAdsWithImagesChecked(filterPresenter.onlyAdsWithImages);
        filterPresenter.requestResultCount();
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public final class RootLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        public boolean keyboardVisible = false;

        @Override
        public final void onGlobalLayout() {
            AbstractSearchFilterFragment fragment = AbstractSearchFilterFragment.this;
            View rootView = fragment.rootView;
            // This listener can still fire after unbind() has cleared the bound views, so a null
            // root view is ignored.
            if (rootView != null && rootView.getRootView() != null) {
                // the keyboard counts as open while the root view is shorter than 60% of the window
                float heightRatio = 0.6f;
                float rootHeight = fragment.rootView.getHeight();
                float measuredHeight = fragment.rootView.getRootView().getHeight() * heightRatio;
                boolean visible = rootHeight < measuredHeight;
                // This only acts on a change, so repeated layout passes do not keep resetting the
                // button.
                if (visible != keyboardVisible) {
                    keyboardVisible = visible;
                    AbstractSearchFilterPresenter filterPresenter = fragment.presenter;
                    // The start button is hidden while the keyboard is open. Its progress
                    // indicator is shown only when loading and the button is visible.
                    boolean startFilterVisible = filterPresenter.startFilterVisible = !visible;
                    ((AbstractSearchFilterFragment) filterPresenter.view).setStartFilterVisible(startFilterVisible);
                    boolean showProgress = filterPresenter.loading && filterPresenter.startFilterVisible;
                    ((AbstractSearchFilterFragment) filterPresenter.view).setStartFilterLoading(showProgress);
                }
            }
        }
    }

    public final void showPriceWarning() {
        ExtensionsKt.showError(textInputPriceMax, getString(R.string.filter_price_warning));
    }

    public final void showEnterLocationSnackbar() {
        Snackbar.make(parentCoordinatorLayout, R.string.enter_location, Snackbar.LENGTH_LONG).k();
    }

    public final void bindPriceMax(final String value) {
        // The previous subscription is dropped first so only one subscription watches the field,
        // and the old one never sees the text set here.
        ExtensionsKt.unsubscribe(priceMaxSubscription);

        this.editPriceMax.setText(value);
        TextInputEditText editPriceMax = this.editPriceMax;
        if (editPriceMax == null) {
            throw new NullPointerException("view == null");
        }
        vo.b_2.a_2 onSubscribe = new fc.d_2(editPriceMax);
        ip.c_2 createHook;
        vo.b_2 textChanges = new vo.b_2<>((createHook = ip.f_2.b) != null
                ? (vo.b_2.a_2) createHook.call(onSubscribe) : onSubscribe).d(new o_2<>());
        TimeUnit unit = TimeUnit.MILLISECONDS;
        e_2 scheduler = Schedulers.computation();
        // The subscription is stored so the next bind, or onDestroyView through the presenter, can
        // cancel it.
        priceMaxSubscription = textChanges.d(new bp.j_2<>(unit, scheduler)).f(yo.a_2.a())
                .h(new PriceFilterListener(this));
    }

    public final void bindPriceMin(final String value) {
        // This follows the same order as bindPriceMax: drop the old subscription, set the text,
        // then subscribe again.
        ExtensionsKt.unsubscribe(priceMinSubscription);

        this.editPriceMin.setText(value);
        TextInputEditText editPriceMin = this.editPriceMin;
        if (editPriceMin == null) {
            throw new NullPointerException("view == null");
        }
        vo.b_2.a_2 onSubscribe = new fc.d_2(editPriceMin);
        ip.c_2 createHook;
        vo.b_2 textChanges = new vo.b_2<>((createHook = ip.f_2.b) != null
                ? (vo.b_2.a_2) createHook.call(onSubscribe) : onSubscribe).d(new o_2<>());
        TimeUnit unit = TimeUnit.MILLISECONDS;
        e_2 scheduler = Schedulers.computation();
        priceMinSubscription = textChanges.d(new bp.j_2<>(unit, scheduler)).f(yo.a_2.a())
                .h(new PriceFilterSubscriber(this));
    }

    public final boolean hasNoLocation() {
        return textEditAddress.getSelectedLocation() == null;
    }

    public final void showLocation(final Address2 location) {
        textEditAddress.setLocation(location);
        textEditAddress.dismissDropDown();
    }

    public final void focusAddress() {
        textEditAddress.requestFocus();
    }

    public final void setLocationControlsVisible(final boolean visible) {
        ViewVisibility.setVisible(visible, textInputAddress, findLocationButton, areaRadiusSeekBar, areaHeader);
        // The captions use INVISIBLE rather than GONE so they keep their space in the layout while
        // hidden.
        ViewVisibility.setVisibility(visible ? View.VISIBLE : View.INVISIBLE, areaRadiusMinCaption, areaRadiusMaxCaption);
    }

    public final void setMapProgressVisible(final boolean visible) {
        mapProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setAreaRadiusRange(final int maxDistance) {
        CaptionSeekBar areaRadiusSeekBar = this.areaRadiusSeekBar;
        // This does nothing until setDistanceOptions has supplied the possible values. The range
        // runs from the index of 0 to the index of maxDistance, so both should be among those
        // values.
        if (areaRadiusSeekBar.possibleValues != null) {
            areaRadiusSeekBar.startIndex = areaRadiusSeekBar.indexOf(0);
            areaRadiusSeekBar.endIndex = areaRadiusSeekBar.indexOf(maxDistance);
            areaRadiusSeekBar.refresh();
            WeakHashMap<View, z0_2> animatorMap = k0_2.a;
            k0_2.d_2.k(areaRadiusSeekBar);
        }
    }

    public final boolean isAddressValid() {
        return textEditAddress.hasTextChanged();
    }

    public final void setLocationModeVisible(final boolean visible) {
        ViewVisibility.setVisible(visible, wholeCountryButton, addressButton);
    }

    public final void setPriceFieldsVisible(final boolean visible) {
        ViewVisibility.setVisible(visible, textInputPriceMin, textInputPriceMax);
    }

    public final void setPriceGroupVisible(final boolean visible) {
        priceGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setWholeCountryCaption() {
        wholeCountryButton.setText(getString(R.string.filter_location_country_caption_format, getResources().getString(R.string.country_name_germany)));
    }

    /**
     * The two buttons form a radio pair, so unchecking whole country means checking the address
     * button.
     */
    public final void setWholeCountryChecked(final boolean checked) {
        if (checked) {
            wholeCountryButton.setChecked(true);
        } else {
            addressButton.setChecked(true);
        }
    }

    public final void setPriceFreeChecked(final boolean checked) {
        priceFreeSwitcher.setChecked(checked);
    }

    public final void setOnlyAdsWithImagesChecked(final boolean checked) {
        onlyAdsWithImagesSwitcher.setChecked(checked);
    }

    public final void setStartFilterEnabled(final boolean enabled) {
        startFilterButton.setEnabled(enabled);
    }

    public final void setStartFilterLoading(final boolean visible) {
        if (visible) {
            // The caption is cleared so only the progress shows. Hiding the progress does not
            // restore the text.
            startFilterButton.setText("");
            startFilterProgress.setVisibility(View.VISIBLE);
        } else {
            startFilterProgress.setVisibility(View.GONE);
        }
    }

    public final void setResultCount(final int count) {
        // The plural form is chosen by count, and the number is formatted for the locale, so 1234
        // may read "1.234" in a German locale.
        String container = getResources().getQuantityString(R.plurals.filter_results_format, count);
        startFilterButton.setText(String.format(container, numberFormat.format(count)));
    }

    public final void setStartFilterVisible(final boolean visible) {
        if (visible) {
            // Showing the button is delayed by 50 ms while hiding it is immediate. getHandler()
            // needs the button attached to a window.
            startFilterButton.getHandler().postDelayed(new ActionRunnable(this, 1), 50L);
        } else {
            startFilterButton.setVisibility(View.GONE);
        }
    }
}
