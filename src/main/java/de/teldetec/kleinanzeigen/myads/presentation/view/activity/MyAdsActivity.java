/*
 * Hosts the user's ad list and the autopush purchase flow in one activity. On first creation it
 * adds MyAdsFragment to the container. On a later main-thread message it then reads the launch
 * intent for results from ad insertion, shows a limit, success or rating dialog, and refreshes the
 * list. Fragments report back through the listener interfaces: a selected autopush packet stacks a
 * payment fragment on top, and payment completion pops that flow, shows a confirmation and reloads
 * the list. Insert dialogs share one tag, so any of their buttons can dismiss whichever one is
 * open before navigating away.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.activity;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.teldetec.flavor.addetail.presentation.view.activity.AdDetailActivity;
import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.flavor.ui.dialogs.InsertAdSuccessDialog;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.model.PaymentInfoModel;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseActivity;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.myads.presentation.component.DaggerMyAdsComponent;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsAutopushFragment;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsFragment;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsPaymentFragment;
import de.teldetec.kleinanzeigen.ui.dialog.InsertAdDialogListener;
import de.teldetec.kleinanzeigen.ui.dialog.InsertAdLimitDialog;
import de.teldetec.kleinanzeigen.ui.dialog.RateChooserDialog;
import de.teldetec.kleinanzeigen.ui.dialog.SimpleDialog;
import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;

import javax.inject.Inject;

/**
 * Implements the callbacks of MyAdsFragment, MyAdsAutopushFragment, MyAdsPaymentFragment and the
 * insert-ad dialogs, so those components reach each other through this activity.
 */
public class MyAdsActivity extends AppCompatActivity implements MyAdsFragment.MyAdsListener,
    MyAdsAutopushFragment.MyAdsAutopushListener, MyAdsPaymentFragment.MyAdsPaymentListener, InsertAdDialogListener {

    public static final String TAG = MyAdsActivity.class.getSimpleName();
    /**
     * Each extra key is the simple class name plus a suffix, for example "MyAdsActivity.isNewAd";
     * senders use these constants so the keys match.
     */
    public static final String EXTRA_IS_NEW_AD = TAG + ".isNewAd";
    public static final String EXTRA_IS_LIMIT_ERROR = TAG + ".isLimitError";
    public static final String EXTRA_IS_NEW_USER = TAG + ".isNewUser";
    public static final String EXTRA_COMES_FROM_INSERT = TAG + ".comesFromInsert";
    public static final String EXTRA_PUBLISHED_AD = TAG + ".publishedAd";
    public static final String EXTRA_UPSELL = TAG + ".upsell";
    /**
     * The success dialog and the limit dialog both use this tag, so closeInsertAdDialog finds
     * whichever one is showing.
     */
    private static final String INSERT_AD_DIALOG_TAG = "InsertAdDialog";

    /**
     * Bound by ButterKnife in onCreate and set back to null by unbind in onDestroy.
     */
    @BindView(R.id.full_screen_toolbar)
    Toolbar toolbar;

    /**
     * Injected in onCreate before any intent handling; handleIntent reads it to decide whether the
     * rate chooser is still due.
     */
    @Inject
    PreferenceHelper prefHelper;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection comes first so that prefHelper is set before the posted intent handling reads
        // it.
        DaggerMyAdsComponent.builder()
            .applicationComponent(ComponentInstance.getComponent())
            .build()
            .inject(this);

        setContentView(R.layout.activity_fragment_toolbar_white);
        // Binding must follow setContentView because the toolbar is looked up in the inflated
        // layout; the Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);

        toolbar.setTitle(R.string.title_my_ads);
        toolbar.setLayoutTransition(new LayoutTransition());
        ToolbarHelper.setNavigationIcon(toolbar, R.drawable.ic_navigation_back);
        toolbar.setNavigationOnClickListener(view -> finish());

        setSupportActionBar(toolbar);

        // This block runs only on first creation. After recreation the FragmentManager restores
        // MyAdsFragment itself, so adding it again would stack a duplicate, and the insert-result
        // dialogs are not shown a second time.
        if (savedInstanceState == null) {
            showMyAdsFragment();
            handleIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one that first
        // launched the activity.
        setIntent(intent);

        // A reused activity handles the new intent too; MyAdsFragment already exists, so
        // refreshAdList finds it.
        handleIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super clears the toolbar reference; a second unbind would throw.
        unbinder.unbind();

        super.onDestroy();
    }

    /**
     * Acts only when the intent carries EXTRA_COMES_FROM_INSERT set to true. A limit error shows
     * only the limit dialog and skips the refresh. Otherwise, when a published ad is present, a
     * new ad shows the success dialog and an edited ad shows the rate chooser unless it was
     * already shown. The list refreshes in every non-limit case, even when no published ad is
     * present.
     */
    private void handleIntent(Intent intent) {
        // Posting defers the work to a later main-thread message, so it runs after onCreate or
        // onNewIntent has returned rather than in the middle of the lifecycle call.
        new Handler().post(() -> {
            if (comesFromInsert(intent)) {
                if (intent.getBooleanExtra(EXTRA_IS_LIMIT_ERROR, false)) {
                    showInsertAdLimitDialog();
                } else {
                    boolean isNewAd = intent.getBooleanExtra(EXTRA_IS_NEW_AD, false);
                    // Either parcelable may be absent; a null upsell is passed on to the success
                    // dialog as it is.
                    AdResult publishedAd = intent.getParcelableExtra(EXTRA_PUBLISHED_AD);
                    UpsellModel upsell = intent.getParcelableExtra(EXTRA_UPSELL);
                    if (publishedAd != null) {
                        if (isNewAd) {
                            showInsertAdSuccessDialog(publishedAd, upsell);
                        } else {
                            if (!prefHelper.isRateChooserShown()) {
                                showRateChooserDialog();
                            }
                        }
                    }

                    refreshAdList();
                }
            }
        });
    }

    private boolean comesFromInsert(Intent intent) {
        // A null intent counts as not coming from insert instead of failing.
        return intent != null && intent.getBooleanExtra(MyAdsActivity.EXTRA_COMES_FROM_INSERT, false);
    }

    private void refreshAdList() {
        // The tag lookup returns null if the fragment is not found, and then nothing is refreshed.
        MyAdsFragment myAdsFragment = (MyAdsFragment) getSupportFragmentManager().findFragmentByTag(MyAdsFragment.TAG);
        if (myAdsFragment != null) {
            myAdsFragment.refresh();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While fragments are on the back stack, a selected options item pops one entry (for
        // example the payment fragment) and consumes the event instead of falling through to the
        // default handling.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void openLoginChooser() {
        showLoginChooser();
    }

    @Override
    public void setTitle(String title) {
        toolbar.setTitle(title);
    }

    @Override
    public void setSubtitle(String subtitle) {
        toolbar.setSubtitle(subtitle);
    }

    @Override
    public void onAutopushPacketSelected(PaymentInfoModel paymentInfoModel, UpsellModel autopushSelectedPacket) {
        // Delegates to showPaymentFragment, which stacks the payment screen on top of the current
        // one.
        showPaymentFragment(paymentInfoModel, autopushSelectedPacket);
    }

    @Override
    public void onPaymentComplete() {
        // Pops every back stack entry down to and including the one named
        // MyAdsAutopushFragment.TAG, taking the payment fragment above it along.
        getSupportFragmentManager().popBackStack(MyAdsAutopushFragment.TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // The confirmation text is formatted with the credit name string.
        new SimpleDialog.Builder(
            getString(R.string.myads_autopush_dialog_title),
            getString(R.string.myads_autopush_dialog_text_format, getString(R.string.credit_names))
        )
            .setTitleColor(R.color.green_meadow)
            .setTitleIcon(R.drawable.ic_check)
            .build()
            .show(getSupportFragmentManager(), SimpleDialog.TAG);

        ((MyAdsFragment) getSupportFragmentManager().findFragmentByTag(MyAdsFragment.TAG)).refresh();
    }

    private void showMyAdsFragment() {
        // Added without a back stack entry, so it stays the base screen; the tag lets
        // refreshAdList and onPaymentComplete find it.
        getSupportFragmentManager()
            .beginTransaction()
            .add(R.id.fragment_container, MyAdsFragment.newInstance(), MyAdsFragment.TAG)
            .commit();
    }

    private void showPaymentFragment(PaymentInfoModel paymentInfoModel, UpsellModel upsellModel) {
        // Using add rather than replace keeps MyAdsFragment underneath; the back stack entry lets
        // back or an options item remove the payment screen again.
        getSupportFragmentManager()
            .beginTransaction()
            .add(
                R.id.fragment_container, MyAdsPaymentFragment.newInstance(paymentInfoModel, upsellModel),
                MyAdsPaymentFragment.TAG
            )
            .addToBackStack(MyAdsPaymentFragment.TAG)
            .commit();
    }

    private void showInsertAdSuccessDialog(AdResult adResult, UpsellModel upsell) {
        InsertAdSuccessDialog.newInstance(adResult, upsell).show(getSupportFragmentManager(), INSERT_AD_DIALOG_TAG);
    }

    private void showInsertAdLimitDialog() {
        InsertAdLimitDialog dialog = InsertAdLimitDialog.newInstance();
        dialog.show(getSupportFragmentManager(), INSERT_AD_DIALOG_TAG);
    }

    private void closeInsertAdDialog() {
        // Dismisses at most the one dialog found under the shared tag; if no dialog is open,
        // nothing happens.
        DialogFragment partialDialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag(INSERT_AD_DIALOG_TAG);
        if (partialDialog != null) {
            partialDialog.dismiss();
        }
    }

    private void showRateChooserDialog() {
        final RateChooserDialog newInstance = RateChooserDialog.newInstance();
        newInstance.show(getSupportFragmentManager(), RateChooserDialog.TAG);
    }

    private void showLoginChooser() {
        startActivity(LoginActivity.createLaunchIntent(this));
    }

    @Override
    public void onInsertAdClicked() {
        // Each insert-dialog button dismisses the dialog before leaving, so it is not left on top
        // when the user returns.
        closeInsertAdDialog();
        startActivity(new Intent(this, AdvertiseActivity.class));
    }

    @Override
    public void onShowAdClicked(String adId, String adTitle) {
        closeInsertAdDialog();
        Intent intent = new Intent(this, AdDetailActivity.class);
        // These extras are keyed with plain string literals rather than shared constants.
        intent.putExtra("AdDetailActivity.adnumber", adId);
        intent.putExtra("AdDetailActivity.isComingFromMyAds", true);
        // CLEAR_TOP: if an AdDetailActivity is already in the task, the activities above it are
        // finished and the detail screen comes to the top with this intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onBrowseAdsClicked() {
        closeInsertAdDialog();
        MainActivity.startActivityForSearch(this);
    }
}
