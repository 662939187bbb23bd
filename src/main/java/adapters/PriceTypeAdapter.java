/*
 * Spinner adapter whose closed view and dropdown rows show text taken by position from two string
 * arrays, price_type_chosen and price_type_spinner. The text of the objects themselves is never
 * displayed.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import de.teldetec.kleinanzeigen.R;

public final class PriceTypeAdapter<T> extends ArrayAdapter<T> {

    public PriceTypeAdapter(FragmentActivity context, T[] objects) {
        super(context, R.layout.price_type_dropdown_chosen_layout, objects);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // A fresh row is inflated on every call; convertView is not reused.
        final View view = inflater.inflate(R.layout.price_type_dropdown_row_layout, parent, false);

        final TextView text = view.findViewById(R.id.price_type_dropdown_row_layout_text);
        // The position indexes price_type_spinner, so that array needs at least as many entries as
        // objects, or ArrayIndexOutOfBoundsException is thrown.
        final String select = getContext().getResources().getStringArray(R.array.price_type_spinner)[position];

        text.setText(select);

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter builds this view from price_type_dropdown_chosen_layout, and the cast needs
        // that layout's root to be a TextView. The object's text is then replaced by the entry of
        // price_type_chosen at the same position.
        final TextView view = (TextView) super.getView(position, convertView, parent);

        final String text = getContext().getResources().getStringArray(R.array.price_type_chosen)[position];
        view.setText(text);

        return view;
    }
}
