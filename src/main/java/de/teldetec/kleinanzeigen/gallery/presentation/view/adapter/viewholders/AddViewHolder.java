/*
 * Renders the add-more tile as a square cell of the given size whose click asks the listener to
 * add more media, showing a plus icon on the shared item layout.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.adapter.viewholders;

import android.view.View;
import android.view.ViewGroup;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.gallery.presentation.view.PreviewItemsUpdateListener;

public class AddViewHolder extends ItemViewHolder {

    private final PreviewItemsUpdateListener itemsClickListener;
    private final int size;

    public AddViewHolder(View view, int size, PreviewItemsUpdateListener itemsClickListener) {
        super(view);
        this.size = size;
        this.itemsClickListener = itemsClickListener;
    }

    @Override
    public void onBind() {
        // Width and height both take size, so the tile is a square of size pixels; for example,
        // size 240 gives a 240 by 240 cell.
        ViewGroup.LayoutParams lp = baseLayout.getLayoutParams();
        lp.width = lp.height = size;
        baseLayout.setLayoutParams(lp);
        // The listener is set again on every bind, so a recycled holder always reports to this
        // holder's listener.
        baseLayout.setOnClickListener(v -> itemsClickListener.onAddMoreMediaClick());
        imageView.setImageResource(R.drawable.ic_plus);
    }
}
