package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.view.adapter.AutopushFrequencyAdapter;

import app.component.ApiComponent;
import app.core.AppComponentImpl;
import app.core.ComponentHolder;
import frequency.FrequencyView;
import app.text.TextInput;
import app.model.struct.StyleConfig;
import selection.FrequencyPresenter;
import app.tracking2.AnalyticsTracker;

import java.util.ArrayList;

import q8.z0_2;

/**
 * Fragment to select the frequency of autopush on product.
 */
public class AdvertiseAutopushFrequencyFragment extends Fragment implements FrequencyView {


	@BindView(R.id.tv_info)
	TextView tvInfo;

	@BindView(R.id.recyclerview)
	RecyclerView recyclerView;

	@BindView(R.id.btn_continue)
	Button btnContinue;

	/**
	 * The annotation carries no id. The binding class attaches this method to btn_continue.
	 */
	@OnClick
	public void onContinueClicked() {
		// Passes on the item at the adapter's selected position. The tip preselection in
		// onViewCreated sets that position.
		listener.onFrequencySelected(adapter.items.get(adapter.selectedPosition));
	}

	private static final String KEY_SOURCE_NAME = "AdvertiseAutopushFrequencyFragment.sourceName";
	private static final String KEY_FREQUENCIES = "AdvertiseAutopushFrequencyFragment.autopushFrequencies";

	public Unbinder unbinder;
	public FrequencyListener listener;
	public FrequencyPresenter presenter;
	public AutopushFrequencyAdapter adapter;
	public CharSequence savedTitle;
	public TextInput host;
	public AnalyticsTracker tracker;

	@Override
	public void onAttach(final Context context) {
		super.onAttach(context);
		// The host context must implement FrequencyListener and TextInput, or these casts throw on
		// attach.
		listener = (FrequencyListener) context;
		host = (TextInput) context;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final AppComponentImpl appComponent = ComponentHolder.INSTANCE.appComponent;
		final ApiComponent apiComponent = new ApiComponent(appComponent);

		presenter = new FrequencyPresenter();

		final AnalyticsTracker service = apiComponent.component.getSearchService();
		z0_2.a(service);
		tracker = service;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
							 final ViewGroup container,
							 final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_advertise_autopush_frequency, container, false);
		unbinder = ButterKnife.bind(this, view);

		trackScreen();

		// The current title is kept so onDestroyView can put it back when this screen's view goes
		// away.
		savedTitle = host.getText();
		host.setText(getString(R.string.title_advertise_autopush_frequencies));

		ArrayList<StyleConfig> autopushFrequencyList = null;
		if (getArguments() != null) {
			autopushFrequencyList = getArguments().getParcelableArrayList(KEY_FREQUENCIES);
		}
		// Without arguments the adapter receives null.
		adapter = new AutopushFrequencyAdapter(autopushFrequencyList);
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

		tvInfo.setText(getString(R.string.advertise_autopush_frequency_info_format, getString(R.string.credit_name)));

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The title is restored before unbinding, so the screen underneath shows its own title
		// again.
		host.setText(savedTitle);
		unbinder.unbind();
	}

	@Override
	public void onHiddenChanged(final boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			trackScreen();
		}
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must be set before the loop, which reaches the adapter through presenter.view.
		presenter.view = this;
		final ArrayList<StyleConfig> frequencies;
		if (getArguments() != null) {
			frequencies = getArguments().getParcelableArrayList(KEY_FREQUENCIES);
		} else {
			frequencies = null;
		}

		// preselect the frequency marked as tip
		for (final StyleConfig item : frequencies) {
			final String tag = item.tag;
			if (tag != null && tag.equalsIgnoreCase("tip")) {
				final FrequencyView frequencyView = (FrequencyView) presenter.view;
				final int position = frequencies.indexOf(item);
				final AutopushFrequencyAdapter frequencyAdapter = ((AdvertiseAutopushFrequencyFragment) frequencyView).adapter;
				frequencyAdapter.selectedPosition = position;
				frequencyAdapter.notifyDataSetChanged();
			}
		}
	}

	public void trackScreen() {
		// Requires non-null arguments. The screen name is the source name followed by " -
		// Frequency".
		final String screen = getArguments().getString(KEY_SOURCE_NAME) + " - Frequency";
		tracker.trackScreen(getActivity(), screen);
	}

	/**
	 * Callback to inform listener about selected autopush frequency.
	 */
	public interface FrequencyListener {

		/**
		 * Callback receives selected autopush frequency.
		 *
		 * @param autopushFrequency of position
		 */
		void onFrequencySelected(final StyleConfig autopushFrequency);
	}
}
