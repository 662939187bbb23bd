/*
 * Lets the user pick one of several upsell options from a grid and passes the selected option to
 * the host activity when continue is pressed. newInstance copies the options and a source name
 * into the arguments. onCreateView builds a grid of at most four columns backed by
 * UpsellOptionsAdapter, which keeps the current selection and saves and restores it through the
 * instance state bundle. Item clicks only update the continue caption, and the continue click
 * reads the selection back from the adapter.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.view.adapter.UpsellOptionViewHolder;
import de.teldetec.kleinanzeigen.advertise.presentation.view.adapter.UpsellOptionsAdapter;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;
import de.teldetec.kleinanzeigen.util.ui.recyclerview.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AdvertiseUpsellFragment extends Fragment implements UpsellOptionViewHolder.OnItemClickListener {

    public static final String TAG = "AdvertiseUpsellFragment";

    public static final String KEY_UPSELLS = TAG + ".upsells";
    public static final String KEY_SOURCE_NAME = TAG + ".sourceName";

    private Unbinder unbinder;
    private AdvertiseUpsellListener listener;
    private UpsellOptionsAdapter adapter;

    @Inject
    Analytics analytics;

    @BindView(R.id.frg_advertise_upsell_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.frg_advertise_upsell_continue_button)
    Button btnContinue;

    public static AdvertiseUpsellFragment newInstance(List<UpsellModel> upsells, String sourceName) {
        AdvertiseUpsellFragment fragment = new AdvertiseUpsellFragment();

        Bundle args = new Bundle();
        // putParcelableArrayList needs an ArrayList, so the list is copied; later adds or removes
        // on the caller's list do not reach the arguments.
        args.putParcelableArrayList(KEY_UPSELLS, new ArrayList<>(upsells));
        args.putString(KEY_SOURCE_NAME, sourceName);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentInstance.getComponent().inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Rethrows with a message naming the interface the host must implement.
        try {
            listener = (AdvertiseUpsellListener) context;
        }
        catch (ClassCastException e) {
            throw new ClassCastException("Host Activity must implement AdvertiseUpsellListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advertise_upsell, container, false);
        unbinder = ButterKnife.bind(this, view);

        List<UpsellModel> upsells = getUpsellList();
        // Columns equal the option count capped at four: 3 options give 3 columns, and 6 options
        // give 4 columns over two rows of 4 and 2.
        int columnCount = upsells.size() < 4 ? upsells.size() : 4;

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), columnCount);
        adapter = new UpsellOptionsAdapter(upsells, columnCount);
        adapter.setOnItemClickListener(this);

        // Restored before the adapter is attached, so the first layout and setupUi already see the
        // saved selection.
        if (savedInstanceState != null) {
            adapter.onRestoreInstanceState(savedInstanceState);
        }

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Horizontal and vertical dividers together draw lines between the grid cells.
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        RecyclerViewHelper.disableAnimation(recyclerView);

        trackPage();
        setupUi();

        return view;
    }

    private void setupUi() {
        // Caption follows the adapter's selection, so after a restore it matches the restored
        // choice.
        setContinueCaption(adapter.getSelectedItem());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // adapter is null if state is saved before onCreateView has ever run.
        if (adapter != null) {
            adapter.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            trackPage();
        }
    }

    @Override
    public void onItemClicked(UpsellModel upsell, int position) {
        setContinueCaption(upsell);
    }

    @OnClick(R.id.frg_advertise_upsell_continue_button)
    public void onContinueClicked() {
        listener.onContinueClicked(adapter.getSelectedItem());
    }

    private List<UpsellModel> getUpsellList() {
        return getArguments() != null ? getArguments().getParcelableArrayList(KEY_UPSELLS) : null;
    }

    private String getSourceName() {
        return getArguments().getString(KEY_SOURCE_NAME);
    }

    private void setContinueCaption(UpsellModel upsellModel) {
        // A free option reads as insert-for-free; any other option reads as review and pay.
        int captionResId = upsellModel.isFree() ? R.string.advertise_upsell_insert_free :
                R.string.advertise_upsell_review_and_pay;
        btnContinue.setText(captionResId);
    }

    private void trackPage() {
        // Screen name is the source name plus " - Products", matching the " - Payment" suffix used
        // on the payment step.
        analytics.trackScreen(getActivity(), getSourceName() + " - Products");
    }

    public interface AdvertiseUpsellListener {
        void onContinueClicked(UpsellModel upsell);
    }
}
