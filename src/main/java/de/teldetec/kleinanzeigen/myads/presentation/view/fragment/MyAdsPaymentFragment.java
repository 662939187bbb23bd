/*
 * Shows a payment summary for an upsell, runs a PayPal checkout for the upsell's gross price, and
 * passes the confirmed payment id to the presenter. The arguments carry two models: a
 * PaymentInfoModel, drawn as rows of the sheet, and an UpsellModel, priced when the pay button is
 * clicked. onCreate injects the dependencies and starts the PayPal service with the shared static
 * configuration, and onDestroy stops it. A pay click opens the PayPal payment screen, and
 * onActivityResult pulls out the id and calls commitPayment. The presenter then calls back through
 * the dialog, progress and completion methods, and completion is passed on to the host activity.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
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
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;
import de.teldetec.kleinanzeigen.myads.presentation.component.DaggerMyAdsComponent;
import de.teldetec.kleinanzeigen.myads.presentation.presenter.MyAdsPaymentPresenter;
import de.teldetec.kleinanzeigen.myads.presentation.view.MyAdsPaymentView;
import de.teldetec.kleinanzeigen.myads.presentation.view.ToolbarTitleManagement;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;
import de.teldetec.kleinanzeigen.util.TextUtil;

import icepick.Icepick;

import java.math.BigDecimal;

import javax.inject.Inject;

import org.json.JSONException;

import timber.log.Timber;

public class MyAdsPaymentFragment extends Fragment implements MyAdsPaymentView {

    /**
     * Simple class name, used as a prefix for the argument bundle keys below.
     */
    public static final String TAG = MyAdsPaymentFragment.class.getSimpleName();
    private static final String KEY_PAYMENT_INFO = TAG + ".paymentInfo";
    private static final String KEY_UPSELL = TAG + ".upsell";
    /**
     * Payment system name sent to the presenter with each committed PayPal payment id.
     */
    private static final String PAYMENT_SYSTEM_PAYPAL = "paypal";

    /**
     * Shared by every instance and set once in the static block. Both the PayPal service and each
     * payment screen receive it, so they use the same environment and client id.
     */
    private static PayPalConfiguration payPalConfiguration;
    /**
     * Horizontal padding in pixels, converted from 10 dp once when the class loads. It is applied
     * to every row text and to the terms text.
     */
    private static final int PAYMENT_SHEET_PADDING_LEFT = TeldetecHelper.dpToPixel(10);
    private static final int PAYMENT_SHEET_PADDING_RIGHT = TeldetecHelper.dpToPixel(10);

    @BindView(R.id.ll_payment_sheet) LinearLayout llPaymentSheet;
    @BindView(R.id.fl_progress) FrameLayout flProgress;
    @Inject Analytics analytics;
    @Inject MyAdsPaymentPresenter presenter;
    private Unbinder unbinder;

    /**
     * Set in onAttach by casting the host context, so the host activity must implement this
     * interface.
     */
    private MyAdsPaymentListener myAdsPaymentListener;
    private ToolbarTitleManagement toolbarTitleManagement;
    /**
     * Toolbar title that was showing before this fragment; captured in setupUi and restored in
     * onDestroyView.
     */
    private CharSequence previousTitle;

    /**
     * Stores both models as parcelables in the arguments, where getPaymentInfo and getUpsell read
     * them back after recreation.
     */
    public static MyAdsPaymentFragment newInstance(PaymentInfoModel paymentInfo, UpsellModel upsell) {
        MyAdsPaymentFragment fragment = new MyAdsPaymentFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_PAYMENT_INFO, paymentInfo);
        args.putParcelable(KEY_UPSELL, upsell);
        fragment.setArguments(args);
        return fragment;
    }

    static {
        // Uses the sandbox environment when the server configuration flags PayPal test mode, and
        // the live environment otherwise.
        if (ServerConfiguration.IS_PAYPAL_TEST) {
            payPalConfiguration = new PayPalConfiguration().environment("sandbox")
                    .clientId("YOUR_PAYPAL_SANDBOX_CLIENT_ID");
        } else {
            payPalConfiguration = new PayPalConfiguration().environment("live")
                    .clientId("YOUR_PAYPAL_LIVE_CLIENT_ID");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so every activity result delivered to this fragment is
        // treated as a PayPal result.
        if (resultCode == Activity.RESULT_OK) {
            PaymentConfirmation confirm =
                    data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
            if (confirm != null) {
                try {
                    Timber.i("PayPal payment: %s", confirm.toJSONObject().toString(4));
                    // The payment id sits inside the "response" object of the confirmation JSON.
                    // It is committed together with the "paypal" system name.
                    String paymentId = confirm.toJSONObject().getJSONObject("response").getString("id");
                    presenter.commitPayment(PAYMENT_SYSTEM_PAYPAL, paymentId);
                } catch (JSONException e) {
                    // A JSON error is only logged, and in that case no payment is committed.
                    Timber.e(e, "an extremely unlikely failure occurred: ");
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancel is only logged; the sheet stays open and the user can pay again.
            Timber.i("PayPal payment, The user canceled.");
        } else if (resultCode == 2) {
            Timber.i("PayPal payment, An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement both MyAdsPaymentListener and
        // ToolbarTitleManagement.
        this.myAdsPaymentListener = (MyAdsPaymentListener) context;
        this.toolbarTitleManagement = (ToolbarTitleManagement) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before presenter.onCreate, because the presenter field is empty until
        // inject fills it.
        DaggerMyAdsComponent.builder()
                .applicationComponent(ComponentInstance.getComponent())
                .build()
                .inject(this);
        presenter.onCreate(savedInstanceState);

        // Starts the PayPal service with the same configuration that onContinueClicked later gives
        // to PaymentActivity.
        Intent intent = new Intent(getActivity(), PayPalService.class);
        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", payPalConfiguration);
        getActivity().startService(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_myads_payment, container, false);
        // Binding must come before setupUi, which adds rows to llPaymentSheet.
        this.unbinder = ButterKnife.bind(this, fragmentView);
        setupUi();
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter gets the view only once the layout and its bound views exist.
        presenter.bindView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restores the title saved in setupUi before the bindings are cleared.
        toolbarTitleManagement.setToolbarTitle(previousTitle);
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // Stops the service started in onCreate; this runs before super.onDestroy while
        // getActivity is still available.
        getActivity().stopService(new Intent(getActivity(), PayPalService.class));
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.onSaveInstanceState(outState);
        // Presenter state is written first, then this fragment's own Icepick state, into the same
        // bundle.
        Icepick.saveInstanceState(this, outState);
    }

    private void setupUi() {
        PaymentInfoModel paymentInfo = getPaymentInfo();
        // Without payment info, the sheet gets no rows and no terms text, but the title still
        // changes.
        if (paymentInfo != null) {
            createPaymentSheet(paymentInfo);
        }
        // The current title must be read before it is overwritten, so it can be restored later.
        previousTitle = toolbarTitleManagement.getToolbarTitle();
        toolbarTitleManagement.setToolbarTitle(getString(R.string.myads_title_payment));
    }

    private PaymentInfoModel getPaymentInfo() {
        return getArguments() != null ? getArguments().getParcelable(KEY_PAYMENT_INFO) : null;
    }

    private UpsellModel getUpsell() {
        return getArguments() != null ? getArguments().getParcelable(KEY_UPSELL) : null;
    }

    /**
     * Rows follow the order of getLines. Each is inflated unattached, so it takes llPaymentSheet's
     * layout params, and is then added explicitly. Example: two lines, where only the first has a
     * divider, produce row, divider, row, then the terms text.
     */
    private void createPaymentSheet(PaymentInfoModel paymentInfo) {
        // Create a line for each entry in the payment info
        for (PaymentInfoLine line : paymentInfo.getLines()) {
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.row_payment_info, llPaymentSheet, false);

            TextView leftText = linearLayout.findViewById(R.id.left_text);
            leftText.setPadding(PAYMENT_SHEET_PADDING_LEFT, 0, PAYMENT_SHEET_PADDING_RIGHT, 0);
            leftText.setText(line.getLeftText());
            // The bold flag selects the medium Roboto font; otherwise the regular one is used.
            leftText.setTypeface(ResourcesCompat.getFont(getContext(), line.isLeftBold() ? R.font.roboto_medium : R.font.roboto_regular));

            TextView rightText = linearLayout.findViewById(R.id.right_text);
            rightText.setPadding(PAYMENT_SHEET_PADDING_LEFT, 0, PAYMENT_SHEET_PADDING_RIGHT, 0);
            rightText.setText(line.getRightText());
            rightText.setTypeface(ResourcesCompat.getFont(getContext(), line.isRightBold() ? R.font.roboto_medium : R.font.roboto_regular));
            llPaymentSheet.addView(linearLayout);

            // Add a divider to the payment info sheet if needed
            if (line.isDividerAfter()) {
                ImageView imageView = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.row_payment_info_divider, llPaymentSheet, false);
                llPaymentSheet.addView(imageView);
            }
        }

        // The terms text is always the last child of the sheet.
        addTermsText();
    }

    private void addTermsText() {
        // The terms view is built in code: full width, a 10 dp top margin and the same side
        // padding as the rows.
        TextView tvTerms = new TextView(getContext());
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.topMargin = TeldetecHelper.dpToPixel(10);
        tvTerms.setLayoutParams(linearLayoutParams);
        tvTerms.setPadding(PAYMENT_SHEET_PADDING_LEFT, 0, PAYMENT_SHEET_PADDING_RIGHT, 0);
        tvTerms.setTextColor(getResources().getColor(R.color.black));
        // Each link click in the terms is forwarded to onLinksInTermsTextClicked for tracking.
        TextUtil.addLinksToTermsText(getActivity(), tvTerms, getString(R.string.myads_autopush_terms_private), link -> onLinksInTermsTextClicked(link));
        llPaymentSheet.addView(tvTerms);
    }

    public void onLinksInTermsTextClicked(String link) {
        // Tracked in the "Credits" category with the action "View " followed by the clicked link.
        analytics.trackEvent("Credits", "View " + link, "");
    }

    /**
     * Called when the pay button is clicked; starts the PayPal checkout.
     */
    @OnClick(R.id.btn_pay)
    public void onContinueClicked() {
        // The amount is built from the upsell's gross price and charged in EUR as a "sale", using
        // the upsell description.
        UpsellModel upsell = getUpsell();
        BigDecimal bigDecimal = new BigDecimal(upsell.getPriceBrutto());
        String description = upsell.getDescription();

        // Create PayPalPayment object
        PayPalPayment payment = new PayPalPayment(bigDecimal, "EUR", description, "sale");

        // Start payment screen
        analytics.trackEvent("Credits", "Payment Confirmation", "PayPal");

        Intent intent = new Intent(getActivity(), PaymentActivity.class);
        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", payPalConfiguration);
        intent.putExtra("com.paypal.android.sdk.payment", payment);
        // The result comes back to onActivityResult with request code 0.
        startActivityForResult(intent, 0);
    }

    // ----------------------------------------------- DIALOGS -------------------------------------------------------

    @Override
    public void showDialog(String text) {
        // The only button is OK, and its click listener is empty.
        new AlertDialog.Builder(getContext())
                .setMessage(text)
                .setPositiveButton(R.string.common_button_ok, (dialog, which) -> {})
                .show();
    }

    @Override
    public void showProgressBar(boolean show) {
        // GONE hides the progress overlay and removes its space from the layout.
        flProgress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPaymentComplete() {
        // The event is tracked before the host is notified.
        analytics.trackEvent("Credits", "Credits Paid", "Customer Center");
        myAdsPaymentListener.onPaymentComplete();
    }

    /**
     * Implemented by the host activity; called when the presenter reports that the payment is
     * complete.
     */
    public interface MyAdsPaymentListener {
        void onPaymentComplete();
    }
}
