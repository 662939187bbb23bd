/*
 * Shows string items in a spinner-style control. The closed control uses the framework's own view
 * built from the chosen layout. Each dropdown row is inflated from a separate row layout, and its
 * text view gets the item string.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.teldetec.kleinanzeigen.R;

public class SimpleArrayAdapter extends ArrayAdapter<String> {

    public SimpleArrayAdapter(Context context, String[] items) {
        super(context, R.layout.simple_dropdown_chosen_layout, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = getItem(position);
        // The cast needs the root of the chosen layout to be a TextView; any other root throws
        // ClassCastException.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(item);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        String item = getItem(position);
        // A new row is inflated on every call and convertView is ignored. Passing parent with
        // attachToRoot false applies the parent's layout params without adding the row to it.
        View rowView = LayoutInflater.from(getContext())
                .inflate(R.layout.simple_dropdown_row_layout, parent, false);
        TextView textView = rowView.findViewById(R.id.simple_dropdown_row_layout_text);
        textView.setText(item);
        return rowView;
    }
}
