/*
 * Feeds a spinner with autopush frequency choices and shows each model's description both in the
 * closed spinner and in its drop-down list. The closed view reuses the base adapter's spinner_item
 * row and only replaces its text. Drop-down rows come from a separate layout and are looked up by
 * the text id.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.model.AutopushFrequencyModel;

import java.util.List;

public class AutoPushFrequencyAdapter extends ArrayAdapter<AutopushFrequencyModel> {

    /**
     * Same list that was handed to the base adapter, kept so callers can read it back through
     * getList.
     */
    private List<AutopushFrequencyModel> data;

    public AutoPushFrequencyAdapter(Context context, List<AutopushFrequencyModel> list) {
        super(context, R.layout.spinner_item, list);
        data = list;
    }

    public List<AutopushFrequencyModel> getList() {
        return data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AutopushFrequencyModel model = getItem(position);
        TextView textView = (TextView) super.getView(position, convertView, parent);
        textView.setText(model.getDescription());
        return textView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row only when there is no recycled row to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.spinner_dropdown_item, parent, false);
        }
        AutopushFrequencyModel model = getItem(position);
        TextView textView = convertView.findViewById(R.id.text);
        textView.setText(model.getDescription());
        return convertView;
    }
}
