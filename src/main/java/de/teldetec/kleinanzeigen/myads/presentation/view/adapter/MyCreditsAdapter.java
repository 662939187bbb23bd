/*
 * Shows the user's credit state as a list of two rows: an autopush status row followed by a promo
 * header row. addCreditsStatus puts a status model at index 0 and a promo model at index 1 and
 * announces both insertions. getItemViewType then maps each model class to its row type, and
 * onBindViewHolder casts the holder and the model to match. The charge-button listener and the
 * credit API name are kept in the adapter, and the inner holders read them from there.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.view.AutopushStatusView;

import java.util.ArrayList;
import java.util.List;

public class MyCreditsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_AUTOPUSH_STATUS = 0;
    private static final int VIEW_TYPE_PROMO = 1;

    private final String creditApiName;

    /**
     * Holds status and promo models side by side; their class, not their position, decides the row
     * type.
     */
    private final List<Object> data;
    private AutopushStatusView.OnChargeButtonClickListener onChargeButtonClickListener;

    public MyCreditsAdapter(String creditApiName) {
        this.creditApiName = creditApiName;
        data = new ArrayList<>(2);
    }

    /**
     * Each call inserts a fresh pair in front of whatever is already listed; clear empties the
     * list, so a later call starts again from two rows.
     */
    public void addCreditsStatus(int credits, int state) {
        data.add(0, new AutopushViewModel(credits, state));
        data.add(1, new PromoViewModel());
        notifyItemRangeInserted(0, 2);
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Must be called before the status row is created, because the holder hands the listener to
     * its view only in its constructor.
     */
    public void setOnChargeButtonClickListener(AutopushStatusView.OnChargeButtonClickListener onChargeButtonClickListener) {
        this.onChargeButtonClickListener = onChargeButtonClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Every view type other than the promo one gets the status layout.
        if (viewType == VIEW_TYPE_PROMO) {
            View view = LayoutInflater.from(context).inflate(R.layout.row_mycredits_promo, parent, false);
            return new PromoViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.row_mycredits_autopush_status, parent, false);
            return new AutoPushStatusViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        Object item = data.get(position);
        switch (viewType) {
            case VIEW_TYPE_AUTOPUSH_STATUS:
                ((AutoPushStatusViewHolder) holder).bind((AutopushViewModel) item);
                break;
            case VIEW_TYPE_PROMO:
                ((PromoViewHolder) holder).bind((PromoViewModel) item);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {

        Object obj = data.get(position);
        if (obj instanceof AutopushViewModel) {

            return VIEW_TYPE_AUTOPUSH_STATUS;

        } else if (obj instanceof PromoViewModel) {

            return VIEW_TYPE_PROMO;

        }

        // Objects of any other class fall back to the promo type.
        return VIEW_TYPE_PROMO;
    }

    private static class PromoViewModel {

    }

    private static class AutopushViewModel {

        private final int credit;
        private final int state;

        AutopushViewModel(int credit, int state) {
            this.credit = credit;
            this.state = state;
        }

        public int getCredit() {
            return credit;
        }

        public int getState() {
            return state;
        }

    }

    /**
     * The class is inner rather than static, so the holder can read the adapter's charge-button
     * listener.
     */
    private class AutoPushStatusViewHolder extends RecyclerView.ViewHolder {

        private final AutopushStatusView itemView;

        AutoPushStatusViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView.findViewById(R.id.autopush_status_view);
            this.itemView.setOnChargeButtonClickListener(onChargeButtonClickListener);
        }

        public void bind(AutopushViewModel model) {

            // state: 0 = normal credit, 1 = low credit, 2 = no credit
            int state = model.getState();
            // Any state other than the three handled leaves the view as it was, which may still
            // show content from a recycled position.
            switch (state) {
                case 0:
                    itemView.showCredits(model.getCredit());
                    break;
                case 1:
                    itemView.showCreditLow(model.getCredit());
                    break;
                case 2:
                    itemView.showCreditEmpty();
                    break;
            }

        }
    }

    private class PromoViewHolder extends RecyclerView.ViewHolder {

        private final TextView promoHeader;

        PromoViewHolder(View itemView) {
            super(itemView);
            promoHeader = itemView.findViewById(R.id.my_credits_promo_header);
        }

        public void bind(PromoViewModel model) {
            // The model carries no data; the header text is the format string filled in with the
            // credit API name given to the adapter.
            promoHeader.setText(promoHeader.getResources().getString(R.string.my_credits_promo_header_format, creditApiName));
        }

    }

}
