package de.teldetec.kleinanzeigen.advertise.presentation.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.ralnomex.locationservice.LocationFinder;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.model.StructBlocksModel;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseEditorFragment;
import de.teldetec.kleinanzeigen.service.LocateUserService;
import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;

import javax.inject.Inject;

/**
 * <p>
 * Activity holding the advertise editor fragment. The fragment is set up with the placeholder, the description and the previously
 * entered {@link StructBlocksModel} passed in by the intent; the editor's input is returned as the activity's result.
 * </p>
 */
public class AdvertiseEditorActivity extends AppCompatActivity implements AdvertiseEditorFragment.AdvertiseEditorListener {

    @BindView(R.id.full_screen_toolbar)
    Toolbar toolbar;
    @Inject
    Analytics analytics;

    /**
     * Returns true whenever the editor fragment is present, so back and home count as handled even
     * with no open dialog; false only when the fragment is absent.
     */
    public final boolean dismissEditorFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("AdvertiseEditorFragment");
        if (fragment != null) {
            // The presenter has the fragment finish without a result.
            ((AdvertiseEditorFragment) fragment).presenter.onBackClicked();
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // The system back handling runs only when no editor fragment exists; otherwise back is
        // fully consumed here.
        if (!dismissEditorFragment()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injected before anything else because onCreate ends by tracking the screen with it; the
        // field stays null until then.
        ComponentInstance.getComponent().inject(this);
        setContentView(R.layout.activity_fragment_toolbar_white);
        // Must follow setContentView, since the toolbar is looked up in the inflated layout and is
        // null before binding.
        ButterKnife.bind(this);

        toolbar.setTitle(R.string.title_advertise);

        ToolbarHelper.setNavigationIcon(toolbar, R.drawable.ic_navigation_back);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // The fragment is built only on a fresh start; after recreation the restored fragment
        // keeps its tag, and adding another would duplicate it.
        if (savedInstanceState == null) {
            // Extra keys are matched verbatim, and some have no dot after the class name, so
            // callers must send them exactly like this.
            String placeholder = getIntent().getStringExtra("AdvertiseEditorActivityplaceholder"); // nullable
            String description = getIntent().getStringExtra("AdvertiseEditorActivitydescription"); // nullable
            StructBlocksModel structBlocks = getIntent().getParcelableExtra("AdvertiseEditorActivity.structBlocks"); // nullable
            boolean isCommercial = getIntent().getBooleanExtra("AdvertiseEditorActivity.isCommercial", false); // non-nullable
            boolean validateFields = getIntent().getBooleanExtra("AdvertiseEditorActivityvalidateFields", false); // non-nullable

            Fragment fragment;
            // Without struct blocks the fragment receives neither the blocks nor the commercial
            // flag, so it sees both as absent rather than false.
            if (structBlocks != null) {
                fragment = new AdvertiseEditorFragment();
                Bundle args = new Bundle();
                args.putString("AdvertiseEditorFragment.placeholder", placeholder);
                args.putString("AdvertiseEditorFragment.description", description);
                args.putParcelable("AdvertiseEditorFragment.structBlocks", structBlocks);
                args.putBoolean("AdvertiseEditorFragment.isCommercial", isCommercial);
                args.putBoolean("AdvertiseEditorFragment.validateFields", validateFields);
                fragment.setArguments(args);
            } else {
                fragment = new AdvertiseEditorFragment();
                Bundle args = new Bundle();
                args.putString("AdvertiseEditorFragment.placeholder", placeholder);
                args.putString("AdvertiseEditorFragment.description", description);
                args.putBoolean("AdvertiseEditorFragment.validateFields", validateFields);
                fragment.setArguments(args);
            }
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment, "AdvertiseEditorFragment")
                    .commit();
        }

        // A missing source name becomes the text "null" when concatenated, giving "null -
        // Description".
        String sourceName = getIntent().getStringExtra("AdvertiseEditorActivity.sourceName");
        // Runs on every creation, including recreation, unlike the fragment setup above.
        analytics.trackScreen(this, sourceName + " - Description");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // When the fragment is absent this returns false, so other handlers may still process the
        // home item.
        if (itemId == android.R.id.home) {
            return dismissEditorFragment();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void saveAdvertise(StructBlocksModel elvoTecModelSet, String description) {
        Intent data = new Intent();
        data.putExtra("AdvertiseEditorActivity.description", description);
        data.putExtra("AdvertiseEditorActivity.structBlocks", elvoTecModelSet);
        data.putExtra("AdvertiseEditorActivity.isInputValid", true);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void saveDescriptionOnly(String description) {
        // No structBlocks extra is added here, so the caller gets null for that key.
        Intent data = new Intent();
        data.putExtra("AdvertiseEditorActivity.description", description);
        data.putExtra("AdvertiseEditorActivity.isInputValid", true);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onLocationRequired() {
        // Cancels with no data intent at all, so callers must not expect any extras.
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Starts locating the user if the location check passes and the location permission is granted, otherwise asks for the permission.
     *
     * @param v - the view calling this click
     */
    @SuppressWarnings("unused")
    public void setCurrentLocation(View v) {
        // Nothing happens, not even a permission request, when this check fails.
        if (LocationFinder.isLocationServicesEnabled(this)) {
            int locationPermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);

            // Determine if the application has the required permissions
            if (locationPermissionCheck == PackageManager.PERMISSION_GRANTED) {
                // Permission is granted. Continue the action.
                Intent intent = new Intent(this, LocateUserService.class);
                intent.putExtra("LocateUserService.callerExtra", 2);
                startService(intent);
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Shows a Snackbar with the request when a rational is necessary
                Snackbar snackBar = Snackbar.make(findViewById(R.id.root_layout), R.string.location_permission_rationale_gps_icon, Snackbar.LENGTH_INDEFINITE);
                snackBar.setAction(R.string.common_button_ok, view -> ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1));
                // The snackbar is indefinite, so the rationale stays visible until its action is
                // tapped or it is dismissed.
                snackBar.show();
            } else {
                // This is the first request or the user denied a previous request and doesn't want to see the rational
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        }
    }
}
