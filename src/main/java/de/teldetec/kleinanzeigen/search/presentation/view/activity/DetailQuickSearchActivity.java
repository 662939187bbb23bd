/*
 * Runs the quick-search screen: a query field above a fragment declared in the layout, whose
 * presenter receives each edit, the keyboard's search action, and activity and permission results.
 * onCreate binds the views with ButterKnife, fills the field from the intent's query, and only
 * then attaches the text watcher, so the prefilled text does not reach the presenter. The fragment
 * calls back through the QuickSearchHost methods to hide the keyboard and show or hide progress.
 * The fragment reference is looked up once and kept in the fragment field.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.DetailQuickSearchFragment;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;
import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;

public class DetailQuickSearchActivity extends AppCompatActivity implements DetailQuickSearchFragment.QuickSearchHost {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Stays null until getFragment first runs; after that every caller gets the same instance.
     */
    public DetailQuickSearchFragment fragment;

    @BindView(R.id.full_screen_toolbar)
    Toolbar toolbar;
    @BindView(R.id.act_detail_quick_search_et_query)
    TextInputEditText etQuery;
    @BindView(R.id.act_detail_quick_search_query_clear_button)
    View clearQueryButton;
    @BindView(R.id.quick_search_progress_bar)
    ProgressBar progressBar;

    /**
     * Clearing the text fires the text watcher, so the presenter gets the empty query and the
     * clear button hides through the same path as a manual delete.
     */
    public static void clearQuery(DetailQuickSearchActivity activity) {
        activity.etQuery.setText("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_quick_search);
        // Must come after setContentView and before any bound field is used below; until then
        // toolbar, etQuery and the rest are null.
        ButterKnife.bind(this);
        // The extra may be missing; TextUtils.isEmpty treats null and "" alike, so either leaves
        // the field blank and the clear button gone.
        final String inputQuery = getIntent().getStringExtra("CategoryActivity.inputQuery");

        ToolbarHelper.setNavigationIcon(toolbar, R.drawable.ic_navigation_back);
        toolbar.setNavigationOnClickListener(v -> finish());
        clearQueryButton.setOnClickListener(v -> clearQuery(this));
        // Set by hand here because the watcher that normally drives this visibility is attached
        // only further down.
        clearQueryButton.setVisibility(TextUtils.isEmpty(inputQuery) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(inputQuery)) {
            etQuery.setText(inputQuery);
        }
        // Added after the prefill, so setText(inputQuery) above does not call onUpdateQuery; only
        // edits made afterwards do.
        etQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // From two characters on the presenter asks for suggestions; below two it shows the
                // recent searches again.
                getFragment().presenter.onUpdateQuery(s.toString());
                // Example: deleting the last character gives length 0 and hides the button; typing
                // "a" gives length 1 and shows it.
                clearQueryButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The listener looks the fragment up again at the moment of the action rather than keeping
        // its own reference.
        etQuery.setOnEditorActionListener(new SearchEditorActionListener(this));
        // Focus goes to the query field so typing can start as soon as the screen opens.
        etQuery.requestFocus();
    }

    /**
     * The fragment is looked up from the layout on first use and cached.
     */
    public DetailQuickSearchFragment getFragment() {
        if (fragment == null) {
            // If the lookup returns null, the field stays null and the next call tries again.
            fragment = (DetailQuickSearchFragment) getSupportFragmentManager().findFragmentById(R.id.act_detail_quick_search_fragment);
        }
        return fragment;
    }

    @Override
    public void hideKeyboard() {
        TeldetecHelper.hideKeyboard(etQuery);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // unbind sets progressBar to null, so this check turns a late call into a no-op.
        if (progressBar != null) {
            progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The location helper asks from this activity, so its results come here; it consumes the
        // ones it recognises. Only the others reach the default handling.
        if (!getFragment().presenter.onActivityResult(requestCode, resultCode)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Same pattern as onActivityResult: a true result from the presenter means it handled the
        // request code, and the default handling is skipped.
        if (!getFragment().presenter.onProcessPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
