/*
 * Reads from resources, once, the paints and the corner radius used to draw gallery grid cells.
 * Both paints are anti-aliased fills: one for the empty background and one for the preview
 * highlight.
 */
package app.gallery;

import android.content.res.Resources;
import android.graphics.Paint;

import de.teldetec.kleinanzeigen.R;

public final class GalleryPaints {

    public final float cornerRadius;
    public final Paint emptyPaint;
    public final Paint highlightPaint;

    public GalleryPaints(Resources resources) {
        this.emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.emptyPaint.setColor(resources.getColor(R.color.gallery_empty_background));

        this.highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.highlightPaint.setColor(resources.getColor(R.color.gallery_preview_highlight_background));

        // This is the same dimension the adapters use for rounded thumbnail corners, so drawn
        // shapes match them; getDimensionPixelSize rounds it to whole pixels.
        this.cornerRadius = resources.getDimensionPixelSize(R.dimen.gallery_grid_item_image_corner);
    }
}
