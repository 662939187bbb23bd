/*
 * Shows a two-column grid of the two fixed upsell options, free and extra, above a continue button
 * whose label follows the selection and a terms text with links. The adapter holds the selected
 * index, and this fragment listens to it, relabelling the button on each selection. On continue,
 * the fragment tells the host activity whether the free option is chosen. The screen is tracked
 * when the view is created and each time the fragment is shown again, using a source name from the
 * arguments.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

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
import de.teldetec.kleinanzeigen.advertise.presentation.view.adapter.UpsellOptionAdapter;
import de.teldetec.kleinanzeigen.util.TextUtil;
import de.teldetec.kleinanzeigen.util.ui.recyclerview.RecyclerViewHelper;

import model.UpsellOption;

import java.util.Arrays;

public abstract class AbstractAdvertiseUpsellFragment extends Fragment implements UpsellOptionAdapter.UpsellOptionListener {
    /**
     * Must be implemented by the host activity, which onAttach checks.
     */
    public interface AdvertiseUpsellListener {
        void onUpsellContinue(boolean isFreeOptionSelected);
    }

    /**
     * A shared static array that the adapter reads through Arrays.asList, a fixed-size list backed
     * by this same array. Order matters: index 0, the free option, is the initial selection.
     */
    public static final UpsellOption[] UPSELL_OPTIONS = {new UpsellOption("upsell_free",
            R.string.upsell_option_free_headline, R.string.upsell_option_free_description),
            new UpsellOption("upsell_extra", R.string.upsell_option_extra_headline,
                    R.string.upsell_option_extra_description)};

    @BindView(R.id.frg_advertise_upsell_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.frg_advertise_upsell_continue_button)
    Button btnContinue;
    @BindView(R.id.frg_advertise_upsell_terms_text)
    TextView textTerms;

    public Unbinder unbinder;
    public Analytics tracker;
    public AdvertiseUpsellListener listener;
    public UpsellOptionAdapter adapter;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // A host without the interface fails here, at attach time, with a named message rather
        // than later on the first continue click.
        try {
            listener = (AdvertiseUpsellListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Host Activity must implement AdvertiseUpsellListener");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, so it already exists when onCreateView calls trackProductsScreen.
        tracker = ComponentInstance.getComponent().newAnalytics();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advertise_upsell, container, false);
        // Kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        adapter = new UpsellOptionAdapter(Arrays.asList(UPSELL_OPTIONS));
        adapter.listener = this;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Two decorations draw dividers both between the grid's columns and between its rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        RecyclerViewHelper.disableAnimation(recyclerView);
        trackProductsScreen();

        // selectedPosition is still 0 here, so the first label is for the free option. Key
        // "upsell_free" gives advertise_upsell_insert_free, and any other key gives
        // advertise_upsell_extra_options.
        String selectedOptionKey = adapter.items.get(adapter.selectedPosition).key;
        btnContinue.setText("upsell_free".equals(selectedOptionKey) ?
                R.string.advertise_upsell_insert_free : R.string.advertise_upsell_extra_options);

        TextUtil.addLinksToTermsText(getActivity(), textTerms, getString(R.string.advertise_upsell_terms));
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            trackProductsScreen();
        }
    }

    @Override
    public final void onOptionSelected(UpsellOption option, int optionPosition) {
        String selectedOptionKey = option.key;
        btnContinue.setText("upsell_free".equals(selectedOptionKey) ?
                R.string.advertise_upsell_insert_free : R.string.advertise_upsell_extra_options);
    }

    @OnClick
    public void onContinueClicked() {
        // For example, position 1 holds key "upsell_extra", so the host receives false.
        String selectedOptionKey = adapter.items.get(adapter.selectedPosition).key;
        listener.onUpsellContinue("upsell_free".equals(selectedOptionKey));
    }

    public final void trackProductsScreen() {
        // Needs arguments carrying the source name; a source of "S" is tracked as "S - Products".
        String source = getArguments().getString("AdvertiseUpsellFragment.sourceName");
        tracker.trackScreen(getActivity(), source + " - Products");
    }
}
