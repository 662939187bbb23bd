package de.teldetec.kleinanzeigen.advertise.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import de.teldetec.kleinanzeigen.advertise.presentation.model.ElvoTecValue;

import java.util.List;

/**
 * Adapter for spinner items.
 * The first item is the title of the spinner: it is shown as hint
 * and hidden in the dropdown list.
 */
public class ElvoTecValueAdapter extends ArrayAdapter<ElvoTecValue> {

    private LayoutInflater inflater;


    public ElvoTecValueAdapter(@NonNull Context context,
                                   @LayoutRes int resource,
                                   @NonNull List<ElvoTecValue> objects) {
        super(context, resource, objects);

        // Get the layout inflater
        inflater = LayoutInflater.from(context);
    }


    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // The layout resource given to the constructor must inflate to an AppCompatTextView, or
        // the cast below fails.
        View view = super.getView(position, convertView, parent);

        // Getting the item and tf from view
        AppCompatTextView tf = (AppCompatTextView) view;

        // If it is the first item, set the hint
        if (position == 0) {
            // Text is cleared because a recycled view may still hold another item's text, which
            // would hide the hint.
            tf.setText("");
            tf.setHint(getItem(position).getValue());
        } else {
            tf.setText(getItem(position).getValue());
        }

        return view;
    }

    /**
     * Position 0 gets an empty LinearLayout, so the title never appears as a choice. Other rows
     * are inflated anew instead of reusing convertView, since a recycled convertView may be that
     * empty layout, which has no text1 view.
     */
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // If it is the first row, return an empty layout
        if (position == 0) {
            return new LinearLayout(getContext());
        }

        // Else inflate the item and return.
        convertView = inflater.inflate(
                android.R.layout.simple_spinner_dropdown_item,
                parent,
                false);
        TextView tv = convertView.findViewById(android.R.id.text1);
        tv.setText(getItem(position).getValue());

        return convertView;
    }

}
