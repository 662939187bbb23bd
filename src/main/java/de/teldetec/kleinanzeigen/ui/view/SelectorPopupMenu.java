/*
 * Shows a titled, single-choice list in a drop-down PopupWindow under an anchor view and reports
 * the chosen item's id to a listener. The constructor inflates the popup and fills its
 * RecyclerView, setSelectPosition can mark a preselected row, and show sizes and opens the window.
 * The inner adapter shares popupWindow, list, clickListener and anchorView with the outer class.
 * While a new selection waits to be reported, it uses the list's enabled flag as a lock.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.kleinanzeigen.R;

import java.util.ArrayList;
import java.util.List;

public class SelectorPopupMenu {

    /**
     * Builds the popup content here, so setSelectPosition and show can be called as soon as the
     * object exists.
     */
    public SelectorPopupMenu(View anchorView, String title, List<Item> items, IClickListener clickListener) {
        this.anchorView = anchorView;
        this.clickListener = clickListener;
        Context context = anchorView.getContext();
        View root = createPopupWindow(context);
        initUi(root, title, items);
    }

    public void setSelectPosition(int position) {
        adapter.setSelectPosition(position);
    }

    private final IClickListener clickListener;
    private final View anchorView;
    private PopupWindow popupWindow;
    private SelectorPopupAdapter adapter;
    private RecyclerView list;

    public void show() {
        // Needs the anchor laid out, since getWidth is 0 before layout; an anchor 1080 px wide
        // with a 48 px base_padding gives a 1032 px popup.
        int measuredWidth = anchorView.getWidth();
        int minOffset = anchorView.getResources().getDimensionPixelSize(R.dimen.base_padding);
        int maxWidth = measuredWidth - minOffset;
        popupWindow.setWidth(maxWidth);
        popupWindow.showAsDropDown(anchorView);
    }

    private View createPopupWindow(Context context) {
        View root;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        root = inflater.inflate(R.layout.view_selector_popup, null);

        // Created focusable with content-sized dimensions; show later replaces the width.
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // setElevation exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(5);
        }
        return root;
    }


    private void initUi(View rootView, String title, List<Item> items) {
        TextView titleView = rootView.findViewById(R.id.selector_popup_title);
        titleView.setText(title);

        adapter = new SelectorPopupAdapter(rootView.getResources(), items);
        list = rootView.findViewById(R.id.selector_popup_list);
        list.setAdapter(adapter);
    }

    private class SelectorPopupAdapter extends RecyclerView.Adapter<SelectorPopupAdapter.SelectorPopupHolder> {

        private final List<Item> items;
        private final int backgroundBaseColor;
        private final int backgroundSelectColor;
        private final int captionBaseColor;
        private final int captionSelectColor;
        private int selectPosition;

        SelectorPopupAdapter(Resources res, List<Item> items) {
            // Copies the list, so later changes to the caller's list do not affect the rows.
            this.items = new ArrayList<>(items);
            this.backgroundBaseColor = Color.TRANSPARENT;
            this.backgroundSelectColor = res.getColor(R.color.selector_popup_item_select_background);
            this.captionSelectColor = res.getColor(R.color.selector_popup_item_select);
            this.captionBaseColor = res.getColor(R.color.selector_popup_item_base);
            selectPosition = -1;
        }

        @NonNull
        @Override
        public SelectorPopupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_selector_popup, parent, false);
            return new SelectorPopupHolder(item);
        }

        @Override
        public void onBindViewHolder(@NonNull SelectorPopupHolder holder, int position) {
            holder.onBind(items.get(position), position == selectPosition);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Rebinds both the old and the new row so only one shows the selected style; -1 on either
         * side is skipped, so passing -1 clears the highlight.
         */
        void setSelectPosition(int position) {
            if (selectPosition != -1) {
                notifyItemChanged(selectPosition);
            }
            selectPosition = position;

            if (selectPosition != -1) {
                notifyItemChanged(selectPosition);
            }
        }

        /**
         * Runs either at once or 400 ms after a new selection; it re-enables the list, closes the
         * popup and reports the id of the item at selectPosition.
         */
        private void clickHandle() {
            list.setEnabled(true);
            popupWindow.dismiss();
            clickListener.onClickPopupMenuItem(items.get(selectPosition).getId());
        }


        class SelectorPopupHolder extends RecyclerView.ViewHolder {

            private TextView caption;
            private View background;

            SelectorPopupHolder(@NonNull View itemView) {
                super(itemView);
                caption = itemView.findViewById(R.id.row_selector_popup_caption);
                background = itemView.findViewById(R.id.row_selector_popup_background);

                background.setOnClickListener(v -> {
                    // Ignores taps while a delayed report is pending, so a second row cannot be
                    // picked during that time.
                    if (!list.isEnabled()) {
                        return;
                    }
                    int clickPosition = getAdapterPosition();
                    // Tapping the row already highlighted reports it immediately; any other row is
                    // highlighted first and reported after 400 ms so the change is visible.
                    if (clickPosition == selectPosition) {
                        clickHandle();
                    } else {
                        list.setEnabled(false);
                        setSelectPosition(clickPosition);
                        background.getHandler().postDelayed(SelectorPopupAdapter.this::clickHandle, 400);
                    }
                });
            }

            void onBind(Item item, boolean select) {
                // An Item built with a caption resource id has a null caption and falls back to
                // that resource; one built with a String has captionId 0, so that String must be
                // non-empty.
                if (TextUtils.isEmpty(item.getCaption())) {
                    caption.setText(item.getCaptionId());
                } else {
                    caption.setText(item.getCaption());
                }

                // Both branches set color, font and background, so a recycled row never keeps the
                // other state's style.
                if (select) {
                    caption.setTextColor(captionSelectColor);
                    caption.setTypeface(ResourcesCompat.getFont(anchorView.getContext(), R.font.roboto_medium));
                    background.setBackgroundColor(backgroundSelectColor);
                } else {
                    background.setBackgroundColor(backgroundBaseColor);
                    caption.setTypeface(ResourcesCompat.getFont(anchorView.getContext(), R.font.roboto_regular));
                    caption.setTextColor(captionBaseColor);
                }
            }
        }

    }

    /**
     * Receives the id of the chosen Item, not its list position.
     */
    public interface IClickListener {
        void onClickPopupMenuItem(int value);
    }

    /**
     * Each constructor leaves the other caption field at its default, null or 0.
     */
    public static class Item {
        private int id;
        private String caption;
        private int captionId;

        public Item(int id, String caption) {
            this.id = id;
            this.caption = caption;
        }

        public Item(int id, int captionId) {
            this.id = id;
            this.captionId = captionId;
        }

        public int getCaptionId() {
            return captionId;
        }

        public String getCaption() {
            return caption;
        }

        public int getId() {
            return id;
        }
    }
}
