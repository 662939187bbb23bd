/*
 * Shows a payment summary for a chosen upsell option and hands off to the PayPal SDK to pay for
 * it. newInstance packs the upsell option, the payment info lines and a source name into the
 * fragment arguments. onCreate starts PayPalService with the shared static configuration, and
 * onDestroy stops it again. onCreateView binds the views, inflates one of two button layouts
 * depending on a theme attribute, builds the summary rows and swaps the toolbar title, which
 * onDestroyView restores. The continue button launches PaymentActivity with the option's gross
 * price in EUR, and onActivityResult passes the confirmed payment id to the host, which must
 * implement both AdvertisePaymentListener and ToolbarTitleManagement.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ServerConfiguration;
import de.teldetec.kleinanzeigen.advertise.presentation.model.PaymentInfoLine;
import de.teldetec.kleinanzeigen.advertise.presentation.model.PaymentInfoModel;
import de.teldetec.kleinanzeigen.advertise.presentation.view.AdvertisePaymentView;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;
import de.teldetec.kleinanzeigen.myads.presentation.view.ToolbarTitleManagement;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;
import de.teldetec.kleinanzeigen.util.TextUtil;

import java.math.BigDecimal;

import javax.inject.Inject;

import org.json.JSONException;

import timber.log.Timber;

public class AdvertisePaymentFragment extends Fragment implements AdvertisePaymentView {

    /**
     * Horizontal padding of every summary text and top margin of the terms text, converted once
     * from 8 dp when the class loads.
     */
    private static final int BASE_PADDING = TeldetecHelper.dpToPixel(8.0F);

    public static final String TAG = "AdvertisePaymentFragment";

    /**
     * Argument keys are prefixed with TAG so they stay apart from other fragments' keys in the
     * same bundle.
     */
    public static final String KEY_UPSELL_OPTION = TAG + "upsellOption";
    public static final String KEY_SOURCE_NAME = TAG + ".sourceName";
    public static final String KEY_PAYMENT_INFO = TAG + ".paymentInfo";
    /**
     * Payment-system name handed to the listener together with each completed PayPal payment id.
     */
    private static final String PAYMENT_SYSTEM_PAYPAL = "paypal";

    /**
     * Shared by all instances and set once in the static block; the same object goes to
     * PayPalService and to every PaymentActivity intent so both use one environment and client id.
     */
    private static PayPalConfiguration payPalConfiguration;

    private Unbinder unbinder;
    private AdvertisePaymentListener advertisePaymentListener;
    private ToolbarTitleManagement toolbarTitleManagement;
    /**
     * Toolbar title captured in setupUi before it is replaced, so onDestroyView can put it back.
     */
    private CharSequence previousTitle;

    @Inject
    Analytics analytics;

    @BindView(R.id.frg_advertise_payment_payment_sheet)
    LinearLayout llPaymentSheet;
    @BindView(R.id.frg_advertise_payment_paypal_logo)
    ImageView ivPaypal;
    @BindView(R.id.frg_advertise_payment_buttons_container)
    FrameLayout buttonsContainer;
    @BindView(R.id.frg_advertise_payment_pb_overlay)
    FrameLayout progressBar;

    static {
        // ServerConfiguration.IS_PAYPAL_TEST selects the sandbox environment; otherwise the
        // production environment is used.
        if (ServerConfiguration.IS_PAYPAL_TEST) {
            payPalConfiguration = new PayPalConfiguration()
                    .environment(PayPalConfiguration.ENVIRONMENT_SANDBOX)
                    .clientId("YOUR_PAYPAL_SANDBOX_CLIENT_ID");
        }
        else {
            payPalConfiguration = new PayPalConfiguration()
                    .environment(PayPalConfiguration.ENVIRONMENT_PRODUCTION)
                    .clientId("YOUR_PAYPAL_LIVE_CLIENT_ID");
        }
    }

    public static AdvertisePaymentFragment newInstance(UpsellModel upsellOption, PaymentInfoModel paymentInfoModel,
                                                       String sourceName) {
        AdvertisePaymentFragment fragment = new AdvertisePaymentFragment();

        Bundle args = new Bundle();
        args.putParcelable(KEY_UPSELL_OPTION, upsellOption);
        args.putParcelable(KEY_PAYMENT_INFO, paymentInfoModel);
        args.putString(KEY_SOURCE_NAME, sourceName);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before analytics is read, which first happens in trackPage during
        // onCreateView.
        ComponentInstance.getComponent().inject(this);

        // The service runs for the fragment's lifetime; the matching stopService call is in
        // onDestroy.
        Intent intent = new Intent(getActivity(), PayPalService.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, payPalConfiguration);
        getActivity().startService(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with a non-null confirmation reaches the listener; cancelled and
        // invalid-extras results are only logged and leave the user on this screen.
        if (resultCode == Activity.RESULT_OK) {
            PaymentConfirmation confirm = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
            if (confirm != null) {
                try {
                    Timber.i("PayPal payment:");
                    Timber.i(confirm.toJSONObject().toString(4));

                    // The id is read from the confirmation JSON under response.id; if that path is
                    // absent a JSONException is logged and the listener is not called.
                    String paymentId = confirm.toJSONObject().getJSONObject("response").getString("id");
                    advertisePaymentListener.onPaymentComplete(PAYMENT_SYSTEM_PAYPAL, paymentId);
                }
                catch (JSONException e) {
                    Timber.e("An extremely unlikely failure occurred: %s", e.toString());
                }
            }
        }
        else if (resultCode == Activity.RESULT_CANCELED) {
            Timber.i("PayPal payment. The user canceled.");
        }
        else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
            Timber.i("PayPal payment. An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException at attach time if the host does not implement the
        // interface.
        advertisePaymentListener = (AdvertisePaymentListener) context;
        toolbarTitleManagement = (ToolbarTitleManagement) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advertise_upsell_payment, container, false);
        // Views must be bound before buttonsContainer is used as the parent of the button layout
        // below.
        unbinder = ButterKnife.bind(this, view);

        int rootLayout = isThemeMaterial() ? R.layout.elvotec_advertise_upsell_payment_material :
                R.layout.elvotec_advertise_upsell_payment;
        // With attachToRoot true the buttons are added to buttonsContainer and the container
        // itself is returned, so the lookups below search inside it.
        View buttons = inflater.inflate(rootLayout, buttonsContainer, true);

        buttons.findViewById(R.id.frg_advertise_payment_continue_button)
                .setOnClickListener(new ContinueOnClickListener());

        buttons.findViewById(R.id.frg_advertise_payment_back_button)
                .setOnClickListener(v -> advertisePaymentListener.onBackClicked());

        // Runs on every view creation; onHiddenChanged tracks again whenever the fragment is shown
        // after being hidden.
        trackPage();
        setupUi();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The title is restored before unbinding, while the fragment is still attached to its
        // host.
        toolbarTitleManagement.setToolbarTitle(previousTitle);
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // Stops the service started in onCreate, before super.onDestroy runs.
        getActivity().stopService(new Intent(getActivity(), PayPalService.class));

        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            trackPage();
        }
    }

    private void trackPage() {
        // Screen name is the source name plus " - Payment", so a source name of "Detail" gives
        // "Detail - Payment".
        analytics.trackScreen(getActivity(), getSourceName() + " - Payment");
    }

    private void setupUi() {
        PaymentInfoModel paymentInfo = getPaymentInfo();
        if (paymentInfo != null) {
            createPaymentSheet(paymentInfo);
        }

        // Captured on each view creation, so a recreated view saves whatever title is showing at
        // that moment.
        previousTitle = toolbarTitleManagement.getToolbarTitle();
        toolbarTitleManagement.setToolbarTitle(getString(R.string.title_advertise_autopush));
    }

    private void createPaymentSheet(PaymentInfoModel paymentInfoModel) {
        Typeface tfNormal = ResourcesCompat.getFont(getContext(), R.font.roboto_regular);
        Typeface tfBold = ResourcesCompat.getFont(getContext(), R.font.roboto_medium);

        // Each line adds one row with left and right texts, each bold or regular by its own flag,
        // plus a divider row when isDividerAfter is set. Three lines with a divider after only the
        // second give row, row, divider, row, then the terms text.
        for (PaymentInfoLine infoLine : paymentInfoModel.getLines()) {
            // attachToRoot false gives the row the sheet's layout params without adding it, so
            // rows and dividers are added explicitly in order.
            LinearLayout inflate = (LinearLayout) LayoutInflater.from(getContext()).inflate(
                    R.layout.row_payment_info, llPaymentSheet, false);

            TextView leftText = inflate.findViewById(R.id.left_text);
            leftText.setPadding(BASE_PADDING, 0, BASE_PADDING, 0);
            leftText.setText(infoLine.getLeftText());
            leftText.setTypeface(infoLine.isLeftBold() ? tfBold : tfNormal);

            TextView rightText = inflate.findViewById(R.id.right_text);
            rightText.setPadding(BASE_PADDING, 0, BASE_PADDING, 0);
            rightText.setText(infoLine.getRightText());
            rightText.setTypeface(infoLine.isRightBold() ? tfBold : tfNormal);

            llPaymentSheet.addView(inflate);

            if (infoLine.isDividerAfter()) {
                ImageView separator = (ImageView) LayoutInflater.from(getContext())
                        .inflate(R.layout.row_payment_info_divider, llPaymentSheet, false);
                llPaymentSheet.addView(separator);
            }
        }

        addTermsText();
    }

    private void addTermsText() {
        TextView tosText = new TextView(getContext());
        LinearLayout.LayoutParams empParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Separates the terms text from the last row or divider above it.
        empParams.topMargin = BASE_PADDING;
        tosText.setLayoutParams(empParams);
        tosText.setPadding(BASE_PADDING, 0, BASE_PADDING, 0);
        tosText.setTextColor(getResources().getColor(R.color.black));
        TextUtil.addLinksToTermsText(getActivity(), tosText, getString(R.string.advertise_payment_terms));
        llPaymentSheet.addView(tosText);
    }

    @Override
    public void showProgressBar(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden overlay takes no space in the layout.
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private PaymentInfoModel getPaymentInfo() {
        // Null when no arguments were set; setupUi then skips the payment sheet but still replaces
        // the title.
        return getArguments() != null ? getArguments().getParcelable(KEY_PAYMENT_INFO) : null;
    }

    private UpsellModel getUpsellOption() {
        return getArguments() != null ? getArguments().getParcelable(KEY_UPSELL_OPTION) : null;
    }

    private String getSourceName() {
        return getArguments().getString(KEY_SOURCE_NAME);
    }

    /**
     * The result is whether the current theme resolves R.attr.isThemeMaterial; the value written
     * to outValue is not read.
     */
    private boolean isThemeMaterial() {
        TypedValue outValue = new TypedValue();
        boolean boolResult = getActivity().getTheme().resolveAttribute(R.attr.isThemeMaterial, outValue, true);

        return boolResult;
    }

    /**
     * Reads the upsell option from the arguments at click time and builds a sale payment in EUR
     * with its gross price as amount and its headline as description; a gross price of 4.99 gives
     * a 4.99 EUR charge.
     */
    private class ContinueOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            UpsellModel upsellOption = getUpsellOption();

            BigDecimal amount = new BigDecimal(upsellOption.getPriceBrutto());
            String headline = upsellOption.getHeadline();
            PayPalPayment payment = new PayPalPayment(amount, "EUR", headline, PayPalPayment.PAYMENT_INTENT_SALE);

            Intent intent = new Intent(getActivity(), PaymentActivity.class);
            intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, payPalConfiguration);
            intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);
            // Request code 0; onActivityResult does not check the request code, so any result
            // delivered to this fragment is handled as a PayPal result.
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Implemented by the host activity: onPaymentComplete receives "paypal" and the payment id,
     * and onBackClicked comes from the back button.
     */
    public interface AdvertisePaymentListener {

        void onPaymentComplete(String paymentSystem, String paymentId);

        void onBackClicked();

    }
}
