/*
 * Opens PictureViewerActivity for the tapped gallery page.
 */
package adapters;

import android.content.Intent;
import android.view.View;

import de.teldetec.flavor.ui.PictureViewerActivity;

public final class PictureClickListener implements View.OnClickListener {

    public final GalleryPagerAdapter adapter;
    public final Integer position;

    public PictureClickListener(GalleryPagerAdapter adapter, Integer position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The values are read from the adapter at tap time. The intent carries the whole URL list,
        // the tapped index and the current categoryId, and the adapter's fragment starts the
        // activity.
        Intent intent = new Intent(adapter.fragment.getContext(), PictureViewerActivity.class);
        intent.putStringArrayListExtra("AbstractPictureViewerActivity.IMAGES", adapter.imageUrls);
        intent.putExtra("AbstractPictureViewerActivity.SELECTION", position);
        intent.putExtra("AbstractPictureViewerActivity.CATEGORY_ID", adapter.categoryId);
        adapter.fragment.startActivity(intent);
    }
}
