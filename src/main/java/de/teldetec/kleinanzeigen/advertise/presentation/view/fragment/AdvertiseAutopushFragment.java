/*
 * Lets the user choose between a free option and an autopush option, then reports that choice to
 * the host. Clicks on either row go to the presenter. The view methods setAutopushChecked,
 * setFreeChecked and setButtonText update the radios and the button label. Continue reads the
 * autopush radio and passes its value to the host's AutopushListener. Dependencies are injected in
 * onCreate, views are bound in onCreateView, and the presenter is bound in onViewCreated with any
 * state restored from the saved bundle. Bindings are released in onDestroyView, and screen
 * tracking runs on view creation and each time the fragment is shown again.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.component.DaggerAdvertiseComponent;
import de.teldetec.kleinanzeigen.advertise.presentation.contract.AdvertiseAutopushContract;
import de.teldetec.kleinanzeigen.advertise.presentation.contract.AdvertiseAutopushState;
import de.teldetec.kleinanzeigen.advertise.presentation.presenter.AdvertiseAutopushPresenter;
import de.teldetec.kleinanzeigen.myads.presentation.view.ToolbarTitleManagement;
import de.teldetec.kleinanzeigen.util.ui.CustomTypefaceSpan;

import javax.inject.Inject;

/**
 * Fragment to select between free or autopush for a product.
 */
public class AdvertiseAutopushFragment extends Fragment implements AdvertiseAutopushContract.View {

	@BindView(R.id.rl_free)
	RelativeLayout rlFree;
	@BindView(R.id.rb_free)
	RadioButton rbFree;
	@BindView(R.id.rl_autopush)
	RelativeLayout rlAutopush;
	@BindView(R.id.rb_autopush)
	RadioButton rbAutopush;
	@BindView(R.id.tv_autopush_callout)
	TextView tvCallout;
	@BindView(R.id.btn_continue)
	Button btnContinue;

	//region LISTENER

	public final View.OnClickListener optionClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View view) {
			// Compares by identity with the two bound rows. This listener is set only on those
			// rows, and any other view would be ignored.
			if (view == rlFree) {
				presenter.onFreeSelected();
			} else if (view == rlAutopush) {
				presenter.onAutopushSelected();
			}
		}
	};

	public final View.OnClickListener continueClickListener = new View.OnClickListener() {

		@Override
		public void onClick(final View view) {
			// Reads the checked radio button. The presenter keeps it in step with its choice.
			listener.onAutopushToggled(rbAutopush.isChecked());
		}
	};

	//endregion

	private static final String KEY_AUTOPUSH = "AdvertiseAutopushFragment.isAutopush";
	/**
	 * trackActivation reads this key from the fragment arguments, so arguments must be set before
	 * the view is created.
	 */
	private static final String KEY_SOURCE_NAME = "AdvertiseAutopushFragment.sourceName";

	/**
	 * Holds the binding created in onCreateView so onDestroyView can release it.
	 */
	public Unbinder unbinder;
	@Inject
	AdvertiseAutopushPresenter presenter;
	@Inject
	Analytics analytics;

	/**
	 * Both fields are assigned from the context in onAttach, so they are null until then.
	 */
	public AutopushListener listener;
	public ToolbarTitleManagement host;

	@Override
	public void onAttach(final Context context) {
		super.onAttach(context);
		// The host context must implement both AutopushListener and ToolbarTitleManagement, or
		// these casts throw ClassCastException on attach.
		listener = (AutopushListener) context;
		host = (ToolbarTitleManagement) context;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Injection runs here, before onCreateView uses analytics in trackActivation and before
		// onViewCreated uses presenter.
		DaggerAdvertiseComponent.builder()
				.applicationComponent(ComponentInstance.getComponent())
				.build()
				.inject(this);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_advertise_autopush, container, false);
		unbinder = ButterKnife.bind(this, view);

		// Tracks the screen each time a view is created. onHiddenChanged covers the case where the
		// fragment is shown again without a new view.
		trackActivation();

		rlFree.setOnClickListener(optionClickListener);
		rlAutopush.setOnClickListener(optionClickListener);
		btnContinue.setOnClickListener(continueClickListener);

		// the second line of the callout is shown bold and larger
		final String lineOne = getString(R.string.advertise_autopush_callout_line_one);
		final String lineTwo = getString(R.string.advertise_autopush_callout_line_two);
		final SpannableStringBuilder callout = new SpannableStringBuilder().append(lineOne).append("\n").append(lineTwo);
		// indexOf returns the first match, so start points at line two only if its text does not
		// also occur inside line one. Example: "ab" and "cd" build "ab\ncd", which gives start 3
		// and end 5.
		final int start = callout.toString().indexOf(lineTwo);
		final int end = lineTwo.length() + start;
		final Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.roboto_bold);
		callout.setSpan(new CustomTypefaceSpan("", typeface), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		// Both spans cover the same range. With dip set to true the size is 16 density-independent
		// pixels.
		callout.setSpan(new AbsoluteSizeSpan(16, true), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		tvCallout.setText(callout);

		host.setToolbarTitle(getString(R.string.title_advertise_autopush));

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound view fields. A second unbind on the same binding throws.
		unbinder.unbind();
	}

	@Override
	public void onHiddenChanged(final boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// Tracks the screen again only when the fragment becomes visible, not when it is
			// hidden.
			trackActivation();
		}
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the autopush flag is saved, and it is taken from the presenter's state rather than
		// from the radios.
		outState.putBoolean(KEY_AUTOPUSH, presenter.getState().isAutopush());
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// On first creation no state is passed (null). After recreation a state is rebuilt from
		// the saved flag.
		final AdvertiseAutopushState state = savedInstanceState == null ? null : new AdvertiseAutopushState(savedInstanceState.getBoolean(KEY_AUTOPUSH));
		// This must come before any click, since the clicks go through the presenter's view.
		presenter.bindView(this, state);
	}

	@Override
	public void setAutopushChecked() {
		// Both radios are set every time so that only one is checked, and continueClickListener
		// relies on rbAutopush alone.
		rbFree.setChecked(false);
		rbAutopush.setChecked(true);
	}

	@Override
	public void setFreeChecked() {
		rbFree.setChecked(true);
		rbAutopush.setChecked(false);
	}

	@Override
	public void setButtonText(final boolean isAutopush) {
		// Picks the paid label when autopush is chosen and the free label otherwise.
		final int buttonText = isAutopush ? R.string.advertise_autopush_button_paid : R.string.advertise_autopush_button_free;
		btnContinue.setText(buttonText);
	}

	public void trackActivation() {
		// Builds "<source> - Activation"; a source of "Listing" becomes "Listing - Activation".
		// getArguments must not be null here.
		final String screen = getArguments().getString(KEY_SOURCE_NAME) + " - Activation";
		analytics.trackScreen(getActivity(), screen);
	}

	/**
	 * Callback to inform listener about the current decision for autopush, when user clicked on
	 * next button.
	 */
	public interface AutopushListener {

		/**
		 * Callback to notify about autopush.
		 *
		 * @param isAutopush is autopush selected boolean
		 */
		void onAutopushToggled(boolean isAutopush);
	}
}
