/*
 * Displays a message dialog with an optional title, message, title color and title icon, plus a
 * single OK button that only closes it. Builder collects the values and passes them to the private
 * newInstance, which stores only the non-null ones in the arguments bundle. initUi later applies
 * each value only when its key is present, so anything left unset keeps the layout's default.
 * Because everything lives in the arguments, a recreated fragment rebuilds the same dialog.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;

public class SimpleDialog extends BaseDialogFragment {

    public static final String TAG = SimpleDialog.class.getSimpleName();
    /**
     * Keys carry the class name as prefix, e.g. "SimpleDialog.title".
     */
    private static final String EXTRA_TITLE = TAG + ".title";
    private static final String EXTRA_MESSAGE = TAG + ".message";
    private static final String EXTRA_TITLE_COLOR = TAG + ".titleColor";
    private static final String EXTRA_TITLE_ICON = TAG + ".titleIcon";
    /**
     * In dp; converted to pixels only when an icon is shown.
     */
    private static final int TITLE_ICON_MARGIN = 10;

    /**
     * Private so callers go through Builder; null values are omitted rather than stored, letting
     * containsKey in initUi tell "not set" apart.
     */
    private static SimpleDialog newInstance(String title, String message, Integer titleColor, Integer titleIcon) {
        SimpleDialog f = new SimpleDialog();
        Bundle b = new Bundle();
        if (title != null) {
            b.putString(EXTRA_TITLE, title);
        }
        if (message != null) {
            b.putString(EXTRA_MESSAGE, message);
        }
        if (titleColor != null) {
            b.putInt(EXTRA_TITLE_COLOR, titleColor);
        }
        if (titleIcon != null) {
            b.putInt(EXTRA_TITLE_ICON, titleIcon);
        }
        f.setArguments(b);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_simple, null);
        initUi(view);

        builder.setView(view);
        // A null listener means the button just closes the dialog.
        builder.setPositiveButton(R.string.common_button_ok, null);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    private void initUi(View view) {
        final TextView title = (TextView) view.findViewById(R.id.dialog_simple_title);
        final TextView message = (TextView) view.findViewById(R.id.dialog_simple_message);
        final ImageView titleIcon = (ImageView) view.findViewById(R.id.dialog_simple_title_icon);

        // newInstance always sets a bundle, even when every value was null.
        final Bundle b = getArguments();

        if (b.containsKey(EXTRA_TITLE)) {
            title.setText(b.getString(EXTRA_TITLE));
        }
        if (b.containsKey(EXTRA_MESSAGE)) {
            message.setText(b.getString(EXTRA_MESSAGE));
        }
        if (b.containsKey(EXTRA_TITLE_COLOR)) {
        	// The stored value is a color resource id, resolved to an actual color against the
        	// activity here.
        	int textColorRes = b.getInt(EXTRA_TITLE_COLOR);
    		int textColor = ContextCompat.getColor(getActivity(), textColorRes);
            title.setTextColor(textColor);
        }
        if (b.containsKey(EXTRA_TITLE_ICON)) {
        	titleIcon.setImageResource(b.getInt(EXTRA_TITLE_ICON));
        	titleIcon.setVisibility(View.VISIBLE);
        	// The cast requires the title's parent in dialog_simple to be a RelativeLayout; the
        	// left margin makes room for the icon that was just made visible.
        	RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) title.getLayoutParams();
        	titleParams.leftMargin = TeldetecHelper.dpToPixel(TITLE_ICON_MARGIN);
        	title.setLayoutParams(titleParams);
        }
    }

    /**
     * Title and text are fixed at construction, while color and icon are boxed Integers that stay
     * null unless set, which newInstance uses to skip them.
     */
    public static class Builder {
		private String text;
		private String title;
		private Integer titleColor;
		private Integer titleIcon;
		
		public Builder(String title, String text) {
			this.title = title;
			this.text = text;
		}

		/**
		 * Expects a color resource id, not an ARGB value, because initUi resolves it with
		 * ContextCompat.getColor.
		 */
		public Builder setTitleColor(int titleColor) {
			this.titleColor = titleColor;
			return this;
		}

		public Builder setTitleIcon(int titleIcon) {
			this.titleIcon = titleIcon;
			return this;
		}

		public SimpleDialog build() {
			return newInstance(title, text, titleColor, titleIcon);
		}
    }

}
