/*
 * Dropdown element that lists the given options behind a leading placeholder taken from the
 * advertise_please_select string. getValue and setValue translate between option values and
 * positions, treating position 0 as no choice. Each setSelection call, including those made by
 * setValue, passes the option at that position to the registered listener.
 */
package app.elvotec;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.ElvoTecView;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.BlockUpdateCallback;

import advertise.ui.DropdownAdapter;

import app.model.struct.ElvoTecOption;

import java.util.ArrayList;

import m.b0_2;

public final class ElvoTecSpinner extends b0_2 implements ElvoTecElement {

    public int type;
    public ElvoTecView elvoTec;
    public ItemSelectionListener onItemSelectedListener;

    public static interface ItemSelectionListener {
    }

    public ElvoTecSpinner(final FragmentActivity context, final ArrayList<ElvoTecOption> items) {
        super(context, null);

        // copy the list so the caller's list is left unchanged
        final ArrayList<ElvoTecOption> localItems = new ArrayList<>(items);

        final ElvoTecOption placeholderOption = new ElvoTecOption();
        placeholderOption.optionValue = context.getString(R.string.advertise_please_select);
        placeholderOption.selected = Boolean.FALSE;

        // Inserting at index 0 shifts every caller option up by one, so caller index i sits at
        // adapter position i + 1.
        localItems.add(0, placeholderOption);
        setAdapter(new DropdownAdapter(context, localItems));
    }

    @Override
    public ElvoTecView getElvoTec() {
        return elvoTec;
    }

    @Override
    public void setElvoTec(final ElvoTecView elvoTec) {
        this.elvoTec = elvoTec;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setType(final int type) {
        this.type = type;
    }

    @Override
    public String getValue() {
        // Position 0 is the placeholder, so when nothing is chosen this returns null rather than
        // the prompt text.
        if (this.getSelectedItemPosition() != 0) {
            return ((ElvoTecOption) this.getSelectedItem()).optionValue;
        } else {
            return null;
        }
    }

    @Override
    public void setValue(final String value) {
        // Linear search from position 0: the first option whose value equals the argument wins,
        // and no match leaves the selection unchanged; passing the prompt text selects the
        // placeholder.
        for (int i = 0; i < getAdapter().getCount(); i++) {
            final ElvoTecOption item = (ElvoTecOption) getAdapter().getItem(i);

            if (item.optionValue.equals(value)) {
                setSelection(i);
                break;
            }
        }
    }

    @Override
    public void setEmptyError() {
        // Null before the spinner has a selected view, in which case nothing is marked; the cast
        // expects the adapter's row view to be a TextView.
        final TextView selectedTextView = (TextView) this.getSelectedView();

        if (selectedTextView != null) {
            selectedTextView.setError("");
        }
    }

    public void setOnItemSelectedListener(final ItemSelectionListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    public void setSelection(final int position) {
        super.setSelection(position);

        final ElvoTecOption option = (ElvoTecOption) getAdapter().getItem(position);

        // The listener must also implement BlockUpdateCallback or the cast throws
        // ClassCastException; the placeholder option at position 0 is passed like any other.
        if (onItemSelectedListener != null) {
            ((BlockUpdateCallback) onItemSelectedListener).updateBlock(option);
        }
    }

}
