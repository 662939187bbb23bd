/*
 * Runs the phone verification screen around one fragment container. onCreate injects the
 * presenter, binds the views, sets up the toolbar and the progress overlay, then gives the
 * presenter this view and the contact from the intent. The show*Fragment methods put one of three
 * fragments into the container, each replacing the one before. Fragment callbacks go straight to
 * the presenter, and the presenter's CodeSubmitView calls are passed on to the CodeSubmitFragment
 * when it is the one shown. sendResult hands the contact id back to the caller and finishes the
 * activity.
 */
package de.teldetec.kleinanzeigen.phoneverification.presentation.view.activity;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.phoneverification.presentation.component.DaggerPhoneVerificationComponent;
import de.teldetec.kleinanzeigen.phoneverification.presentation.presenter.PhoneVerificationPresenter;
import de.teldetec.kleinanzeigen.phoneverification.presentation.view.CodeRequestListener;
import de.teldetec.kleinanzeigen.phoneverification.presentation.view.CodeSubmitListener;
import de.teldetec.kleinanzeigen.phoneverification.presentation.view.CodeSubmitView;
import de.teldetec.kleinanzeigen.phoneverification.presentation.view.PhoneVerificationView;
import de.teldetec.kleinanzeigen.phoneverification.presentation.view.fragment.CodeRequestFragment;
import de.teldetec.kleinanzeigen.phoneverification.presentation.view.fragment.CodeSubmitFragment;
import de.teldetec.kleinanzeigen.phoneverification.presentation.view.fragment.ErrorAttemptsFragment;
import de.teldetec.kleinanzeigen.util.ui.FullScreenProgressHelper;
import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;

import javax.inject.Inject;

/**
 * Hosts the verification flow in one fragment container and forwards fragment callbacks to the
 * presenter. The presenter reaches this activity through bindView, which onCreate calls and
 * onDestroy undoes.
 */
public class PhoneVerificationActivity extends AppCompatActivity implements PhoneVerificationView, CodeRequestListener, CodeSubmitListener {

    // Presenter
    @Inject
    PhoneVerificationPresenter presenter;

    // Views
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Both overlay views are passed to FullScreenProgressHelper in onCreate, so they must be bound
     * before the helper is built.
     */
    @BindView(R.id.full_screen_progress_background)
    View progressBackground;

    @BindView(R.id.full_screen_progress_bar)
    ProgressBar progressBar;

    /**
     * Created in onCreate after binding. showProgress, hideProgress and onDestroy all use it, so
     * none of them may run before onCreate.
     */
    public FullScreenProgressHelper progressOverlay;

    /**
     * Runs the close icon's action: presenter.onBackPressed is posted to the toolbar's handler and
     * runs on the UI thread 100 ms later, not inside the click callback. The system back key in
     * onBackPressed below calls the presenter at once instead.
     */
    public static void postDelayedAction(PhoneVerificationActivity activity) {
        activity.toolbar.getHandler().postDelayed(activity.presenter::onBackPressed, 100L);
    }

    // Lifecycle ///////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters. The layout must be set before ButterKnife.bind looks up views,
        // injection must come before any use of the presenter, and bindView must come before
        // presenter.onCreate so that the view calls the presenter makes there reach this activity.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_d03_toolbar_white);

        // presenter injection
        DaggerPhoneVerificationComponent.builder()
                .applicationComponent(ComponentInstance.getComponent())
                .build()
                .inject(this);

        ButterKnife.bind(this);

        // Animates layout changes among the toolbar's children, such as the title and the icon set
        // below.
        toolbar.setLayoutTransition(new LayoutTransition());

        // setup toolbar
        ToolbarHelper.setTitle(toolbar, getString(R.string.title_phone_verification));
        ToolbarHelper.setNavigationIcon(toolbar, R.drawable.ic_close, R.color.d03_toolbar_title);
        // The close icon goes through postDelayedAction, so it reaches the presenter 100 ms later
        // than the back key does.
        toolbar.setNavigationOnClickListener(v -> postDelayedAction(this));

        // progress handler
        progressOverlay = new FullScreenProgressHelper(progressBackground, progressBar);

        // presenter initialization
        presenter.bindView(this);

        // The intent must carry a "contact" extra, because the presenter dereferences it without a
        // null check. A contact still locked after too many attempts gets the error screen.
        ContactItemModel contact = (ContactItemModel) getIntent().getParcelableExtra("contact");
        presenter.onCreate(this, contact);
    }

    @Override
    public void onDestroy() {
        progressOverlay.onDestroy();

        // Once unbound, the presenter must not call back into this activity; the pending resend
        // and both requests are cancelled with it.
        presenter.unbindView();

        super.onDestroy();
    }

    // Input ///////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the back key alone does not finish the activity;
        // what happens is left to the presenter.
        presenter.onBackPressed();
    }

    // CodeRequestListener /////////////////////////////////////////////////////////////////////////

    @Override
    public void onStartRequest() {
        // Fired by the request button in CodeRequestFragment.
        presenter.onStartRequest();
    }

    // CodeSubmitListener //////////////////////////////////////////////////////////////////////////

    @Override
    public void onStartSubmit(String code) {
        // code is the result of CodeSubmitFragment.getCode, the joined symbol fields. It can be
        // shorter than four characters when fields are empty, or longer when the last field holds
        // several.
        presenter.onStartSubmit(code);
    }

    @Override
    public void onCodeChanged(String code) {
        // Called by CodeSubmitFragment after each edit, so the presenter can hide the empty-code
        // error again.
        presenter.onCodeChanged(code);
    }

    @Override
    public void onRequestResend() {
        presenter.onRequestResend();
    }

    // PhoneVerificationView ///////////////////////////////////////////////////////////////////////

    @Override
    public void showProgress() {
        progressOverlay.show();
    }

    @Override
    public void hideProgress() {
        progressOverlay.hide();
    }

    @Override
    public void showCommonError() {
        // Shows a fixed string resource, while showErrorMessage below shows whatever text it is
        // given; both use a long toast.
        Toast.makeText(this, R.string.common_error_trylater_message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public void sendResult(Integer contactId) {
        Intent intent = new Intent();

        // An Integer argument picks putExtra(String, Serializable), because Java's first overload
        // phase allows no unboxing. A null id is therefore stored as it is and does not throw. The
        // caller must read the id under exactly this key.
        intent.putExtra("PhoneVerificationActivity.verify_contact_id", contactId);

        // This is the only place the activity sets a result. Any other way of finishing leaves the
        // caller with the default canceled result.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showRequestFragment(boolean isMobile, String phoneNumber) {
        showFragment(new CodeRequestFragment(), isMobile, phoneNumber, "CodeRequestFragment");
    }

    @Override
    public void showSubmitFragment(boolean isMobile, String phoneNumber) {
        showFragment(new CodeSubmitFragment(), isMobile, phoneNumber, "CodeSubmitFragment");
    }

    @Override
    public void showErrorAttemptsFragment(String phoneNumber) {
        // The error screen always receives isMobile false, whatever the contact's line type.
        showFragment(new ErrorAttemptsFragment(), false, phoneNumber, "ErrorAttemptsFragment");
    }

    /**
     * Builds each fragment fresh with its arguments and swaps it into R.id.fragment_container, so
     * at most one of the three fragments is shown at a time.
     */
    private void showFragment(Fragment fragment, boolean isMobile, String phoneNumber, String tag) {
        Bundle   arguments = new Bundle();
        // These keys must match the ones the fragments read from their arguments.
        arguments.putBoolean("isTypeMobileKey", isMobile);
        arguments.putString("phoneNumberKey", phoneNumber);
        fragment.setArguments(arguments);

        FragmentManager fragmentManager    = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // getCodeSubmitFragment only looks for "CodeSubmitFragment", so the forwarded view
        // calls do nothing while another fragment is shown.
        fragmentTransaction.replace(R.id.fragment_container, fragment, tag);
        // commit schedules the transaction rather than running it. Right after showSubmitFragment,
        // findFragmentByTag cannot yet find the new fragment, and the CodeSubmitView calls are
        // dropped until the transaction runs.
        fragmentTransaction.commit();
    }

    // CodeSubmitView //////////////////////////////////////////////////////////////////////////////

    @Override
    public void enableSubmitButton(boolean enable) {

        // All CodeSubmitView calls below are forwarded to CodeSubmitFragment and do nothing while
        // another fragment is shown.
        CodeSubmitView codeSubmitView = getCodeSubmitFragment();

        if (codeSubmitView == null) {
            return;
        }

        codeSubmitView.enableSubmitButton(enable);
    }

    @Override
    public void enableSubmitCode(boolean enable) {

        CodeSubmitView codeSubmitView = getCodeSubmitFragment();

        if (codeSubmitView == null) {
            return;
        }

        codeSubmitView.enableSubmitCode(enable);
    }

    @Override
    public void showSubmitWrongCodeError(boolean show) {

        CodeSubmitView codeSubmitView = getCodeSubmitFragment();

        if (codeSubmitView == null) {
            return;
        }

        codeSubmitView.showSubmitWrongCodeError(show);
    }

    @Override
    public void showSubmitRequestResend(boolean show) {

        CodeSubmitView codeSubmitView = getCodeSubmitFragment();

        if (codeSubmitView == null) {
            return;
        }

        codeSubmitView.showSubmitRequestResend(show);
    }

    @Override
    public void showSubmitRequestAttemptsError(boolean show) {

        CodeSubmitView codeSubmitView = getCodeSubmitFragment();

        if (codeSubmitView == null) {
            return;
        }

        codeSubmitView.showSubmitRequestAttemptsError(show);
    }

    @Override
    public void showResendSuccessMessage() {

        CodeSubmitView codeSubmitView = getCodeSubmitFragment();

        if (codeSubmitView == null) {
            return;
        }

        codeSubmitView.showResendSuccessMessage();
    }

    @Override
    public void showSubmitKeyboard(boolean showKeyboard) {
        CodeSubmitView codeSubmitView = getCodeSubmitFragment();

        if (codeSubmitView == null) {
            return;
        }

        codeSubmitView.showSubmitKeyboard(showKeyboard);
    }

    // Helpers /////////////////////////////////////////////////////////////////////////////////////

    public final CodeSubmitView getCodeSubmitFragment() {
        // Looks up the tag that showSubmitFragment registers. The instanceof test also rejects
        // null, so a missing fragment yields null instead of a cast exception.
        Fragment fragmentView = getSupportFragmentManager().findFragmentByTag("CodeSubmitFragment");

        if (fragmentView instanceof CodeSubmitFragment) {
            return ((CodeSubmitView) fragmentView);
        }

        return null;
    }
}
