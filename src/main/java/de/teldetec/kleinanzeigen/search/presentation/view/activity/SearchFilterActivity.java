/*
 * Runs the search filter screen: a toolbar with a close icon, a reset button and a count badge,
 * wrapped around a SearchFilterFragment added at runtime. The fragment is found again by its
 * simple class name used as a tag, so the tag used when adding it and the tag used when looking it
 * up must match. Callers update the badge and the reset button through the two public setters.
 * Activity and permission results are passed to the fragment's presenter.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.flavor.search.presentation.view.fragment.SearchFilterFragment;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;

public class SearchFilterActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.full_screen_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_search_filter_reset_button)
    View resetButton;
    @BindView(R.id.activity_search_filter_indicator_caption)
    TextView filterIndicatorCaption;
    @BindView(R.id.activity_search_filter_indicator_background)
    View filterIndicatorBackground;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        ButterKnife.bind(this);

        toolbar.setTitle("");
        ToolbarHelper.setNavigationIcon(toolbar, R.drawable.ic_close);

        setSupportActionBar(toolbar);
        // The fragment is resolved when the button is clicked, so a click reaches whichever
        // instance the fragment manager holds at that time, including one restored after
        // recreation.
        resetButton.setOnClickListener(v -> getFragment().resetSearch());
        // Only on a fresh start; after recreation the fragment manager restores the fragment under
        // the same tag, and adding it again would give two instances.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new SearchFilterFragment(), SearchFilterFragment.class.getSimpleName())
                    .commit();
        }
    }

    private SearchFilterFragment getFragment() {
        // Returns null until the add transaction has run, because commit() is asynchronous.
        return (SearchFilterFragment) getSupportFragmentManager().findFragmentByTag(SearchFilterFragment.class.getSimpleName());
    }

    /**
     * Location settings and permission answers belong to the filter's location lookup.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Unlike the quick-search screen, the default handling always runs first, and the
        // presenter's return value is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        getFragment().presenter.onActivityResult(requestCode, resultCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A true result from the presenter means it consumed the permission answer, so the default
        // handling is skipped.
        if (!getFragment().presenter.onProcessPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void setResetButtonVisible(boolean visible) {
        resetButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Example: a count of 3 shows the badge background with caption "3"; 0 or any negative count
     * hides only the background view and leaves the caption text unchanged.
     */
    public void setFilterCount(int count) {
        if (count > 0) {
            filterIndicatorBackground.setVisibility(View.VISIBLE);
            filterIndicatorCaption.setText(String.valueOf(count));
        } else {
            filterIndicatorBackground.setVisibility(View.GONE);
        }
    }

}
