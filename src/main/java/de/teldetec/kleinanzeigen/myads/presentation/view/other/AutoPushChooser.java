package de.teldetec.kleinanzeigen.myads.presentation.view.other;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.model.AutopushFrequencyModel;
import de.teldetec.kleinanzeigen.myads.presentation.view.adapter.AutoPushFrequencyAdapter;

/**
 * Compound view inflated from myads_autopush_chooser: an auto-push header, a status line, a
 * frequency spinner and exactly one action button in flButtonContainer.
 */
public class AutoPushChooser extends LinearLayout {

	@BindView(R.id.tv_autopush_button) TextView tvAutoPushButton;
	@BindView(R.id.tv_status) TextView tvStatus;
	@BindView(R.id.spinner) Spinner spinner;
	@BindView(R.id.button_container) FrameLayout flButtonContainer;

	public int selectedPosition = 0;
	public boolean autoPushActive;
	public AutoPushListener listener;

	public AutoPushChooser(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View root = inflater.inflate(R.layout.myads_autopush_chooser, this);
		ButterKnife.bind(this, root);
	}

	@OnClick public void onAutoPushButtonClicked() {
		submitAutoPush();
	}

	@OnItemSelected(value=R.id.spinner, callback=OnItemSelected.Callback.ITEM_SELECTED)
	public void onItemSelected(Spinner spinner, int position) {
		// Compared with the last recorded position, so a callback for the already-selected item
		// posts nothing. setFrequency relies on this.
		if (listener != null && position != selectedPosition) {
			AutopushFrequencyModel item = (AutopushFrequencyModel) spinner.getAdapter().getItem(position);
			// The item's runtime is used as the auto-push frequency.
			int frequency = item.getRuntime();
			// the listener is the view holder's callback; it posts the event for its ad
			listener.onFrequencyChange(frequency);
		}
		// Recorded even without a listener, so the next comparison uses the real current position.
		selectedPosition = position;
	}

	/**
	 * Pauses a running auto-push, or resumes it with the spinner's current frequency. Does nothing
	 * while no listener is set.
	 */
	public final void submitAutoPush() {
		if (listener != null) {
			if (autoPushActive) {
				listener.onAutoPushPause();
			} else {
				AutopushFrequencyModel item = (AutopushFrequencyModel) spinner.getSelectedItem();
				listener.onAutoPushResume(item.getRuntime());
			}
		}
	}

	/**
	 * Active: the header is not clickable and a secondary pause button is shown. Inactive: the
	 * header is clickable and the resume button is primary only for the owner.
	 */
	public final void updateAutoPushState(boolean isActivate, boolean isOwner) {
		if (isActivate) {
			tvAutoPushButton.setText(R.string.myads_autopush_autopush_active);
			tvAutoPushButton.setTextColor(ContextCompat.getColor(getContext(), R.color.turquoise));
			tvAutoPushButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_autopush_green, 0, 0, 0);
			tvAutoPushButton.setClickable(false);
			addButton(R.string.myads_autopush_pause, false);
		} else {
			tvAutoPushButton.setText(R.string.myads_autopush_autopush_activate);
			tvAutoPushButton.setTextColor(ContextCompat.getColor(getContext(), R.color.magenta));
			tvAutoPushButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_autopush_active, 0, 0, 0);
			tvAutoPushButton.setClickable(true);
			addButton(R.string.myads_autopush_resume, isOwner);
		}
		autoPushActive = isActivate;
	}

	/**
	 * Keeps at most one button. The old one loses its click listener and is removed before the new
	 * one is added.
	 */
	public final void addButton(int resourceId, boolean highPrimary) {
		if (flButtonContainer.getChildCount() > 0) {
			Button oldButton = (Button) flButtonContainer.getChildAt(0);
			oldButton.setOnClickListener(null);
			flButtonContainer.removeView(oldButton);
		}

		int styleId = highPrimary ? R.style.PrimaryButton : R.style.SecondaryButton;
		Button button = new Button(new ContextThemeWrapper(getContext(), styleId), null, styleId);
		button.setText(resourceId);
		button.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Pause and resume both go through submitAutoPush, which tells them apart by autoPushActive.
		button.setOnClickListener(v -> submitAutoPush());
		flButtonContainer.addView(button);
	}

	/**
	 * Selects the item whose runtime equals frequency. With no match the selection is unchanged; with
	 * several matches the last one wins.
	 */
	public void setFrequency(int frequency) {
		if (getAdapter() != null) {
			for (AutopushFrequencyModel item : getAdapter().getList()) {
				if (item.getRuntime() == frequency) {
					int position = getAdapter().getList().indexOf(item);
					spinner.setSelection(position, false);
					// Set together with the selection, so the resulting onItemSelected sees the
					// same position and posts no change event.
					selectedPosition = position;
				}
			}
		}
	}

	public void setStatusText(String statusText) {
		// Null or empty text hides the status line instead of showing a blank row.
		if (!TextUtils.isEmpty(statusText)) {
			tvStatus.setText(statusText);
			tvStatus.setVisibility(VISIBLE);
		} else {
			tvStatus.setVisibility(GONE);
		}
	}

	public void setAdapter(AutoPushFrequencyAdapter adapter) {
		spinner.setAdapter(adapter);
	}

	public AutoPushFrequencyAdapter getAdapter() {
		// Null when no adapter is set. Any adapter other than an AutoPushFrequencyAdapter fails the
		// cast.
		return spinner.getAdapter() != null ? (AutoPushFrequencyAdapter) spinner.getAdapter() : null;
	}

	public void setListener(AutoPushListener listener) {
		this.listener = listener;
	}

	/**
	 * Implemented by the view holder's AdAutoPushListener, which posts the event for its ad.
	 */
	public interface AutoPushListener {
		void onAutoPushResume(int frequency);

		void onAutoPushPause();

		void onFrequencyChange(int frequency);
	}
}
