/*
 * Shows the autopush frequencies passed in the fragment arguments as a vertical list. On continue,
 * it hands the adapter's selected item to the host's FrequencyListener. The list is read from the
 * arguments twice: once to build the adapter in onCreateView and once in onViewCreated for the
 * presenter's initUi, which can preselect an entry through setSelectedItem. The toolbar title in
 * place when the view is created is saved and then put back in onDestroyView. Screen tracking runs
 * on view creation and each time the fragment is shown again.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.component.DaggerAdvertiseComponent;
import de.teldetec.kleinanzeigen.advertise.presentation.model.AutopushFrequencyModel;
import de.teldetec.kleinanzeigen.advertise.presentation.presenter.AdvertiseAutopushFrequencyPresenter;
import de.teldetec.kleinanzeigen.advertise.presentation.view.AdvertiseAutopushFrequencyView;
import de.teldetec.kleinanzeigen.advertise.presentation.view.adapter.AdvertiseAutopushFrequencyAdapter;
import de.teldetec.kleinanzeigen.myads.presentation.view.ToolbarTitleManagement;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Fragment to select the frequency of autopush on product.
 */
public class AdvertiseAutopushFrequencyFragment extends Fragment implements AdvertiseAutopushFrequencyView {


	@BindView(R.id.tv_info)
	TextView tvInfo;

	@BindView(R.id.recyclerview)
	RecyclerView recyclerView;

	@BindView(R.id.btn_continue)
	Button btnContinue;

	/**
	 * Wired to btn_continue by the generated binding through a debouncing listener. It forwards
	 * whatever the adapter reports as selected.
	 */
	@OnClick
	public void onContinueClicked() {
		listener.onFrequencySelected(adapter.getSelectedItem());
	}

	/**
	 * Both keys are read from the fragment arguments, and trackScreen needs the arguments to be
	 * set.
	 */
	private static final String KEY_SOURCE_NAME = "AdvertiseAutopushFrequencyFragment.sourceName";
	private static final String KEY_FREQUENCIES = "AdvertiseAutopushFrequencyFragment.autopushFrequencies";

	public Unbinder unbinder;
	public FrequencyListener listener;
	@Inject
	AdvertiseAutopushFrequencyPresenter presenter;
	/**
	 * Created in onCreateView. setSelectedItem and onContinueClicked use it, so they must not run
	 * before the view exists.
	 */
	public AdvertiseAutopushFrequencyAdapter adapter;
	/**
	 * The toolbar title from before this fragment replaced it. onDestroyView restores it.
	 */
	public CharSequence savedTitle;
	public ToolbarTitleManagement host;
	@Inject
	Analytics analytics;

	@Override
	public void onAttach(final Context context) {
		super.onAttach(context);
		// The host context must implement FrequencyListener and ToolbarTitleManagement, or these
		// casts throw on attach.
		listener = (FrequencyListener) context;
		host = (ToolbarTitleManagement) context;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Injection here supplies analytics and presenter before the view callbacks use them.
		DaggerAdvertiseComponent.builder()
				.applicationComponent(ComponentInstance.getComponent())
				.build()
				.inject(this);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
							 final ViewGroup container,
							 final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_advertise_autopush_frequency, container, false);
		unbinder = ButterKnife.bind(this, view);

		trackScreen();

		// The current title is read before it is overwritten, otherwise onDestroyView would
		// restore this fragment's own title.
		savedTitle = host.getToolbarTitle();
		host.setToolbarTitle(getString(R.string.title_advertise_autopush_frequencies));

		// Stays null when there are no arguments, and the adapter is then built with null.
		ArrayList<AutopushFrequencyModel> autopushFrequencyList = null;
		if (getArguments() != null) {
			autopushFrequencyList = getArguments().getParcelableArrayList(KEY_FREQUENCIES);
		}
		adapter = new AdvertiseAutopushFrequencyAdapter(autopushFrequencyList);
		recyclerView.setAdapter(adapter);
		// A vertical, non-reversed list, so options appear in the order the argument list holds
		// them.
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

		// Inserts the credit name string into the info text's format.
		tvInfo.setText(getString(R.string.advertise_autopush_frequency_info_format, getString(R.string.credit_name)));

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Restores the title through host. This does not depend on the bound views, so its order
		// relative to unbind does not matter.
		host.setToolbarTitle(savedTitle);
		unbinder.unbind();
	}

	@Override
	public void onHiddenChanged(final boolean hidden) {
		super.onHiddenChanged(hidden);
		// Tracks again only when the fragment becomes visible.
		if (!hidden) {
			trackScreen();
		}
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must be set before initUi, which reaches the adapter through the presenter's view.
		presenter.bindView(this);
		final ArrayList<AutopushFrequencyModel> frequencies;
		if (getArguments() != null) {
			frequencies = getArguments().getParcelableArrayList(KEY_FREQUENCIES);
		} else {
			frequencies = null;
		}

		// preselect the frequency marked as tip
		presenter.initUi(frequencies);
	}

	@Override
	public void setSelectedItem(int selectedItem) {
		// Forwards the index from the presenter to the adapter, which must already exist.
		adapter.setSelectedItem(selectedItem);
	}

	public void trackScreen() {
		// Builds "<source> - Frequency"; a source of "Listing" becomes "Listing - Frequency".
		final String screen = getArguments().getString(KEY_SOURCE_NAME) + " - Frequency";
		analytics.trackScreen(getActivity(), screen);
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
		void onFrequencySelected(final AutopushFrequencyModel autopushFrequency);
	}
}
