/*
 * Forwards a click on an upsell option row to the view holder's listener. It passes the option
 * bound at construction and the position the holder reports at click time, and the click is
 * ignored when no listener is set.
 */
package advertise.ui;

import android.view.View;

import de.teldetec.kleinanzeigen.advertise.presentation.view.adapter.UpsellOptionViewHolder;

import options.CpuDirFilter;

public final class UpsellOptionClickListener implements View.OnClickListener {

    public final UpsellOptionViewHolder holder;

    public final CpuDirFilter option;


    public UpsellOptionClickListener(final UpsellOptionViewHolder holder, final CpuDirFilter option) {
        this.holder = holder;
        this.option = option;
    }


    @Override
    public void onClick(final View view) {

        final UpsellOptionViewHolder.UpsellOptionListener listener = holder.listener;
        if (listener != null) {
            final int position = holder.d();
            listener.onOptionSelected(option, position);
        }
    }
}
