/*
 * Shows the auto-push credit packages screen. It injects its presenter and analytics, inflates and
 * binds the layout, and hands itself to the presenter, which calls back through showLoading,
 * setUpsellOptions and onAutopushPacketSelected. The host activity must implement both the
 * selection listener and the toolbar title interface; the title is swapped in setupUi and put back
 * in onDestroyView. Scroll position survives recreation through an Icepick-saved layout manager
 * state, and packets are fetched only on a fresh start. The charge button passes the adapter's
 * selected packet to the presenter.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.model.PaymentInfoModel;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellOptionsModel;
import de.teldetec.kleinanzeigen.myads.presentation.component.DaggerMyAdsComponent;
import de.teldetec.kleinanzeigen.myads.presentation.presenter.MyAdsAutoPushPresenter;
import de.teldetec.kleinanzeigen.myads.presentation.view.MyAdsAutopushView;
import de.teldetec.kleinanzeigen.myads.presentation.view.ToolbarTitleManagement;
import de.teldetec.kleinanzeigen.myads.presentation.view.adapter.AutopushPacketAdapter;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public class MyAdsAutopushFragment extends Fragment implements MyAdsAutopushView {
    public static final String TAG = MyAdsAutopushFragment.class.getSimpleName();
    @Inject
    MyAdsAutoPushPresenter presenter;
    @Inject
    Analytics analytics;
    @State
    ArrayList<Object> adapterData = new ArrayList<>();
    @State
    boolean showProgressBar;
    /**
     * Scroll state of the list's layout manager, captured in onSaveInstanceState and fed into a
     * new LinearLayoutManager in onCreateView; it keeps its previous value if the list view is
     * gone at save time.
     */
    @State
    Parcelable layoutMgrState;
    @BindView(R.id.tv_autopush_special_header)
    TextView tvAutopushDiscountHeader;
    @BindView(R.id.cv_autopush_special)
    CardView cvAutopushDiscount;
    @BindView(R.id.iv_autopush_special)
    ImageView ivAutopushDiscount;
    @BindView(R.id.tv_header)
    TextView tvHeader;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_loading_caption)
    TextView tvLoadingCaption;
    private Unbinder unbinder;
    private AutopushPacketAdapter adapter;
    /**
     * Toolbar title that was showing before this screen took over, restored when the view is
     * destroyed.
     */
    private CharSequence previousTitle;
    private ToolbarTitleManagement toolbarTitleManagement;
    private MyAdsAutopushListener myAdsAutopushListener;

    public static MyAdsAutopushFragment newInstance() {
        return new MyAdsAutopushFragment();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException unless the host context implements
        // MyAdsAutopushListener and ToolbarTitleManagement; they must be set here because setupUi
        // and onDestroyView use them.
        myAdsAutopushListener = (MyAdsAutopushListener) context;
        toolbarTitleManagement = (ToolbarTitleManagement) context;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before the presenter is touched on the next line, otherwise
        // presenter would still be null.
        DaggerMyAdsComponent.builder().applicationComponent(ComponentInstance.getComponent()).build().inject(this);

        presenter.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myads_autopush, container, false);
        unbinder = ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // On recreation the Icepick fields are refilled first, so layoutMgrState holds the saved
        // scroll state when it is applied to the fresh layout manager, before that manager is
        // attached in setupUi.
        if (savedInstanceState != null) {
            Icepick.restoreInstanceState(this, savedInstanceState);
            layoutManager.onRestoreInstanceState(layoutMgrState);
        }
        setupUi(layoutManager);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.bindView(this);
        // Packets are requested only on a first creation; on recreation no new load is started
        // here.
        if (savedInstanceState == null) {
            presenter.loadAutoPushPackets();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Screen views are reported on every resume, so coming back from another screen counts
        // again.
        analytics.trackScreenOnlyBase(getActivity(), "My QREDITS – Recharge");
        analytics.trackScreenOnlyOewa(getActivity(), "My CREDITS – Recharge");
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle bundle) {
        super.onSaveInstanceState(bundle);
        presenter.onSaveInstanceState(bundle);
        // The list view may already be unbound here, for example after onDestroyView, so the
        // layout manager state is taken only while it exists; it must be captured before Icepick
        // writes the fields.
        if (recyclerView != null) {
            layoutMgrState = recyclerView.getLayoutManager().onSaveInstanceState();
        }
        Icepick.saveInstanceState(this, bundle);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Puts back the title captured in setupUi before the bindings are cleared; after unbind
        // every @BindView field is null.
        toolbarTitleManagement.setToolbarTitle(previousTitle);
        unbinder.unbind();
    }

    private void setupUi(final RecyclerView.LayoutManager layoutManager) {
        String credits = getString(R.string.credit_name);
        tvLoadingCaption.setText(getString(R.string.myads_autopush_loading_format, credits));
        tvHeader.setText(getString(R.string.myads_autopush_packages_format, credits));
        adapter = new AutopushPacketAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        tvHint.setText(getString(R.string.myads_autopush_credit_hint_format, getString(R.string.credit_names)));

        // Remembers the current title before replacing it, so onDestroyView can restore it.
        previousTitle = toolbarTitleManagement.getToolbarTitle();
        toolbarTitleManagement.setToolbarTitle(getString(R.string.myads_title_autopush));
    }

    private void loadAutopushDiscountImage(final UpsellOptionsModel upsellOptions) {
        // The discount header, card and image start hidden and are shown only when Glide reports
        // the image ready, so a failed or skipped load leaves them hidden.
        setAutopushDiscountVisible(View.GONE);
        if (upsellOptions.isAutopushDiscount() && !TextUtils.isEmpty(upsellOptions.getAutopushDiscountImage())) {
            Glide
                    .with(getContext())
                    .load(upsellOptions.getAutopushDiscountImage())
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(final GlideException pE, final Object pO, final Target<Drawable> pTarget, final boolean pB) {
                            Timber.d("could not load image for auto-push special: %s", upsellOptions.getAutopushDiscountImage());
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(final Drawable pDrawable, final Object pO, final Target<Drawable> pTarget, final DataSource pDataSource, final boolean pB) {
                            // The image can arrive after onDestroyView has unbound the views, so
                            // the section is shown only while the binding still exists.
                            if (ivAutopushDiscount != null) {
                                setAutopushDiscountVisible(View.VISIBLE);
                            }
                            // Returning false lets Glide set the drawable into ivAutopushDiscount
                            // itself.
                            return false;
                        }
                    }).into(ivAutopushDiscount);
        }
    }

    private void setAutopushDiscountVisible(final int pVisibility) {
        tvAutopushDiscountHeader.setVisibility(pVisibility);
        cvAutopushDiscount.setVisibility(pVisibility);
        ivAutopushDiscount.setVisibility(pVisibility);
    }

    @OnClick(R.id.btn_charge)
    public void onContinueClicked() {
        // Takes whichever packet the adapter currently marks as selected; its description is sent
        // as the analytics label before the presenter is told.
        UpsellModel selectedItem = adapter.getSelectedItem();
        analytics.trackEvent("Credits", "Payment Initiation", selectedItem.getDescription());
        presenter.onContinueClicked(selectedItem);
    }

    @Override
    public void showLoading(final boolean loading) {
        llLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUpsellOptions(final UpsellOptionsModel upsellOptions) {
        // Sets up the discount banner before filling the list; both read from the same upsell
        // options object.
        loadAutopushDiscountImage(upsellOptions);
        adapter.setData(upsellOptions);
    }

    @Override
    public void onAutopushPacketSelected(final PaymentInfoModel paymentInfo, final UpsellModel upsell) {
        // Forwards the presenter's result to the host activity cast in onAttach.
        myAdsAutopushListener.onAutopushPacketSelected(paymentInfo, upsell);
    }

    public interface MyAdsAutopushListener {
        void onAutopushPacketSelected(PaymentInfoModel paymentInfo, UpsellModel upsell);
    }
}
