/*
 * Spinner adapter that keeps the given objects for ArrayAdapter's count but replaces their text by
 * position. The closed spinner shows the entry at the same index in R.array.country_internal,
 * centred at size 16 with no padding. The open dropdown shows the entry at that index in
 * R.array.country, so both arrays must be ordered like the objects.
 */
package de.teldetec.kleinanzeigen.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.teldetec.kleinanzeigen.R;

public class CountryArrayAdapter<T> extends ArrayAdapter<T> {

    private Context mContext;

    public CountryArrayAdapter(Context context, T[] objects) {
        super(context, R.layout.spinner_text, objects);
        // The check runs after super, so it only guards mContext, which both view methods use to
        // read resources.
        if (context == null) throw new IllegalArgumentException("context cannot be null");
        mContext = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TextView textView = (TextView) super.getView(position, view, parent);
        textView.setTextSize(16);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 0, 0, 0);
        // A position past the end of country_internal throws ArrayIndexOutOfBoundsException.
        textView.setText(mContext.getResources().getStringArray(R.array.country_internal)[position]);
        return textView;
    }


    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {

        // A new row is inflated on every call and the passed-in view is never reused.
        view = LayoutInflater.from(mContext).inflate(R.layout.spinner_text_dropdown, null);

        TextView tv = view.findViewById(android.R.id.text1);
        tv.setText(mContext.getResources().getStringArray(R.array.country)[position]);

        return view;
    }
}
