/*
 * Shows and edits a search filter on Android as the passive view of SearchFilterPresenter. Taps,
 * switches, the radius slider, the address field and debounced price typing are passed to the
 * presenter, which updates the widgets back through the SearchFilterView methods. Injection and
 * presenter binding happen in onCreate, and widget binding and listeners in onCreateView.
 * presenter.onCreate runs only in onViewCreated, so the bound views exist before the presenter
 * writes to them. The price subscriptions and the ButterKnife binding last from onCreateView to
 * onDestroyView, and category picking goes through CategoryActivity and comes back through
 * onActivityResult.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.flavor.search.presentation.presenter.SearchFilterPresenter;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.entity.category.Category;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.search.presentation.component.DaggerSearchComponent;
import de.teldetec.kleinanzeigen.search.presentation.view.SearchFilterView;
import de.teldetec.kleinanzeigen.search.presentation.view.activity.SearchFilterActivity;
import de.teldetec.kleinanzeigen.ui.activity.CategoryActivity;
import de.teldetec.kleinanzeigen.ui.view.CaptionSeekBar;
import de.teldetec.kleinanzeigen.ui.view.LocationAutoCompleteTextView;
import de.teldetec.kleinanzeigen.util.SubscriptionUtil;

import java.text.NumberFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Emitter;
import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The search filter: category, location with radius, price and photos only. Every change goes to
 * the presenter, which answers through SearchFilterView. The flavor subclass draws the map.
 */
public abstract class AbstractSearchFilterFragment extends Fragment implements SearchFilterView {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Request code that ties the startActivityForResult call in openCategory to the branch in
     * onActivityResult that reads the chosen category; any other code is handed to the presenter.
     */
    private static final int REQUEST_CATEGORY = 1;

    @Inject
    public SearchFilterPresenter presenter;

    public Unbinder unbinder;
    /**
     * Number format of the default locale, used for the result count and the largest radius
     * caption; it stays null until onCreateView runs.
     */
    public NumberFormat numberFormat;
    /**
     * Each field holds the live debounced watcher of one price field; setMinPrice or setMaxPrice
     * cancels and replaces its own, and onDestroyView cancels both.
     */
    public Subscription priceMinSubscription;
    public Subscription priceMaxSubscription;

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
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because presenter is null until inject fills it, and bindView
        // below would then throw.
        DaggerSearchComponent.builder()
                .applicationComponent(ComponentInstance.getComponent())
                .build()
                .inject(this);
        presenter.bindView(this);
        // Without this flag the fragment would not receive onOptionsItemSelected, where the
        // toolbar home button is handled.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_search_filter, container, false);
        unbinder = ButterKnife.bind(this, view);
        // This must be set before the presenter starts, because setDistanceOptions and
        // setResultCount format numbers with it.
        numberFormat = NumberFormat.getNumberInstance();

        categoryButton.setOnClickListener(v -> presenter.onClickCategory());
        wholeCountryButton.setOnClickListener(v -> presenter.onLocationSetWholeCountry(true));
        addressButton.setOnClickListener(v -> presenter.onLocationSetWholeCountry(false));
        findLocationButton.setOnClickListener(v -> presenter.onClickFindLocation());
        // Only drags by the user are reported, and the upper value of the slider range is sent as
        // the radius.
        areaRadiusSeekBar.setOnSeekBarChangeListener((minValue, maxValue, fromTouch) -> {
            if (fromTouch) {
                presenter.onRadiusChanged(maxValue);
            }
        });
        // The listener fires on every layout pass; RootLayoutListener turns changes in height into
        // keyboard open and close events.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new RootLayoutListener());
        // The presenter itself receives the callbacks of the address autocomplete field.
        textEditAddress.setLocationAutoCompleteListener(presenter);
        // A tap on the row toggles its switch, which reports the change.
        priceFreeButton.setOnClickListener(v -> priceFreeSwitcher.setChecked(!priceFreeSwitcher.isChecked()));
        // This also fires when setPriceFreeCheckedState changes the state, since a CompoundButton
        // notifies its listener whenever its checked state actually changes; setting the same
        // value notifies nothing.
        priceFreeSwitcher.setOnCheckedChangeListener((button, isChecked) -> presenter.onPriceFreeCheckedChanged(isChecked));
        onlyAdsWithImagesButton.setOnClickListener(v -> onlyAdsWithImagesSwitcher.setChecked(!onlyAdsWithImagesSwitcher.isChecked()));
        onlyAdsWithImagesSwitcher.setOnCheckedChangeListener((button, isChecked) -> presenter.onOnlyAdsWithImagesCheckedChanged(isChecked));
        startFilterButton.setOnClickListener(v -> presenter.onClickStartFilter());
        return view;
    }

    /**
     * The presenter reads the stored search into the views once they exist.
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.onCreate(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The subscriptions are cancelled and the presenter stopped before unbind() clears the
        // views.
        SubscriptionUtil.unsubscribe(priceMinSubscription, priceMaxSubscription);
        presenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(final int requestCode, final int result, final Intent data) {
        super.onActivityResult(requestCode, result, data);
        // The category screen always answers with a category.
        if (requestCode == REQUEST_CATEGORY) {
            // A cancelled pick, or a result without data, is dropped and the previous category
            // stays.
            if (result == Activity.RESULT_OK && data != null) {
                presenter.onCategoryChosen((Category) data.getParcelableExtra("CategoryActivity.category"));
            }
        } else {
            // Any other request code is passed on with the result code only, without its Intent
            // data.
            presenter.onActivityResult(requestCode, result);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        presenter.onProcessPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume(getActivity());
    }

    @Override
    public void onPause() {
        // The presenter is paused before the fragment runs its own pause handling.
        presenter.onPause();
        super.onPause();
    }

    /**
     * Called by the host's reset button.
     */
    public final void resetSearch() {
        presenter.onClickResetSearch();
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // The toolbar home button acts like the back key.
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Keeps the last reported keyboard state, so the presenter hears only transitions. With a 2000
     * px window the threshold is 1200 px, so a root 1100 px tall counts as open and one 1900 px
     * tall counts as closed. Because keyboardVisible starts false, a first layout with the
     * keyboard closed reports nothing.
     */
    public final class RootLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        public boolean keyboardVisible = false;

        @Override
        public final void onGlobalLayout() {
            AbstractSearchFilterFragment fragment = AbstractSearchFilterFragment.this;
            View rootView = fragment.rootView;
            // After unbind() the bound field is null, so layout passes that arrive late are
            // ignored.
            if (rootView != null && rootView.getRootView() != null) {
                // the keyboard counts as open while the root view is shorter than 60% of the window
                float heightRatio = 0.6f;
                float rootHeight = fragment.rootView.getHeight();
                float measuredHeight = fragment.rootView.getRootView().getHeight() * heightRatio;
                boolean visible = rootHeight < measuredHeight;
                if (visible != keyboardVisible) {
                    keyboardVisible = visible;
                    presenter.onKeyboardVisibilityChange(visible);
                }
            }
        }
    }

    @Override
    public void openCategory() {
        final Intent intent = new Intent(getActivity(), CategoryActivity.class);
        intent.putExtra("sourceName", "Search");
        startActivityForResult(intent, REQUEST_CATEGORY);
    }

    @Override
    public void updateCategory(final String caption, final String iconUrl) {
        // A null or empty URL shows the local placeholder instead of asking Glide to load it.
        if (TextUtils.isEmpty(iconUrl)) {
            categoryIcon.setImageResource(R.drawable.ic_category_bg);
        } else {
            Glide.with(this).load(iconUrl).into(categoryIcon);
        }
        categoryCaption.setText(caption);
    }

    /**
     * The cast requires the host to be SearchFilterActivity; any other host throws
     * ClassCastException.
     */
    @Override
    public void setTitleFiltersCount(final int count) {
        ((SearchFilterActivity) getActivity()).setFilterCount(count);
    }

    /**
     * The same host cast applies here as for the filter count.
     */
    @Override
    public void setTitleResetButtonVisible(final boolean visible) {
        ((SearchFilterActivity) getActivity()).setResetButtonVisible(visible);
    }

    @Override
    public void setResultButtonValue(final int hits) {
        // The plural form is chosen by hits, and the placeholder then gets the number formatted
        // for the locale, so 1234 hits shows as 1,234 in an English locale and as 1.234 in a
        // German one.
        String container = getResources().getQuantityString(R.plurals.filter_results_format, hits);
        startFilterButton.setText(String.format(container, numberFormat.format(hits)));
    }

    /**
     * The main screen runs the search stored by the presenter.
     */
    @Override
    public void showSearchResultScreen() {
        MainActivity.startActivityForSearch(getActivity());
        // The filter screen is finished, so the main screen is what remains.
        getActivity().finish();
    }

    @Override
    public void setPriceVisibility(final boolean visible) {
        priceGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPriceFreeCheckedState(final boolean enabled) {
        priceFreeSwitcher.setChecked(enabled);
    }

    @Override
    public void setPriceRangeEnabled(final boolean enabled) {
        textInputPriceMin.setEnabled(enabled);
        textInputPriceMax.setEnabled(enabled);
    }

    @Override
    public void setPhotoOnlyCheckedState(final boolean enabled) {
        onlyAdsWithImagesSwitcher.setChecked(enabled);
    }

    @Override
    public void clearPriceWarning() {
        // Every price message sits on the maximum field, so clearing it removes both the error and
        // the warning.
        textInputPriceMax.setError(null);
    }

    @Override
    public void showPriceError() {
        textInputPriceMax.setError(getString(R.string.filter_price_error));
    }

    @Override
    public void showPriceWarning() {
        textInputPriceMax.setError(getString(R.string.filter_price_warning));
    }

    /**
     * The minimum is printed as is, while the maximum goes through the locale's NumberFormat, so it
     * may carry grouping separators.
     */
    @Override
    public void initLocationRadiusValues(final List<Integer> distances) {
        // distances must not be empty, because the captions take its first and last entries; with
        // 5, 10, 50 and 1000 they read 5 and 1,000 in an English locale.
        areaRadiusSeekBar.setPossibleValues(distances);
        areaRadiusMinCaption.setText(getString(R.string.filter_location_distance_format, String.valueOf(distances.get(0))));
        areaRadiusMaxCaption.setText(getString(R.string.filter_location_distance_format, numberFormat.format(distances.get(distances.size() - 1))));
    }

    @Override
    public void setLocation(final GeoInformationItemModel location) {
        textEditAddress.setLocation(location);
        textEditAddress.dismissDropDown();
    }

    /**
     * Selects the offered radius nearest to the given one.
     */
    @Override
    public void setLocationRadius(final int radius) {
        areaRadiusSeekBar.maxSelectedIndex = areaRadiusSeekBar.nearestIndex(radius);
        areaRadiusSeekBar.updateLabelText();
        areaRadiusSeekBar.invalidate();
    }

    @Override
    public void setSuggestCountry(final String country) {
        textEditAddress.setCountry(country);
    }

    @Override
    public void requestLocationAddressFocus() {
        textEditAddress.requestFocus();
    }

    @Override
    public boolean isLocationAddressEnterManual() {
        return textEditAddress.isLocationEnterManual();
    }

    @Override
    public boolean isLocationAddressEmpty() {
        // Null text and empty text both count as empty.
        return TextUtils.isEmpty(textEditAddress.getText());
    }

    @Override
    public void showLocationAddressErrorEmpty() {
        textInputAddress.setError(getString(R.string.dialog_enter_location_error_empty));
    }

    @Override
    public void showLocationAddressErrorUnknown() {
        textInputAddress.setError(getString(R.string.dialog_enter_location_error_unknown));
    }

    @Override
    public void clearLocationAddressError() {
        textInputAddress.setError(null);
    }

    @Override
    public void setLocationProgress(final boolean visible) {
        mapProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLocationCountry(final int countryId) {
        // countryId is a string resource id, which is resolved before it fills the caption format.
        wholeCountryButton.setText(getString(R.string.filter_location_country_caption_format, getString(countryId)));
    }

    @Override
    public void showSnackbarEnterLocation() {
        Snackbar.make(parentCoordinatorLayout, R.string.enter_location, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void setResultButtonEnabled(final boolean enabled) {
        startFilterButton.setEnabled(enabled);
    }

    /**
     * The caption is cleared so only the progress shows. Hiding the progress does not restore the
     * text; the next result count does.
     */
    @Override
    public void setResultButtonProgress(final boolean visible) {
        if (visible) {
            startFilterButton.setText("");
            startFilterProgress.setVisibility(View.VISIBLE);
        } else {
            startFilterProgress.setVisibility(View.GONE);
        }
    }

    /**
     * The two buttons form a radio pair, so unchecking whole country means checking the address
     * button. The radius only counts for an address.
     */
    @Override
    public void setLocationWholeCountry(final boolean checked) {
        if (checked) {
            wholeCountryButton.setChecked(true);
        } else {
            addressButton.setChecked(true);
        }
        locationRadiusGroup.setVisibility(checked ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setMinPrice(final String price) {
        // The old watcher is cancelled before setText and the new one is subscribed after it.
        // Observable.create adds the TextWatcher only on subscribe, so the value set by the
        // presenter is not sent back as if it had been typed.
        SubscriptionUtil.unsubscribe(priceMinSubscription);
        editPriceMin.setText(price);
        priceMinSubscription = priceChanges(editPriceMin).subscribe(new PriceFilterSubscriber(this));
    }

    @Override
    public void setMaxPrice(final String price) {
        SubscriptionUtil.unsubscribe(priceMaxSubscription);
        editPriceMax.setText(price);
        // The maximum field follows the same order of cancel, set and subscribe as the minimum
        // field, but with its own subscriber type.
        priceMaxSubscription = priceChanges(editPriceMax).subscribe(new PriceFilterListener(this));
    }

    /**
     * Typed prices reach the presenter once the field has been left alone for 500 ms.
     */
    private Observable<CharSequence> priceChanges(final TextView field) {
        // LATEST backpressure keeps only the newest text when the consumer falls behind. debounce
        // on the computation scheduler drops every value that is followed by another within 500
        // ms, and the value that remains is delivered on the main thread. For example, typing 1,
        // 15 and 150 with 200 ms gaps delivers only 150, 500 ms after the last keystroke.
        return Observable.<CharSequence>create(emitter -> {
            final TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    emitter.onNext(s);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            field.addTextChangedListener(watcher);
            // Cancelling removes the watcher, so unsubscribing in setMinPrice, setMaxPrice or
            // onDestroyView leaves no listener on the field.
            emitter.setCancellation(() -> field.removeTextChangedListener(watcher));
        }, Emitter.BackpressureMode.LATEST)
                .debounce(500, TimeUnit.MILLISECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Hands both price fields to the presenter.
     */
    final void onPriceFieldsChanged() {
        // Both current texts are sent together, even when only one of the fields changed.
        presenter.onPriceChanged(editPriceMin.getText().toString(), editPriceMax.getText().toString());
    }

    @Override
    public void setLocationAddressEnabled(final boolean enabled) {
        textInputAddress.setEnabled(enabled);
        // The here button is enabled and disabled together with the address input.
        findLocationButton.setEnabled(enabled);
    }

    @Override
    public void setLocationSwitcherEnabled(final boolean enabled) {
        wholeCountryButton.setEnabled(enabled);
        addressButton.setEnabled(enabled);
    }

    /**
     * Makes the start button visible; setStartFilterVisibility runs it from its delayed post.
     */
    public static void showStartFilterButton(AbstractSearchFilterFragment fragment) {
        fragment.startFilterButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void setStartFilterVisibility(final boolean visible) {
        if (visible) {
            // Showing is postponed by 50 ms through the handler of the button, while hiding takes
            // effect at once.
            startFilterButton.getHandler().postDelayed(() -> showStartFilterButton(this), 50L);
        } else {
            startFilterButton.setVisibility(View.GONE);
        }
    }
}
