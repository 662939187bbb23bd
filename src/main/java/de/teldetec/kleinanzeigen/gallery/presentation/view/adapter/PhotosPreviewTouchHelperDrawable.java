/*
 * Paints the background box behind a preview tile during touch handling. It uses one paint for
 * drawable state 0 and another for every other state. Both colors come from resources. The corner
 * radius reuses the gallery image corner dimension, so the box matches the rounded thumbnails.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.adapter;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.util.ui.recyclerview.ItemTouchHelperDrawable;

public class PhotosPreviewTouchHelperDrawable implements ItemTouchHelperDrawable {

    private final Paint paintBase;
    private final Paint paintSelector;
    private final float roundCorner;

    public PhotosPreviewTouchHelperDrawable(Resources resources) {
        paintBase = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBase.setColor(resources.getColor(R.color.gallery_empty_background));

        paintSelector = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintSelector.setColor(resources.getColor(R.color.gallery_preview_highlight_background));

        roundCorner = resources.getDimensionPixelSize(R.dimen.gallery_grid_item_image_corner);
    }

    @Override
    public void drawBackground(Canvas canvas, Rect box, int drawableState) {
        // state 0 is drawn with the highlight paint
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Drawing a rounded rectangle from separate coordinates needs API 21. Older devices
            // get a square-cornered box in the same colors.
            canvas.drawRoundRect(box.left, box.top, box.right, box.bottom,
                    roundCorner, roundCorner, drawableState == 0 ? paintSelector : paintBase);
        } else {
            canvas.drawRect(box, drawableState == 0 ? paintSelector : paintBase);
        }
    }

}
