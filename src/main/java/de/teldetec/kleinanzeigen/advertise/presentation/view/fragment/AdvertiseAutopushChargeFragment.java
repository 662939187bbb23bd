/*
 * Screen for recharging autopush credit: it shows the credit status and offers to buy a package or
 * to continue without charging. onViewCreated binds this fragment to the presenter and passes it
 * the options from the arguments. After that, the state arrives through the
 * AdvertiseAutopushChargeView methods: the options, the selected index, the credit display and
 * which buttons show. Clicks go to the host context, which must also manage the toolbar title. The
 * title is swapped while the view exists and restored when the view is destroyed.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.component.DaggerAdvertiseComponent;
import de.teldetec.kleinanzeigen.advertise.presentation.presenter.AdvertiseAutopushChargePresenter;
import de.teldetec.kleinanzeigen.advertise.presentation.view.AdvertiseAutopushChargeView;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellOptionsModel;
import de.teldetec.kleinanzeigen.myads.presentation.view.ToolbarTitleManagement;
import de.teldetec.kleinanzeigen.ui.view.AutopushStatusView;

import javax.inject.Inject;

public class AdvertiseAutopushChargeFragment extends Fragment implements AdvertiseAutopushChargeView {
    @BindView(R.id.autopush_status_view)
    AutopushStatusView autopushStatusView;

    @BindView(R.id.tv_autopush_status_header)
    TextView tvAutopushStatusHeader;
    @BindView(R.id.btn_no_charge)
    Button buttonNoCharge;
    @BindView(R.id.btn_charge)
    Button button;
    @BindView(R.id.iv_autopush_special)
    ImageView ivAutopushDiscount;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_autopush_special_header)
    TextView tvAutopushDiscountHeader;
    @BindView(R.id.cv_autopush_special)
    CardView cvAutopushDiscount;

    public Unbinder unbinder;

    @Inject
    AdvertiseAutopushChargePresenter presenter;

    /**
     * Receives the charge and continue requests; it is set from the context in onAttach.
     */
    public AutopushChargeHost host;

    public ToolbarTitleManagement actionBarHost;
    @Inject
    Analytics analytics;
    /**
     * The toolbar title from before this screen, put back in onDestroyView.
     */
    public CharSequence previousTitle;

    /**
     * The options as the presenter prepared them: with credit left, a free entry stands first.
     */
    public UpsellOptionsModel upsellOptions;
    /**
     * Index into upsellOptions' list, set only through setSelectedItem.
     */
    public int selectedPosition;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement both AutopushChargeHost and ToolbarTitleManagement, or
        // attaching throws ClassCastException.
        host = (AutopushChargeHost) context;
        actionBarHost = (ToolbarTitleManagement) context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, so presenter and analytics are set before onCreateView tracks the
        // screen and onViewCreated uses the presenter.
        DaggerAdvertiseComponent.builder()
                .applicationComponent(ComponentInstance.getComponent())
                .build()
                .inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advertise_autopush_charge, container, false);
        unbinder = ButterKnife.bind(this, view);

        trackRechargeScreen();

        button.setText(R.string.advertise_autopush_charge_button_charge);
        // Both texts insert the credit_names string into a format string.
        tvHint.setText(getString(R.string.myads_autopush_credit_hint_format, getString(R.string.credit_names)));
        tvAutopushStatusHeader.setText(getString(R.string.advertise_autopush_charge_status_section_header_format, getString(R.string.credit_names)));

        // The old title must be read before the new one is set, or the restore would put back this
        // screen's own title.
        previousTitle = actionBarHost.getToolbarTitle();
        actionBarHost.setToolbarTitle(getString(R.string.title_advertise_autopush_charge));

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before initUi, whose status calls all reach this fragment through the presenter's
        // view.
        presenter.bindView(this);
        UpsellOptionsModel options = null;
        // Without arguments, initUi receives null options.
        if (getArguments() != null) {
            options = getArguments().getParcelable("AdvertiseAutopushChargeFragment.upsellOptions");
        }
        presenter.initUi(options);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        actionBarHost.setToolbarTitle(previousTitle);
        unbinder.unbind();
    }

    public interface AutopushChargeHost {
        void onUpsellRequested(UpsellModel item);

        void onContinueRequested(UpsellModel item);
    }

    /**
     * Charges the selected package; with the free entry selected, the first paid package.
     */
    @OnClick
    public void onUpsellClicked() {
        UpsellModel item = upsellOptions.getUpsellList().get(selectedPosition);
        // Walks forward from index 0 while the current item is free. For example, with [free, A,
        // B] and selection 0, item becomes list[0] (free) and then list[1] (A), and the loop stops
        // and A is charged. A paid selection such as B skips the loop entirely.
        for (int i = 0; item.isFree() && i < upsellOptions.getUpsellList().size(); i++) {
            item = upsellOptions.getUpsellList().get(i);
        }
        host.onUpsellRequested(item);
    }

    /**
     * Books from the credit left, through the free entry the presenter put first.
     */
    @OnClick
    public void onContinueClicked() {
        // Index 0 is used whatever selectedPosition is.
        host.onContinueRequested(upsellOptions.getUpsellList().get(0));
    }

    @Override
    public final void setUpsellOptions(UpsellOptionsModel options) {
        upsellOptions = options;
    }

    @Override
    public final void setSelectedItem(int selectedItem) {
        selectedPosition = selectedItem;
        // upsellOptions must already be set, because the index is looked up in it. The presenter
        // is then told which model was picked.
        presenter.onItemSelected(upsellOptions.getUpsellList().get(selectedItem));
    }

    @Override
    public final void showCredit(int level) {
        autopushStatusView.showCredits(level);
    }

    @Override
    public final void showCreditEmpty() {
        autopushStatusView.showCreditEmpty();
    }

    @Override
    public final void showCreditLow(int level) {
        autopushStatusView.showCreditLow(level);
    }

    /**
     * Without credit there is nothing to continue with, so the no-charge button leaves the layout.
     */
    @Override
    public final void showChargeButton() {
        // GONE rather than INVISIBLE, so the no-charge button also gives up its space in the
        // layout.
        buttonNoCharge.setVisibility(View.GONE);
    }

    @Override
    public final void showContinueButton() {
        buttonNoCharge.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Being shown again after a hide counts as a new visit of the recharge screen.
        if (!hidden) {
            trackRechargeScreen();
        }
    }

    public final void trackRechargeScreen() {
        // Needs arguments carrying the source name; a source of "S" is tracked as "S - Recharge".
        String source = getArguments().getString("AdvertiseAutopushChargeFragment.sourceName");
        analytics.trackScreen(getActivity(), source + " - Recharge");
    }
}
