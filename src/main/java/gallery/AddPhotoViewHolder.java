/*
 * Gallery tile for adding a photo: binding makes the row square and shows a plus icon.
 */
package gallery;

import android.view.View;
import android.view.ViewGroup;

import app.gallery.loader.PreviewState;
import loginflow.ClickListener;
import de.teldetec.kleinanzeigen.R;

public final class AddPhotoViewHolder extends BaseGalleryViewHolder {

    public final PreviewState listener;

    public final int columns;

    /**
     * columns is applied as both the width and the height of the row, so it acts as a pixel size,
     * not a count.
     */
    public AddPhotoViewHolder(View itemView, int columns, PreviewState listener) {
        super(itemView);
        this.columns = columns;
        this.listener = listener;
    }

    @Override
    public void bind() {
        View item = layout;

        // Edits the existing layout params in place, so the row must already have params when bind
        // runs.
        ViewGroup.LayoutParams params = item.getLayoutParams();
        params.width = columns;
        params.height = columns;
        item.setLayoutParams(params);

        item.setOnClickListener(new ClickListener(3,this));

        image.setImageResource(R.drawable.ic_plus);
    }
}
