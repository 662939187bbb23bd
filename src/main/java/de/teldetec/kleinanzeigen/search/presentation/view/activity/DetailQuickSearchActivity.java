package de.teldetec.kleinanzeigen.search.presentation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.DetailQuickSearchFragment;

import actions.PhoneNumberSaveClickListener;

import app.listeners2.ActivityClickListener;
import app.location.LocationPresenter;
import app.rx.ApiCall;
import app.rx.Subscription;
import app.search2.AutocompleteCall;
import app.search2.AutocompleteSource;
import app.util.AppUtils;
import app.util.SimpleTextWatcher;

import rx.schedulers.Schedulers;

import scheduler.android.MainScheduler;

import search.presentation.AutocompleteObserver;
import search.presentation.QuickSearchController;

import app.di.ToolbarHelper;

/**
 * Full-screen search entry. The user types a keyword and gets suggestions once the query has two
 * characters or more. The keyboard's search action then starts the search.
 */
public class DetailQuickSearchActivity extends AppCompatActivity implements DetailQuickSearchFragment.QuickSearchHost {

    public static final int DEFAULT_INDEX = 0;

    public DetailQuickSearchFragment fragment;

    @BindView
    Toolbar toolbar;
    @BindView
    TextInputEditText etQuery;
    @BindView
    View clearQueryButton;
    @BindView
    ProgressBar progressBar;

    /**
     * Empties the query field. This also fires the text watcher, which sees a length below two and
     * shows the recent searches again.
     */
    public static void clearQuery(DetailQuickSearchActivity activity) {
        activity.etQuery.setText("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_quick_search);
        ButterKnife.bind(this);
        // Prefill text from the caller. It may be absent, and then the field starts empty and the
        // clear button stays hidden.
        final String inputQuery = getIntent().getStringExtra("CategoryActivity.inputQuery");

        ToolbarHelper.setNavigationIcon(toolbar, R.drawable.ic_navigation_back);
        toolbar.setNavigationOnClickListener(new ActivityClickListener(this, 2));
        clearQueryButton.setOnClickListener(new PhoneNumberSaveClickListener(this, 4));
        clearQueryButton.setVisibility(TextUtils.isEmpty(inputQuery) ? View.GONE : View.VISIBLE);
        // The prefill is set before the watcher is added, so it does not start a suggestion
        // request.
        if (!TextUtils.isEmpty(inputQuery)) {
            etQuery.setText(inputQuery);
        }
        etQuery.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The fragment is looked up from the layout on first use and cached for later text
                // changes.
                if (fragment == null) {
                    fragment = (DetailQuickSearchFragment) getSupportFragmentManager().findFragmentById(R.id.act_detail_quick_search_fragment);
                }
                String query = s.toString();
                QuickSearchController presenter = fragment.presenter;
                // Suggestions are only requested from two characters on
                if (query.length() >= 2) {
                    // Each query of two characters or more resets selectedIndex to 0 and starts a
                    // fresh suggestion request. The work runs on the io scheduler and the result
                    // arrives on the main thread.
                    presenter.selectedIndex = 0;
                    AutocompleteSource source = presenter.autocompleteSource;
                    presenter.subscription = ApiCall.create(new AutocompleteCall(source, query))
                            .observeOn(MainScheduler.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new AutocompleteObserver(presenter, query));
                } else {
                    // Below two characters, a request that is still running is cancelled so its
                    // result is not delivered. The recent-search list replaces the suggestions.
                    Subscription subscription = presenter.subscription;
                    if (subscription != null && !subscription.isUnsubscribed()) {
                        presenter.subscription.unsubscribe();
                    }
                    ((DetailQuickSearchFragment) presenter.view).showRecentSearches(true);
                    ((DetailQuickSearchFragment) presenter.view).showSuggestions(false);
                }
                clearQueryButton.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            }
        });
        // Submitting via the keyboard's search action is handled by SearchEditorActionListener.
        etQuery.setOnEditorActionListener(new SearchEditorActionListener(this));
        etQuery.requestFocus();
    }

    @Override
    public void onLocationRequested() {
        // Hides the keyboard before the location flow takes over.
        AppUtils.hideKeyboard(etQuery);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // Guarded because unbinding the views sets progressBar to null.
        if (progressBar != null) {
            progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // LocationPresenter consumes the results it recognises. Only the others reach the default
        // handling.
        if (!LocationPresenter.dispatchActivityResult(getSupportFragmentManager(), requestCode, resultCode)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (!LocationPresenter.dispatchPermissionResult(getSupportFragmentManager(), requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
