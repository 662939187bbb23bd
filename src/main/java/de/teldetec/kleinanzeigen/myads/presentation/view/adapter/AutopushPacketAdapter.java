/*
 * Lists the autopush packages of an upsell options model as selectable rows, one radio button per
 * package, and tracks which one is chosen. Free packages get a row with only a radio button. All
 * other packages show the headline, the price split into euros and cents, an optional bonus and
 * badge, and the normal price when a discount applies. Both holder types forward row clicks to one
 * shared listener. That listener stores the position in selectedPos, rebinds every row so only
 * that row is checked, and reports the package to the outside listener.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellOptionsModel;

public class AutopushPacketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_AUTOPUSH_PACKET = 0;
    private static final int VIEW_TYPE_AUTOPUSH_PACKET_ZERO = 1;
    /**
     * Badge value that turns on the badge image; equals is called on the constant, so a null badge
     * simply hides the image.
     */
    private static final String SHOPPING_TIP = "shoppingTip";

    private UpsellOptionsModel data;
    /**
     * Index into the upsell list of the checked row; it starts at the first package and setData
     * does not change it.
     */
    private int selectedPos = 0;
    private OnItemSelectedListener onItemSelectedListener;

    /**
     * Shared by all holders: the stored position decides which row bind checks, and a full refresh
     * is needed because the previously checked row must be unchecked too.
     */
    private OnItemClickListener onItemClickListener = (v, position) -> {
        selectedPos = position;
        notifyDataSetChanged();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(data.getUpsellList().get(position));
        }
    };

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any view type other than the free one gets the full package layout.
        if (viewType != VIEW_TYPE_AUTOPUSH_PACKET_ZERO) {
            View view = inflater.inflate(R.layout.row_myads_autopush_package, parent, false);
            return new AutoPushPacketViewHolder(view, onItemClickListener);
        }
        View view = inflater.inflate(R.layout.row_myads_autopush_package_zero, parent, false);
        return new AutoPushPacketZeroViewHolder(view, onItemClickListener);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AutoPushPacketViewHolder) {
            AutoPushPacketViewHolder viewHolder = (AutoPushPacketViewHolder) holder;
            // The discount flag comes from the options model as a whole, so it applies to every
            // paid row alike.
            viewHolder.bind(data.getUpsellList().get(position), data.isAutopushDiscount(), position == selectedPos);
        } else if (holder instanceof AutoPushPacketZeroViewHolder) {
            AutoPushPacketZeroViewHolder viewHolder = (AutoPushPacketZeroViewHolder) holder;
            viewHolder.bind(position == selectedPos);
        }
    }

    @Override
    public int getItemCount() {
        if (data != null) {
            return data.getUpsellList().size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes from the package itself, so a free package at any position gets the
        // bare radio-button row.
        return data.getUpsellList().get(position).isFree() ? VIEW_TYPE_AUTOPUSH_PACKET_ZERO : VIEW_TYPE_AUTOPUSH_PACKET;
    }

    public UpsellOptionsModel getData() {
        return data;
    }

    public void setData(UpsellOptionsModel data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Needs setData to have run and selectedPos to lie inside the current list, since the list is
     * indexed directly.
     */
    public UpsellModel getSelectedItem() {
        return data.getUpsellList().get(selectedPos);
    }

    /**
     * Has the same effect as a row click, for selecting from code; the listener fires even if the
     * position was already selected.
     */
    public void setSelectedItem(int position) {
        selectedPos = position;
        notifyDataSetChanged();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(data.getUpsellList().get(selectedPos));
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(UpsellModel model);
    }

    public interface OnItemClickListener {
        void onItemClicked(View view, int position);
    }

    static class AutoPushPacketViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_credits)
        TextView tvCredits;

        @BindView(R.id.tv_credits_bonus)
        TextView tvAutoPushBonus;

        @BindView(R.id.tv_only)
        TextView tvOnly;

        @BindView(R.id.tv_price_euro)
        TextView tvPriceEuro;

        @BindView(R.id.tv_price_cent)
        TextView tvPriceCent;

        @BindView(R.id.tv_price_currency_sign)
        TextView tvPriceCurrencySign;

        @BindView(R.id.tv_normal_price_euro)
        TextView tvNormalPriceEuro;

        @BindView(R.id.tv_normal_price_cent)
        TextView tvNormalPriceCent;

        @BindView(R.id.normal_price)
        Group grpNormalPrice;

        @BindView(R.id.iv_badge)
        ImageView ivBadge;

        @BindView(R.id.radiobutton)
        RadioButton radioButton;

        private Context context;

        @SuppressLint("SetTextI18n")
        public AutoPushPacketViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            context = itemView.getContext();
            ButterKnife.bind(this, itemView);

            // getLayoutPosition is read at click time, so the reported index matches the row's
            // current place in the list, not the place it had when the holder was created.
            itemView.setOnClickListener(v -> onItemClickListener.onItemClicked(v, getLayoutPosition()));
        }

        @SuppressLint("SetTextI18n")
        public void bind(UpsellModel model, boolean autopushDiscount, boolean isSelected) {
            tvCredits.setText(model.getHeadline());

            // The gross price is split so euros and cents can be styled apart; for example, 12.5
            // gives "12" and "50".
            String priceFull = getIntegerPart(model.getPriceBrutto());
            String priceCents = getDecimalPart(model.getPriceBrutto());

            tvPriceEuro.setText(priceFull);
            tvPriceCent.setText(priceCents);

            int itemColor;
            int autopushColor;
            // With a discount, the current price turns magenta, the normal price is shown beside
            // it and the bonus text is black. Without a discount, the price stays black, the
            // normal price is hidden and the bonus text turns green.
            if (autopushDiscount) {
                grpNormalPrice.setVisibility(View.VISIBLE);
                itemColor = ContextCompat.getColor(context, R.color.magenta);
                autopushColor = ContextCompat.getColor(context, R.color.black);

                priceFull = getIntegerPart(model.getPriceNormalBrutto());
                priceCents = getDecimalPart(model.getPriceNormalBrutto());

                tvNormalPriceEuro.setText(priceFull);
                tvNormalPriceCent.setText(priceCents);

            } else {
                grpNormalPrice.setVisibility(View.GONE);
                itemColor = ContextCompat.getColor(context, R.color.black);
                autopushColor = ContextCompat.getColor(context, R.color.green_meadow);
            }

            tvOnly.setTextColor(itemColor);
            tvPriceEuro.setTextColor(itemColor);
            tvPriceCent.setTextColor(itemColor);
            tvPriceCurrencySign.setTextColor(itemColor);

            // The radio button's label carries the autopush count itself, rather than a separate
            // text view.
            radioButton.setText(String.valueOf(model.getAutoPushCount()));

            // The bonus line appears only for a positive bonus count, which is passed into the
            // format string.
            if (model.getAutoPushCountBonus() > 0) {
                tvAutoPushBonus.setText(context.getString(R.string.myads_autopush_bonus, model.getAutoPushCountBonus()));
                tvAutoPushBonus.setTextColor(autopushColor);
                tvAutoPushBonus.setVisibility(View.VISIBLE);
            } else {
                tvAutoPushBonus.setVisibility(View.GONE);
            }


            if (SHOPPING_TIP.equals(model.getBadge())) {
                ivBadge.setVisibility(View.VISIBLE);
            } else {
                ivBadge.setVisibility(View.GONE);
            }

            // The checked state is set on every bind because holders are reused for other
            // positions.
            radioButton.setChecked(isSelected);
        }

        @NonNull
        private String getDecimalPart(float num) {
            // 0.34 -> 34.000000
            num = (num - ((int)num)) * 100;
            // 34.000000 -> 34
            int finalNum = Math.round(num);
            // Math.round absorbs the float error from the subtraction, so 2.99 yields 99. A whole
            // price yields 0 and thus an empty cents string; for example, 7.0 shows as "7" with no
            // cents.
            if (finalNum == 0) {
                return "";
            } else if (finalNum > 0 && finalNum < 10) {
                // cents always take two digits, e.g. 0.05 -> 05
                return "0" + finalNum;
            } else {
                // Two-digit values pass through as they are; for example, 2.45 gives "45".
                return String.valueOf(finalNum);
            }
        }

        @NonNull
        private String getIntegerPart(float num) {
            // The cast truncates toward zero, so 9.99 gives "9", and its cents come from
            // getDecimalPart.
            return String.valueOf((int)num);
        }

    }

    static class AutoPushPacketZeroViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.radiobutton)
        RadioButton radioButton;

        @SuppressLint("SetTextI18n")
        public AutoPushPacketZeroViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Clicks go to the same shared listener as paid rows, so a free package is selected
            // the same way.
            itemView.setOnClickListener(v -> onItemClickListener.onItemClicked(v, getLayoutPosition()));
        }

        @SuppressLint("SetTextI18n")
        public void bind(boolean isSelected) {
            radioButton.setChecked(isSelected);
        }

    }

}
