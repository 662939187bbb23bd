/*
 * Spinner adapter whose first option acts as a placeholder. In the closed view it shows as a hint
 * with empty text, and in the open list it becomes an empty view, while every other option shows
 * its optionValue.
 */
package advertise.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.o_2;

import de.teldetec.kleinanzeigen.R;

import java.util.ArrayList;

import m.i0_2;

import app.model.struct.ElvoTecOption;

public final class DropdownAdapter extends ArrayAdapter<ElvoTecOption> {

    public final LayoutInflater inflater;

    public DropdownAdapter(final o_2 context, final ArrayList list) {
        super(context, R.layout.elvotec_dropdown_chosen_layout, list);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {

        final View v;

        if (position == 0) {
            // A fresh empty layout with no text stands in for the placeholder row; convertView is
            // not reused for any row here.
            v = new LinearLayout(getContext());
        } else {

            v = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);

            TextView spinnerText = v.findViewById(android.R.id.text1);
            spinnerText.setText(getItem(position).optionValue);
        }

        return v;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {

        // The base view is inflated from the layout passed to the constructor and cast to i0_2, so
        // that layout's root must be of that type or the cast fails.
        final TextView v = (i0_2) super.getView(position, convertView, parent);

        if (position == 0) {
            v.setText("");
            v.setHint(getItem(position).optionValue);
        } else {
            v.setText(getItem(position).optionValue);
        }

        return v;
    }
}
