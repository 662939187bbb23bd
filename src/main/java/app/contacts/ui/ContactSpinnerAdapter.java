/*
 * Fills a spinner from StatusResult items. Each row, closed or dropped down, comes from the
 * row_spinner_icon layout, with item.code as the image resource and item.message as the text. The
 * public enabled flag is read each time a row is bound and switches icon and text to the disabled
 * colors. getDropDownView also makes the row's initial space visible.
 */
package app.contacts.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.status.StatusResult;

import de.teldetec.kleinanzeigen.R;

import u0.e_2;

/**
 * Spinner adapter showing an icon and a text per item.
 */
public final class ContactSpinnerAdapter extends ArrayAdapter<StatusResult> {
    /* When false, items are drawn with the disabled colors */
    public boolean enabled = true;

    public ContactSpinnerAdapter(Context context) {
        // Resource 0 is passed because getView and getDropDownView are both overridden and inflate
        // their own layout, so ArrayAdapter never inflates rows itself.
        super(context, 0);
    }

    public final View getSpinnerView(int position, View convertView,
                                     ViewGroup parent) {
        // A recycled convertView is reused as it is; only a missing one is inflated, using parent
        // for layout params without being added to it.
        if (convertView == null) {
            LayoutInflater inflate = LayoutInflater.from(getContext());
            convertView = inflate.inflate(R.layout.row_spinner_icon, parent,
                    false);
        }

        StatusResult item = getItem(position);
        ImageView statusIcon = (ImageView) convertView
                .findViewById(R.id.row_spinner_icon);
        TextView statusText = (TextView) convertView
                .findViewById(R.id.row_spinner_text);
        statusIcon.setImageResource(item.code);
        statusText.setText(item.message);
        if (!enabled) {
            e_2.a(statusIcon, ColorStateList.valueOf(getContext()
                    .getResources().getColor(R.color.d03_icon_disabled)));
            statusText.setTextColor(getContext().getResources()
                    .getColor(R.color.d03_text_disabled));
        }
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        View spinnerView = getSpinnerView(position, convertView, parent);
        spinnerView.findViewById(R.id.row_spinner_initial_space)
                .setVisibility(View.VISIBLE);
        return spinnerView;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        return getSpinnerView(position, convertView, parent);
    }
}
