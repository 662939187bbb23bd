/*
 * A compound view that inflates its layout into itself and switches between a normal credit
 * display and an alert display. showCredits hides the alert, sets black text, resets the spacing
 * and pauses the pulse. showCreditEmpty and showCreditLow go through showCreditAlert, which shows
 * magenta alert text and starts a repeating fade on the count. Both paths rebuild the charge
 * button when showChargeButton is set. The lazily built pulseAnimator is cancelled on detach and
 * restarted on reattach only while the alert is visible.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.util.TeldetecHelper;

public class AutopushStatusView extends RelativeLayout {

	@BindView(R.id.tv_credit_alert)
	TextView tvCreditAlert;
	@BindView(R.id.tv_autopush_count)
	TextView tvAutoPushCount;
	@BindView(R.id.tv_credits)
	TextView tvAutoPushes;
	@BindView(R.id.ll_bottom)
	LinearLayout llBottom;
	@BindView(R.id.rl_bottom_left)
	LinearLayout rlBottomLeft;
	@BindView(R.id.ll_bottom_right)
	LinearLayout llBottomRight;

	/**
	 * Read from the showChargeButton XML attribute in the constructor, with true as the default. A
	 * later change takes effect only on the next show call.
	 */
	public boolean showChargeButton = true;
	public OnChargeButtonClickListener chargeButtonListener;
	/**
	 * Null until the first alert, then built once and reused.
	 */
	public ValueAnimator pulseAnimator;

	public AutopushStatusView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With this view as root, the layout's children are attached to it, so the bound ids are
		// found inside it.
		final View v = inflater.inflate(R.layout.autopush_status, this);
		ButterKnife.bind(this, v);

		if (attrs != null) {
			final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable
					.AutopushStatusView, 0, 0);

			// The finally block recycles the TypedArray even if reading the attribute throws.
			try {
				showChargeButton = typedArray.getBoolean(R.styleable.AutopushStatusView_showChargeButton, true);
			} finally {
				typedArray.recycle();
			}
		}
	}

	private void setAutoPushCount(final int autoPushCount) {
		tvAutoPushCount.setText(String.valueOf(autoPushCount));
		tvAutoPushes.setText(R.string.credit_names);
	}

	public final void showCredits(final int autoPushCount) {
		tvCreditAlert.setVisibility(GONE);
		tvAutoPushCount.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
		tvAutoPushes.setTextColor(ContextCompat.getColor(getContext(), R.color.black));

		// The cast requires llBottom's parent to be a RelativeLayout. The normal state spaces with
		// padding, while the alert state uses a top margin instead.
		MarginLayoutParams layoutParams = (LayoutParams) llBottom.getLayoutParams();
		layoutParams.setMargins(0, 0, 0, 0);
		llBottom.setLayoutParams(layoutParams);
		llBottom.setPadding(0, TeldetecHelper.dpToPixel(8f), 0, TeldetecHelper.dpToPixel(12f));

		llBottomRight.setGravity(Gravity.CENTER);
		if (showChargeButton) {
			setupChargeButton(false);
		}

		// The pulse may have left the count faded when paused, so its alpha is set back to fully
		// opaque.
		if (pulseAnimator != null) {
			pulseAnimator.pause();
			tvAutoPushCount.setAlpha(1f);
		}

		setAutoPushCount(autoPushCount);
	}

	public final void showCreditEmpty() {
		showCreditAlert(getContext().getString(R.string.myads_credit_empty));
		// Runs after showCreditAlert, so the empty state always shows a count of 0.
		setAutoPushCount(0);
	}

	public final void showCreditLow(final int autoPushCount) {
		showCreditAlert(getContext().getString(R.string.myads_credit_low_format, getContext().getString(R.string
				.credit_names)));
		setAutoPushCount(autoPushCount);
	}

	public final void showCreditAlert(final String text) {
		tvCreditAlert.setVisibility(VISIBLE);
		tvCreditAlert.setText(text);
		tvAutoPushCount.setTextColor(ContextCompat.getColor(getContext(), R.color.magenta));
		tvAutoPushes.setTextColor(ContextCompat.getColor(getContext(), R.color.magenta));

		MarginLayoutParams layoutParams = (LayoutParams) llBottom.getLayoutParams();
		layoutParams.setMargins(0, TeldetecHelper.dpToPixel(12f), 0, 0);
		llBottom.setLayoutParams(layoutParams);
		llBottom.setPadding(0, 0, 0, 0);

		llBottomRight.setGravity(Gravity.CENTER);
		if (showChargeButton) {
			setupChargeButton(true);
		}

		if (pulseAnimator == null) {
			// Fades from 1 to 0 in 500 ms and back again without end, so one full pulse takes 1000
			// ms.
			pulseAnimator = ValueAnimator.ofFloat(1f, 0f);
			pulseAnimator.setDuration(500);
			pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
			pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
			AutopushCountAnimatorListener autopushCountAnimatorListener = new AutopushCountAnimatorListener(this);
			pulseAnimator.addUpdateListener(autopushCountAnimatorListener);
		}
		pulseAnimator.start();
	}

	private void setupChargeButton(final boolean primary) {
		final int style = primary ? R.style.PrimaryButton : R.style.SecondaryButton;
		final Button button = new Button(new ContextThemeWrapper(getContext(), style), null, style);
		button.setText(getContext().getString(R.string.myads_recharge));
		// Clearing first keeps exactly one button in the container however often the state
		// changes.
		llBottomRight.removeAllViews();
		llBottomRight.addView(button);

		// The button is full width and 40 dp high, with 20 dp margins on both sides.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TeldetecHelper.dpToPixel(40f));
		layoutParams.setMargins(TeldetecHelper.dpToPixel(20f), 0, TeldetecHelper.dpToPixel(20f), 0);

		button.setLayoutParams(layoutParams);
		button.setOnClickListener(v -> {
			// The listener is looked up at click time, so one registered after a show call still
			// works. With none set, the click does nothing.
			if (chargeButtonListener != null) {
				chargeButtonListener.onChargeButtonClick();
			}
		});
	}

	public void setOnChargeButtonClickListener(final OnChargeButtonClickListener chargeButtonClickListener) {
		this.chargeButtonListener = chargeButtonClickListener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Detaching cancelled the pulse, so it resumes only if the alert is still showing.
		if (pulseAnimator != null && tvCreditAlert.getVisibility() == VISIBLE) {
			pulseAnimator.start();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (pulseAnimator != null) {
			pulseAnimator.cancel();
		}
		super.onDetachedFromWindow();
	}

	public void setVisible(final boolean visible) {
		// Hidden state keeps a height of 1 instead of 0
		ViewGroup.LayoutParams lp = getLayoutParams();
		if (lp == null) {
			// Used when the view has no layout params yet, so the height can be set before it is
			// added to a parent.
			lp = generateDefaultLayoutParams();
		}
		lp.height = visible ? ViewGroup.LayoutParams.WRAP_CONTENT : 1;
		setLayoutParams(lp);
	}

	public interface OnChargeButtonClickListener {
		void onChargeButtonClick();
	}
}
