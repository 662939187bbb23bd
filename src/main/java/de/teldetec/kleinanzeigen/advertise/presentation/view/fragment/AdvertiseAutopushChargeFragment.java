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

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.view.AutopushStatusView;

import app.component.ApiComponent;
import app.core.AppComponentImpl;
import app.core.ComponentHolder;
import app.ad.parcel.BatteryStatusParcel;
import app.text.TextInput;
import app.tracking2.AnalyticsTracker;
import app.di.AutopushChargeView;

import presenter.AutopushChargePresenter;
import presenter.TrackerInjector;

/**
 * Autopush recharge screen; shows the credit status passed in the arguments and hands button
 * clicks to the host.
 */
public class AdvertiseAutopushChargeFragment extends Fragment implements AutopushChargeView {
    @BindView
    AutopushStatusView autopushStatusView;

    @BindView
    TextView tvAutopushStatusHeader;
    @BindView
    Button buttonNoCharge;
    @BindView
    Button button;
    @BindView
    ImageView ivAutopushDiscount;
    @BindView
    TextView tvHint;
    @BindView
    TextView tvAutopushDiscountHeader;
    @BindView
    CardView cvAutopushDiscount;

    public Unbinder unbinder;

    public AutopushChargePresenter presenter;

    public AutopushChargeHost host;

    public TextInput actionBarHost;
    public AnalyticsTracker tracker;
    public CharSequence previousTitle;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement both AutopushChargeHost and TextInput, or attaching
        // throws ClassCastException.
        host = (AutopushChargeHost) context;
        actionBarHost = (TextInput) context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AppComponentImpl singleton = ComponentHolder.instance.component;
        final ApiComponent component = new ApiComponent(singleton);
        presenter = new AutopushChargePresenter();
        AnalyticsTracker tracker = component.appComponent.analyticsTracker();
        // TrackerInjector receives the same tracker that this fragment keeps.
        TrackerInjector.inject(tracker);
        this.tracker = tracker;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advertise_autopush_charge, container, false);
        unbinder = ButterKnife.bind(this, view);

        trackRechargeScreen();

        button.setText(R.string.advertise_autopush_charge_button_charge);
        tvHint.setText(getString(R.string.myads_autopush_credit_hint_format, getString(R.string.credit_names)));
        tvAutopushStatusHeader.setText(getString(R.string.advertise_autopush_charge_status_section_header_format, getString(R.string.credit_names)));

        // The title shown before this screen is saved so onDestroyView can put it back.
        previousTitle = actionBarHost.getText();
        actionBarHost.setText(getString(R.string.title_advertise_autopush_charge));

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AutopushChargePresenter presenter = this.presenter;
        // Set before the status calls below, which all reach this fragment through presenter.view.
        presenter.view = this;
        BatteryStatusParcel batteryStatusParcel = null;
        if (getArguments() != null) {
            batteryStatusParcel = getArguments().getParcelable("AdvertiseAutopushChargeFragment.upsellOptions");
        }
        int statusType;
        // A null parcel or a status missing from STATUS_TYPES throws here and ends in the empty
        // state.
        try {
            statusType = BatteryStatusParcel.STATUS_TYPES.get(batteryStatusParcel.status).intValue();
        } catch (Exception e) {
            e.getMessage();
            // an unknown status is shown as empty
            statusType = 2;
        }
        // 0 shows the credit count, 1 shows it through showDiscount as low credit, 2 shows the
        // empty state.
        if (statusType == 0) {
            ((AdvertiseAutopushChargeFragment) presenter.view).showStatus(batteryStatusParcel.credits);
        } else if (statusType == 1) {
            ((AdvertiseAutopushChargeFragment) presenter.view).showDiscount(batteryStatusParcel.credits);
        } else if (statusType == 2) {
            ((AdvertiseAutopushChargeFragment) presenter.view).showEmptyState();
        }
        // With zero credits the no-charge button is removed from the layout.
        if (new BatteryStatusParcel(batteryStatusParcel).credits == 0) {
            ((AdvertiseAutopushChargeFragment) presenter.view).hideNoChargeButton();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Gives the action bar back the title saved in onCreateView.
        actionBarHost.setText(previousTitle);
        unbinder.unbind();
    }

    public interface AutopushChargeHost {
        void onUpsellRequested();

        void onContinueRequested();
    }

    @OnClick
    public void onUpsellClicked() {
        host.onUpsellRequested();
    }

    @OnClick
    public void onContinueClicked() {
        host.onContinueRequested();
    }

    public final void showStatus(int level) {
        autopushStatusView.showCredits(level);
    }

    public final void showEmptyState() {
        autopushStatusView.showCreditEmpty();
    }

    public final void showDiscount(int level) {
        autopushStatusView.showCreditLow(level);
    }

    public final void hideNoChargeButton() {
        buttonNoCharge.setVisibility(View.GONE);
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tracked again each time the fragment is shown after being hidden.
        if (!hidden) {
            trackRechargeScreen();
        }
    }

    public final void trackRechargeScreen() {
        // Needs fragment arguments; a missing source name is tracked as "null - Recharge".
        String source = getArguments().getString("AdvertiseAutopushChargeFragment.sourceName");
        tracker.trackScreen(getActivity(), source + " - Recharge");
    }
}
