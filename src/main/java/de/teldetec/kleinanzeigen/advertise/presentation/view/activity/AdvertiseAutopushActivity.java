/*
 * Runs an ad's autopush change as a stack of fragments: a toggle screen, then a frequency list,
 * then a charge screen, then a payment screen. Each new screen is added on top and hides the
 * previous one by its tag rather than removing it. Fragments report the user's choices through the
 * listener interfaces this class implements, and the activity forwards them to the injected
 * presenter. The presenter reaches back through the AdvertiseAutopushActivityView methods here.
 * Inputs come from intent extras read when needed, and the outcome leaves through
 * finishWithResult.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.component.DaggerAdvertiseComponent;
import de.teldetec.kleinanzeigen.advertise.presentation.model.AutopushFrequencyModel;
import de.teldetec.kleinanzeigen.advertise.presentation.model.PaymentInfoModel;
import de.teldetec.kleinanzeigen.advertise.presentation.presenter.AdvertiseAutopushActivityPresenter;
import de.teldetec.kleinanzeigen.advertise.presentation.view.AdvertiseAutopushActivityView;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseAutopushChargeFragment;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseAutopushFragment;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseAutopushFrequencyFragment;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertisePaymentFragment;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellOptionsModel;
import de.teldetec.kleinanzeigen.myads.presentation.view.ToolbarTitleManagement;
import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Activity to update selected autopush for ads.
 */
public class AdvertiseAutopushActivity extends AppCompatActivity implements AdvertiseAutopushActivityView,
        AdvertiseAutopushFragment.AutopushListener, AdvertiseAutopushFrequencyFragment.FrequencyListener,
        AdvertiseAutopushChargeFragment.AutopushChargeHost, AdvertisePaymentFragment.AdvertisePaymentListener,
        ToolbarTitleManagement {

    public static final int defaultCode = 0;

    /**
     * Filled by the Dagger injection in onCreate; every callback below delegates to it, so none of
     * them may run before that injection.
     */
    @Inject
    AdvertiseAutopushActivityPresenter presenter;

    /**
     * Set by ButterKnife.bind in onCreate; the back-arrow and title methods below all work on this
     * toolbar.
     */
    @BindView(R.id.full_screen_toolbar)
    Toolbar toolbar;

    @BindView(R.id.progress_bar)
    FrameLayout progressBar;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // The intent checks run before super.onCreate, so a missing intent or a missing
        // "AutopushActivity.upsellOptions" extra fails before any layout or fragment work.
        // showAutopushFrequencyView and showChargeView read the upsell options later without a null
        // check.
        final Intent intent = getIntent();
        if (intent == null) {
            throw new IllegalArgumentException("Cannot create Activity without intent.");
        }

        if (!intent.hasExtra("AutopushActivity.upsellOptions")) {
            throw new IllegalArgumentException("You have to pass upsell options.");
        }

        // Reached only when both extras checks pass, so later reads of the upsell options can rely
        // on the extra being present.
        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.bind, which looks up the toolbar and progress bar in this
        // layout; the layout also supplies R.id.fragment_container, which every screen is added
        // to.
        setContentView(R.layout.activity_fragment_progress_toolbar);

        // Initialize Dependency Injection
        DaggerAdvertiseComponent.builder()
                .applicationComponent(ComponentInstance.getComponent())
                .build()
                .inject(this);

        // Initialize views
        ButterKnife.bind(this);
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // Reports the entry count after every push or pop. The first screen is never put on the
        // back stack, so the toggle screen is count 0, the frequency screen 1, the charge screen 2
        // and the payment screen 3.
        fragmentManager.addOnBackStackChangedListener(
                () -> presenter.onBackStackChanged(fragmentManager.getBackStackEntryCount()));

        // show fragment
        if (savedInstanceState == null) {
            // Runs only on a fresh start: after recreation the FragmentManager restores the
            // fragments and the back stack itself, and adding again would stack a second
            // AdvertiseAutopushFragment.
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // If the "AutopushActivity.sourceName" extra is absent, Java string concatenation
            // yields "null - AUTO-PUSH".
            final String sourceName = getIntent().getStringExtra("AutopushActivity.sourceName") + " - AUTO-PUSH";
            final Fragment fragment = new AdvertiseAutopushFragment();
            final Bundle arguments = new Bundle();
            arguments.putString("AdvertiseAutopushFragment.sourceName", sourceName);
            fragment.setArguments(arguments);
            // This tag is the key showAutopushFrequencyView uses to hide the screen. Because this
            // add is not on the back stack, a permitted back press here finishes the activity
            // instead of popping.
            transaction.add(R.id.fragment_container, fragment, "AdvertiseAutopushFragment");
            transaction.commit();
        }

        // Initialize presenter; the back arrow stays hidden until the back stack has entries.
        presenter.onCreate(savedInstanceState);
        presenter.bindView(this);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter writes its state into the same bundle that returns to onCreate as
        // savedInstanceState after recreation.
        presenter.onSaveInstanceState(outState);
    }

    @Override
    public final void onDestroy() {
        // The view and the subscription are dropped so the presenter no longer holds this
        // destroyed activity.
        presenter.unbindView();

        super.onDestroy();
    }

    @Override
    public final void onAutopushToggled(final boolean active) {
        // The toggle state goes to the presenter as a continue action; any next screen comes back
        // through the view methods.
        presenter.onContinueClicked(active);
    }

    @Override
    public final void showAutopushFrequencyView() {
        final AdvertiseAutopushActivity view = this;
        // The list is copied into a new ArrayList because Bundle.putParcelableArrayList accepts
        // only an ArrayList.
        final List<AutopushFrequencyModel> frequencies = ((UpsellOptionsModel) view.getIntent()
                .getParcelableExtra("AutopushActivity.upsellOptions")).getAutopushFrequencyList();
        final FragmentManager fragmentManager = view.getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding keeps the toggle fragment and its state alive; popping this back stack entry
        // reverses the hide and shows it again.
        transaction.hide(fragmentManager.findFragmentByTag("AdvertiseAutopushFragment"));
        final String sourceName = view.getIntent().getStringExtra("AutopushActivity.sourceName") + " - AUTO-PUSH";
        final Fragment fragment = new AdvertiseAutopushFrequencyFragment();
        final Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("AdvertiseAutopushFrequencyFragment.autopushFrequencies",
                new ArrayList<>(frequencies));
        arguments.putString("AdvertiseAutopushFrequencyFragment.sourceName", sourceName);
        fragment.setArguments(arguments);
        transaction.add(R.id.fragment_container, fragment, "AdvertiseAutopushFrequencyFragment");
        // Raises the back stack count to 1, and the listener from onCreate forwards that count to
        // the presenter.
        transaction.addToBackStack("AdvertiseAutopushFrequencyFragment");
        transaction.commit();
    }

    @Override
    public final void finishWithResult(final boolean updateResult) {
        // The boolean travels back under "AutopushActivity.isAutopush". RESULT_OK is set whichever
        // value it holds, so callers must read the extra, not the result code, to learn the
        // outcome.
        final Intent result = new Intent();
        result.putExtra("AutopushActivity.isAutopush", updateResult);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public final void onContinueRequested(final UpsellModel item) {
        // Takes the same path as the charge screen's request, reading the customer and ad extras
        // in onUpsellRequested.
        onUpsellRequested(item);
    }

    @Override
    public final void onFrequencySelected(final AutopushFrequencyModel selectedAutopush) {
        presenter.onAutopushFrequencySelected(selectedAutopush);
    }

    @Override
    public final void showChargeView() {
        final AdvertiseAutopushActivity view = this;
        // Unlike the frequency screen, the charge screen receives the whole UpsellOptionsModel
        // parcelable rather than one list taken from it.
        final UpsellOptionsModel upsellOptions = (UpsellOptionsModel) view.getIntent()
                .getParcelableExtra("AutopushActivity.upsellOptions");
        final FragmentManager fragmentManager = view.getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(fragmentManager.findFragmentByTag("AdvertiseAutopushFrequencyFragment"));
        // From here on the source name suffix is " - QREDITS" instead of " - AUTO-PUSH".
        final String sourceName = view.getIntent().getStringExtra("AutopushActivity.sourceName") + " - QREDITS";
        final Fragment fragment = new AdvertiseAutopushChargeFragment();
        final Bundle arguments = new Bundle();
        arguments.putParcelable("AdvertiseAutopushChargeFragment.upsellOptions", upsellOptions);
        arguments.putString("AdvertiseAutopushChargeFragment.sourceName", sourceName);
        fragment.setArguments(arguments);
        transaction.add(R.id.fragment_container, fragment, "AdvertiseAutopushChargeFragment");
        // Raises the back stack count to 2.
        transaction.addToBackStack("AdvertiseAutopushChargeFragment");
        transaction.commit();
    }

    @Override
    public final void onUpsellRequested(final UpsellModel item) {
        // These keys have no dot after "AutopushActivity", unlike the other extras, and callers
        // must use exactly these strings. A free package books at once, a paid one shows its
        // payment first.
        final String customerId = getIntent().getStringExtra("AutopushActivitycustomerId");
        final String adNumber = getIntent().getStringExtra("AutopushActivityadNumber");
        presenter.onUpsellSelected(customerId, adNumber, item);
    }

    @Override
    public final void showPaymentDetailsView(final UpsellModel autopushOption, final PaymentInfoModel paymentInfo) {
        // The AdvertisePaymentFragment.newInstance factory packs the option, payment info and
        // source name. The other screens have their argument bundles built in this class instead.
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(fragmentManager.findFragmentByTag("AdvertiseAutopushChargeFragment"));
        final String sourceName = getIntent().getStringExtra("AutopushActivity.sourceName") + " - QREDITS";
        transaction.add(R.id.fragment_container, AdvertisePaymentFragment.newInstance(autopushOption, paymentInfo, sourceName),
                AdvertisePaymentFragment.TAG);
        // Raises the back stack count to 3; the tag constant is the same one used to add the
        // fragment.
        transaction.addToBackStack(AdvertisePaymentFragment.TAG);
        transaction.commit();
    }

    @Override
    public final void onPaymentComplete(final String paymentSystem, final String paymentId) {
        // Re-reads the customer id and ad number from the same undotted keys as onUpsellRequested.
        // It passes them to the presenter with the payment system and id reported by the payment
        // fragment.
        presenter.commitPayment(getIntent().getStringExtra("AutopushActivitycustomerId"),
                getIntent().getStringExtra("AutopushActivityadNumber"), paymentSystem, paymentId);
    }

    @Override
    public final void onBackClicked() {
        // Goes through onBackPressed, so a fragment's back action obeys the same presenter gate as
        // the system back key.
        onBackPressed();
    }

    @Override
    public final void onBackPressed() {
        // back navigation only while the presenter allows it
        if (presenter.isBackEnable()) {
            // Pops the top entry, which unhides the previous screen, or finishes the activity when
            // the back stack is empty.
            super.onBackPressed();
        }
    }

    // region Navigation

    @Override
    public final void showToolbarBackArrow(final boolean show) {
        // The one-argument form always uses the back arrow drawable; the two-argument form lets a
        // caller pass another icon.
        showToolbarBackArrow(show, R.drawable.ic_navigation_back);
    }

    @Override
    public final void showToolbarBackArrow(final boolean closeButton, final int icon) {
        if (closeButton) {
            ToolbarHelper.setNavigationIcon(toolbar, icon);
            // Routes through onBackPressed, so the toolbar arrow respects the presenter gate as
            // well.
            toolbar.setNavigationOnClickListener(view -> onBackPressed());
        } else {
            toolbar.setNavigationIcon(null);
        }
    }

    // endregion

    // region Progress

    @Override
    public final void showProgress(final boolean show) {
        // GONE rather than INVISIBLE, so the hidden container takes no layout space.
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    // endregion

    // region Title

    @Override
    public final void setToolbarTitle(final CharSequence text) {
        toolbar.setTitle(text);
    }

    @Override
    public final CharSequence getToolbarTitle() {
        return toolbar.getTitle();
    }

    // endregion

    @Override
    public final void updateToolbarMenu() {

    }

    // region Dialogs

    @Override
    public final void showAutopushFailedDialog() {
        // Not cancelable, so the dialog closes only through cancel or retry, and each choice is
        // reported to the presenter.
        new AlertDialog.Builder(this).setTitle(R.string.advertise_upsell_payment_commit_error_title)
                .setMessage(R.string.advertise_upsell_payment_commit_error_message)
                .setCancelable(false)
                .setNegativeButton(R.string.common_button_cancel, (dialog, which) -> presenter.onAutopushFailedDialogCancel())
                .setPositiveButton(R.string.common_button_retry, (dialog, which) -> presenter.onAutopushFailedDialogRetry())
                .show();
    }

    /**
     * Shows the uri string as the message. The dialog cannot be dismissed by touching outside it,
     * and only OK closes it and notifies the presenter.
     */
    @Override
    public final void showTransactionInfoDialog(final String uri) {
        // The transaction id lets the user refer to the payment later.
        new AlertDialog.Builder(this).setTitle(R.string.billing_error_payment_subject)
                .setMessage(uri)
                .setCancelable(false)
                .setPositiveButton(R.string.common_button_ok, (dialog, which) -> presenter.onTransactionInfoDialogClosed())
                .show();
    }

    // endregion
}
