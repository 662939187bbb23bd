package de.teldetec.kleinanzeigen.advertise.presentation.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.fragment.app.m_2;

import account.SessionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import checks.NullChecks;

import app.survey.DialogClickListener;

import app.component.ApiComponent;

import app.core.AppComponent;
import app.core.AppComponentImpl;
import app.core.ComponentHolder;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AbstractAdvertiseUpsellFragment;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.payment.presentation.view.activity.PaymentActivity;

import events.UserDataChangedEvent;

import functions.ResponseMapper;

import java.util.ArrayList;

import app.advertise.listeners.UpsellBackStackListener;
import app.advertise.listeners.UpsellCancelListener;
import listeners.UpsellRetryListener;

import mapper.AdMapper;

import presenter.AdListSubscriber;
import advertise.presenter.UpsellPresenter;

import progress.ProgressView;

import repository.ListingRepository;

import rx.schedulers.Schedulers;

import rxutils.SubscriptionUtils;

import scheduler.android.MainScheduler;

import app.text.TextInput;

import upsell.UpsellFragment;

import app.model2.UserAccount;

import viewhelpers.ToolbarHelper;

/**
 * <p>
 * Activity holding the advertise upsell fragment. Continuing from the fragment either finishes this activity with a result or starts
 * the payment for the advertise and handles its result.
 * </p>
 */
public class AdvertiseUpsellActivity extends AppCompatActivity implements ProgressView, AbstractAdvertiseUpsellFragment.AdvertiseUpsellListener,
        TextInput {

    /**
     * Fits in 16 bits (65010 < 65536), the request code range androidx FragmentActivity accepts;
     * onActivityResult compares against it.
     */
    private static final int PAYMENT_ACTIVITY_REQUEST_CODE = 65010;

    @BindView(R.id.full_screen_toolbar)
    Toolbar toolbar;
    @BindView(R.id.progress_bar)
    FrameLayout progressBar;

    public UpsellPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_progress_toolbar);

        // A new repository and presenter are built on every creation, including after rotation, so
        // presenter state such as adNumber is not carried over.
        AppComponentImpl applicationComponent = ComponentHolder.instance.component;
        AppComponent appComponent = new ApiComponent(applicationComponent).component;
        SessionManager sessionManager = appComponent.sessionManager();
        NullChecks.checkNotNull(sessionManager);
        TeldetecJsonApi api = appComponent.teldetecJsonApi();
        NullChecks.checkNotNull(api);
        AdMapper adMapper = new AdMapper();
        Context context = appComponent.context();
        NullChecks.checkNotNull(context);
        ListingRepository repository = new ListingRepository(api, adMapper, context);
        presenter = new UpsellPresenter(sessionManager, repository);

        // Must follow setContentView; the toolbar and progress bar are null until bound.
        ButterKnife.bind(this);
        toolbar.setTitle(R.string.title_advertise_upsell);

        // register the back stack listener with the fragment manager
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        UpsellBackStackListener backStackListener = new UpsellBackStackListener(this);
        // The list may be null before the first registration, so it is created on demand.
        if (supportFragmentManager.l == null) {
            supportFragmentManager.l = new ArrayList<>();
        }
        supportFragmentManager.l.add(backStackListener);

        // The fragment is added only on a fresh start; a recreated activity gets its fragment back
        // from saved state.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            a_2 transaction = m_2.a(fm, fm);

            String sourceName = getIntent().getStringExtra("AdvertiseUpsellActivity.sourceName");
            // A missing source name yields "null - Upsell" through string concatenation.
            String sourceNameWithSuffix = sourceName + " - Upsell";

            Fragment fragment = new UpsellFragment();
            Bundle args = new Bundle();
            // The fragment reads its own key, not the activity's extra key.
            args.putString("AdvertiseUpsellFragment.sourceName", sourceNameWithSuffix);
            fragment.setArguments(args);
            transaction.d(R.id.fragment_container, fragment, "AdvertiseUpsellFragment", 1);
            transaction.g();
        }

        // The view must be attached before setSelection and before any payment result reaches the
        // presenter.
        presenter.closeable = false;
        presenter.view = this;
        // Shows the back icon only when the presenter allows going back; otherwise the icon is
        // removed.
        setSelection(R.drawable.ic_navigation_back, presenter.canNavigateBack());
    }

    @Override
    protected void onDestroy() {
        // Detaches the view and ends the pending ad list request before the activity goes away.
        presenter.view = null;
        SubscriptionUtils.unsubscribe(presenter.subscription);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PAYMENT_ACTIVITY_REQUEST_CODE) {
            // After a successful payment the user data is refreshed and the ad list reloaded, with
            // progress shown meanwhile.
            if (resultCode == RESULT_OK) {
                SessionManager sessionManager = presenter.sessionManager;
                UserDataChangedEvent event = new UserDataChangedEvent(sessionManager);
                presenter.eventBus.post(event);
                ((AdvertiseUpsellActivity) presenter.view).showProgress(true);
                UserAccount userAccount = sessionManager.getUserAccount();
                ListingRepository repository = presenter.repository;
                String login = userAccount.login;
                String authToken = userAccount.authToken;
                // Stored on the presenter so onDestroy can end it.
                presenter.subscription = repository.api.gallaLinGetAdList(login, authToken, 1, 0)
                        .c(new ResponseMapper(5, repository)).f(MainScheduler.mainThread()).j(Schedulers.io())
                        .h(new AdListSubscriber(presenter));
            } else if (resultCode == 10 || resultCode == 11) {
                // Only result codes 10 and 11 show the retry dialog; any other non-OK result,
                // including a cancel, leaves the screen unchanged.
                AdvertiseUpsellActivity activity = (AdvertiseUpsellActivity) presenter.view;
                new AlertDialog.Builder(activity).setTitle(R.string.advertise_upsell_payment_commit_error_title)
                        .setMessage(R.string.advertise_upsell_payment_commit_error_message)
                        .setNegativeButton(R.string.common_button_cancel, new UpsellCancelListener(activity))
                        .setPositiveButton(R.string.common_button_retry, new UpsellRetryListener(activity)).show();
            }
        }
    }

    public void showProgress(boolean show) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // When the presenter disallows going back, back presses are ignored entirely.
        if (presenter.canNavigateBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void setText(CharSequence text) {
    }

    @Override
    public CharSequence getText() {
        return null;
    }

    @Override
    public void clear() {
    }

    @Override
    public void setSelection(int resId, boolean enabled) {
        if (enabled) {
            ToolbarHelper.setNavigationIcon(toolbar, resId);
            // The navigation listener is replaced on each enabled call; disabling removes only the
            // icon.
            toolbar.setNavigationOnClickListener(new DialogClickListener(1, this));
        } else {
            toolbar.setNavigationIcon(null);
        }
    }

    @Override
    public void onUpsellContinue(boolean isCommercial) {
        // Only the non-commercial path uses the ad number; a missing extra passes null to the
        // payment.
        String adNumber = getIntent().getStringExtra("AdvertiseUpsellActivityadNumber");
        // Commercial users skip payment and finish straight away.
        if (isCommercial) {
            ((AdvertiseUpsellActivity) presenter.view).finishWithResult();
        } else {
            presenter.adNumber = adNumber;
            AdvertiseUpsellActivity activity = (AdvertiseUpsellActivity) presenter.view;
            // The payment result comes back in onActivityResult under
            // PAYMENT_ACTIVITY_REQUEST_CODE.
            activity.startActivityForResult(PaymentActivity.createIntent(activity, adNumber,
                    activity.getIntent().getStringExtra("AdvertiseUpsellActivity.adPassword")), PAYMENT_ACTIVITY_REQUEST_CODE);
        }
    }

    public void finishWithResult() {
        Intent data = new Intent();
        // RESULT_OK with an empty data intent, so the caller finds no extras.
        setResult(RESULT_OK, data);
        finish();
    }
}
