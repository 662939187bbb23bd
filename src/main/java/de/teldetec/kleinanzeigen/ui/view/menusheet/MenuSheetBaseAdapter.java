/*
 * Fills each row from its MenuSheetModel: an icon with an optional tint, a caption, and an
 * optional colored description. The list is kept by reference, so changing it later changes what
 * the adapter reports.
 */
package de.teldetec.kleinanzeigen.ui.view.menusheet;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists MenuSheetModels; every row click goes to the given listener together with the sheet's tag.
 */
public final class MenuSheetBaseAdapter extends RecyclerView.Adapter<MenuSheetBaseAdapter.MenuSheetViewHolder> {

    public final MenuSheet.MenuSheetSelectionListener itemListener;
    public final List<MenuSheetModel>                 items;
    public final String                               tag;

    /**
     * The parameter type is the forwarder, but it is stored as the listener interface, so clicks
     * always pass through the forwarder's one-shot guard.
     */
    public MenuSheetBaseAdapter(MenuSheetSelectionForwarder listener,
                                ArrayList<MenuSheetModel> menuItems,
                                String bottomSheetTag) {
        itemListener = listener;
        items = menuItems;
        tag = bottomSheetTag;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(MenuSheetViewHolder holder, int position) {
        MenuSheetModel item                                           = items.get(position);
        // The click listener is replaced on every bind because holders are recycled. The lambda
        // captures this position's item, not the holder.
        holder.itemView.setOnClickListener(v -> itemListener.onItemSelected(item.getActionId(), tag));

        holder.icon.setImageResource(item.getIconId());
        // 0 means the icon keeps its own colors
        if (item.getIconColorId() != 0) {
            Context context = holder.icon.getContext();
            ImageViewCompat.setImageTintList(
                    holder.icon,
                    ColorStateList.valueOf(context.getResources().getColor(item.getIconColorId()))
            );
        }

        // A non-empty caption string takes priority. A null or empty caption, such as "", falls
        // back to the caption resource id.
        String caption = item.getCaption();

        if (TextUtils.isEmpty(caption)) {
            holder.captionText.setText(item.getCaptionId());
        } else {
            holder.captionText.setText(caption);
        }

        // -1 means the item has no description
        if (item.getDescriptionId() != -1) {
            // Visibility is set back to VISIBLE explicitly because a recycled holder may still be
            // GONE from a row that had no description.
            holder.descriptionText.setVisibility(View.VISIBLE);
            holder.descriptionText.setText(item.getDescriptionId());
            holder.descriptionText.setTextColor(holder.descriptionText.getResources().getColor(item.getDescriptionColorId()));
        } else {
            holder.descriptionText.setVisibility(View.GONE);
        }
    }

    @Override
    public final MenuSheetViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflating against the parent gives the row the parent's layout params. attachToRoot is
        // false because RecyclerView attaches the row itself.
        return new MenuSheetViewHolder(inflater.inflate(R.layout.row_menu_sheet_item, parent, false));
    }

    public static class MenuSheetViewHolder extends RecyclerView.ViewHolder {

        public static final int DEFAULT_VALUE = 0;

        @BindView(R.id.row_menu_sheet_icon)
        ImageView icon;
        @BindView(R.id.row_menu_sheet_caption)
        TextView  captionText;
        @BindView(R.id.row_menu_sheet_description)
        TextView  descriptionText;

        public MenuSheetViewHolder(View itemView) {
            super(itemView);
            // This fills icon, captionText and descriptionText through the view binding class,
            // which throws if any of them is missing.
            ButterKnife.bind(this, itemView);
        }
    }
}
