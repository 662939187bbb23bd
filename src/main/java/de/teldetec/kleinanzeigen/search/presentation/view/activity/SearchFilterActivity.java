package de.teldetec.kleinanzeigen.search.presentation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.fragment.app.m_2;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.flavor.search.presentation.view.fragment.SearchFilterFragment;
import de.teldetec.kleinanzeigen.R;

import app.listeners2.SnackbarClickListener;
import app.location.LocationPresenter;

import filter.SearchFilterView;

import app.di.ToolbarHelper;

/**
 * Hosts the search filter fragment, the reset button and a badge showing how many filters are
 * active.
 */
public class SearchFilterActivity extends AppCompatActivity implements SearchFilterView {

    public static final int DEFAULT_INDEX = 0;

    @BindView
    Toolbar toolbar;
    @BindView
    View resetButton;
    @BindView
    TextView filterIndicatorCaption;
    @BindView
    View filterIndicatorBackground;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        ButterKnife.bind(this);

        // The title is blanked before the toolbar becomes the support action bar, so only the
        // close icon and the custom views appear there.
        toolbar.setTitle("");
        ToolbarHelper.setNavigationIcon(toolbar, R.drawable.ic_close);

        setSupportActionBar(toolbar);
        resetButton.setOnClickListener(new SnackbarClickListener(2, this));
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            a_2 transaction = m_2.a(fragmentManager, fragmentManager);
            transaction.d(R.id.fragment_container, new SearchFilterFragment(), SearchFilterFragment.class.getSimpleName(), 1);
            transaction.g();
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

    @Override
    public void setResetButtonVisible(boolean visible) {
        resetButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFilterCount(int count) {
        // A count of zero or below hides the badge background and leaves the caption text as it
        // was.
        if (count > 0) {
            filterIndicatorBackground.setVisibility(View.VISIBLE);
            filterIndicatorCaption.setText(String.valueOf(count));
        } else {
            filterIndicatorBackground.setVisibility(View.GONE);
        }
    }

}
