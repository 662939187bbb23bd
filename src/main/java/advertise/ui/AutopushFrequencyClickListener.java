/*
 * Handles a click on an autopush frequency row by storing the row's position as the adapter's
 * selectedPosition and then calling the adapter's d().
 */
package advertise.ui;

import android.view.View;

import callbacks.AdapterCallback;

import de.teldetec.kleinanzeigen.advertise.presentation.view.adapter.AutopushFrequencyAdapter;
import de.teldetec.kleinanzeigen.advertise.presentation.view.adapter.AutopushFrequencyViewHolder;

public final class AutopushFrequencyClickListener implements View.OnClickListener {

    public final AutopushFrequencyViewHolder holder;

    public final AutopushFrequencyViewHolder.OnFrequencyClickListener selection;


    /**
     * Only an AdapterCallback is accepted, so onClick can cast selection back to that type. Its
     * owner must be an AutopushFrequencyAdapter, or the cast in onClick throws ClassCastException.
     */
    public AutopushFrequencyClickListener(final AutopushFrequencyViewHolder holder,
                                          final AdapterCallback selection) {
        this.holder = holder;
        this.selection = selection;
    }


    @Override
    public void onClick(final View view) {

        final int position = holder.e();

        // Marks the clicked position as selected in the adapter.
        final AutopushFrequencyAdapter adapter = (AutopushFrequencyAdapter) ((AdapterCallback) selection).owner;
        adapter.selectedPosition = position;
        adapter.d();
    }
}
