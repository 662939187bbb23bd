package de.teldetec.kleinanzeigen.ui.view.menusheet;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.R;

import menu.MenuItemClickListener;
import menu.MenuSheetItem;

import java.util.ArrayList;
import java.util.List;

import widget.ImageTintHelper;

/**
 * Lists MenuSheetItems; every row click goes to the given listener together with the sheet's tag.
 */
public final class MenuSheetBaseAdapter extends RecyclerView.e_2 {

    public final MenuSheet.MenuSheetSelectionListener itemListener;
    public final List<MenuSheetItem>                  items;
    public final String                               tag;

    public MenuSheetBaseAdapter(MenuSheetSelectionForwarder listener,
                                ArrayList<MenuSheetItem> menuItems,
                                String bottomSheetTag) {
        itemListener = listener;
        items = menuItems;
        tag = bottomSheetTag;
    }

    @Override
    public final int a() {
        // items is the arguments' DATA_KEY list; a null list fails here, and an empty one shows no
        // rows.
        return items.size();
    }

    @Override
    public final void i(RecyclerView.b0_2 viewHolder, int position) {
        MenuSheetViewHolder holder                                    = (MenuSheetViewHolder) viewHolder;
        MenuSheetItem item                                            = items.get(position);
        // A new click listener is made on every bind, so a recycled row always reports the item
        // now at its position.
        MenuItemClickListener onClickListener     = new MenuItemClickListener(itemListener, item, tag);
        holder.a.setOnClickListener(onClickListener);

        holder.icon.setImageResource(item.iconResId);
        // 0 means the icon keeps its own colors
        if (item.iconTintResId != 0) {
            Context context = holder.icon.getContext();
            ImageTintHelper.setImageTintList(
                    holder.icon,
                    ColorStateList.valueOf(context.getResources().getColor(item.iconTintResId))
            );
        }

        String caption = item.caption;

        // A non-empty caption string wins; a null or empty one falls back to captionResId.
        if (TextUtils.isEmpty(caption)) {
            holder.captionText.setText(item.captionResId);
        } else {
            holder.captionText.setText(caption);
        }

        // -1 means the item has no description
        if (item.descriptionResId != -1) {
            holder.descriptionText.setVisibility(View.VISIBLE);
            holder.descriptionText.setText(item.descriptionResId);
            // descriptionColorResId is read only when a description is shown, so items without one
            // need no valid colour.
            holder.descriptionText.setTextColor(holder.descriptionText.getResources().getColor(item.descriptionColorResId));
        } else {
            // GONE rather than INVISIBLE, so rows without a description reserve no space for it.
            holder.descriptionText.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.b0_2 j(RecyclerView parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new MenuSheetViewHolder(inflater.inflate(R.layout.row_menu_sheet_item, parent, false));
    }

    public static class MenuSheetViewHolder extends RecyclerView.b0_2 {

        public static final int DEFAULT_VALUE = 0;

        @BindView
        ImageView icon;
        @BindView
        TextView  captionText;
        @BindView
        TextView  descriptionText;

        public MenuSheetViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
