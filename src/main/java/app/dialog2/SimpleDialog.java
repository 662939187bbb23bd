/*
 * Builds an AlertDialog from the dialog_simple layout. It fills the title, message, title color
 * and title icon only for keys present in the arguments bundle, then adds an OK button. Arguments
 * must be attached, even if empty, because the bundle is read without a null check.
 */
package app.dialog2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.util.AppUtils;
import compat.ContextColors;
import de.teldetec.kleinanzeigen.R;

/**
 * Simple dialog with a content message and a title, both optional,
 * plus an optional title color and title icon.
 */
public class SimpleDialog extends ApiFragment {


	/**
	 * Keys are prefixed with the class's simple name, so titleKey is "SimpleDialog.title". Callers
	 * must build the arguments with these constants.
	 */
	public static final String titleKey = SimpleDialog.class.getSimpleName() + ".title";
	public static final String messageKey = SimpleDialog.class.getSimpleName() + ".message";
	public static final String titleColorKey = SimpleDialog.class.getSimpleName() + ".titleColor";
	public static final String titleIconKey = SimpleDialog.class.getSimpleName() + ".titleIcon";

	/**
	 * Dialog creation
	 * @param savedInstanceState Dialog state if it was stored
	 * @return Created dialog
	 */
	@SuppressLint("InflateParams")
	@Override
	public final Dialog onCreateDialog(final Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.dialog_simple, null);
		TextView title = (TextView) dialogView.findViewById(R.id.dialog_simple_title);
		TextView message = (TextView) dialogView.findViewById(R.id.dialog_simple_message);
		ImageView titleIcon = (ImageView)dialogView.findViewById(R.id.dialog_simple_title_icon);
		Bundle b = getArguments();
		if (b.containsKey(titleKey)) {
			title.setText(b.getString(titleKey));
		}
		if (b.containsKey(messageKey)) {
			message.setText(b.getString(messageKey));
		}
		if (b.containsKey(titleColorKey)) {
			// The stored int is a color resource id, resolved against the activity before it is
			// applied.
			int colorRes = b.getInt(titleColorKey);
			int textColor = ContextColors.getColor(getActivity(), colorRes);
			title.setTextColor(textColor);
		}
		if (b.containsKey(titleIconKey)) {
			int iconRes = b.getInt(titleIconKey);
			titleIcon.setImageResource(iconRes);
			titleIcon.setVisibility(View.VISIBLE);
			// adjust text spacing in title
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) title.getLayoutParams();
			// 10 dp is converted to pixels for the display density and used as the title's left
			// margin, so the text clears the icon.
			int paddingInPx = AppUtils.dpToPx(10.0F);
			layoutParams.leftMargin = paddingInPx;
			title.setLayoutParams(layoutParams);
		}
		builder.setView(dialogView);
		// Add action buttons
		builder.setPositiveButton(R.string.common_button_ok, null);
		Dialog dialog = builder.create();
		// Tapping outside closes the dialog too. The OK button has no listener, so tapping it only
		// dismisses.
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

}
