/*
 * Login choice screen offering Facebook sign-in, e-mail login and registration. Callers either
 * start it directly or start it for a result, using the overlay source's ordinal as request code;
 * intent extras choose the layout (dating, promo or plain), feed the analytics labels and are
 * copied into the result intent. E-mail login, registration and the terms screen run as child
 * activities whose results return through onActivityResult, while Facebook login runs through
 * FacebookLoginController callbacks that toggle the progress UI. Successful logins and back
 * presses are also posted on the default EventBus as UserStateNotStickyEvent, tagged with the
 * overlay source.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.greenrobot.event.EventBus;
import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.enums.LoginOverlaySource;
import de.teldetec.kleinanzeigen.event.UserStateNotStickyEvent;
import de.teldetec.kleinanzeigen.libs.facebook.FacebookLoginController;
import de.teldetec.kleinanzeigen.util.DeviceInfoUtil;
import de.teldetec.kleinanzeigen.util.DialogUtil;
import de.teldetec.kleinanzeigen.util.ui.ViewHelper;
import de.teldetec.kleinanzeigen.util.ui.WindowState;

import javax.inject.Inject;

public class LoginSelectionActivity extends AppCompatActivity implements WindowState.IReadStatusBarHeight {
    // Intent Extras
    public static final String EXTRA_OVERLAY_SOURCE = "overlay_source";
    private static final String EXTRA_OVERLAY_DATING = "is_overlay_dating";
    private static final String EXTRA_OVERLAY_PROMO_HEADER = "overlay_promo_header";
    private static final String EXTRA_OVERLAY_PROMO_TEXT = "overlay_promo_text";
    private static final String EXTRA_CATEGORY = "category";
    private static final String EXTRA_FACEBOOK_ID = "facebook_id";
    // Result Codes
    public static final int RESULT_LOGIN_FACEBOOK = 100;
    public static final int RESULT_LOGIN_EMAIL = 101;
    @BindView(R.id.login_selection_content_container)
    View rootLayout;
    @BindView(R.id.full_screen_status_bar_background)
    View statusBarBackground;
    @BindView(R.id.full_screen_status_bar_scrim)
    View statusBarScrim;
    @BindView(R.id.login_base_toolbar_button_back)
    View buttonBack;
    @BindView(R.id.login_selection_button_sign_in_facebook)
    View buttonSignInFacebook;
    @BindView(R.id.login_selection_button_sign_in_email)
    View buttonSignInEmail;
    @BindView(R.id.login_selection_button_register)
    View buttonRegister;
    @BindView(R.id.login_base_progress_bar)
    ProgressBar progressBar;
    // Activity
    @Inject
    public Analytics newAnalytics;
    private FacebookLoginController facebookLoginController;
    private Unbinder unbinder;
    // Members
    private String eventSource;

    /**
     * The request code is the source's ordinal, so a caller whose source has ordinal 2 receives
     * requestCode 2 back and can tell which overlay produced the result.
     */
    public static void startDatingActivityForResult(Fragment fragment, LoginOverlaySource source, String category) {
        Intent intent = createDatingIntent(fragment.getContext(), source, category);
        fragment.startActivityForResult(intent, source.ordinal());
    }

    /**
     * Started without a result and with the DIRECT source, which onCreate reports as the "Login"
     * screen rather than "Login Wall".
     */
    public static void startBaseActivity(Context context) {
        Intent intent = new Intent(context, LoginSelectionActivity.class);
        intent.putExtra(EXTRA_OVERLAY_SOURCE, LoginOverlaySource.DIRECT.ordinal());
        context.startActivity(intent);
    }

    public static void startPromoActivityForResult(Fragment fragment, int promoHeaderId, int promoTextId, LoginOverlaySource source, String category) {
        Intent intent = createPromoIntent(fragment.getContext(), promoHeaderId, promoTextId, source, category);
        fragment.startActivityForResult(intent, source.ordinal());
    }

    public static void startPromoActivityForResult(Activity activity, int promoHeaderId, int promoTextId, LoginOverlaySource source, String category) {
        Intent intent = createPromoIntent(activity, promoHeaderId, promoTextId, source, category);
        activity.startActivityForResult(intent, source.ordinal());
    }

    /**
     * The dating flag makes onCreate pick the dating layout.
     */
    private static Intent createDatingIntent(Context context, LoginOverlaySource source, String category) {
        Intent intent = new Intent(context, LoginSelectionActivity.class);
        intent.putExtra(EXTRA_OVERLAY_DATING, true);
        intent.putExtra(EXTRA_OVERLAY_SOURCE, source.ordinal());
        intent.putExtra(EXTRA_CATEGORY, category);
        return intent;
    }

    /**
     * Header and text are string resource ids; initUi passes them to TextView.setText(int).
     */
    private static Intent createPromoIntent(Context context, int promoHeaderId, int promoTextId, LoginOverlaySource source, String category) {
        Intent intent = new Intent(context, LoginSelectionActivity.class);
        intent.putExtra(EXTRA_OVERLAY_PROMO_HEADER, promoHeaderId);
        intent.putExtra(EXTRA_OVERLAY_PROMO_TEXT, promoTextId);
        intent.putExtra(EXTRA_OVERLAY_SOURCE, source.ordinal());
        intent.putExtra(EXTRA_CATEGORY, category);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding so the views exist; when both dating and promo
        // extras are present, the dating layout wins.
        setContentView(isOverlayDating() ? R.layout.activity_login_selection_dating
                : isOverlayPromo() ? R.layout.activity_login_selection_promo
                : R.layout.activity_login_selection);
        // Injection must precede the analytics calls below, which would otherwise hit a null
        // newAnalytics.
        ComponentInstance.getComponent().inject(this);
        unbinder = ButterKnife.bind(this);

        WindowState.setStatusBarTransparent(getWindow());

        // The scrim is shown only on API 21 and 22; it stays in its layout-defined state on all
        // other levels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            statusBarScrim.setVisibility(View.VISIBLE);
        }

        LoginOverlaySource overlaySource = getOverlaySource();
        String screenName = overlaySource == LoginOverlaySource.DIRECT ? "Login" : "Login Wall";
        newAnalytics.trackScreen(this, screenName);
        eventSource = overlaySource.getName();
        // The initiation event is skipped when the source has no name; the category label may be
        // null when no category extra was passed.
        if (!TextUtils.isEmpty(eventSource)) {
            newAnalytics.trackEvent("Information", "Register Info Overlay Initiation " + eventSource, getCategory());
        }

        // Created here in onCreate, so the lifecycle callbacks and onActivityResult that use it
        // run after it exists.
        facebookLoginController = new FacebookLoginController(this);

        // Registers this activity as the callback; onStatusBarHeight receives the measured height.
        WindowState.setStatusBarHeight(rootLayout, this);

        initUi();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is handed to the Facebook controller first, whatever its request code,
        // before this screen checks its own codes.
        facebookLoginController.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // The terms screen is opened by the Facebook opt-in request. E-mail login is reported
            // both on the event bus and as RESULT_LOGIN_EMAIL; registration only closes this
            // screen, with no result set.
            if (requestCode == LoginEmailActivity.REQUEST_CODE_LOGIN_EMAIL) {
                // The event is posted before finishing, so bus subscribers learn of the e-mail
                // login even when the caller started this screen without a result.
                postLoginEvent(UserStateNotStickyEvent.State.LOGIN_TELDETEC, getOverlaySourceId());

                Intent resultIntent = new Intent();
                resultIntent.putExtra(EXTRA_OVERLAY_SOURCE, getOverlaySourceId());
                setResult(RESULT_LOGIN_EMAIL, resultIntent);
                finish();
            } else if (requestCode == LoginRegisterActivity.REQUEST_CODE_LOGIN_REGISTER) {
                finish();
            } else if (requestCode == LoginTermsActivity.REQUEST_CODE_LOGIN_TERMS) {
                // Terms accepted: Facebook authentication is started again; the progress UI from
                // the earlier attempt is still shown.
                facebookLoginController.authenticateFacebook();
            }
        } else {
            // Terms declined or cancelled: the sign-in that showed the progress bar is abandoned,
            // so the controls are re-enabled.
            if (requestCode == LoginTermsActivity.REQUEST_CODE_LOGIN_TERMS) {
                updateUIFinishSignIn();
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Any RuntimeException from the controller's resume handling is swallowed so the activity
        // still resumes.
        try
        {
            facebookLoginController.onResume();
        }
        catch(RuntimeException e)
        {
            // runtime errors from the Facebook controller are ignored
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        facebookLoginController.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reached by the system back key and by the toolbar back button, which calls this method;
        // either way a LOGOUT event with the overlay source is posted.
        postLoginEvent(UserStateNotStickyEvent.State.LOGOUT, getOverlaySourceId());
    }

    @Override
    protected void onDestroy() {
        // Views are released first, then the controller, and the framework's onDestroy runs last.
        unbinder.unbind();
        facebookLoginController.onDestroy();
        super.onDestroy();
    }

    // ---------------------
    // WindowState.IReadStatusBarHeight
    // ---------------------

    @Override
    public void onStatusBarHeight(int statusBarHeight) {
        // Assumes the status bar background sits in a ConstraintLayout; any other parent makes
        // this cast throw.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) statusBarBackground.getLayoutParams();
        params.height = statusBarHeight;
        statusBarBackground.setLayoutParams(params);
    }

    private void initUi() {
        buttonBack.setOnClickListener(v -> onBackPressed());
        buttonSignInFacebook.setOnClickListener(v -> signInFacebook());
        buttonSignInEmail.setOnClickListener(v -> signInEmail());
        buttonRegister.setOnClickListener(v -> register());

        // The promo header and text views exist only in the promo layout, so they are looked up
        // only in promo mode.
        if (isOverlayPromo()) {
            ((TextView) findViewById(R.id.login_selection_promo_header)).setText(getPromoHeaderId());
            ((TextView) findViewById(R.id.login_selection_promo_text)).setText(getPromoTextId());
        }
    }

    private void signInFacebook() {
        // On a test device the click does nothing: no analytics, no progress UI, no login.
        if (DeviceInfoUtil.isTestDevice(this)) {
            return;
        }

        newAnalytics.trackEvent("Information", "Register Info Overlay Facebook Click " + eventSource, getCategory());
        updateUIStartSignIn();
        // Every callback except onOptInRequest restores the controls; opt-in keeps the progress
        // state until the terms screen returns.
        facebookLoginController.login(new FacebookLoginController.FacebookLoginCallback() {
            @Override
            public void onCancelledByUser() {
                updateUIFinishSignIn();
            }

            @Override
            public void onCurrentMaintenance(String message) {
                updateUIFinishSignIn();
                onFacebookLoginFailedWithAlert(message);
            }

            @Override
            public void onError(String message) {
                updateUIFinishSignIn();
                onFacebookLoginFailed(message);
            }

            @Override
            public void onErrorWithAlert(String message) {
                updateUIFinishSignIn();
                onFacebookLoginFailedWithAlert(message);
            }

            @Override
            public void onFacebookAuthorizationException(String message) {
                updateUIFinishSignIn();
                onFacebookLoginFailed(message);
            }

            @Override
            public void onSuccess(String email, String profileUrl) {
                updateUIFinishSignIn();
                onFacebookLoginSuccess(email);
            }

            @Override
            public void onOptInRequest() {
                // The answer comes back in onActivityResult under REQUEST_CODE_LOGIN_TERMS.
                Intent intent = new Intent(LoginSelectionActivity.this, LoginTermsActivity.class);
                startActivityForResult(intent, LoginTermsActivity.REQUEST_CODE_LOGIN_TERMS);
            }

            @Override
            public void onUnknownError(String error) {
                updateUIFinishSignIn();
                onFacebookLoginFailed(error);
            }
        });
    }

    /**
     * A null or empty message shows nothing, so the user only sees the restored buttons.
     */
    private void onFacebookLoginFailed(String errorMessage) {
        if (TextUtils.isEmpty(errorMessage)) {
            return;
        }

        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
    }

    /**
     * Same empty-message rule as onFacebookLoginFailed, but shows a modal error dialog instead of
     * a toast.
     */
    private void onFacebookLoginFailedWithAlert(String errorMessage) {
        if (TextUtils.isEmpty(errorMessage)) {
            return;
        }

        DialogUtil.createCustomDialog(this, DialogUtil.Type.ERROR, getString(R.string.login_base_dialog_title_error), errorMessage).show();
    }

    /**
     * The string from onSuccess is stored under EXTRA_FACEBOOK_ID; the event is posted before the
     * result is set and the screen finished.
     */
    private void onFacebookLoginSuccess(String facebookId) {
        postLoginEvent(UserStateNotStickyEvent.State.LOGIN_FACEBOOK, getOverlaySourceId());

        Intent resultIntent = new Intent();
        resultIntent.putExtra(EXTRA_FACEBOOK_ID, facebookId);
        resultIntent.putExtra(EXTRA_OVERLAY_SOURCE, getOverlaySourceId());
        setResult(RESULT_LOGIN_FACEBOOK, resultIntent);
        finish();
    }

    private void signInEmail() {
        newAnalytics.trackEvent("Information", "Register Info Overlay Login Click " + eventSource, getCategory());
        // A successful return is handled in onActivityResult, which posts the login event and
        // finishes with RESULT_LOGIN_EMAIL.
        startActivityForResult(new Intent(this, LoginEmailActivity.class), LoginEmailActivity.REQUEST_CODE_LOGIN_EMAIL);
    }

    private void register() {
        newAnalytics.trackEvent("Information", "Register Info Overlay Register Click " + eventSource, getCategory());
        startActivityForResult(new Intent(this, LoginRegisterActivity.class), LoginRegisterActivity.REQUEST_CODE_LOGIN_REGISTER);
    }

    // ---------------------
    // UI Helper Function
    // ---------------------

    private void updateUIStartSignIn() {
        // Only the three sign-in buttons are disabled; the back button stays usable during
        // sign-in.
        setEnabledControls(false);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void updateUIFinishSignIn() {
        setEnabledControls(true);
        progressBar.setVisibility(View.GONE);

    }

    private void setEnabledControls(boolean isEnabled) {
        ViewHelper.setViewEnabled(isEnabled, buttonSignInFacebook, buttonSignInEmail, buttonRegister);
    }

    /**
     * Defaults to false when the flag is absent, as with startBaseActivity and the promo intents.
     */
    private boolean isOverlayDating() {
        return getIntent().getBooleanExtra(EXTRA_OVERLAY_DATING, false);
    }

    /**
     * True when the promo header extra is present, which createPromoIntent always sets along with
     * the text extra.
     */
    private boolean isOverlayPromo() {
        return getIntent().hasExtra(EXTRA_OVERLAY_PROMO_HEADER) && getIntent().hasExtra(EXTRA_OVERLAY_PROMO_HEADER);
    }

    // ---------------------
    // Getters
    // ---------------------

    private int getPromoHeaderId() {
        return getIntent().getIntExtra(EXTRA_OVERLAY_PROMO_HEADER, 0);
    }

    private int getPromoTextId() {
        return getIntent().getIntExtra(EXTRA_OVERLAY_PROMO_TEXT, 0);
    }

    private LoginOverlaySource getOverlaySource() {
        return LoginOverlaySource.getById(getOverlaySourceId());
    }

    /**
     * A missing extra gives id 0, which is then passed to LoginOverlaySource.getById.
     */
    private int getOverlaySourceId() {
        return getIntent().getIntExtra(EXTRA_OVERLAY_SOURCE, 0);
    }

    private String getCategory() {
        return getIntent().getStringExtra(EXTRA_CATEGORY);
    }

    /**
     * The source is looked up from its id again so subscribers receive the enum, not the raw
     * ordinal.
     */
    private void postLoginEvent(UserStateNotStickyEvent.State state, int overlaySourceId) {
        UserStateNotStickyEvent event = new UserStateNotStickyEvent(state);
        event.setLoginOverlaySource(LoginOverlaySource.getById(overlaySourceId));
        EventBus.getDefault().post(event);
    }
}
