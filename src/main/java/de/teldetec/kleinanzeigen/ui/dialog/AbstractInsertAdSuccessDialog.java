/*
 * Builds the confirmation view entirely from the arguments bundle, which must be set because each
 * reader calls getArguments() without a null check. onAttach picks the listener and onCreate
 * injects dependencies and sets the style. onCreateView then binds views, picks header, bullets
 * and terms visibility from the erotic, autopush and upsell arguments, wires the buttons and
 * finally calls additionalInitUi. onViewCreated calls showNpsIfNeeded and lets the window draw
 * under the status bar, and onStatusBarHeight resizes the spacer view. Every lifecycle override is
 * final, so the two abstract methods are the only hooks a subclass gets.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;
import de.teldetec.kleinanzeigen.ui.view.IconButton;
import de.teldetec.kleinanzeigen.ui.view.NpsView;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;
import de.teldetec.kleinanzeigen.util.TextUtil;
import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;
import de.teldetec.kleinanzeigen.util.ui.WindowState;

import javax.inject.Inject;

/**
 * Base for the confirmation screen shown after an ad is inserted. The shared parts (bullets, terms
 * text, button labels and clicks) are built here. Subclasses add their own parts through
 * additionalInitUi and showNpsIfNeeded. It takes the status bar height so the status bar spacer
 * can be sized.
 */
public abstract class AbstractInsertAdSuccessDialog extends DialogFragment implements WindowState.IReadStatusBarHeight {

    /**
     * Callers must store arguments under these exact strings. KEY_UPSELL holds a parcelable
     * UpsellModel, KEY_IS_EROTIC and KEY_IS_AUTOPUSH booleans, and KEY_AD_NUMBER a String; a
     * missing boolean reads as false.
     */
    public static final String KEY_UPSELL      = "AbstractInsertAdSuccessDialog" + ".upsell";
    public static final String KEY_IS_EROTIC   = "AbstractInsertAdSuccessDialog" + ".isErotic";
    public static final String KEY_IS_AUTOPUSH = "AbstractInsertAdSuccessDialog" + "isAutoPush";
    public static final String KEY_AD_NUMBER    = "AbstractInsertAdSuccessDialog" + "adNumber";
    public static final String KEY_AD_CAT_ID    = "AbstractInsertAdSuccessDialog" + "adCatId";

    /**
     * Protected, so subclass hooks can reach these views; they are bound before additionalInitUi
     * and showNpsIfNeeded run.
     */
    @BindView(R.id.dialog_insert_ad_success_nps)
    protected NpsView npsView;
    @BindView(R.id.dialog_insert_ad_success_erotic_hint)
    protected TextView tvEroticHint;

    /**
     * rootLayout is handed to WindowState.setStatusBarHeight, and statusBarBackground is the
     * spacer that onStatusBarHeight resizes.
     */
    @BindView(R.id.dialog_insert_ad_success_content_container)
    View rootLayout;
    @BindView(R.id.full_screen_status_bar_background)
    View statusBarBackground;

    @Inject
    protected TeldetecJsonApi jsonApi;

    /**
     * Null until onAttach; the three button handlers call it without a null check.
     */
    public InsertAdDialogListener listener;

    @Inject
    Analytics analytics;

    @Inject
    protected PreferenceHelper prefHelper;

    /**
     * Events go to the target fragment if one is set, otherwise to the attaching context.
     * Whichever it is must implement InsertAdDialogListener, or the cast throws
     * ClassCastException at attach time.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (getTargetFragment() != null) {
            listener = (InsertAdDialogListener) getTargetFragment();
        }
        else {
            listener = (InsertAdDialogListener) context;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All three dependencies are injected before the view is built, so it can already use
        // them.
        ComponentInstance.getComponent().inject(this);

        // The full screen style applies only before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Light_FullScreen);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_insert_ad_success, container, false);
        // Binding must come before rootLayout is used below, or setStatusBarHeight would get null.
        ButterKnife.bind(this, view);
        analytics.trackScreen(getActivity(), "Insert Ad - Confirmation");
        // Passes this fragment as the IReadStatusBarHeight receiver, so the height arrives through
        // onStatusBarHeight.
        WindowState.setStatusBarHeight(rootLayout, this);

        Toolbar toolbar = view.findViewById(R.id.full_screen_toolbar);
        TextView tvContent = view.findViewById(R.id.dialog_insert_ad_success_text);
        LinearLayout llBullets = view.findViewById(R.id.dialog_insert_ad_success_bullet_container);
        TextView tvTermsAndPrivacy = view.findViewById(R.id.dialog_insert_ad_success_terms);
        IconButton btnInsertAd = view.findViewById(R.id.dialog_insert_ad_success_btn_one);
        IconButton btnShowAd = view.findViewById(R.id.dialog_insert_ad_success_btn_two);
        IconButton btnBrowseAds = view.findViewById(R.id.dialog_insert_ad_success_btn_three);

        toolbar.setTitle(R.string.dialog_insert_ad_success_toolbar_title);
        ToolbarHelper.setNavigationIcon(toolbar, R.drawable.ic_close, R.color.toolbar_white_title);
        // The close icon only dismisses and does not notify the listener.
        toolbar.setNavigationOnClickListener(v -> dismiss());

        // A missing upsell gives null, so hasUpsell is false.
        UpsellModel upsell = getArguments().getParcelable(KEY_UPSELL);
        boolean hasUpsell = upsell != null;
        // Bullets per case, each followed by the email bullet: erotic with autopush gives
        // online-immediately and autopush; erotic without gives only online-immediately;
        // non-erotic with upsell gives online and the upsell line; non-erotic without gives free
        // and online.
        if (getArguments().getBoolean(KEY_IS_EROTIC)) {
            tvContent.setText(R.string.dialog_insert_ad_success_header_erotic);
            if (isAutoPush()) {
                addBulletLine(llBullets, getString(R.string.dialog_insert_ad_success_bullet_online_immediately));
                addBulletLine(llBullets, getString(R.string.dialog_insert_ad_success_bullet_autopush));
            }
            else {
                addBulletLine(llBullets, getString(R.string.dialog_insert_ad_success_bullet_online_immediately));
            }
        }
        else {
            tvContent.setText(R.string.dialog_insert_ad_success_header);
            if (hasUpsell) {
                addBulletLine(llBullets, getString(R.string.dialog_insert_ad_success_bullet_online));

                // The upsell headline fills the placeholder in the bullet_upsell format string.
                addBulletLine(llBullets, String.format(getString(R.string.dialog_insert_ad_success_bullet_upsell), upsell.getHeadline()));
            }
            else {
                addBulletLine(llBullets, getString(R.string.dialog_insert_ad_success_bullet_free));
                addBulletLine(llBullets, getString(R.string.dialog_insert_ad_success_bullet_online));
            }
        }
        // Added after every branch, so the email bullet is always the last line.
        addBulletLine(llBullets, getString(R.string.dialog_insert_ad_success_bullet_email));
        // Terms depend only on autopush or upsell, so an erotic ad with an upsell argument also
        // shows them.
        if (isAutoPush() || hasUpsell) {
            TextUtil.addLinksToTermsText(getActivity(), tvTermsAndPrivacy, getString(R.string.dialog_insert_ad_success_terms_private));
            tvTermsAndPrivacy.setVisibility(View.VISIBLE);
        }
        else {
            tvTermsAndPrivacy.setVisibility(View.GONE);
        }
        // Only non-erotic ads get the 30 dp top margin on the first button.
        if (!getArguments().getBoolean(KEY_IS_EROTIC)) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) btnInsertAd.getLayoutParams();
            params.setMargins(params.leftMargin, TeldetecHelper.dpToPixel(30.0F), params.rightMargin, params.bottomMargin);
            btnInsertAd.setLayoutParams(params);
        }

        btnInsertAd.setText(R.string.dialog_insert_ad_success_button_insert_ad);
        btnInsertAd.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_next_ad_white));
        btnShowAd.setText(R.string.dialog_insert_ad_success_button_show_ad);
        btnBrowseAds.setText(R.string.dialog_insert_ad_success_button_browse_ads);

        // The host closes this dialog for each of the three actions.
        btnInsertAd.setOnClickListener(v -> listener.onInsertAdClicked());
        // getAdNumber() is null when KEY_AD_NUMBER was not passed.
        btnShowAd.setOnClickListener(v -> listener.onShowAdClicked(getAdNumber(), null));
        btnBrowseAds.setOnClickListener(v -> listener.onBrowseAdsClicked());

        // Runs after all shared texts and listeners are set, so a subclass can override any of
        // them here.
        additionalInitUi();
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // showNpsIfNeeded runs only once the view exists and its fields are bound.
        showNpsIfNeeded();

        WindowState.setStatusBarTransparent(getDialog().getWindow());
        Window window = getDialog().getWindow();

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M), hence the version check;
        // older devices keep the default status bar look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public final void onStatusBarHeight(int statusBarHeight) {
        // The cast needs statusBarBackground to sit inside a ConstraintLayout, otherwise it throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) statusBarBackground.getLayoutParams();
        params.height = statusBarHeight;
        statusBarBackground.setLayoutParams(params);
    }

    public abstract void additionalInitUi();

    public abstract void showNpsIfNeeded();

    public final boolean isErotic() {
        return getArguments().getBoolean(KEY_IS_EROTIC);
    }

    public final boolean isAutoPush() {
        return getArguments().getBoolean(KEY_IS_AUTOPUSH);
    }

    public final String getAdNumber() {
        return getArguments().getString(KEY_AD_NUMBER);
    }

    /**
     * Inflates one bullet row, sets its text and appends it to parent, spacing rows after the
     * first.
     */
    public final void addBulletLine(LinearLayout parent, String bulletLabel) {
        // Inflating with parent but attachToRoot false gives the row LinearLayout margin params
        // without adding it yet; the layout root must itself be a LinearLayout or the cast throws.
        View bullet = (LinearLayout) LayoutInflater.from(getContext())
            .inflate(R.layout.dialog_insert_ad_success_bullet, parent, false);

        TextView label = bullet.findViewById(R.id.text);
        label.setText(bulletLabel);

        // The first row keeps its layout margins and each later row gets a 15 dp top margin; with
        // three bullets, rows two and three are pushed down.
        if (parent.getChildCount() > 0) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bullet.getLayoutParams();
            params.setMargins(params.leftMargin, TeldetecHelper.dpToPixel(15.0F), params.rightMargin, params.bottomMargin);
            bullet.setLayoutParams(params);
        }
        parent.addView(bullet);
    }
}
