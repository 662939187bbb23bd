package de.teldetec.kleinanzeigen.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.teldetec.kleinanzeigen.R;

/**
 * Adapter that shows the price type texts from the resources, separately for the chosen item and the dropdown rows
 *
 * @param <T> type of the adapter items
 */
public class PriceTypeArrayAdapter<T> extends ArrayAdapter<T> {
	/**
	 * The chosen-item layout is used for the closed spinner. Dropdown rows inflate their own
	 * layout.
	 */
	public PriceTypeArrayAdapter(Context context, T[] objects) {
		super(context, R.layout.price_type_dropdown_chosen_layout, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) super.getView(position, convertView, parent);

		// The text comes from the resource array by position, not from the item. The array needs
		// at least as many entries as there are items.
		view.setText(getContext().getResources().getStringArray(R.array.price_type_chosen)[position]);

		return view;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(getContext());

		// A new row is inflated on every call and convertView is not reused.
		View view = inflater.inflate(R.layout.price_type_dropdown_row_layout, parent, false);

		TextView textView = view.findViewById(R.id.price_type_dropdown_row_layout_text);
		textView.setText(getContext().getResources().getStringArray(R.array.price_type_spinner)[position]);

		return view;
	}
}
