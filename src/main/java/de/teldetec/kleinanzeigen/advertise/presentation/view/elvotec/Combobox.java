/*
 * A dropdown of ElvoTecValue items for the ElvoTec form, with a "please select" placeholder always
 * at position 0. getValue and isSelectionValid treat position 0 as no choice, and setValue selects
 * a row by matching the item value. Every setSelection(int) call also passes the chosen item to
 * the optional OnItemSelectedListener.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.model.ElvoTecValue;
import de.teldetec.kleinanzeigen.advertise.presentation.view.adapter.ElvoTecValueAdapter;

import java.util.ArrayList;
import java.util.List;

public class Combobox extends AppCompatSpinner implements StructData {

    /**
     * This is separate from AdapterView's listener type; it receives the ElvoTecValue itself,
     * including the placeholder when position 0 is set.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(ElvoTecValue value);
    }

    private ElvoTecView parent;
    private int type;

    private OnItemSelectedListener onItemSelectedListener;

    public Combobox(Context context, List<ElvoTecValue> items) {
        super(context);

        // The items are copied so that inserting the placeholder leaves the caller's list
        // unchanged. Each adapter position is therefore one higher than the item's index in items.
        List<ElvoTecValue> comboValues = new ArrayList<>(items);
        ElvoTecValue defaultValue = new ElvoTecValue();
        defaultValue.setValue(context.getString(R.string.advertise_please_select));
        defaultValue.setIsDefault(false);
        comboValues.add(0, defaultValue);

        ElvoTecValueAdapter adapter = new ElvoTecValueAdapter(context, R.layout.elvotec_dropdown_chosen_layout, comboValues);
        setAdapter(adapter);
    }
    
    /**
     * False while the placeholder is selected. For example, right after construction with three
     * items, position 0 of the four rows is chosen.
     */
    public boolean isSelectionValid() {
        return (getSelectedItemPosition() != 0);
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        notifyItemSelected((ElvoTecValue) getAdapter().getItem(position));
    }

    // StructData

    @Override
    public void setElvoTec(ElvoTecView struct) {
        this.parent = struct;
    }

    @Override
    public ElvoTecView getElvoTec() {
        return this.parent;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getType() {
        return this.type;
    }

    @Override
    public String getValue() {
        return (isSelectionValid() ? ((ElvoTecValue) getSelectedItem()).getValue() : null);
    }

    @Override
    public void setValue(String value) {

        // A linear search from position 0, placeholder included. The first matching row is
        // selected; with no match the current selection stays.
        for (int position = 0; position < getAdapter().getCount(); position++) {

            ElvoTecValue item = (ElvoTecValue) getAdapter().getItem(position);
            if (item.getValue().equals(value)) {

                setSelection(position);
                break;
            }
        }
    }

    @Override
    public void setError() {

        // An empty but non-null message on the selected row's TextView shows the error icon
        // without text. Nothing happens while no row view exists.
        TextView targetView = (TextView) getSelectedView();
        if (targetView != null) {
            targetView.setError("");
        }
    }

    // OnItemSelectedListener

    private void notifyItemSelected(ElvoTecValue selectedItem) {
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(selectedItem);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

}
