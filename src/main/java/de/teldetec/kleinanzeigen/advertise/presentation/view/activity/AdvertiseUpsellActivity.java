/*
 * Hosts the upsell step and passes its events to an injected presenter. onCreate fills the fields
 * and adds the upsell fragment on first creation, then gives the presenter the saved state and
 * attaches this activity as its view. Continuing sends the ad number and chosen upsell to the
 * presenter, which may call showPaymentDetails to stack the payment fragment. A completed payment
 * goes to commitPayment, and the presenter then drives the progress overlay, the dialogs and one
 * of the two finishWithResult variants. Back-stack changes report the entry count to the
 * presenter, and the presenter also decides whether back works.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.component.DaggerAdvertiseComponent;
import de.teldetec.kleinanzeigen.advertise.presentation.model.PaymentInfoModel;
import de.teldetec.kleinanzeigen.advertise.presentation.presenter.AdvertiseUpsellActivityPresenter;
import de.teldetec.kleinanzeigen.advertise.presentation.view.AdvertiseUpsellActivityView;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertisePaymentFragment;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseUpsellFragment;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;
import de.teldetec.kleinanzeigen.myads.presentation.view.ToolbarTitleManagement;
import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * <p>
 * Activity holding the advertise upsell fragment. Continuing from the fragment either finishes this activity with a result or shows
 * the payment for the chosen option and commits it.
 * </p>
 */
public class AdvertiseUpsellActivity extends AppCompatActivity implements AdvertiseUpsellActivityView,
        AdvertiseUpsellFragment.AdvertiseUpsellListener, AdvertisePaymentFragment.AdvertisePaymentListener,
        ToolbarTitleManagement {

    /**
     * Set by ButterKnife.bind in onCreate and null before that; holds the title and the navigation
     * icon.
     */
    @BindView(R.id.full_screen_toolbar)
    Toolbar toolbar;
    /**
     * Overlay shown and hidden only through showProgress.
     */
    @BindView(R.id.progress_bar)
    FrameLayout progressBar;

    /**
     * Injected in onCreate and used by nearly every callback, so no callback may run before
     * onCreate.
     */
    @Inject
    AdvertiseUpsellActivityPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because bind looks up the toolbar
        // and progress bar inside it.
        setContentView(R.layout.activity_fragment_progress_toolbar);

        // The advertise component is built on the application component and fills the presenter
        // before any presenter call below.
        DaggerAdvertiseComponent.builder()
                .applicationComponent(ComponentInstance.getComponent())
                .build()
                .inject(this);

        ButterKnife.bind(this);
        toolbar.setTitle(R.string.title_advertise_upsell);

        // register the back stack listener with the fragment manager
        getSupportFragmentManager().addOnBackStackChangedListener(
                () -> presenter.onBackStackChanged(getSupportFragmentManager().getBackStackEntryCount()));

        // After recreation the fragment manager restores the upsell fragment itself, so adding it
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            // If the extra is missing this is null, and it is passed on unchanged.
            ArrayList<UpsellModel> upsells = getIntent().getParcelableArrayListExtra("AdvertiseUpsellActivity.upsells");
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, AdvertiseUpsellFragment.newInstance(upsells, getSourceName()),
                            AdvertiseUpsellFragment.TAG)
                    .commit();
        }

        // The view must be attached before any payment result reaches the
        // presenter.
        presenter.onCreate(savedInstanceState);
        presenter.bindView(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter writes its own state into the same bundle, which comes back to it through
        // presenter.onCreate after recreation.
        presenter.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Detaches the view and ends the pending payment request before the activity goes away.
        presenter.unbindView();
        super.onDestroy();
    }

    /**
     * A sourceName of "Home" gives "Home - Upsell". If the extra is missing, Java string
     * concatenation gives "null - Upsell".
     */
    private String getSourceName() {
        return getIntent().getStringExtra("AdvertiseUpsellActivity.sourceName") + " - Upsell";
    }

    @Override
    public void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // When the presenter refuses, the press is swallowed completely: no fragment is popped and
        // the activity stays open.
        if (presenter.isBackEnable()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean isEnableBackNavigation() {
        // The ad is already published, so the first step offers no way back.
        return false;
    }

    @Override
    public void showToolbarBackArrow(boolean show) {
        // Uses the default back-arrow icon.
        showToolbarBackArrow(show, R.drawable.ic_navigation_back);
    }

    @Override
    public void showToolbarBackArrow(boolean show, int iconResId) {
        if (show) {
            ToolbarHelper.setNavigationIcon(toolbar, iconResId);
            // The arrow goes through onBackPressed, so the presenter's isBackEnable check also
            // gates the toolbar arrow.
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        } else {
            // A null icon removes the arrow from the toolbar.
            toolbar.setNavigationIcon(null);
        }
    }

    @Override
    public CharSequence getToolbarTitle() {
        return toolbar.getTitle();
    }

    @Override
    public void setToolbarTitle(CharSequence title) {
        toolbar.setTitle(title);
    }

    /**
     * Left empty because this screen has no toolbar menu to refresh.
     */
    @Override
    public void updateToolbarMenu() {
    }

    @Override
    public void onContinueClicked(UpsellModel upsell) {
        // The ad number comes from the intent and is forwarded as is, even when null.
        presenter.onContinueClicked(getIntent().getStringExtra("AdvertiseUpsellActivityadNumber"), upsell);
    }

    @Override
    public void showPaymentDetails(UpsellModel upselling, PaymentInfoModel paymentInfo) {
        // The options stay underneath, so back returns to them.
        Fragment upsellFragment = getSupportFragmentManager().findFragmentByTag(AdvertiseUpsellFragment.TAG);
        // Hiding keeps the upsell fragment alive with its state. Because the transaction is on the
        // back stack, back pops the payment fragment and shows the options again. The back-stack
        // listener then reports a count of 1 after this push and 0 after the pop.
        getSupportFragmentManager().beginTransaction()
                .hide(upsellFragment)
                .add(R.id.fragment_container, AdvertisePaymentFragment.newInstance(upselling, paymentInfo, getSourceName()),
                        AdvertisePaymentFragment.TAG)
                .addToBackStack(AdvertisePaymentFragment.TAG)
                .commit();
    }

    @Override
    public void onPaymentComplete(String paymentSystem, String paymentId) {
        // The ad number and password come from the intent, and the payment system and id come from
        // the payment fragment.
        presenter.commitPayment(getIntent().getStringExtra("AdvertiseUpsellActivityadNumber"),
                getIntent().getStringExtra("AdvertiseUpsellActivity.adPassword"), paymentSystem, paymentId);
    }

    @Override
    public void onBackClicked() {
        // Goes through the same presenter-gated path as the system back button.
        onBackPressed();
    }

    @Override
    public void showUpsellFailedDialog() {
        // The dialog cannot be cancelled, so the user must pick cancel or retry, and the presenter
        // decides what each choice does.
        new AlertDialog.Builder(this).setTitle(R.string.advertise_upsell_payment_commit_error_title)
                .setMessage(R.string.advertise_upsell_payment_commit_error_message)
                .setCancelable(false)
                .setNegativeButton(R.string.common_button_cancel, (dialog, which) -> presenter.onUpsellFailedDialogCancel())
                .setPositiveButton(R.string.common_button_retry, (dialog, which) -> presenter.onUpsellFailedDialogRetry())
                .show();
    }

    @Override
    public void showTransactionInfoDialog(String uri) {
        // The transaction id lets the user refer to the payment later.
        new AlertDialog.Builder(this).setTitle(R.string.billing_error_payment_subject)
                .setMessage(uri)
                .setCancelable(false)
                .setPositiveButton(R.string.common_button_ok, (dialog, which) -> presenter.onTransactionInfoDialogClosed())
                .show();
    }

    @Override
    public void finishWithResult(UpsellModel upselling, String link, String type) {
        Intent data = new Intent();
        // isUpsold true marks the paid path. The upsell and the two strings are stored exactly as
        // the presenter passed them.
        data.putExtra("UpsellResult.isUpsold", true);
        data.putExtra("UpsellResult.upsell", upselling);
        data.putExtra("UpsellResult.newAdNumber", link);
        data.putExtra("UpsellResult.adUrl", type);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void finishWithResult() {
        Intent data = new Intent();
        // RESULT_OK without an upsell, so the caller goes on with the free ad.
        data.putExtra("UpsellResult.isUpsold", false);
        setResult(RESULT_OK, data);
        finish();
    }
}
