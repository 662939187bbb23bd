package de.teldetec.kleinanzeigen.advertise.presentation.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import bk.AutopushMapper;

import butterknife.BindView;
import butterknife.ButterKnife;

import ck.AutopushInteractor;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseAutopushChargeFragment;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseAutopushFragment;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseAutopushFrequencyFragment;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.payment.presentation.view.activity.PaymentActivity;

import app.util.DialogUtils;

import app.text.TextInput;

import jm.ToolbarHelper;

import app.ad.parcel.UpsellOptions;

import q8.z0_2;

import app.component.AdvertiseComponent;

import app.model.struct.StyleConfig;

import advertise.presenter.AutopushPresenter;

import app.rx.g_2;

import app.core.AppComponent;
import app.core.AppComponentImpl;
import app.core.ComponentHolder;

import app.resources.AdvertiseAutopushView;

import app.advertise.listeners.AutopushBackStackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity to update selected autopush for ads.
 */
public class AdvertiseAutopushActivity extends AppCompatActivity implements AdvertiseAutopushView,
        AdvertiseAutopushFragment.AutopushListener, AdvertiseAutopushFrequencyFragment.FrequencyListener,
        AdvertiseAutopushChargeFragment.AutopushChargeHost, TextInput {

    /**
     * Not read anywhere in this class.
     */
    public static final int defaultCode = 0;

    public AutopushPresenter presenter;

    @BindView(R.id.full_screen_toolbar)
    Toolbar toolbar;

    @BindView(R.id.progress_bar)
    FrameLayout progressBar;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // The intent checks run before super.onCreate, so a missing intent or a missing
        // "AutopushActivity.upsellOptions" extra fails before any layout or fragment work.
        // onAutopushToggled and onFrequencySelected read the upsell options later without a null
        // check.
        final Intent intent = getIntent();
        if (intent == null) {
            throw new IllegalArgumentException("Cannot create Activity without intent.");
        }

        if (!intent.hasExtra("AutopushActivity.upsellOptions")) {
            throw new IllegalArgumentException("You have to pass upsell options.");
        }

        // The layout must be set before ButterKnife.bind, which looks up the toolbar and progress
        // bar in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_progress_toolbar);

        // Initialize Dependency Injection
        final AppComponentImpl appComponentImpl = ComponentHolder.instance.component;
        final AppComponent appComponent = new AdvertiseComponent(appComponentImpl).appComponent;
        final TeldetecJsonApi api = appComponent.api();
        z0_2.a(api);
        final AutopushMapper mapper = new AutopushMapper();
        z0_2.a(appComponent.tracker());
        final AutopushInteractor interactor = new AutopushInteractor(api, mapper);

        // The presenter has no view until it is assigned further down. Callbacks that cast
        // presenter.view need it set.
        this.presenter = new AutopushPresenter(interactor);

        // Initialize views
        ButterKnife.bind(this);
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // This is registered on every create, recreation included, because each new activity
        // instance gets its own fragment manager.
        fragmentManager.addOnBackStackChangedListener(new AutopushBackStackListener(this));

        // show fragment
        if (savedInstanceState == null) {
            // This runs only on a fresh start. After recreation the fragment manager restores the
            // fragments and back stack itself, and adding here again would stack a second overview
            // fragment.
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // A missing "AutopushActivity.sourceName" extra turns into the text "null", giving
            // "null - AUTO-PUSH". A source of "Listing" gives "Listing - AUTO-PUSH".
            final String sourceName = getIntent().getStringExtra("AutopushActivity.sourceName") + " - AUTO-PUSH";
            final Fragment fragment = new AdvertiseAutopushFragment();
            final Bundle arguments = new Bundle();
            arguments.putString("AdvertiseAutopushFragment.sourceName", sourceName);
            fragment.setArguments(arguments);
            transaction.add(R.id.fragment_container, fragment, "AdvertiseAutopushFragment");
            transaction.commit();
        }

        // Initialize presenter
        final AutopushPresenter presenter = this.presenter;
        // Back navigation stays blocked until the presenter sets isAutopushed; see onBackPressed.
        presenter.isAutopushed = false;
        presenter.view = this;

        // hide the navigation icon
        setSelection(R.drawable.ic_navigation_back, false);
    }

    @Override
    public final void onDestroy() {
        final AutopushPresenter presenter = this.presenter;
        // Both the view and the subscription are dropped so the presenter no longer holds this
        // destroyed activity.
        presenter.view = null;

        final g_2 subscription = presenter.autopushSubscription;
        // The subscription is released only when it exists and its c() check is false. A null
        // field is skipped.
        if (subscription != null && !subscription.c()) {
            presenter.autopushSubscription.d();
        }

        super.onDestroy();
    }

    @Override
    public final void onAutopushToggled(final boolean active) {
        final AutopushPresenter presenter = this.presenter;
        // Turning autopush on stacks the frequency picker over the overview. Turning it off
        // returns RESULT_OK with "AutopushActivity.isAutopush" false and closes.
        if (active) {
            // The cast relies on presenter.view being this activity. It is null after onDestroy.
            final AdvertiseAutopushActivity view = (AdvertiseAutopushActivity) presenter.view;
            final List frequencies = ((UpsellOptions) view.getIntent()
                    .getParcelableExtra("AutopushActivity.upsellOptions")).autopushFrequencies;
            final FragmentManager fragmentManager = view.getSupportFragmentManager();
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The overview is hidden, not replaced. Popping this back-stack entry shows it again
            // with its state kept.
            transaction.hide(fragmentManager.findFragmentByTag("AdvertiseAutopushFragment"));
            final String sourceName = view.getIntent().getStringExtra("AutopushActivity.sourceName") + " - AUTO-PUSH";
            final Fragment fragment = new AdvertiseAutopushFrequencyFragment();
            final Bundle arguments = new Bundle();
            // The list is copied because putParcelableArrayList needs an ArrayList. A null
            // autopushFrequencies list throws here.
            arguments.putParcelableArrayList("AdvertiseAutopushFrequencyFragment.autopushFrequencies",
                    new ArrayList<>(frequencies));
            arguments.putString("AdvertiseAutopushFrequencyFragment.sourceName", sourceName);
            fragment.setArguments(arguments);
            transaction.add(R.id.fragment_container, fragment, "AdvertiseAutopushFrequencyFragment");
            transaction.addToBackStack("AdvertiseAutopushFrequencyFragment");
            transaction.commit();
        } else {
            final Activity view = (AdvertiseAutopushActivity) presenter.view;
            final Intent result = new Intent();
            result.putExtra("AutopushActivity.isAutopush", false);
            view.setResult(RESULT_OK, result);
            view.finish();
        }
    }

    @Override
    public final void onContinueRequested() {
        final AutopushPresenter presenter = this.presenter;
        // These keys have no dot after "AutopushActivity", unlike the other extras, and callers
        // must use exactly these strings. Both values are stored on the presenter so a later
        // payment result can book with them.
        final String customerId = getIntent().getStringExtra("AutopushActivitycustomerId");
        final String adNumber = getIntent().getStringExtra("AutopushActivityadNumber");
        presenter.customerId = customerId;
        presenter.adNumber = adNumber;
        presenter.bookAutopush(customerId, adNumber);
    }

    @Override
    public final void onFrequencySelected(final StyleConfig selectedAutopush) {
        final AutopushPresenter presenter = this.presenter;
        // The chosen frequency stays on the presenter. The charge screen receives only the upsell
        // options and the source name.
        presenter.selectedFrequency = selectedAutopush;
        final AdvertiseAutopushActivity view = (AdvertiseAutopushActivity) presenter.view;
        final UpsellOptions upsellOptions = (UpsellOptions) view.getIntent()
                .getParcelableExtra("AutopushActivity.upsellOptions");
        final FragmentManager fragmentManager = view.getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(fragmentManager.findFragmentByTag("AdvertiseAutopushFrequencyFragment"));
        // Screens after the frequency step are tagged " - QREDITS" instead of " - AUTO-PUSH".
        final String sourceName = view.getIntent().getStringExtra("AutopushActivity.sourceName") + " - QREDITS";
        final Fragment fragment = new AdvertiseAutopushChargeFragment();
        final Bundle arguments = new Bundle();
        arguments.putParcelable("AdvertiseAutopushChargeFragment.upsellOptions", upsellOptions);
        arguments.putString("AdvertiseAutopushChargeFragment.sourceName", sourceName);
        fragment.setArguments(arguments);
        transaction.add(R.id.fragment_container, fragment, "AdvertiseAutopushChargeFragment");
        transaction.addToBackStack("AdvertiseAutopushChargeFragment");
        transaction.commit();
    }

    @Override
    public final void onUpsellRequested() {
        final AutopushPresenter presenter = this.presenter;
        final String customerId = getIntent().getStringExtra("AutopushActivitycustomerId");
        final String adNumber = getIntent().getStringExtra("AutopushActivityadNumber");
        // These are saved for onActivityResult, which books with presenter.customerId and
        // presenter.adNumber once payment returns RESULT_OK.
        presenter.customerId = customerId;
        presenter.adNumber = adNumber;
        final ComponentActivity view = (AdvertiseAutopushActivity) presenter.view;
        final Intent intent = new Intent(view, PaymentActivity.class);
        intent.putExtra("PaymentActivity.type", 1);
        // Request code 64010 must match the case in onActivityResult. It fits below 65536, the
        // limit for codes passed through a FragmentActivity.
        view.startActivityForResult(intent, 64010);
    }

    @Override
    public final void onBackPressed() {
        // back navigation only once the presenter allows it
        if (presenter.isAutopushed) {
            // The toolbar icon calls onBackPressed too, so it is blocked by the same check.
            super.onBackPressed();
        }
    }

    // region Navigation

    @Override
    public final void setSelection(final int icon, final boolean closeButton) {
        // With closeButton false, the icon argument is ignored and the navigation icon is removed.
        if (closeButton) {
            ToolbarHelper.setNavigationIcon(toolbar, icon);
            toolbar.setNavigationOnClickListener(view -> onBackPressed());
        } else {
            toolbar.setNavigationIcon(null);
        }
    }

    // endregion

    // region Progress

    public final void showProgress(final boolean show) {
        progressBar.setVisibility(View.VISIBLE);
    }

    // endregion

    // region Title

    @Override
    public final void setText2(final CharSequence text) {
        toolbar.setTitle(text);
    }

    @Override
    public final CharSequence getText() {
        return toolbar.getTitle();
    }

    // endregion

    @Override
    public final void clear() {

    }

    // region Checkout Result

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 64010:
                // Any result other than RESULT_OK counts as canceled. Only codes 10 and 11 show
                // the error dialog; every other cancel code is ignored silently.
                final boolean canceled = resultCode != RESULT_OK;
                if (canceled) {
                    if (resultCode == 10 || resultCode == 11) {
                        // Show Error Message
                        final AdvertiseAutopushActivity view = (AdvertiseAutopushActivity) presenter.view;
                        DialogUtils.createInfoDialog(view, view.getString(R.string.login_base_dialog_title_error),
                                view.getString(R.string.common_error_trylater_message)).show();
                    }
                } else {
                    final AutopushPresenter presenter = this.presenter;
                    ((AdvertiseAutopushActivity) presenter.view).showProgress(true);
                    // The booking reuses the ids stored in onUpsellRequested.
                    presenter.bookAutopush(presenter.customerId, presenter.adNumber);
                }
                break;
            default:
                break;
        }
    }

    // endregion
}
